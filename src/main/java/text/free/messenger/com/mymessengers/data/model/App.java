/*
 * Holds one app's display name, package name and open count, and carries them through a Parcel so
 * that lists of apps can travel inside intents. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them.
 */
package text.free.messenger.com.mymessengers.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A messenger app from the config; open counts how often it was opened through this app.
 */
public class App implements Parcelable {
    private String name;
    private String packageName;
    private int open;

    public App(String name, String packageName, int open) {
        this.name = name;
        this.packageName = packageName;
        this.open = open;
    }

    /**
     * The read order must match writeToParcel (string, string, int). Changing one order without
     * the other shifts every field.
     */
    protected App(Parcel in) {
        name = in.readString();
        packageName = in.readString();
        open = in.readInt();
    }

    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getOpen() {
        return open;
    }

    /**
     * This is the only field that changes. MyAppsFragment adds one to it and then saves the app
     * with DatabaseHandler.updateApp.
     */
    public void setOpen(int open) {
        this.open = open;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeInt(open);
    }
}
