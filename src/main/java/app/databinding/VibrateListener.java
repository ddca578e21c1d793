/*
 * Transfers the vibrate switch's checked state to the view model through setVibrationEnabled,
 * looked up via the binding on each a() call; with no view model, nothing is written.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class VibrateListener implements f {
    public final ActivityProfileBinding binding;

    public VibrateListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.vibrateSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setVibrationEnabled(isChecked);
        }
    }
}
