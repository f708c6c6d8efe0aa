/*
 * Startup screen that lists installed packages, asks SplashPresenter for the remote config, and on
 * either success callback keeps the config's apps that are installed on the device. loadingSuccess
 * builds the list from the config alone; loadAppSuccess starts from a given app list and adds
 * installed config apps not already in it. Both then store the free apps, fan page and ad ids and
 * call initInterstitialAds, which may save the apps to the database, loads the first interstitial
 * and opens MainActivity once the ad closes or fails to load. A dataOk flag from SharedPreferences
 * is read before the request and passed to onGetConfig.
 */
package text.free.messenger.com.mymessengers.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import text.free.messenger.com.mymessengers.R;
import text.free.messenger.com.mymessengers.data.Constants;
import text.free.messenger.com.mymessengers.data.db.DatabaseHandler;
import text.free.messenger.com.mymessengers.data.model.App;
import text.free.messenger.com.mymessengers.data.model.Config;
import text.free.messenger.com.mymessengers.data.model.FreeApp;
import text.free.messenger.com.mymessengers.interactor.SplashInteractor;
import text.free.messenger.com.mymessengers.network.client.Client;
import text.free.messenger.com.mymessengers.presenter.SplashPresenter;

public class SplashActivity extends AppCompatActivity implements SplashPresenter.View {
    private SplashPresenter splashPresenter;
    private InterstitialAd mInterstitialAd;
    private ArrayList<App> activeApps = new ArrayList<App>();
    private ArrayList<FreeApp> freeApps = new ArrayList<FreeApp>();
    private String fanPage;
    private String banner;
    private String interstitial1;
    private String interstitial2;

    private List<ApplicationInfo> packages;
    private DatabaseHandler db;
    private SharedPreferences sharedPreferences;
    /**
     * Mirrors the stored preference as read in onCreate; updateDB writes true to the preference
     * but leaves this field unchanged.
     */
    private boolean dataOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The package list has to exist before the presenter runs, because both success callbacks
        // match against it.
        getAllApps();

        sharedPreferences = getSharedPreferences(Constants.SHARED_PREF_NAME, MODE_PRIVATE);
        dataOk = sharedPreferences.getBoolean("dataOk", false);

        db = new DatabaseHandler(getApplicationContext());
        splashPresenter = new SplashPresenter(new SplashInteractor(new Client(), db));
        splashPresenter.setView(this);
        splashPresenter.onGetConfig(dataOk);
    }

    @Override
    public void loadingSuccess(Config config) {
        // For each config app the inner loop stops at the first installed package with the same
        // name, so each config entry is added at most once; config apps A, B and C with only A and
        // C installed give [A, C].
        for (App app1 : config.getApps()) {
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(app1.getPackageName())) {
                    activeApps.add(app1);
                    break;
                }
            }
        }
        freeApps.addAll(config.getFreeApps());
        fanPage = config.getFanPage();
        banner = config.getBanner();
        interstitial1 = config.getInterstitial1();
        interstitial2 = config.getInterstitial2();
        initInterstitialAds();
    }

    @Override
    public void loadAppSuccess(List<App> apps, Config config) {
        Log.e("a", "loadAppSuccess");
        // The given apps come first and keep their order; an installed config app follows only if
        // its package name is not already present, so given [A] and config [A, B] with B installed
        // give [A, B].
        activeApps.clear();
        activeApps.addAll(apps);
        for (App app1 : config.getApps()) {
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(app1.getPackageName())) {
                    boolean exist = false;
                    for (App app2 : activeApps) {
                        if (app2.getPackageName().equals(app1.getPackageName())) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        activeApps.add(app1);
                    }
                    break;
                }
            }
        }
        // Cleared before refilling, so the list holds only this config's free apps; loadingSuccess
        // only appends.
        freeApps.clear();
        freeApps.addAll(config.getFreeApps());
        fanPage = config.getFanPage();
        banner = config.getBanner();
        interstitial1 = config.getInterstitial1();
        interstitial2 = config.getInterstitial2();
        initInterstitialAds();
    }

    /**
     * Saves the flag with commit, which writes synchronously, then inserts the apps; when dataOk
     * is already true or no installed apps were found, nothing is written.
     */
    private void updateDB() {
        if (!dataOk&&activeApps.size()>0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("dataOk",true);
            editor.commit();
            db.addApps(activeApps);
        }
    }

    private void initInterstitialAds(){
        // updateDB runs first, so the database is written before any screen change; the listener
        // below then drives navigation.
        updateDB();
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(interstitial1);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, so the splash waits on the ad request
                // before moving on.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                changeActivity();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                changeActivity();
            }
        });
    }

    /**
     * Passes every extra that MainActivity reads in onCreate, with the second interstitial id
     * under the interstitial key; finish keeps back presses from returning to the splash.
     */
    private void changeActivity(){
        Intent intent = new Intent(SplashActivity.this,MainActivity.class);
        intent.putParcelableArrayListExtra("apps",activeApps);
        intent.putParcelableArrayListExtra("freeapps",freeApps);
        intent.putExtra("fanPage",fanPage);
        intent.putExtra("banner",banner);
        intent.putExtra("interstitial",interstitial2);
        startActivity(intent);
        finish();
    }

    /**
     * GET_META_DATA also loads each application's meta-data bundle, though only packageName is
     * read here.
     */
    private void getAllApps(){
        packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
    }

    @Override
    public Context context() {
        return null;
    }

}
