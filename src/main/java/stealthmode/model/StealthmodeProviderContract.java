/*
 * Holds the provider authority; loading the class parses a stealthmode_table content URI without
 * keeping it.
 */
package stealthmode.model;

import android.net.Uri;

public class StealthmodeProviderContract {
    public static String authority = "com.pridanex.scout.stealthmode.provider.StealthModeProvider";

    static {
        Uri.parse("content://" + authority + "/" + "stealthmode_table");
    }
}
