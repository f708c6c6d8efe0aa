/*
 * Keeps the installed apps in one SQLite table keyed by package name, each row holding a display
 * name and an open count. addApps writes a whole list and getAllApps reads it back in rowid order,
 * which is the order the rows were first inserted. updateApp writes one app's count, or inserts
 * the app at the end when its package has no row yet. Both write paths build their row with
 * values.
 */
package text.free.messenger.com.mymessengers.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import text.free.messenger.com.mymessengers.data.model.App;

/**
 * Stores the installed apps with their open counts, in the order they were added.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade drop the table, so every saved count is lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "myMessengers.db";
    private static final String TABLE_APPS = "apps";
    private static final String KEY_NAME = "name";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_OPEN = "open";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The package name is the primary key, so each package has at most one row.
        db.execSQL("CREATE TABLE " + TABLE_APPS + " (" + KEY_PACKAGE_NAME + " TEXT PRIMARY KEY, "
                + KEY_NAME + " TEXT, " + KEY_OPEN + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APPS);
        onCreate(db);
    }

    public void addApps(List<App> apps) {
        SQLiteDatabase db = getWritableDatabase();
        for (App app : apps) {
            // Each app is inserted on its own. If a package already has a row, insert fails and
            // returns -1, and the stored row and its count stay as they were.
            db.insert(TABLE_APPS, null, values(app));
        }
    }

    public List<App> getAllApps() {
        List<App> apps = new ArrayList<App>();
        // The projection order (name, packageName, open) matches the indexes 0, 1, 2 read below
        // and the App constructor's argument order. Sorting by rowid keeps insertion order, and an
        // empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_APPS,
                new String[]{KEY_NAME, KEY_PACKAGE_NAME, KEY_OPEN}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            apps.add(new App(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return apps;
    }

    /**
     * Saves the app's open count; an app added to the list after the first save is stored here.
     */
    public void updateApp(App app) {
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of rows it changed. When that is 0 the package has no row, so
        // the app is inserted and comes last in rowid order. Example: a stored count of 3 saved as
        // 4 changes one row and skips the insert.
        if (db.update(TABLE_APPS, values(app), KEY_PACKAGE_NAME + " = ?",
                new String[]{app.getPackageName()}) == 0) {
            db.insert(TABLE_APPS, null, values(app));
        }
    }

    /**
     * Every write sets all three columns. On update the package name is rewritten with the value
     * it already has, because the row was matched on it.
     */
    private ContentValues values(App app) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, app.getName());
        values.put(KEY_PACKAGE_NAME, app.getPackageName());
        values.put(KEY_OPEN, app.getOpen());
        return values;
    }
}
