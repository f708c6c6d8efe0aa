/*
 * Builds the Retrofit service used for the config call. Gson turns JSON bodies into objects, and
 * the RxJava 2 adapter makes the service's calls return Observables.
 */
package text.free.messenger.com.mymessengers.network.client;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import text.free.messenger.com.mymessengers.data.Constants;
import text.free.messenger.com.mymessengers.network.retrofit.RetrofitService;

public class Client {
    /**
     * JVM system property that, when set, replaces Constants.API_BASE_URL (runs and tests point it
     * at the config served on this machine).
     */
    public static final String BASE_URL_PROPERTY = "API_BASE_URL";

    private final RetrofitService retrofitService;

    public Client() {
        // The property is read once, here, so it must be set before a Client is built. Retrofit
        // rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // create returns a proxy that implements RetrofitService. Each call on it builds a request
        // against the base URL chosen above.
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
