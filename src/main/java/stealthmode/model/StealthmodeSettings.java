package stealthmode.model;

/**
 * Levels are held as strings; switches and mute flags as ints. Each annotation string repeats its
 * field name exactly, casing included, so renaming a field should leave the annotation text
 * unchanged.
 */
public class StealthmodeSettings {
    @c.b.a.a.c_2("display")
    public int display;
    @c.b.a.a.c_2("brightness")
    public String brightness;
    @c.b.a.a.c_2("mediaVolume")
    public String mediaVolume;
    @c.b.a.a.c_2("muteMediaVolume")
    public int muteMediaVolume;
    @c.b.a.a.c_2("alarmVolume")
    public String alarmVolume;
    @c.b.a.a.c_2("muteAlarmVolume")
    public int muteAlarmVolume;
    @c.b.a.a.c_2("ringVolume")
    public String ringVolume;
    @c.b.a.a.c_2("muteRingVolume")
    public int muteRingVolume;
    @c.b.a.a.c_2("notificationVolume")
    public String notificationVolume;
    @c.b.a.a.c_2("muteNotificationVolume")
    public int muteNotificationVolume;
    @c.b.a.a.c_2("vibrateForCall")
    public int vibrateForCall;
    @c.b.a.a.c_2("led")
    public int led;
    @c.b.a.a.c_2("keypadSounds")
    public int keypadSounds;
    @c.b.a.a.c_2("dialpadSounds")
    public int dialpadSounds;
    @c.b.a.a.c_2("screenLockingSounds")
    public int screenLockingSounds;
    @c.b.a.a.c_2("touchSounds")
    public int touchSounds;
    @c.b.a.a.c_2("vibrateOnTap")
    public int vibrateOnTap;
    @c.b.a.a.c_2("lockStealthmode")
    public int lockStealthmode;
    @c.b.a.a.c_2("vibrateonStealthModetoggle")
    public int vibrateonStealthModetoggle;
    @c.b.a.a.c_2("lockPin")
    public String lockPin;
}
