// Stand-in for the shrunk data-binding library's BaseObservable (called members only).
package a.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Property-changed callback. */
    public interface PropertyListener {
        void onPropertyChanged(a_2 sender, int fieldId);
    }

    // transient: kept out of Gson and serialization.
    private transient List<PropertyListener> listeners;

    public synchronized void addPropertyListener(PropertyListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removePropertyListener(PropertyListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** notifyPropertyChanged(fieldId), on the caller's thread. */
    public void a(int fieldId) {
        List<PropertyListener> copy;
        synchronized (this) {
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            // The snapshot still calls a listener removed mid-pass; the library's registry skips
            // callbacks removed during notification.
            copy = new ArrayList<>(listeners);
        }
        for (PropertyListener listener : copy) {
            listener.onPropertyChanged(this, fieldId);
        }
    }
}
