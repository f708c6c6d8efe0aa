/*
 * Holds a web app's name and URL and carries them through a Parcel. The one declared constructor
 * reads from a Parcel, in the same order writeToParcel writes.
 */
package text.free.messenger.com.mymessengers.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A messenger that runs as a web page, opened in the app's web view.
 */
public class FreeApp implements Parcelable {
    private String name;
    private String url;

    /**
     * Reads name and then url, the order writeToParcel writes them. Swapping either order swaps
     * the two strings.
     */
    protected FreeApp(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<FreeApp> CREATOR = new Creator<FreeApp>() {
        @Override
        public FreeApp createFromParcel(Parcel in) {
            return new FreeApp(in);
        }

        @Override
        public FreeApp[] newArray(int size) {
            return new FreeApp[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }
}
