/*
 * Retrofit API with one GET of the config path, parsed into a Config and delivered through an
 * RxJava Observable.
 */
package text.free.messenger.com.mymessengers.network.retrofit;

import io.reactivex.Observable;

import retrofit2.http.GET;

import text.free.messenger.com.mymessengers.data.Constants.EndPoint;
import text.free.messenger.com.mymessengers.data.model.Config;

public interface RetrofitService {
    @GET(EndPoint.CONFIG)
    Observable<Config> getConfig();
}
