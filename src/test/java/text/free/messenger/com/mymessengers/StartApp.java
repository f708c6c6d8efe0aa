/*
 * Runs the whole app once under Robolectric and prints what each screen shows. It serves the
 * config and installs the packages named by the installed property, or three by default. It
 * follows the splash to MainActivity, prints every tab's rows and then the exit screen's total.
 * The test makes no assertion of its own; exitScreenTotal still checks that the exit screen
 * starts.
 */
package text.free.messenger.com.mymessengers;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import text.free.messenger.com.mymessengers.view.activity.MainActivity;

/**
 * The start (mvn -B test -Dtest=StartApp): Robolectric hosts the app as a phone would. The system
 * property "installed" names the packages installed beside it, comma-separated.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        LauncherHost host = new LauncherHost();
        host.serveConfig();
        // Names are split on commas and not trimmed, so any spaces become part of the package
        // names.
        LauncherHost.install(System.getProperty("installed", "com.whatsapp,org.telegram.messenger,com.viber.voip").split(","));

        Intent next = LauncherHost.nextActivity(LauncherHost.launch());
        System.out.println("Splash screen hands over to " + next.getComponent().getShortClassName());
        // The intent from the splash carries its extras, so the main screen is built from the same
        // data a device would receive.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            System.out.println("Main screen, tab " + tabs.getTabAt(tab).getText() + ": " + LauncherHost.rows(main, tab));
        }
        System.out.println("Exit screen, total opens: " + LauncherHost.exitScreenTotal(main));
        host.stop();
    }
}
