/*
 * Forwards kiosk state change broadcasts to both stealth mode widgets, except on device models
 * whose name contains "XP5" or "XP3", where nothing is sent. Each widget gets an explicit intent
 * carrying the same action that was received.
 */
package com.pridanex.scout.stealthmode.utils.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pridanex.scout.stealthmode.widget.StealthModeProfileWidget;
import com.pridanex.scout.stealthmode.widget.StealthModeWidget;

import java.util.Objects;

public class KioskModeReceiver extends BroadcastReceiver {

    /**
     * The action matched in onReceive; the forwarded intents repeat the same value as a literal.
     */
    public String stateAction = "com.pridanex.scout.kiosk.STATE_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && Objects.requireNonNull(intent.getAction()).equals(stateAction)) {

            // A substring match, so any model whose name includes XP5 or XP3 anywhere is skipped.
            if (!Build.MODEL.contains("XP5") && !Build.MODEL.contains("XP3")) {

                Intent modeIntent = new Intent(context, StealthModeWidget.class);
                Intent modeIntentProfile = new Intent(context, StealthModeProfileWidget.class);
                modeIntent.setAction("com.pridanex.scout.kiosk.STATE_CHANGE");
                modeIntentProfile.setAction("com.pridanex.scout.kiosk.STATE_CHANGE");
                context.sendBroadcast(modeIntent);
                context.sendBroadcast(modeIntentProfile);

            }
        }
    }
}
