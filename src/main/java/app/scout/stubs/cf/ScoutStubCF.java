/*
 * Takes a service and a Context in its constructor and stores neither.
 */
package app.scout.stubs.cf;

import android.content.Context;
import app.scout.aidl.ServiceInterface;

public class ScoutStubCF {

    public ScoutStubCF(ServiceInterface service, Context context) {
    }
}
