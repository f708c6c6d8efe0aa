/*
 * Checks the splash screen's hand-over to MainActivity against the served config. It covers which
 * installed apps are kept, what is saved and when the saved-data flag is set, and how stored
 * counts combine with newly installed apps on a later launch. It also checks that a failed fetch
 * leaves the splash open without an unhandled error. The config server runs for each test and
 * stops after it.
 */
package text.free.messenger.com.mymessengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import text.free.messenger.com.mymessengers.data.Constants;
import text.free.messenger.com.mymessengers.data.db.DatabaseHandler;
import text.free.messenger.com.mymessengers.data.model.App;
import text.free.messenger.com.mymessengers.data.model.FreeApp;
import text.free.messenger.com.mymessengers.view.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final LauncherHost host = new LauncherHost();
    private Context context;

    @Before
    public void setUp() throws Exception {
        host.serveConfig();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Reduces each app to its package name and count, such as a package followed by " 0", so lists
     * compare as plain text.
     */
    private static List<String> rows(List<App> apps) {
        List<String> rows = new ArrayList<String>();
        for (App app : apps) {
            rows.add(app.getPackageName() + " " + app.getOpen());
        }
        return rows;
    }

    /**
     * The apps travel as a Parcelable list under the key "apps", which is why App implements
     * Parcelable.
     */
    private static List<App> appsExtra(Intent intent) {
        return intent.getParcelableArrayListExtra("apps");
    }

    /**
     * Reads the flag the splash writes after saving apps; it is false when it was never written.
     */
    private boolean dataOk() {
        return context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE).getBoolean("dataOk", false);
    }

    @Test
    public void firstLaunchKeepsInstalledConfiguredAppsSavesThemAndStartsMain() throws Exception {
        // A package the config does not list is installed along with two that it does.
        LauncherHost.install("org.telegram.messenger", "com.example.notes", "com.whatsapp");

        Intent main = LauncherHost.nextActivity(LauncherHost.launch());

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        List<String> kept = rows(appsExtra(main));
        // The unlisted package is dropped, the kept order differs from the install order, and
        // every count starts at 0.
        assertEquals("[com.whatsapp 0, org.telegram.messenger 0]", kept.toString());
        // The free apps and the two ad unit names from the config are passed on as extras.
        List<FreeApp> freeApps = main.getParcelableArrayListExtra("freeapps");
        assertEquals("https://web.telegram.org/", freeApps.get(1).getUrl());
        assertEquals("interstitial-exit-unit", main.getStringExtra("interstitial"));
        assertEquals("banner-unit", main.getStringExtra("banner"));
        // Saving sets the flag, and the database holds exactly the kept list, so the next launch
        // takes the stored-apps path.
        assertTrue(dataOk());
        assertEquals(kept, rows(new DatabaseHandler(context).getAllApps()));
    }

    @Test
    public void firstLaunchWithNoConfiguredAppInstalledSavesNothing() throws Exception {
        LauncherHost.install("com.example.notes");

        Intent main = LauncherHost.nextActivity(LauncherHost.launch());

        // No configured app is installed, so the list is empty. Nothing is saved and the flag
        // stays false, so the next launch is again a first launch.
        assertTrue(appsExtra(main).isEmpty());
        assertFalse(dataOk());
        assertTrue(new DatabaseHandler(context).getAllApps().isEmpty());
    }

    @Test
    public void laterLaunchPutsStoredAppsWithCountsFirstThenNewlyInstalledOnce() throws Exception {
        LauncherHost.install("com.whatsapp", "org.telegram.messenger");
        LauncherHost.nextActivity(LauncherHost.launch());
        // After the first launch has saved both apps, a count of 4 is written directly to the
        // database and one more configured package is installed.
        new DatabaseHandler(context).updateApp(new App("Telegram", "org.telegram.messenger", 4));
        LauncherHost.install("com.facebook.orca");

        Intent main = LauncherHost.nextActivity(LauncherHost.launch());

        // Stored apps come first, in stored order and with their counts. The newly installed
        // package is added once, at the end, with 0.
        assertEquals("[com.whatsapp 0, org.telegram.messenger 4, com.facebook.orca 0]",
                rows(appsExtra(main)).toString());
    }

    @Test
    public void failedFetchLeavesTheSplashOpen() throws Exception {
        // With the server stopped, the config request cannot connect.
        host.stop();
        final List<Throwable> uncaught = new ArrayList<Throwable>();
        // An error that reaches RxJava's global handler, such as one with no error consumer, would
        // be collected here. The list must stay empty.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                uncaught.add(throwable);
            }
        });
        try {
            // nextActivity returns null once its five-second wait runs out, so the splash never
            // started another screen.
            assertNull(LauncherHost.nextActivity(LauncherHost.launch()));
            assertEquals("[]", uncaught.toString());
        } finally {
            // Restores the default handler so later tests run without this one.
            RxJavaPlugins.reset();
        }
    }
}
