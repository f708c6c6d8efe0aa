/*
 * Gives the splash presenter its two data sources: the remote config, fetched through the Retrofit
 * service, and the apps already saved in the database. getConfig returns a cold Observable, so no
 * request is made until something subscribes. getStoredApps reads the database on the calling
 * thread.
 */
package text.free.messenger.com.mymessengers.interactor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import text.free.messenger.com.mymessengers.data.db.DatabaseHandler;
import text.free.messenger.com.mymessengers.data.model.App;
import text.free.messenger.com.mymessengers.data.model.Config;
import text.free.messenger.com.mymessengers.network.client.Client;

public class SplashInteractor {
    private Client client;
    private DatabaseHandler db;

    public SplashInteractor(Client client, DatabaseHandler db) {
        this.client = client;
        this.db = db;
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread.
     */
    public Observable<Config> getConfig() {
        return client.getRetrofitService().getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the query synchronously. SplashPresenter calls it inside the config callback, which
     * runs on the main thread.
     */
    public List<App> getStoredApps() {
        return db.getAllApps();
    }
}
