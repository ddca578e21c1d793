/*
 * Listens for the service's connection-state broadcast, copies its state into
 * ServiceManager.connected and rebinds when the state is true.
 */
package app.alrivex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceStateReceiver extends BroadcastReceiver {
    public final ServiceManager serviceManager;

    public ServiceStateReceiver(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra defaults to true, so a broadcast without it also sets connected and
            // triggers bindService.
            boolean state = intent.getBooleanExtra("state", true);
            serviceManager.connected = state;
            if (state)
                serviceManager.bindService();
        }
    }
}
