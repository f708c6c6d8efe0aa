/*
 * Hosts the app under Robolectric for the tests and the start run. It serves the JSON config file
 * over HTTP on the loopback address and registers launchable packages in the package manager. It
 * launches the splash screen and runs the main looper until an activity asks to start another.
 * serveConfig must run before the app builds its Client, because Client reads the base URL
 * property at construction. The static helpers read and click the lists in MainActivity's view
 * pager and follow the back press to the exit screen.
 */
package text.free.messenger.com.mymessengers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import text.free.messenger.com.mymessengers.data.Constants;
import text.free.messenger.com.mymessengers.network.client.Client;
import text.free.messenger.com.mymessengers.view.activity.ExitActivity;
import text.free.messenger.com.mymessengers.view.activity.MainActivity;
import text.free.messenger.com.mymessengers.view.activity.SplashActivity;

/**
 * Does the host's part for the start and the tests: serves the stubs/ config on this machine,
 * installs packages in Robolectric's package manager, launches the app as the launcher does and
 * starts each activity that it asks for.
 */
public class LauncherHost {
    private HttpServer server;

    public void serveConfig() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HTTP contexts match paths only, so any query string is cut from the endpoint. Example:
        // an endpoint "a/b?x=1" would serve at "/a/b".
        server.createContext("/" + Constants.EndPoint.CONFIG.split("\\?")[0], new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The file is read again on each request, relative to the working directory. If it
                // is missing, this throws IOException.
                byte[] body = Files.readAllBytes(Paths.get("stubs/mymessengers.json"));
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                // The body length is known in advance, so the response is sent with a fixed
                // Content-Length rather than chunked.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        // Points every later Client at this server. The trailing slash gives Retrofit the base URL
        // form it requires.
        System.setProperty(Client.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Installs each package with a launcher activity. */
    public static void install(String... packageNames) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String packageName : packageNames) {
            // Each package gets one activity named package + ".Main", with a MAIN/LAUNCHER intent
            // filter that launcher intents for the package resolve against.
            ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
            packageManager.addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(launcher, filter);
        }
    }

    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start and resume to visible, as a launcher tap
        // would.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the activity asks for another one; null after five seconds. */
    public static Intent nextActivity(Activity from) throws InterruptedException {
        // 500 rounds of about 10 ms give the five-second limit. Each round runs the queued
        // main-looper tasks, where the config response is delivered, and then checks for a started
        // activity. The sleep lets the io thread finish the fetch between rounds.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    public static MainActivity launchToMain() throws InterruptedException {
        Intent intent = nextActivity(launch());
        // The intent carries the extras the splash screen set, so MainActivity starts with the
        // same data it would get on a device.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static ListView list(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((ListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab)).getListView();
    }

    public static List<String> rows(MainActivity main, int tab) {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list(main, tab).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is the item's text; on tab 0 that is a name followed by its count in
            // parentheses.
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    public static void click(MainActivity main, int tab, int position) {
        // The position doubles as the item id, and the view is null because neither list fragment
        // reads it. Idling then runs any work the click posted.
        list(main, tab).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back on the main screen, starts the exit screen and returns the total it shows. */
    public static String exitScreenTotal(MainActivity main) throws InterruptedException {
        // A back press on the main screen must start ExitActivity; the assertion fails the calling
        // test otherwise.
        main.onBackPressed();
        Intent exit = nextActivity(main);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        return ((TextView) exitActivity.findViewById(R.id.totalopen)).getText().toString();
    }
}
