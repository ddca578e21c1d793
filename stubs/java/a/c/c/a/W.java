// Stand-in for the shrunk notification-compat library's NotificationManagerCompat (called members only).
package a.c.c.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class W {
    /** context */
    public final Context f;
    /** the framework NotificationManager */
    public final NotificationManager g;

    public W(Context context) {
        f = context;
        g = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Sends a task to the side channel. No side-channel listener service exists here, so the task
     * is dropped, as the compat library does when none is installed.
     */
    public void a(a_2 task) {
    }

    /** NotifyTask */
    public static class a_2 {
        public final String a;
        public final int b;
        public final String c;
        public final Notification d;

        public a_2(String packageName, int id, String tag, Notification notification) {
            a = packageName;
            b = id;
            c = tag;
            d = notification;
        }
    }
}
