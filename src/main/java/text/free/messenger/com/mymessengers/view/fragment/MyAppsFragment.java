/*
 * Shows MainActivity's active apps as rows of name and open count, and handles taps on them. A tap
 * launches the app's package, adds one to its count, saves the count, raises the activity's total
 * and rebuilds the rows. The rows are rebuilt from the same list, so row positions and list
 * indexes stay in step.
 */
package text.free.messenger.com.mymessengers.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import text.free.messenger.com.mymessengers.data.model.App;
import text.free.messenger.com.mymessengers.view.activity.MainActivity;

/**
 * Lists the installed apps with their open counts; a tap opens the app and counts it.
 */
public class MyAppsFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity with its app list ready at this point, because showApps
        // casts getActivity and reads that list.
        showApps();
    }

    private void showApps() {
        List<String> rows = new ArrayList<String>();
        for (App app : ((MainActivity) getActivity()).getActiveApps()) {
            // Example: an app opened twice shows as its name followed by " (2)".
            rows.add(app.getName() + " (" + app.getOpen() + ")");
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MainActivity activity = (MainActivity) getActivity();
        // position indexes the same list that showApps turned into rows, so it picks the tapped
        // app.
        App app = activity.getActiveApps().get(position);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Null once the app has been uninstalled since the splash.
        if (intent == null) {
            return;
        }
        startActivity(intent);
        // The count changes only after startActivity has run, and it is saved at once, so a later
        // launch reads it back from the database. The activity's total also grows by one.
        app.setOpen(app.getOpen() + 1);
        activity.getDatabaseHander().updateApp(app);
        activity.incTotalOpen();
        // Rebuilds the adapter so the tapped row shows its new count, for example "(0)" becomes
        // "(1)".
        showApps();
    }
}
