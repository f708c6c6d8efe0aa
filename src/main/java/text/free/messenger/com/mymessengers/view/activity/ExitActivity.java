/*
 * Final screen reached from MainActivity; it shows the total open count passed in through the
 * intent.
 */
package text.free.messenger.com.mymessengers.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import text.free.messenger.com.mymessengers.R;

public class ExitActivity extends AppCompatActivity {
    @BindView(R.id.totalopen)
    TextView totalOpen;

    private int total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ButterKnife.bind(this);
        // Defaults to 0 when the totalOpen extra is absent; MainActivity.changeActivity always
        // supplies it.
        total = getIntent().getIntExtra("totalOpen", 0);
        // Appending an empty string turns the int into text; passing the int alone would select
        // the setText overload that takes a string resource id.
        totalOpen.setText(total+"");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
