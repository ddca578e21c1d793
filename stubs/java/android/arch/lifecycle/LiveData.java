// Stand-in for the shrunk lifecycle library's LiveData (called members only).
package android.arch.lifecycle;

import a.a.b.r;
import android.app.Activity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Synchronous: values go to the observers on the caller's thread. An observer whose owner is a
 * destroyed Activity is dropped; other owners are not tracked (always delivered).
 */
public class LiveData<T> {
    private final Map<r<? super T>, Entry> observers = new LinkedHashMap<>();
    private T value;
    private int version = -1;

    private static final class Entry {
        final Object owner;
        int seen = -1;

        Entry(Object owner) {
            this.owner = owner;
        }
    }

    /** observe(owner, observer): delivers the current value, if any, right away. */
    public void a(Object owner, r<? super T> observer) {
        // A repeat observer is ignored even with another owner, where LiveData throws
        // IllegalArgumentException.
        if (isDestroyed(owner) || observers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry(owner);
        observers.put(observer, entry);
        if (observers.size() == 1) {
            onActive();
        }
        dispatch(observer, entry);
    }

    /** Called when the first observer is added. */
    protected void onActive() {
    }

    public void setValue(T newValue) {
        // No main-thread check, unlike LiveData, whose setValue throws off the main thread.
        value = newValue;
        version++;
        for (Map.Entry<r<? super T>, Entry> e : new ArrayList<>(observers.entrySet())) {
            if (observers.get(e.getKey()) == e.getValue()) {
                dispatch(e.getKey(), e.getValue());
            }
        }
    }

    private void dispatch(r<? super T> observer, Entry entry) {
        if (isDestroyed(entry.owner)) {
            observers.remove(observer);
        } else if (entry.seen < version) {
            entry.seen = version;
            observer.a(value);
        }
    }

    private static boolean isDestroyed(Object owner) {
        return owner instanceof Activity && ((Activity) owner).isDestroyed();
    }
}
