/*
 * Holds final references to the main screen's layouts, their texts and the stealth-mode switch,
 * assigned once in the constructor for callers to read directly.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public abstract class ActivityMainBindingBase extends ViewDataBinding {
    public final LinearLayout aboutLayout;
    public final TextView aboutText;
    public final LinearLayout parentLayout;
    public final LinearLayout profileLayout;
    public final TextView profileText;
    public final LinearLayout settingsLayout;
    public final Switch stealthSwitch;
    public final LinearLayout switchLayout;

    /**
     * Parameters are stored by position, and their order is neither field nor slot order: the
     * about views come first and the switch precedes its layout. Swapping two arguments of the
     * same type compiles but fills the wrong fields.
     */
    public ActivityMainBindingBase(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, LinearLayout linearLayout4, TextView textView3, Switch switchR, LinearLayout linearLayout5) {
        super(obj, view, i);
        this.aboutLayout = linearLayout;
        this.aboutText = textView;
        this.parentLayout = linearLayout2;
        this.profileLayout = linearLayout3;
        this.profileText = textView2;
        this.settingsLayout = linearLayout4;
        this.stealthSwitch = switchR;
        this.switchLayout = linearLayout5;
    }
}
