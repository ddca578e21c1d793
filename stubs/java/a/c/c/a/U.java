// Stand-in for the shrunk notification-compat library's NotificationCompat.Builder text limiter (called members only).
package a.c.c.a;

public class U {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /** limitCharSequenceLength */
    public static CharSequence a(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }
}
