// Stand-in for androidx.databinding.DataBinderMapper of the data binding runtime (not served by any registry).
package androidx.databinding;

import android.view.View;

/**
 * Turns an inflated binding layout into its binding class. Each app has its own mapper for its
 * layouts.
 */
public abstract class DataBinderMapper {
    /**
     * Returns the binding for a view inflated from layoutId, or null when that layout is not a
     * binding layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
