/*
 * Placeholder helper that accepts the service handle and context but keeps neither.
 */
package app.alrivex.service.comm.audio;

import android.content.Context;

import app.scout.aidl.ServiceInterface;

public class AudioCommManager {

    public AudioCommManager(ServiceInterface service, Context context) {
    }
}
