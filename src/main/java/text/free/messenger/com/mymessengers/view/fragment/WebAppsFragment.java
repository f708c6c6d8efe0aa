/*
 * Lists MainActivity's free web apps by name. On a tap it asks the activity to show the matching
 * URL in its web view. The rows are built once, in list order, so a tapped position indexes the
 * same list.
 */
package text.free.messenger.com.mymessengers.view.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import text.free.messenger.com.mymessengers.data.model.FreeApp;
import text.free.messenger.com.mymessengers.view.activity.MainActivity;

/**
 * Lists the free web apps; a tap opens one in the web view.
 */
public class WebAppsFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<String> rows = new ArrayList<String>();
        // The cast requires the host activity to be MainActivity and throws ClassCastException for
        // any other host.
        for (FreeApp freeApp : ((MainActivity) getActivity()).getFreeApps()) {
            rows.add(freeApp.getName());
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        MainActivity activity = (MainActivity) getActivity();
        FreeApp freeApp = activity.getFreeApps().get(position);
        // The name is passed along with the URL and becomes the title shown above the page.
        activity.goWebViewFragment(freeApp.getUrl(), freeApp.getName());
    }
}
