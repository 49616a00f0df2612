/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which no registry
 * here serves. Reaches the app's bindings through the app-side DataBinderMapperImpl.
 */
package android.databinding;

import android.view.View;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
    /**
     * Always null here, since the library's setDefaultComponent is not offered.
     */
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return sMapper.getDataBinder(bindingComponent, root, layoutId);
    }
}
