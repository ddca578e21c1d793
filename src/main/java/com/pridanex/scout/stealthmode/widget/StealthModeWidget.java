/*
 * Runs a second home-screen widget that has a single logo pair, and toggles stealth mode in step
 * with StealthModeProfileWidget. bindClickHandlers puts the enable broadcast on the disable logo
 * and the disable broadcast on the enable logo. onReceive handles those taps by checking versions
 * and the write-settings grant, saving the ringer mode and calling enableStealthMode or
 * disableStealthMode. It then sends widgetIntent to the profile widget so that widget redraws.
 * Both widgets read and write the "stealth_mode_app" preference, so onUpdate can rebuild either
 * one to the last state.
 */
package com.pridanex.scout.stealthmode.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RemoteViews;

import app.settings.StealthModeController;
import app.stealthmode.store.StealthModeDaoImpl;
import stealthmode.model.StealthmodeConfigEntity;
import stealthmode.database.StealthmodeConfigLoader;

import com.pridanex.scout.stealthmode.R;
import com.pridanex.scout.stealthmode.StealthModeApplication;
import com.pridanex.scout.stealthmode.view.HomeActivity;

import java.util.Objects;

public class StealthModeWidget extends AppWidgetProvider {
    public final String tag = StealthModeWidget.class.getSimpleName();
    /**
     * Holds the "stealth_mode_app" flag read in onReceive before a toggle; the disable case uses
     * it to decide whether to save the ringer mode.
     */
    public boolean stealthModeOn;
    public SharedPreferences prefs;
    /**
     * updateWidgetState reads this for notification handling and its ComponentName, so onReceive
     * and onUpdate assign it before calling that method.
     */
    public Context context;
    /**
     * The last assigned view set; bindClickHandlers replaces it, and updateWidgetState edits it
     * and pushes it to all instances.
     */
    public RemoteViews remoteViews;
    /**
     * Points at StealthModeProfileWidget; the helpers set its EXTERNAL action and the toggle cases
     * broadcast it afterwards.
     */
    public Intent widgetIntent;

