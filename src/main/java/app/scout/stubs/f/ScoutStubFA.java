/*
 * Takes a service and a Context in its constructor and keeps neither.
 */
package app.scout.stubs.f;

import android.content.Context;
import app.scout.aidl.ServiceInterface;

public class ScoutStubFA {

    public ScoutStubFA(ServiceInterface service, Context context) {
    }
}
