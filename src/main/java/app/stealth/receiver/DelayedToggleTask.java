/*
 * Runs on the receiver's handler 3000 ms after key down and does nothing if pressed was cleared
 * meanwhile. It creates the receiver's editor, which toggleStealthMode needs. When the ringer is
 * silent and stealth is still off, it records the ringer mode under dnd with dnd_change set. When
 * the ringer is silent it then calls setRingerMode with 1, whether stealth is on or off, before
 * toggling.
 */
package app.stealth.receiver;

import app.settings.StealthModeController;

/**
 * Runnable task that performs the actual toggle after 3 seconds.
 */
public class DelayedToggleTask implements Runnable {

    public final BaseStealthReceiver receiver;

    public DelayedToggleTask(BaseStealthReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (BaseStealthReceiver.pressed) {
            boolean silentMode = StealthModeController.isSilentRingerMode(receiver.app);
            receiver.editor = receiver.prefs.edit();

            if (silentMode) {
                int state = StealthModeController.getRingerMode(receiver.app);
                if (!receiver.prefs.getBoolean("stealth_mode_app", false)) {
                    receiver.editor.putInt("dnd", state);
                    receiver.editor.putBoolean("dnd_change", true);
                    receiver.editor.apply();
                    receiver.editor.commit();
                }
                StealthModeController.setRingerMode(receiver.app, 1);
            }

            receiver.toggleStealthMode(receiver.app);
        }
    }
}
