/*
 * Shows one web page under a title, both read from the fragment's arguments, and handles back
 * presses for it. newInstance stores the URL and title; onCreateView binds the views, sets the
 * title and loads the URL. onBack steps back through the page history and asks MainActivity to
 * close the fragment once there is none left.
 */
package text.free.messenger.com.mymessengers.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import text.free.messenger.com.mymessengers.R;
import text.free.messenger.com.mymessengers.view.activity.MainActivity;

/**
 * Shows a free web app over the tabs.
 */
public class WebViewFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Arguments are restored when the system recreates the fragment, unlike constructor
     * parameters, so the page and title survive a rebuild.
     */
    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // title and webView are null until this binding runs, so it must come before the uses
        // below.
        ButterKnife.bind(this, view);
        title.setText(getArguments().getString(ARG_TITLE));
        // Keeps the pages inside this view instead of handing links to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getArguments().getString(ARG_URL));
        return view;
    }

    /**
     * Reached when the activity handles back. Example: after one followed link, the first back
     * returns to the start page and the second closes the web view.
     */
    public void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ((MainActivity) getActivity()).closeWebView();
        }
    }
}
