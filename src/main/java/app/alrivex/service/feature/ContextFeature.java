/*
 * Placeholder helper that accepts the service handle and context but keeps neither.
 */
package app.alrivex.service.feature;

import android.content.Context;

import app.scout.aidl.ServiceInterface;

public class ContextFeature {
    public ContextFeature(ServiceInterface service, Context context) {
    }
}
