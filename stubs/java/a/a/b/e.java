// Stand-in for the shrunk lifecycle library's ComputableLiveData (called members only).
package a.a.b;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.Looper;

/**
 * Computes and publishes on a later turn of the main looper, as the library's executor and
 * postValue do: when the LiveData gets its first observer, and on every invalidate while observed.
 */
public abstract class e<T> {
    private boolean active;

    public final LiveData<T> b = new LiveData<T>() {
        @Override
        protected void onActive() {
            active = true;
            e.this.b();
        }
    };

    /** compute */
    protected abstract T a();

    /** invalidate: recompute and publish the value. */
    public void b() {
        if (active) {
            // Computes on the main thread here, while the library computes on a background
            // executor.
            new Handler(Looper.getMainLooper()).post(() -> b.setValue(a()));
        }
    }
}
