// Stand-in for the shrunk notification-compat library's NotificationCompat.Action (called members only).
package a.c.c.a;

import android.app.PendingIntent;
import android.os.Bundle;

public class T {
    /** extras */
    public Bundle a;
    /** remote inputs */
    public Y[] b;
    /** allow generated replies */
    public boolean c;
    /** shows user interface */
    public boolean d = true;
    /** semantic action */
    public int e;
    /** icon */
    public int f;
    /** title */
    public CharSequence g;
    /** action intent */
    public PendingIntent h;

    /** getShowsUserInterface */
    public boolean a() {
        return d;
    }
}
