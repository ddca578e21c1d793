package app.stealth.pin.callback;

/**
 * One call per setting. Every flag except the display one arrives as 1 or 0.
 */
public interface SettingsCallback {
    void onDisplayChanged(boolean checked);

    void onVibrateOnTapChanged(int enabled);

    void onKeypadSoundsChanged(int enabled);

    void onLedChanged(int enabled);

    void onDialpadSoundsChanged(int enabled);

    void onTouchSoundsChanged(int enabled);

    void onVibrationChanged(int enabled);

    void onScreenLockingSoundsChanged(int enabled);
}
