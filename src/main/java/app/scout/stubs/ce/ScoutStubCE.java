/*
 * Takes a service and a Context in its constructor and keeps neither.
 */
package app.scout.stubs.ce;

import android.content.Context;
import app.scout.aidl.ServiceInterface;

public class ScoutStubCE {

    public ScoutStubCE(ServiceInterface service, Context context) {
    }
}
