// Stand-in for the shrunk data-binding library's DataBindingUtil (called members only).
package a.b;

import android.app.Activity;
import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

public class e {
    /** The app's generated mapper, loaded by name so this library does not depend on the app. */
    private static final String APP_MAPPER = "com.pridanex.scout.stealthmode.DataBinderMapperImpl";

    private static DataBinderMapper mapper;

    /** setContentView(activity, layoutId): binds the layout's root view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T a(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child is bound; DataBindingUtil binds several added children together
        // through getDataBinderForViews.
        return (T) bind(mapper(), content.getChildAt(0), layoutId);
    }

    private static ViewDataBinding bind(DataBinderMapper m, View root, int layoutId) {
        ViewDataBinding binding = m.getDataBinder(null, root, layoutId);
        if (binding == null) {
            for (DataBinderMapper dependency : m.collectDependencies()) {
                binding = bind(dependency, root, layoutId);
                if (binding != null) {
                    break;
                }
            }
        }
        return binding;
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(APP_MAPPER).getConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("No data binder mapper " + APP_MAPPER, ex);
            }
        }
        return mapper;
    }
}
