// Stand-in for the shrunk lifecycle library's ViewModelProviders / ViewModelProvider and the data-binding compound-button adapters (called members only).
package a.a.b;

import a.b.f;
import android.app.Activity;
import android.app.Application;
import android.widget.CompoundButton;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class A {
    private static final Map<Activity, Map<Class<?>, Object>> STORES = new WeakHashMap<>();

    private final Activity activity;

    private A(Activity activity) {
        this.activity = activity;
    }

    /** ViewModelProviders.of(activity) */
    public static A a(Activity activity) {
        return new A(activity);
    }

    /** get(class): one instance per activity, made through its (Application) or () constructor. */
    public synchronized <T> T a(Class<T> modelClass) {
        // Models are kept per Activity instance here, so a recreated activity gets new ones,
        // unlike the library, whose ViewModels survive configuration changes.
        Map<Class<?>, Object> store = STORES.computeIfAbsent(activity, k -> new HashMap<>());
        Object model = store.get(modelClass);
        if (model == null) {
            try {
                try {
                    model = modelClass.getConstructor(Application.class).newInstance(activity.getApplication());
                } catch (NoSuchMethodException noAppConstructor) {
                    model = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, ex);
            }
            store.put(modelClass, model);
        }
        return modelClass.cast(model);
    }

    /** android:checked adapter: sets only a changed value. */
    public static void a(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** onCheckedChanged + checkedAttrChanged adapter. */
    public static void a(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, f attrChanged) {
        if (attrChanged == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(button, isChecked);
            }
            attrChanged.a();
        });
    }
}
