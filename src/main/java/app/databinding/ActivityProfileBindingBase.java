/*
 * Declares the profile screen's view fields and the view model slot that a subclass fills and
 * binds. Each of the five slider rows (brightness and four volumes) has a layout, an image, a seek
 * bar and a text. The on/off rows pair a text with a switch, most inside their own layout. Every
 * view field is final and set once in the constructor. Only viewModel changes later, and
 * setViewModel is the abstract entry point for replacing it.
 */
package app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import stealthmode.model.StealthmodeConfigEntity;

public abstract class ActivityProfileBindingBase extends ViewDataBinding {
    /**
     * ActivityProfileBinding's rebind updates none of the slider-row views; they are only exposed
     * to whoever holds this binding.
     */
    public final LinearLayout alarmLayout;
    public final ImageView alarmMuteImage;
    public final SeekBar alarmSeekBar;
    public final TextView alarmText;
    public final LinearLayout brightnessLayout;
    public final ImageView brightnessDimImage;
    public final SeekBar brightnessSeekBar;
    public final TextView brightnessText;
    public final LinearLayout dialPadLayout;
    /**
     * The eight Switch fields are the only views ActivityProfileBinding rebinds, and each mirrors
     * one boolean of viewModel.
     */
    public final Switch dialPadSwitch;
    public final TextView dialPadText;
    public final Switch displaySwitch;
    public final TextView displayText;
    public final LinearLayout keypadLayout;
    public final Switch keypadSwitch;
    public final TextView keypadText;
    public final LinearLayout ledLayout;
    public final Switch ledSwitch;
    public final TextView ledText;
    public final LinearLayout mediaVolumeLayout;
    public final ImageView mediaMuteImage;
    public final SeekBar mediaSeekBar;
    public final TextView mediaText;
    public final LinearLayout notificationVolumeLayout;
    public final ImageView notificationMuteImage;
    public final SeekBar notificationSeekBar;
    public final TextView notificationText;
    public final LinearLayout parentLayout;
    public final LinearLayout ringVolumeLayout;
    public final ImageView ringMuteImage;
    public final SeekBar ringSeekBar;
    public final TextView ringText;
    public final LinearLayout screenLockLayout;
    public final Switch screenLockSwitch;
    public final TextView screenLockText;
    public final LinearLayout switchLayout;
    public final LinearLayout touchLayout;
    public final Switch touchSwitch;
    public final TextView touchText;
    /**
     * The only non-final field: setViewModel replaces it, a() reads it once per pass, and each
     * listener reads it on every call, writing nothing when it is null.
     */
    public StealthmodeConfigEntity viewModel;
    public final LinearLayout vibrateLayout;
    public final LinearLayout vibrateOnTapLayout;
    public final Switch vibrateOnTapSwitch;
    public final TextView vibrateOnTapText;
    public final Switch vibrateSwitch;
    public final TextView vibrateText;

    /**
     * Assigning viewModel directly skips the dirty bit that ActivityProfileBinding's version sets,
     * so a() would not refresh the switches.
     */
    public abstract void setViewModel(StealthmodeConfigEntity stealthmodeConfigEntity);

    /**
     * Arguments are bound by position only: fourteen layouts first, then each row's image, seek
     * bar and text, or its switch and text. Swapping two arguments of the same type compiles but
     * stores each in the other's field.
     */
    public ActivityProfileBindingBase(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, ImageView imageView, SeekBar seekBar, TextView textView, Switch switchR, TextView textView2, ImageView imageView2, SeekBar seekBar2, TextView textView3, Switch switchR2, TextView textView4, Switch switchR3, TextView textView5, Switch switchR4, TextView textView6, ImageView imageView3, SeekBar seekBar3, TextView textView7, ImageView imageView4, SeekBar seekBar4, TextView textView8, ImageView imageView5, SeekBar seekBar5, TextView textView9, Switch switchR5, TextView textView10, Switch switchR6, TextView textView11, Switch switchR7, TextView textView12, Switch switchR8, TextView textView13) {
        // obj, view and i go to ViewDataBinding unchanged.
        super(obj, view, i);
        this.alarmLayout = linearLayout;
        this.brightnessLayout = linearLayout2;
        this.dialPadLayout = linearLayout3;
        this.keypadLayout = linearLayout4;
        this.ledLayout = linearLayout5;
        this.mediaVolumeLayout = linearLayout6;
        this.notificationVolumeLayout = linearLayout7;
        this.parentLayout = linearLayout8;
        this.ringVolumeLayout = linearLayout9;
        this.screenLockLayout = linearLayout10;
        this.switchLayout = linearLayout11;
        this.touchLayout = linearLayout12;
        this.vibrateLayout = linearLayout13;
        this.vibrateOnTapLayout = linearLayout14;
        this.alarmMuteImage = imageView;
        this.alarmSeekBar = seekBar;
        this.alarmText = textView;
        this.dialPadSwitch = switchR;
        this.dialPadText = textView2;
        this.brightnessDimImage = imageView2;
        this.brightnessSeekBar = seekBar2;
        this.brightnessText = textView3;
        this.displaySwitch = switchR2;
        this.displayText = textView4;
        this.keypadSwitch = switchR3;
        this.keypadText = textView5;
        this.ledSwitch = switchR4;
        this.ledText = textView6;
        this.mediaMuteImage = imageView3;
        this.mediaSeekBar = seekBar3;
        this.mediaText = textView7;
        this.notificationMuteImage = imageView4;
        this.notificationSeekBar = seekBar4;
        this.notificationText = textView8;
        this.ringMuteImage = imageView5;
        this.ringSeekBar = seekBar5;
        this.ringText = textView9;
        this.screenLockSwitch = switchR5;
        this.screenLockText = textView10;
        this.touchSwitch = switchR6;
        this.touchText = textView11;
        this.vibrateOnTapSwitch = switchR7;
        this.vibrateOnTapText = textView12;
        this.vibrateSwitch = switchR8;
        this.vibrateText = textView13;
    }
}
