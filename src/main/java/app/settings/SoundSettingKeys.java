/*
 * Groups the string keys for sound-related settings with the default PIN value, all as static
 * fields.
 */
package app.settings;

public class SoundSettingKeys {

    public static String lockscreenSoundsEnabled = "lockscreen_sounds_enabled";
    public static String keypadSound = "keypad_sound";
    public static String keypressTone = "keypress_tone";
    public static String defaultPin = "";
}
