/*
 * A plain holder for the shared-preference row, with display, vibration and lock switches plus an
 * optional PIN, and a toString that lists every field.
 */
package stealthmode.model;

public class SharedPrefModelEntity {
    public int entityId;
    public boolean displayState;
    public boolean vibrateForStealthMode;
    /**
     * May be null; toString then prints lockPin='null', because string concatenation turns null
     * into that text.
     */
    public String lockPin;
    public boolean lockStealthModeState;

    public SharedPrefModelEntity(){}

    public String getLockPin() {
        return lockPin;
    }

    @Override
    public String toString() {
        return "SharedPrefModelEntity{" +
                "id=" + entityId +
                ", displayState=" + displayState +
                ", vibrateForStealthMode=" + vibrateForStealthMode +
                ", lockPin='" + lockPin + '\'' +
                ", lockStealthModeState=" + lockStealthModeState +
                '}';
    }
}