    /**
     * Receive the broadcasted custom messages
     *
     * @param context application context's
     * @param intent  which carry's custom message
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent != null) {
            StealthmodeConfigLoader configLoader = StealthModeApplication.instance.getDataManager();
            prefs = StealthModeController.getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            this.context = context;
            boolean canWriteSettings = Settings.System.canWrite(context);
            // A missing key counts as true; false switches enable to config 2 and adds
            // setStealthState calls around both toggles.
            boolean displayState = prefs.getBoolean("config_display_state", true);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            // This layout holds only the logo pair; the EXTERNAL cases redraw from it directly.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.stealth_mode_widget);
            // Rebinds every placed instance; since no case matches this action, the switch below
            // only logs it.
            if ("StealthMode.Switch".equals(intent.getAction())) {
                ComponentName myWidget = new ComponentName(context.getPackageName(), StealthModeWidget.class.getName());
                int[] allWidgetIds = widgetManager.getAppWidgetIds(myWidget);
                for (int widgetId : allWidgetIds) {
                    bindClickHandlers(context, widgetManager, widgetId);
                }
            }
            widgetIntent = new Intent(context, StealthModeProfileWidget.class);
            stealthModeOn = prefs.getBoolean("stealth_mode_app", false);
            // An intent with no action passes the equals check above but makes requireNonNull
            // throw here.
            switch (Objects.requireNonNull(intent.getAction())) {
                // Arrives from the profile widget after its toggle and only redraws and adjusts
                // the notification.
                case "com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION":
                    updateWidgetState(widgetManager, true);

                    break;

                case "com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION":
                    updateWidgetState(widgetManager, false);
                    break;

                case "com.pridanex.scout.stealthmode.WIDGET_ENABLE_ACTION":

                    // Read before the ringer is touched, so "dnd" records the mode from before the
                    // tap.
                    boolean isSilentMode = StealthModeController.isSilentRingerMode(context);

                    if (StealthModeController.isCompatibleVersions(context)) {
                        if (!canWriteSettings) {
                            StealthModeController.showToast(context, context.getResources().getString(R.string.write_permissions_message));
                            StealthModeController.requestWriteSettings(context);
                        } else {
                            // Saves the current ringer mode with "dnd_change" set, then moves the
                            // ringer to mode 1, all before stealth is applied.
                            if (isSilentMode) {
                                editor.putInt("dnd", StealthModeController.getRingerMode(context)).putBoolean("dnd_change", true);
                                editor.apply();
                                editor.commit();
                                StealthModeController.setRingerMode(context, 1);
                            }
                            enableStealthMode(context, configLoader, displayState, widgetManager, editor);
                            // Broadcast last because enableStealthMode is what gives widgetIntent
                            // its EXTERNAL_ENABLE action.
                            context.sendBroadcast(widgetIntent);
                        }
                    } else {
                        // An incompatible setup leaves every setting unchanged and opens
                        // HomeActivity.
                        StealthModeController.LOGI("StealthModeWidget", "Oh No..! Required apps are not upgraded");
                        Intent openHomeActivity = new Intent(context, HomeActivity.class);
                        // A receiver context can only start an activity in a new task
                        openHomeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(openHomeActivity);
                    }
                    break;

                case "com.pridanex.scout.stealthmode.WIDGET_DISABLE_ACTION":
                    boolean isSilent = StealthModeController.isSilentRingerMode(context);
                    if (StealthModeController.isCompatibleVersions(context)) {
                        if (!canWriteSettings) {
                            StealthModeController.showToast(context, context.getResources().getString(R.string.write_permissions_message));
                            StealthModeController.requestWriteSettings(context);
                        } else {
                            // The ringer is reset to mode 1 whenever it is silent, but the old
                            // mode is stored only when the flag was false; otherwise the
                            // previously saved "dnd" value remains.
                            if (isSilent) {
                                int mode = StealthModeController.getRingerMode(context);
                                StealthModeController.setRingerMode(context, 1);
                                if (!stealthModeOn) {
                                    editor.putInt("dnd", mode).putBoolean("dnd_change", true);
                                    editor.apply();
                                    editor.commit();
                                }
                            }
                            disableStealthMode(context, configLoader, displayState, widgetManager, editor);
                            // Sent after disableStealthMode has set the EXTERNAL_DISABLE action on
                            // the intent.
                            context.sendBroadcast(widgetIntent);
                        }
                    } else {
                        StealthModeController.LOGI("StealthModeWidget", "Oh No..! Required apps are not upgraded");
                        Intent openHomeActivity = new Intent(context, HomeActivity.class);
                        // A receiver context can only start an activity in a new task
                        openHomeActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(openHomeActivity);
                    }
                    break;
                // Rebuilds all instances via onUpdate; with no placed widgets, the empty array is
                // caught there.
                case "com.pridanex.scout.kiosk.STATE_CHANGE":
                    ComponentName myWidget = new ComponentName(context.getPackageName(), StealthModeWidget.class.getName());
                    int[] allWidgetIds = widgetManager.getAppWidgetIds(myWidget);
                    onUpdate(context, widgetManager, allWidgetIds);
                    break;
                default:
                    StealthModeController.LOGI(tag, "Switch Statement Default case");
                    break;
            }
        }
    }


    /**
     * Configuration to disable stealth mode
     *
     * @param context application context
     */
    public final void disableStealthMode(Context context, StealthmodeConfigLoader configLoader, boolean displayState, AppWidgetManager widgetManager, SharedPreferences.Editor editor) {
        if (!displayState)
            StealthModeController.setStealthState(context, false);
        StealthModeController.enableStealth(context, configLoader.loadConfig(1), false);
        widgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_DISABLE_ACTION");
        updateWidgetState(widgetManager, false);
        // Clearing this shared key is what makes onUpdate in either widget draw the off state.
        editor.putBoolean("stealth_mode_app", false);
        editor.apply();
        editor.commit();
        StealthModeController.restoreAutoBrightness(context.getApplicationContext());
        StealthModeController.LOGI(tag, "StealthMode state changed from Widget to :- false");
        StealthModeController.showToast(context, context.getResources().getString(R.string.disable_stealthmode_toast));
        StealthModeApplication.instance.setServiceEnabled(context, false);
    }

    /**
     * Configuration to Enable stealth mode
     *
     * @param context application context
     */
    public final void enableStealthMode(Context context, StealthmodeConfigLoader configLoader, boolean displayState, AppWidgetManager widgetManager, SharedPreferences.Editor editor) {
        StealthmodeConfigEntity currentConfig = StealthModeController.readStealthConfig(context);
        ((StealthModeDaoImpl) configLoader.repository.getDao()).insertStealthMode(currentConfig);
        StealthmodeConfigEntity stealthConfig = configLoader.loadConfig(0);
        if (stealthConfig == null) {
            stealthConfig = configLoader.loadConfig(2);
        } else if (!displayState) {
            stealthConfig = configLoader.loadConfig(2);
        }
        StealthModeController.enableStealth(context, stealthConfig, true);
        widgetIntent.setAction("com.pridanex.scout.stealthmode.EXTERNAL_ENABLE_ACTION");
        updateWidgetState(widgetManager, true);
        editor.putBoolean("stealth_mode_app", true);
        editor.apply();
        editor.commit();
        StealthModeController.LOGI(tag, "StealthMode state changed from Widget to :- true");
        StealthModeController.showToast(context, context.getResources().getString(R.string.enable_stealthmode_toast));
        // Starts the service only after the flag has been written as true.
        StealthModeApplication.instance.setServiceEnabled(context, true);
        if (!displayState) {
            StealthModeController.setStealthState(context, true);
        }
    }

