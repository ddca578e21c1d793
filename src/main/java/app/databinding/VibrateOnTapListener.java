/*
 * Copies the vibrate-on-tap switch's checked state into the view model with setVibrateOnTap each
 * time a() runs, ignoring the call while the binding has no view model.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class VibrateOnTapListener implements f {
    public final ActivityProfileBinding binding;

    public VibrateOnTapListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.vibrateOnTapSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setVibrateOnTap(isChecked);
        }
    }
}
