/*
 * Plain data holder for the remote configuration: ad unit ids for one banner and two
 * interstitials, a fan page value, a list of App entries and a list of FreeApp entries, each
 * exposed through a getter and setter pair.
 */
package text.free.messenger.com.mymessengers.data.model;

import java.util.ArrayList;

public class Config {
    private String banner;
    private String fanPage;
    private String interstitial1;
    private String interstitial2;
    /**
     * SplashActivity keeps only the entries whose package name matches an installed application
     * before passing them on.
     */
    private ArrayList<App> apps;
    private ArrayList<FreeApp> freeapps;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getInterstitial1() {
        return interstitial1;
    }

    public void setInterstitial1(String interstitial1) {
        this.interstitial1 = interstitial1;
    }

    public String getInterstitial2() {
        return interstitial2;
    }

    public void setInterstitial2(String interstitial2) {
        this.interstitial2 = interstitial2;
    }

    public ArrayList<App> getApps() {
        return apps;
    }


    public void setApps(ArrayList<App> apps) {
        this.apps = apps;
    }

    public ArrayList<FreeApp> getFreeApps() {
        return freeapps;
    }

    public void setFreeApps(ArrayList<FreeApp> freeapps) {
        this.freeapps = freeapps;
    }

    public String getFanPage() {
        return fanPage;
    }

    public void setFanPage(String fanPage) {
        this.fanPage = fanPage;
    }


}
