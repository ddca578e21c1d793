/*
 * Maps layout resource ids to generated binding classes for the data binding framework. A static
 * table turns each known layout id into a small key. getDataBinder checks the root view's tag
 * against the expected layout tag before it builds the binding. collectDependencies hands the
 * framework the base adapter mapper, so that mapper's layouts can be resolved as well.
 */
package com.pridanex.scout.stealthmode;

import android.databinding.DataBinderMapper;

import app.common.text.format.TextFormatter;
import app.databinding.ActivityMainBinding;
import app.databinding.ActivityProfileBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Values are only 1 or 2 and never 0, because SparseIntArray.get returns 0 for a missing key
     * and the callers treat 0 as an unknown layout.
     */
    public static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(2);

    static {
      layoutIdMap.put(R.layout.activity_home, 1);
      layoutIdMap.put(R.layout.activity_profile, 2);
    }

    @Override
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case 1:
                    // The tag must match exactly, or the call throws instead of binding. The
                    // activity_home layout is bound by ActivityMainBinding.
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextFormatter.concat("The tag for activity_home is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ActivityProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextFormatter.concat("The tag for activity_profile is invalid. Received: ", tag));
            }
        }
        // Layout ids that are not in the table give null, not an exception.
        return null;
    }

    @Override
    public android.databinding.ViewDataBinding getDataBinderForViews(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Every path here ends in null or an exception: a known layout whose first view has no tag
        // throws, and a tagged one still returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public java.util.List<DataBinderMapper> collectDependencies() {
        java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
