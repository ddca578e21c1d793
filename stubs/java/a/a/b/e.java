// Stand-in for the shrunk lifecycle library's ComputableLiveData (called members only).
package a.a.b;

import android.arch.lifecycle.LiveData;

/**
 * Computes on the caller's thread: when the LiveData gets its first observer, and on every
 * invalidate while observed (an invalidate before that is kept for the first observer).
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
            b.setValue(a());
        }
    }
}
