/*
 * Its constructor accepts a service and a Context and stores neither.
 */
package app.scout.stubs.g;

import android.content.Context;
import app.scout.aidl.ServiceInterface;

public class ScoutStubGA {

    public ScoutStubGA(ServiceInterface service, Context context) {
    }
}
