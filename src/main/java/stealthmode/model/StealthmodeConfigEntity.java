/*
 * Holds one stealth-mode configuration row, keyed by configId, with levels as doubles and switches
 * as booleans. Eight setters each store a new value and then, when writer is set, report it there.
 * All but the display setter report the value as 1 or 0.
 */
package stealthmode.model;

import app.stealth.pin.callback.SettingsCallback;

public class StealthmodeConfigEntity extends a.b.a_2 {
    public int configId;
    public boolean enableDisplay;
    public double displayBrightnessLevel;
    public double ringVolume;
    public double mediaVolume;
    public double alarmVolume;
    public double notificationVolume;
    public boolean enableVibration;
    public boolean enableLed;
    public boolean enableKeypadSounds;
    /**
     * Switches from here down are set to false explicitly, and the fields above take Java's
     * defaults of false and 0.0, so a new entity has every switch off and every level at zero.
     */
    public boolean enableDialpadSounds = false;
    public boolean enableScreenLockingSounds = false;
    public boolean enableTouchSounds = false;
    public boolean enableVibrateOnTap = false;
    public boolean enableLockStealthMode = false;
    public boolean enableVibrateOnStealthModeToggle = false;
    public boolean lockScreenShowNotification = false;
    public boolean lockScreenPrivateNotification = false;
    public boolean batteryChargeLedLight = false;

    /**
     * Optional: each setter checks it for null, so an entity without a writer only stores the
     * value.
     */
    public SettingsCallback writer;

    /**
     * The field is written before the callback, so a writer that reads this entity during the call
     * sees the new value. The call is made even when the value is unchanged: setting false twice
     * reports 0 twice.
     */
    public void setDialpadSounds(boolean enableDialpadSounds) {
        this.enableDialpadSounds = enableDialpadSounds;

        if (writer != null)
            writer.onDialpadSoundsChanged(enableDialpadSounds ? 1 : 0);
    }

    public boolean isEnableDisplay() {
        return enableDisplay;
    }

    public int getConfigId() {
        return configId;
    }

    /**
     * Only this setter also calls a(1), and it does so before the writer is notified; it is also
     * the only setter that passes the boolean itself.
     */
    public void setEnableDisplay(boolean enableDisplay) {
        this.enableDisplay = enableDisplay;
        a(1);

        if (writer != null)
            writer.onDisplayChanged(enableDisplay);
    }

    public void setKeypadSounds(boolean enableKeypadSounds) {
        this.enableKeypadSounds = enableKeypadSounds;
        if (writer != null)
            writer.onKeypadSoundsChanged(enableKeypadSounds ? 1 : 0);
    }

    public void setLed(boolean enableLed) {
        this.enableLed = enableLed;
        if (writer != null)
            writer.onLedChanged(enableLed ? 1 : 0);
    }

    public void setScreenLockingSounds(boolean isChecked) {
        this.enableScreenLockingSounds = isChecked;
        if (writer != null)
            writer.onScreenLockingSoundsChanged(isChecked ? 1 : 0);
    }

    public void setTouchSounds(boolean isChecked) {
        this.enableTouchSounds = isChecked;
        if (writer != null)
            writer.onTouchSoundsChanged(isChecked ? 1 : 0);
    }

    public void setVibrateOnTap(boolean isChecked) {
        this.enableVibrateOnTap = isChecked;
        if (writer != null)
            writer.onVibrateOnTapChanged(isChecked ? 1 : 0);
    }

    public void setVibrationEnabled(boolean isChecked) {
        this.enableVibration = isChecked;
        if (writer != null)
            writer.onVibrationChanged(isChecked ? 1 : 0);
    }

    @Override
    public String toString() {
        // The keys follow the column spellings, such as displayBrightnesslevel and
        // batteryChargeLEDLight, rather than the field names.
        return "StealthmodeConfigEntity{" +
                "id=" + configId +
                ", enableDisplay=" + enableDisplay +
                ", displayBrightnesslevel=" + displayBrightnessLevel +
                ", ringVolume=" + ringVolume +
                ", mediaVolume=" + mediaVolume +
                ", alarmVolume=" + alarmVolume +
                ", notificationVolume=" + notificationVolume +
                ", enableVibration=" + enableVibration +
                ", enableKeypadSounds=" + enableKeypadSounds +
                ", enableDialpadSounds=" + enableDialpadSounds +
                ", enableScreenLockingSounds=" + enableScreenLockingSounds +
                ", enableTouchSounds=" + enableTouchSounds +
                ", enableVibrateOnTap=" + enableVibrateOnTap +
                ", lockScreenShowNotification=" + lockScreenShowNotification +
                ", lockScreenPrivateNotification=" + lockScreenPrivateNotification +
                ", batteryChargeLEDLight=" + batteryChargeLedLight +
                '}';
    }
}
