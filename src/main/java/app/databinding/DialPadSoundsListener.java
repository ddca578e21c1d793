/*
 * Copies the dial pad switch's checked state into the view model's dial pad sounds setting,
 * reading both through the binding on every call.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class DialPadSoundsListener implements f {
    public final ActivityProfileBinding binding;

    public DialPadSoundsListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.dialPadSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        // With no view model set, the switch state is dropped.
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setDialpadSounds(isChecked);
        }
    }
}
