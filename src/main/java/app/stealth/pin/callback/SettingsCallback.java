package app.stealth.pin.callback;

/**
 * One setter per setting. Every value except the enabled flag arrives as a plain int.
 */
public interface SettingsCallback {
    void setEnabled(boolean checked);

    void setLevel(int progress);

    void setDelay(int progress);

    void setVolume(int progress);

    void setBrightness(int progress);

    void setTimeout(int progress);

    void setMode(int progress);

    void setPriority(int progress);
}
