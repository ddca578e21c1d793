/*
 * Passes the touch switch's checked state to setTouchSounds on whichever view model the binding
 * holds when a() runs; with a null model the call has no effect.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class TouchListener implements f {
    public final ActivityProfileBinding binding;

    public TouchListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.touchSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setTouchSounds(isChecked);
        }
    }
}
