/*
 * Holds shared string constants: the Firebase Storage base URL for Retrofit, the SharedPreferences
 * file name, the config download path relative to that base, and a JSON key.
 */
package text.free.messenger.com.mymessengers.data;

public class Constants {
    public static final String API_BASE_URL = "https://firebasestorage.googleapis.com/";
    public static final String SHARED_PREF_NAME = "myMessengers";
    public static class EndPoint {
        public static final String CONFIG = "v0/b/YOUR_PROJECT_ID.appspot.com/o/mymessengers.json?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    }
    public static final class Deserializer {
        public static final String APPS = "apps";
    }
}
