// Stand-in for the shrunk AppCompat library's AppCompatActivity, over the framework Activity (called members only).
package a.c.d.a;

import android.app.ActionBar;
import android.app.Activity;

public class j extends Activity {
    /** getSupportActionBar: the framework action bar wrapped, or null when the theme has none. */
    public a_2 i() {
        ActionBar actionBar = getActionBar();
        // Each call wraps anew; AppCompat reuses one instance.
        return actionBar == null ? null : new a_2(actionBar);
    }
}
