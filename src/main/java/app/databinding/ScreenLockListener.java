/*
 * Mirrors the screen lock switch into the view model: each a() call reads isChecked and hands it
 * to setScreenLockingSounds, unless the binding has no view model yet.
 */
package app.databinding;

import a.b.f;
import stealthmode.model.StealthmodeConfigEntity;

public class ScreenLockListener implements f {
    public final ActivityProfileBinding binding;

    public ScreenLockListener(ActivityProfileBinding activityProfileBinding) {
        this.binding = activityProfileBinding;
    }

    @Override
    public void a() {
        boolean isChecked = this.binding.screenLockSwitch.isChecked();
        StealthmodeConfigEntity stealthmodeConfigEntity = this.binding.viewModel;
        if (stealthmodeConfigEntity != null) {
            stealthmodeConfigEntity.setScreenLockingSounds(isChecked);
        }
    }
}
