package stealthmode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Levels are held as strings; switches and mute flags as ints. Each annotation string is the JSON
 * key exactly, casing included; a field may be renamed but its annotation text stays unchanged.
 */
public class StealthmodeSettings {
    @SerializedName("display")
    public int displayState;
    @SerializedName("brightness")
    public String displayBrightness;
    @SerializedName("mediaVolume")
    public String mediaVolume;
    @SerializedName("muteMediaVolume")
    public int mediaMute;
    @SerializedName("alarmVolume")
    public String alarmVolume;
    @SerializedName("muteAlarmVolume")
    public int alarmMute;
    @SerializedName("ringVolume")
    public String ringVolume;
    @SerializedName("muteRingVolume")
    public int ringMute;
    @SerializedName("notificationVolume")
    public String notificationVolume;
    @SerializedName("muteNotificationVolume")
    public int notificationMute;
    @SerializedName("vibrateForCall")
    public int vibration;
    @SerializedName("led")
    public int led;
    @SerializedName("keypadSounds")
    public int keypadSounds;
    @SerializedName("dialpadSounds")
    public int dialpadSounds;
    @SerializedName("screenLockingSounds")
    public int screenLockingSounds;
    @SerializedName("touchSounds")
    public int touchSounds;
    @SerializedName("vibrateOnTap")
    public int vibrateOnTap;
    @SerializedName("lockStealthmode")
    public int lockStealthMode;
    @SerializedName("vibrateonStealthModetoggle")
    public int vibrateForStealthMode;
    @SerializedName("lockPin")
    public String stealthModePin;
}