    /**
     * Enable/disable stealth mode from widget
     *
     * @param mAppWidgetManager to update the widget.
     * @param widgetEnable      enable / disable the stealth mode.
     */
    public final void updateWidgetState(AppWidgetManager mAppWidgetManager, boolean widgetEnable) {
        // Devices whose model contains XP5 or XP3 get no redraw and no notification change.
        if (!Build.MODEL.contains("XP5") && !Build.MODEL.contains("XP3")) {
            if (widgetEnable) {
                // With only the logos in this layout, showing the enable logo also exposes the
                // handler that sends WIDGET_DISABLE_ACTION.
                remoteViews.setViewVisibility(R.id.sample_logo_disable, View.GONE);
                remoteViews.setViewVisibility(R.id.sample_logo_enable, View.VISIBLE);
                // Shown only when absent, so a repeated enable does not post it twice.
                if (StealthModeController.isStealthNotificationMissing(context))
                    StealthModeController.showStealthNotification(context);
            } else {
                remoteViews.setViewVisibility(R.id.sample_logo_disable, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.sample_logo_enable, View.GONE);
                StealthModeController.cancelStealthNotification(context);
            }
            // All placed instances of this provider are updated from the same view set.
            ComponentName stealthModeWidget = new ComponentName(context, StealthModeWidget.class);
            // A partial update keeps the click handlers that bindClickHandlers set.
            mAppWidgetManager.partiallyUpdateAppWidget(mAppWidgetManager.getAppWidgetIds(stealthModeWidget), remoteViews);
        }
    }

    /**
     * Click handler attach with click event.
     *
     * @param context         application information.
     * @param appWidgetManager to update the widget.
     * @param appWidgetId     allocated widget id.
     */
    public final void bindClickHandlers(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Assigns a fresh view set to the field, so the updateWidgetState that follows edits views
        // that already carry these handlers.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.stealth_mode_widget);
        Intent enableIntent = new Intent(context, StealthModeWidget.class);
        enableIntent.putExtra("ID", appWidgetId);
        enableIntent.setAction("com.pridanex.scout.stealthmode.WIDGET_ENABLE_ACTION");
        // Request code 0 is shared, but the differing actions keep the two PendingIntents
        // distinct.
        PendingIntent enablePendingIntent = PendingIntent.getBroadcast(context, 0, enableIntent, 0);
        // The disable logo is shown while stealth is off, so tapping it asks to enable.
        remoteViews.setOnClickPendingIntent(R.id.sample_logo_disable, enablePendingIntent);

        Intent disableIntent = new Intent(context, StealthModeWidget.class);
        disableIntent.putExtra("ID", appWidgetId);
        disableIntent.setAction("com.pridanex.scout.stealthmode.WIDGET_DISABLE_ACTION");
        PendingIntent disablePendingIntent = PendingIntent.getBroadcast(context, 0, disableIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.sample_logo_enable, disablePendingIntent);
        // A full update that replaces the layout for this id; visibility is applied afterwards by
        // updateWidgetState.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * set the intial state of widget.
     *
     * @param context          application information.
     * @param appWidgetManager to update the widget.
     * @param appWidgetIds     allocated widget id.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        try {
            this.context = context;
            prefs = StealthModeController.getPrefs(this.context);
            stealthModeOn = prefs.getBoolean("stealth_mode_app", false);
            remoteViews = new RemoteViews(this.context.getPackageName(),
                    R.layout.stealth_mode_widget);
            // Handlers are bound on the first id only; an empty array throws here and the catch
            // leaves the widgets as they were.
            bindClickHandlers(this.context, appWidgetManager, appWidgetIds[0]);
            // Chooses the drawn state from the shared flag, which either widget may have written
            // last.
            if (stealthModeOn) {
                updateWidgetState(appWidgetManager, true);
            } else {
                updateWidgetState(appWidgetManager, false);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
