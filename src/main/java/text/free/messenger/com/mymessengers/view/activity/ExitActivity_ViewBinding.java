/*
 * ButterKnife binding for ExitActivity: the constructor finds the totalopen TextView under a root
 * view and assigns it to the activity field, and unbind clears both references.
 */
package text.free.messenger.com.mymessengers.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import text.free.messenger.com.mymessengers.R;

public class ExitActivity_ViewBinding implements Unbinder {
    private ExitActivity target;

    @UiThread
    public ExitActivity_ViewBinding(ExitActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExitActivity_ViewBinding(ExitActivity target, View source) {
        this.target = target;

        target.totalOpen = Utils.findRequiredViewAsType(source, R.id.totalopen, "field 'totalOpen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExitActivity target = this.target;
        // A second unbind call fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalOpen = null;
    }
}
