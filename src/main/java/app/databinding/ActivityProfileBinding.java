/*
 * Keeps the profile screen's eight on/off switches in step with a StealthmodeConfigEntity view
 * model through a ten-bit dirty mask. Notifications for slot 0 reach a(int, Object, int), and
 * onFieldChanged turns each property id into one bit. setViewModel sets bit 1, and markDirty sets
 * bit 512. The rebind in a() takes and clears the mask under the lock, then pushes values only
 * into the switches whose mask overlaps it. The eight listener fields go to A.a with their
 * switches only when bit 512 is present; each reads its switch back into the same viewModel.
 */
package app.databinding;

import a.a.b.A;
import a.b.f;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.pridanex.scout.stealthmode.R;

import stealthmode.model.StealthmodeConfigEntity;

public class ActivityProfileBinding extends ActivityProfileBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * One listener per switch, each built with this binding so it can reach its own switch and the
     * current viewModel; a() passes all eight to A.a in one block.
     */
    public f dialPadListener = new DialPadSoundsListener(this);
    public f displayListener = new DisplayListener(this);
    /**
     * Bit layout: 1 marks a replaced model or property 0; 2 through 256 each mark one property;
     * 512 is a full rebind that also hands over the listeners. All ten bits together make 1023.
     * After construction, every access is inside synchronized(this).
     */
    public long dirtyFlags;
    public f keypadListener = new KeypadListener(this);
    public f ledListener = new LedListener(this);
    public final ScrollView scrollView;
    public f screenLockListener = new ScreenLockListener(this);
    public f touchListener = new TouchListener(this);
    public f vibrateListener = new VibrateListener(this);
    public f vibrateOnTapListener = new VibrateOnTapListener(this);

    static {
        // Slots 9 to 45 hold the layouts, texts, images and seek bars. Slot 0 (the root scroll
        // view) and slots 1 to 8 (the switches) are absent, and these are exactly the views whose
        // tag the constructor clears.
        viewIds.put(R.id.activity_profile_parent_layout, 9);
        viewIds.put(R.id.activity_profile_switch_layout, 10);
        viewIds.put(R.id.display_text, 11);
        viewIds.put(R.id.activity_profile_brightness_layout, 12);
        viewIds.put(R.id.display_brightness_text, 13);
        viewIds.put(R.id.display_brightness_dim_image, 14);
        viewIds.put(R.id.display_brightness_seek_bar, 15);
        viewIds.put(R.id.activity_profile_media_volume_layout, 16);
        viewIds.put(R.id.media_volume_text, 17);
        viewIds.put(R.id.media_volume_mute_image, 18);
        viewIds.put(R.id.media_volume_seek_bar, 19);
        viewIds.put(R.id.activity_profile_alarm_volume_layout, 20);
        viewIds.put(R.id.alarm_volume_text, 21);
        viewIds.put(R.id.alarm_volume_mute_image, 22);
        viewIds.put(R.id.alarm_volume_seek_bar, 23);
        viewIds.put(R.id.activity_profile_ring_volume_layout, 24);
        viewIds.put(R.id.ring_volume_text, 25);
        viewIds.put(R.id.ring_volume_mute_image, 26);
        viewIds.put(R.id.ring_volume_seek_bar, 27);
        viewIds.put(R.id.activity_profile_notification_volume_layout, 28);
        viewIds.put(R.id.notification_volume_text, 29);
        viewIds.put(R.id.notification_volume_mute_image, 30);
        viewIds.put(R.id.notification_volume_seek_bar, 31);
        viewIds.put(R.id.activity_profile_vibrate_layout, 32);
        viewIds.put(R.id.vibrate_text, 33);
        viewIds.put(R.id.activity_profile_led_layout, 34);
        viewIds.put(R.id.led_text, 35);
        viewIds.put(R.id.activity_profile_keypad_layout, 36);
        viewIds.put(R.id.keypad_sounds_text, 37);
        viewIds.put(R.id.activity_profile_dial_pad_sounds_layout, 38);
        viewIds.put(R.id.dial_pad_sounds_text, 39);
        viewIds.put(R.id.activity_profile_screen_lock_sounds_layout, 40);
        viewIds.put(R.id.screen_lock_sounds_text, 41);
        viewIds.put(R.id.activity_profile_touch_sounds_layout, 42);
        viewIds.put(R.id.touch_sounds_text, 43);
        viewIds.put(R.id.activity_profile_vibrate_on_tap_layout, 44);
        viewIds.put(R.id.vibrate_on_tap_text, 45);
    }

    public ActivityProfileBinding(DataBindingComponent dataBindingComponent, View view) {
        // 46 is one past the highest slot, 45.
        this(dataBindingComponent, view, ViewDataBinding.a(dataBindingComponent, view, 46, viewIds));
    }

    private ActivityProfileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each argument is chosen by slot to fit the base constructor's order: the alarm layout
        // from slot 20 comes first, and the display switch from slot 1 is twenty-third.
        super(dataBindingComponent, view, 1, (LinearLayout) objArr[20], (LinearLayout) objArr[12], (LinearLayout) objArr[38], (LinearLayout) objArr[36], (LinearLayout) objArr[34], (LinearLayout) objArr[16], (LinearLayout) objArr[28], (LinearLayout) objArr[9], (LinearLayout) objArr[24], (LinearLayout) objArr[40], (LinearLayout) objArr[10], (LinearLayout) objArr[42], (LinearLayout) objArr[32], (LinearLayout) objArr[44], (ImageView) objArr[22], (SeekBar) objArr[23], (TextView) objArr[21], (Switch) objArr[5], (TextView) objArr[39], (ImageView) objArr[14], (SeekBar) objArr[15], (TextView) objArr[13], (Switch) objArr[1], (TextView) objArr[11], (Switch) objArr[4], (TextView) objArr[37], (Switch) objArr[3], (TextView) objArr[35], (ImageView) objArr[18], (SeekBar) objArr[19], (TextView) objArr[17], (ImageView) objArr[30], (SeekBar) objArr[31], (TextView) objArr[29], (ImageView) objArr[26], (SeekBar) objArr[27], (TextView) objArr[25], (Switch) objArr[6], (TextView) objArr[41], (Switch) objArr[7], (TextView) objArr[43], (Switch) objArr[8], (TextView) objArr[45], (Switch) objArr[2], (TextView) objArr[33]);
        this.dirtyFlags = -1;
        this.dialPadSwitch.setTag(null);
        this.displaySwitch.setTag(null);
        this.keypadSwitch.setTag(null);
        this.ledSwitch.setTag(null);
        this.scrollView = (ScrollView) objArr[0];
        this.scrollView.setTag(null);
        this.screenLockSwitch.setTag(null);
        this.touchSwitch.setTag(null);
        this.vibrateOnTapSwitch.setTag(null);
        this.vibrateSwitch.setTag(null);
        b(view);
        // Runs last, once every switch field is assigned. It replaces the -1 with 512, which lies
        // in every switch mask, so the first a() sets all eight switches and hands over all eight
        // listeners.
        markDirty();
    }

    // Marks all bindings dirty (flag 512 also re-attaches the switch listeners) and requests a rebind
    public void markDirty() {
        synchronized (this) {
            // Assigns instead of ORing, so pending property bits are dropped; none are lost in
            // effect, because 512 alone selects every switch update in a().
            this.dirtyFlags = 512;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean a(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onFieldChanged((StealthmodeConfigEntity) obj, i2);
    }

    // Maps the changed view model property to the dirty bit of the switch bound to it
    public final boolean onFieldChanged(StealthmodeConfigEntity stealthmodeConfigEntity, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 6) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 10) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (i == 9) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (i == 7) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (i == 4) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (i == 12) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (i != 13) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(StealthmodeConfigEntity stealthmodeConfigEntity) {
        ViewDataBinding.a_2 listenerCreator = ViewDataBinding.e;
        if (stealthmodeConfigEntity == null) {
            b(0);
        } else {
            ViewDataBinding.c_2 weakListener = this.k[0];
            if (weakListener != null) {
                if (weakListener.c != stealthmodeConfigEntity) {
                    b(0);
                    a(0, stealthmodeConfigEntity, listenerCreator);
                }
            } else {
                a(0, stealthmodeConfigEntity, listenerCreator);
            }
        }
        // Bit 1 lies in all eight switch masks, so any call here, null included, refreshes every
        // switch on the next a(); with null, each switch receives false.
        this.viewModel = stealthmodeConfigEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        a(3);
        super.d();
    }

    @Override
    public void a() {
        long flags;
        boolean vibrateOnTapChecked;
        boolean vibrationChecked;
        boolean ledChecked;
        boolean dialPadChecked;
        boolean keypadChecked;
        boolean touchChecked;
        boolean screenLockChecked;
        boolean displayChecked;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once per pass, after the snapshot; a later setViewModel sets bit 1 again, so a swap
        // during this pass is caught on the next one.
        StealthmodeConfigEntity stealthmodeConfigEntity = this.viewModel;
        // Each switch mask is its own bit plus 1 and 512, e.g. 515 = 512 + 2 + 1 for display. A
        // value is read from the model only if its mask overlaps flags, and a null model yields
        // false.
        if ((1023 & flags) != 0) {
            vibrateOnTapChecked = ((flags & 769) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableVibrateOnTap;
            vibrationChecked = ((flags & 517) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableVibration;
            ledChecked = ((flags & 521) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableLed;
            dialPadChecked = ((flags & 545) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableDialpadSounds;
            keypadChecked = ((flags & 529) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableKeypadSounds;
            touchChecked = ((flags & 641) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableTouchSounds;
            screenLockChecked = ((flags & 577) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableScreenLockingSounds;
            displayChecked = ((flags & 515) == 0 || stealthmodeConfigEntity == null) ? false : stealthmodeConfigEntity.enableDisplay;
        } else {
            displayChecked = false;
            dialPadChecked = false;
            keypadChecked = false;
            ledChecked = false;
            screenLockChecked = false;
            touchChecked = false;
            vibrateOnTapChecked = false;
            vibrationChecked = false;
        }
        if ((flags & 545) != 0) {
            A.a(this.dialPadSwitch, dialPadChecked);
        }
        // Apart from the constructor's initial -1, only markDirty sets bit 512 here. Listeners are
        // therefore handed to A.a on the first pass and after each markDirty, never on a single
        // property change.
        if ((flags & 512) != 0) {
            A.a(this.dialPadSwitch, null, this.dialPadListener);
            A.a(this.displaySwitch, null, this.displayListener);
            A.a(this.keypadSwitch, null, this.keypadListener);
            A.a(this.ledSwitch, null, this.ledListener);
            A.a(this.screenLockSwitch, null, this.screenLockListener);
            A.a(this.touchSwitch, null, this.touchListener);
            A.a(this.vibrateOnTapSwitch, null, this.vibrateOnTapListener);
            A.a(this.vibrateSwitch, null, this.vibrateListener);
        }
        if ((flags & 515) != 0) {
            A.a(this.displaySwitch, displayChecked);
        }
        if ((flags & 529) != 0) {
            A.a(this.keypadSwitch, keypadChecked);
        }
        if ((flags & 521) != 0) {
            A.a(this.ledSwitch, ledChecked);
        }
        if ((flags & 577) != 0) {
            A.a(this.screenLockSwitch, screenLockChecked);
        }
        if ((flags & 641) != 0) {
            A.a(this.touchSwitch, touchChecked);
        }
        if ((flags & 769) != 0) {
            A.a(this.vibrateOnTapSwitch, vibrateOnTapChecked);
        }
        if ((flags & 517) != 0) {
            A.a(this.vibrateSwitch, vibrationChecked);
        }
    }
}
