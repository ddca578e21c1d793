// Stand-in for the shrunk data-binding library's ViewDataBinding (called members only).
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rebinding is synchronous: d() runs a() on the caller's thread while c() reports pending work.
 */
public abstract class ViewDataBinding extends a.b.a_2 {
    /** Creates the listener for a.b.a_2 observables. */
    public static final a_2 e = c_2::new;

    /** One listener per observed local field. */
    public final c_2[] k;

    private boolean rebinding;

    public ViewDataBinding(Object component, View root, int localFieldCount) {
        // The component and root are dropped; the library keeps both and exposes the root through
        // getRoot.
        k = new c_2[localFieldCount];
    }

    /** hasPendingBindings */
    public abstract boolean c();

    /** executeBindings */
    public abstract void a();

    /** onFieldChange; true means a rebind is needed. */
    public abstract boolean a(int localFieldId, Object object, int fieldId);

    /** setRootTag */
    public void b(View root) {
        // This takes the view's plain tag; the library keys it under R.id.dataBinding on API 14
        // and up, leaving the plain tag free.
        root.setTag(this);
    }

    /** requestRebind: runs pending bindings now; a call made during a pass re-checks after it. */
    public void d() {
        if (rebinding) {
            return;
        }
        rebinding = true;
        try {
            while (c()) {
                a();
            }
        } finally {
            rebinding = false;
        }
    }

    /** unregisterFrom */
    public void b(int localFieldId) {
        c_2 listener = k[localFieldId];
        if (listener != null) {
            listener.setTarget(null);
        }
    }

    /** registerTo */
    public void a(int localFieldId, Object observable, a_2 creator) {
        if (observable == null) {
            return;
        }
        c_2 listener = k[localFieldId];
        if (listener == null) {
            listener = creator.a(this, localFieldId);
            k[localFieldId] = listener;
        }
        listener.setTarget(observable);
    }

    /**
     * mapBindings: slot 0 for the root ("layout/..._0"), N for tag "binding_N", else viewIds.get(id).
     */
    public static Object[] a(DataBindingComponent component, View root, int numSlots, SparseIntArray viewIds) {
        Object[] slots = new Object[numSlots];
        map(root, slots, viewIds);
        return slots;
    }

    private static void map(View view, Object[] slots, SparseIntArray viewIds) {
        int slot = -1;
        if (view.getTag() instanceof String) {
            String tag = (String) view.getTag();
            // Any view with a layout/ tag takes its number here, not only the root; the library
            // also binds included layouts, which this stub does not.
            if (tag.startsWith("layout/")) {
                slot = parse(tag.substring(tag.lastIndexOf('_') + 1));
            } else if (tag.startsWith("binding_")) {
                slot = parse(tag.substring(8));
            }
        }
        if (slot < 0 && viewIds != null && view.getId() != View.NO_ID) {
            slot = viewIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < slots.length && slots[slot] == null) {
            slots[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                map(group.getChildAt(i), slots, viewIds);
            }
        }
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    /** CreateWeakListener */
    public interface a_2 {
        c_2 a(ViewDataBinding binding, int localFieldId);
    }

    /** WeakListener (held strongly here); c is the observed object. */
    public static class c_2 implements a.b.a_2.PropertyListener {
        public Object c;
        private final ViewDataBinding binding;
        private final int localFieldId;

        public c_2(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        void setTarget(Object target) {
            if (c instanceof a.b.a_2) {
                ((a.b.a_2) c).removePropertyListener(this);
            }
            c = target;
            if (target instanceof a.b.a_2) {
                ((a.b.a_2) target).addPropertyListener(this);
            }
        }

        @Override
        public void onPropertyChanged(a.b.a_2 sender, int fieldId) {
            if (sender == c && binding.a(localFieldId, sender, fieldId)) {
                binding.d();
            }
        }
    }
}
