/*
 * A Runnable that enableStealth posts to the shared handler; when it runs, it applies
 * StealthModeController.savedConfig and stealthActive as they are at that moment, so the most
 * recent profile and flag win.
 */
package app.settings;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeRestorer implements Runnable {
    public final Context context;
    public final AudioManager audioManager;

    @Override
    public void run() {
        StealthModeController.applyConfig(this.context, StealthModeController.savedConfig, this.audioManager, StealthModeController.stealthActive);
    }

    public VolumeRestorer(Context context, AudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
    }
}
