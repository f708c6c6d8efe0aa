/*
 * Checks the main screen under Robolectric against the served config, with two configured packages
 * installed. It covers the tab titles and rows, a tap that launches an app, raises its saved count
 * and changes the exit total, a web app's back handling, and the exit path when an interstitial
 * has fill. setUp serves the config before each launch reads its base URL. tearDown stops the
 * server and turns ad fill off.
 */
package text.free.messenger.com.mymessengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.free.messenger.com.mymessengers.data.db.DatabaseHandler;
import text.free.messenger.com.mymessengers.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final LauncherHost host = new LauncherHost();

    @Before
    public void setUp() throws Exception {
        host.serveConfig();
        // Both packages are listed in the config, so both appear on the first tab with a count of
        // 0.
        LauncherHost.install("com.whatsapp", "org.telegram.messenger");
    }

    @After
    public void tearDown() {
        host.stop();
        // The fill flag is static, so it would otherwise carry into the next test.
        InterstitialAd.setFill(false);
    }

    @Test
    public void showsTabsWithAppNamesAndFreeAppNames() throws Exception {
        MainActivity main = LauncherHost.launchToMain();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("My Apps", tabs.getTabAt(0).getText());
        assertEquals("Free Apps", tabs.getTabAt(1).getText());
        // On a first launch every count starts at 0.
        assertEquals("[WhatsApp (0), Telegram (0)]", LauncherHost.rows(main, 0).toString());
        assertEquals("[WhatsApp Web, Telegram Web, Messenger Web]", LauncherHost.rows(main, 1).toString());
    }

    @Test
    public void openingAnAppLaunchesItSavesItsCountAndAddsToTheTotal() throws Exception {
        MainActivity main = LauncherHost.launchToMain();
        // Tab 0, position 1: the second app in the list.
        LauncherHost.click(main, 0, 1);

        // The tap starts the launcher activity that install registered for this package.
        assertEquals("org.telegram.messenger", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("[WhatsApp (0), Telegram (1)]", LauncherHost.rows(main, 0).toString());
        // After one tap the exit screen shows 1.
        assertEquals("1", LauncherHost.exitScreenTotal(main));

        // A new launch reads the stored count of 1 back from the database. One more tap makes it
        // 2, and the exit total is also 2, so the total follows the saved count rather than only
        // this session's taps.
        main = LauncherHost.launchToMain();
        LauncherHost.click(main, 0, 1);
        // Index 1 in rowid order is the second app stored, the one tapped.
        assertEquals(2, new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllApps().get(1).getOpen());
        assertEquals("2", LauncherHost.exitScreenTotal(main));
    }

    @Test
    public void freeAppOpensInTheWebViewAndBackGoesBackThenClosesIt() throws Exception {
        MainActivity main = LauncherHost.launchToMain();
        // Tab 1, position 1: the second free app.
        LauncherHost.click(main, 1, 1);

        WebView webView = main.findViewById(R.id.webview);
        assertEquals("Telegram Web", ((TextView) main.findViewById(R.id.title)).getText());
        assertEquals("https://web.telegram.org/", shadowOf(webView).getLastLoadedUrl());
        // a followed link: the page and the link in the web view's history
        shadowOf(webView).pushEntryToHistory("https://web.telegram.org/");
        shadowOf(webView).pushEntryToHistory("https://web.telegram.org/k/");
        // There is an earlier page in the history, so this back returns to the start page instead
        // of closing.
        main.onBackPressed();
        assertEquals("https://web.telegram.org/", webView.getUrl());
        main.onBackPressed();
        // No earlier page is left, so this back closes the fragment. Idling runs that change,
        // after which the web view is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.findViewById(R.id.webview));
        // Viewing a web app does not count as an open.
        assertEquals("0", LauncherHost.exitScreenTotal(main));
    }

    @Test
    public void withAdFillBothScreensShowTheInterstitialAndItsCloseLeadsOn() throws Exception {
        // With fill, the interstitial loads, and the back press must still reach the exit screen
        // once the ad has been shown and closed.
        InterstitialAd.setFill(true);
        MainActivity main = LauncherHost.launchToMain();

        assertEquals("0", LauncherHost.exitScreenTotal(main));
    }
}
