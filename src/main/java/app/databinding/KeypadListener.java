/*
 * Writes the keypad switch's checked state to the view model's keypad sounds setting on each a()
 * call, and does nothing when the binding holds no view model.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class KeypadListener implements f {
    public final ActivityProfileBinding binding;

    public KeypadListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.keypadSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setKeypadSounds(isChecked);
        }
    }
}
