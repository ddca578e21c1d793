/*
 * Writes one StealthmodeConfigEntity into stealthmode_table as a single INSERT OR REPLACE row. c()
 * lists nineteen columns with matching placeholders, and a() passes the entity's fields to them by
 * 1-based position. StealthModeDaoImpl.insertStealthMode is the caller shown here.
 */
package app.stealthmode.store;

import a.a.c.a.f;
import a.a.c.b.b_2;
import a.a.c.b.e;
import stealthmode.model.StealthmodeConfigEntity;

public class InsertStealthModeStatement extends b_2 {
    public InsertStealthModeStatement(StealthModeDaoImpl dao, e database) {
        super(database);
    }

    /**
     * The column order here must match the positions used in a(). Adding a column means adding a
     * placeholder here and a new positioned call below.
     */
    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `stealthmode_table`(`id`,`enableDisplay`,`displayBrightnesslevel`,`ringVolume`,`mediaVolume`,`alarmVolume`,`notificationVolume`,`enableVibration`,`enableLED`,`enableKeypadSounds`,`enableDialpadSounds`,`enableScreenLockingSounds`,`enableTouchSounds`,`enableVibrateOnTap`,`lockStealthMode`,`vibrateOnStealthModeToggle`,`lockScreenShowNotification`,`lockScreenPrivateNotification`,`batteryChargeLEDLight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Each boolean becomes 1L or 0L, so enableVibration set to true puts 1L at position 8. The
     * brightness and the four volumes go in unchanged. findStealthMode reads the same columns back
     * and treats any nonzero int as true.
     */
    @Override
    public void a(f statement, Object item) {
        StealthmodeConfigEntity config = (StealthmodeConfigEntity)item;
        statement.a(1, config.getConfigId());
        statement.a(2, config.isEnableDisplay() ? 1L : 0L);
        statement.a(3, config.displayBrightnessLevel);
        statement.a(4, config.ringVolume);
        statement.a(5, config.mediaVolume);
        statement.a(6, config.alarmVolume);
        statement.a(7, config.notificationVolume);
        statement.a(8, config.enableVibration ? 1L : 0L);
        statement.a(9, config.enableLed ? 1L : 0L);
        statement.a(10, config.enableKeypadSounds ? 1L : 0L);
        statement.a(11, config.enableDialpadSounds ? 1L : 0L);
        statement.a(12, config.enableScreenLockingSounds ? 1L : 0L);
        statement.a(13, config.enableTouchSounds ? 1L : 0L);
        statement.a(14, config.enableVibrateOnTap ? 1L : 0L);
        statement.a(15, config.enableLockStealthMode ? 1L : 0L);
        statement.a(16, config.enableVibrateOnStealthModeToggle ? 1L : 0L);
        statement.a(17, config.lockScreenShowNotification ? 1L : 0L);
        statement.a(18, config.lockScreenPrivateNotification ? 1L : 0L);
        statement.a(19, config.batteryChargeLedLight ? 1L : 0L);
    }
}
