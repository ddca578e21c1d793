/*
 * Placeholder helper that accepts the service handle but does not keep it.
 */
package app.alrivex.service.feature;

import app.scout.aidl.ServiceInterface;

public class BaseFeature {
    public BaseFeature(ServiceInterface service) {
    }
}
