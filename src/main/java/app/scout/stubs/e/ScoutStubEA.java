/*
 * Its constructor receives a service and a Context and retains neither.
 */
package app.scout.stubs.e;

import android.content.Context;
import app.scout.aidl.ServiceInterface;

public class ScoutStubEA {

    public ScoutStubEA(ServiceInterface service, Context context) {
    }
}
