/*
 * Gives typed access to the main screen's views through one indexed array. The static viewIds
 * table gives each layout id a slot. The public constructor passes that table, with a count of 10,
 * to ViewDataBinding.a. The private constructor casts slots 1 to 9 into the base class fields and
 * slot 0 into the root scroll view. No data is bound: dirtyFlags is only set to a nonzero value or
 * cleared, c() reports it, and a(int, Object, int) declines every change.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.pridanex.scout.stealthmode.R;

public class ActivityMainBinding extends ActivityMainBindingBase {
    /**
     * Slot for each layout id; slot 0 is not listed here and holds the root scroll view the
     * constructor reads directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    public final ScrollView scrollView;

    static {
        viewIds.put(R.id.activity_main_parent_layout, 1);
        viewIds.put(R.id.stealth_mode_switch_layout, 2);
        viewIds.put(R.id.stealth_mode_switch, 3);
        viewIds.put(R.id.activity_main_profile_layout, 4);
        viewIds.put(R.id.activity_main_profile_text, 5);
        viewIds.put(R.id.activity_main_settings_layout, 6);
        viewIds.put(R.id.activity_main_settings_text, 7);
        viewIds.put(R.id.activity_main_about_layout, 8);
        viewIds.put(R.id.activity_main_about_text, 9);
    }

    public ActivityMainBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 10, viewIds));
    }

    private ActivityMainBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Arguments are picked by slot to fit the base constructor's order rather than slot order,
        // e.g. the about layout from slot 8 comes first.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[8], (TextView) objArr[9], (LinearLayout) objArr[1], (LinearLayout) objArr[4], (TextView) objArr[5], (LinearLayout) objArr[6], (TextView) objArr[7], (Switch) objArr[3], (LinearLayout) objArr[2]);
        this.dirtyFlags = -1;
        this.scrollView = (ScrollView) objArr[0];
        this.scrollView.setTag(null);
        b(view);
        markDirty();
    }

    // Marks all bindings dirty and requests a rebind
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean a(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
