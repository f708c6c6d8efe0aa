/*
 * Asks the interactor for the config and passes the result to the attached view through one of two
 * callbacks: one for a first launch and one for a launch with saved apps. setView must be called
 * before the result arrives, because the callbacks use the view field directly. A failed fetch is
 * only logged, so in that case the view receives no callback.
 */
package text.free.messenger.com.mymessengers.presenter;

import android.content.Context;
import android.util.Log;

import io.reactivex.functions.Consumer;

import java.util.List;

import text.free.messenger.com.mymessengers.data.model.App;
import text.free.messenger.com.mymessengers.data.model.Config;
import text.free.messenger.com.mymessengers.interactor.SplashInteractor;

public class SplashPresenter {
    private SplashInteractor splashInteractor;
    private View view;

    public SplashPresenter(SplashInteractor splashInteractor) {
        this.splashInteractor = splashInteractor;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * dataOk tells that the apps were saved before: then the stored apps come with the config.
     */
    public void onGetConfig(final boolean dataOk) {
        // Subscribing starts the fetch. Both consumers run on the main thread because getConfig
        // observes there. Giving an error consumer keeps a failure away from RxJava's global error
        // handler, which the failed-fetch test checks.
        splashInteractor.getConfig().subscribe(new Consumer<Config>() {
            @Override
            public void accept(Config config) {
                // When dataOk is true, the saved apps with their counts reach the view together
                // with the config. Otherwise the view gets only the config.
                if (dataOk) {
                    view.loadAppSuccess(splashInteractor.getStoredApps(), config);
                } else {
                    view.loadingSuccess(config);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("a", "config: " + throwable);
            }
        });
    }

    /**
     * Implemented by the screen that attaches itself through setView.
     */
    public interface View {
        void loadingSuccess(Config config);

        void loadAppSuccess(List<App> apps, Config config);

        Context context();
    }
}
