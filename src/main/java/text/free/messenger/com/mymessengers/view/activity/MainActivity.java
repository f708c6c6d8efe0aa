/*
 * Main screen that takes the installed-app list, free-app list, fan page and ad ids handed over by
 * SplashActivity, shows two fragment tabs in a ViewPager, and leads to ExitActivity on back.
 * Public getters, incTotalOpen and getDatabaseHander expose this state to other code, and
 * goWebViewFragment pushes a WebViewFragment onto the back stack. An interstitial is loaded at
 * start; on back it is shown if loaded, and closing it, or its absence, starts ExitActivity with
 * the running totalOpen count.
 */
package text.free.messenger.com.mymessengers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import text.free.messenger.com.mymessengers.R;
import text.free.messenger.com.mymessengers.data.db.DatabaseHandler;
import text.free.messenger.com.mymessengers.data.model.App;
import text.free.messenger.com.mymessengers.data.model.FreeApp;
import text.free.messenger.com.mymessengers.view.fragment.MyAppsFragment;
import text.free.messenger.com.mymessengers.view.fragment.WebAppsFragment;
import text.free.messenger.com.mymessengers.view.fragment.WebViewFragment;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private String banner_ads;
    private String interstitital_ads;
    private String fanPage;
    private InterstitialAd mInterstitialAd;
    public ArrayList<App> activeApps;
    public ArrayList<FreeApp> freeApps;
    private WebViewFragment webViewFragment;
    private DatabaseHandler db;
    /**
     * Sum of every active app's open count, seeded in onCreate and raised by incTotalOpen; this is
     * the value sent to ExitActivity.
     */
    private int totalOpen=0;
    /**
     * The handler is created near the end of onCreate, after the pager adapter is attached, so
     * this returns null before then.
     */
    public DatabaseHandler getDatabaseHander(){
        return db;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The list comes from SplashActivity.changeActivity under the apps key; the loop sums
        // getOpen, so apps with 2 and 3 opens start totalOpen at 5.
        activeApps = getIntent().getParcelableArrayListExtra("apps");
        for (App app: activeApps) {
            totalOpen += app.getOpen();
        }
        freeApps = getIntent().getParcelableArrayListExtra("freeapps");
        fanPage = getIntent().getStringExtra("fanPage");
        banner_ads = getIntent().getStringExtra("banner");
        // SplashActivity sends its second interstitial id under this key; the first one was used
        // on the splash screen.
        interstitital_ads = getIntent().getStringExtra("interstitial");

        Log.e("a", activeApps.size() + "...." + freeApps.size());

        setupViewPager(viewPager);
        // setupWithViewPager builds one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        db = new DatabaseHandler(this);
        initInterstitialAds();
    }
    /**
     * Creates the interstitial and starts loading it; the listener acts only in onAdClosed, and
     * the ad is shown from onBackPressed once isLoaded is true.
     */
    private void initInterstitialAds(){
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getInterstitital_ads());

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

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
     * Calling finish removes MainActivity from the task, so back from ExitActivity does not return
     * here.
     */
    private void changeActivity(){
        Intent intent = new Intent(MainActivity.this,ExitActivity.class);
        intent.putExtra("totalOpen", totalOpen);
        startActivity(intent);
        finish();
    }
    public String getBanner_ads(){
        return banner_ads;
    }

    public String getInterstitital_ads(){
        return interstitital_ads;
    }

    public int getTotalOpen(){
        return totalOpen;
    }
    /**
     * Adds one open to the running total that changeActivity forwards.
     */
    public void incTotalOpen(){
        this.totalOpen++;
    }

    public String getFanPage(){
        return fanPage;
    }

    public ArrayList<App> getActiveApps(){
        return activeApps;
    }

    public ArrayList<FreeApp> getFreeApps(){
        return freeApps;
    }

    /**
     * Page order follows insertion: position 0 is MyAppsFragment and position 1 is
     * WebAppsFragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyAppsFragment(), getString(R.string.myApps));
        adapter.addFragment(new WebAppsFragment(), getString(R.string.freeApps));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so one
     * position indexes a matching pair.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet;
            // the same stored instance is returned each time.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Replaces the content of the fr_webview container and records the step on the back stack, so
     * the popBackStack in closeWebView undoes it; the new fragment is also kept in webViewFragment
     * for onBackPressed.
     */
    public void goWebViewFragment(String url, String title){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        webViewFragment = WebViewFragment.newInstance(url, title);
        transaction.replace(R.id.fr_webview, webViewFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    public void closeWebView(){
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // With entries on the back stack and a stored WebViewFragment, back goes to its onBack;
        // otherwise the interstitial is shown if loaded, or ExitActivity opens directly.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if(webViewFragment!=null){
                webViewFragment.onBack();
            }else{
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    changeActivity();
                }
            }
        } else {
            // With an empty back stack the same ad-or-exit choice applies; when the ad is shown,
            // its onAdClosed callback makes the switch.
            if(mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }else{
                changeActivity();
            }
        }
    }
}
