/*
 * Copies the display switch's checked state into the view model through setEnableDisplay, fetching
 * both from the binding at every call; nothing is written while viewModel is null.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class DisplayListener implements f {
    public final ActivityProfileBinding binding;

    public DisplayListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.displaySwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setEnableDisplay(isChecked);
        }
    }
}
