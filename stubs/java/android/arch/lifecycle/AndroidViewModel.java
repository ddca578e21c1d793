// Stand-in for the shrunk lifecycle library's AndroidViewModel (called members only).
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel {
    private final Application application;

    public AndroidViewModel(Application application) {
        // The application is kept but never returned, unlike getApplication in the library.
        this.application = application;
    }
}
