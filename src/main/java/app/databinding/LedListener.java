/*
 * Reads the LED switch when a() runs and passes its checked state to setLed on the binding's
 * current view model, skipping the write if that model is null.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class LedListener implements f {
    public final ActivityProfileBinding binding;

    public LedListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.ledSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setLed(isChecked);
        }
    }
}
