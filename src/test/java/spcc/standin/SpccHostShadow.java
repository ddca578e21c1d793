// Robolectric host for the phone's SPCC system service: a ContextImpl shadow (extending
// Robolectric's own, so its other behaviour stays) that hands out one SpccServiceStandIn per
// Application for getSystemService("spccsystemservice"). Registered in robolectric.properties.
package spcc.standin;

import android.app.ActivityThread;
import android.app.Application;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The target is named as a string because ContextImpl is not public SDK API, which isInAndroidSdk
 * = false also tells Robolectric.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class SpccHostShadow extends ShadowContextImpl {
    public static final String SERVICE_NAME = "spccsystemservice";
    // Custom shadows get no @Resetter: a new Application each test gives a fresh stand-in.
    private static final Map<Application, SpccServiceStandIn> SERVICES = new WeakHashMap<>();

    @Implementation
    @Override
    protected Object getSystemService(String name) {
        if (SERVICE_NAME.equals(name)) {
            // Keyed by the running Application rather than by this context, so the activity's and
            // the application's base contexts return the same instance.
            return forApplication(ActivityThread.currentApplication());
        }
        // Any other name falls through to Robolectric's shadow, so ordinary system services keep
        // working.
        return super.getSystemService(name);
    }

    /** The stand-in of the current test's Application (created on demand). */
    public static SpccServiceStandIn service() {
        Application app = ActivityThread.currentApplication();
        // Falls back to RuntimeEnvironment's Application when ActivityThread gives null, so tests
        // reach the same instance either way.
        return forApplication(app != null ? app : RuntimeEnvironment.getApplication());
    }

    /**
     * Synchronized because the static WeakHashMap is shared and not thread-safe; the first call
     * per Application creates the instance and later calls return it.
     */
    private static synchronized SpccServiceStandIn forApplication(Application app) {
        return SERVICES.computeIfAbsent(app, a -> new SpccServiceStandIn());
    }
}
