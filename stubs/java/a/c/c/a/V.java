// Stand-in for the shrunk notification-compat library's action-to-Bundle helper (called members only).
package a.c.c.a;

import android.os.Bundle;

public class V {
    /** getBundleForAction */
    public static Bundle a(T action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.f);
        bundle.putCharSequence("title", action.g);
        bundle.putParcelable("actionIntent", action.h);
        // Unlike the library, remote inputs and generated-replies flag go unwritten.
        bundle.putBundle("extras", action.a != null ? new Bundle(action.a) : new Bundle());
        bundle.putBoolean("showsUserInterface", action.a());
        bundle.putInt("semanticAction", action.e);
        return bundle;
    }
}
