/*
 * Binds the month calendar layout to a CalendarMonthViewModel: the title text follows the model's
 * observable titleDateStr, and the two arrow frames send clicks to onLeftBtn and onRightBtn.
 * Setters and observer callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes values into the
 * views. The constructor maps the inflated tree into an 11-slot array, passes the typed views to
 * the superclass, creates both click callbacks, then invalidates everything so the first pass
 * wires the listeners and the text.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmeren.fincalendar.R;

/**
 * Implementing the callback Listener lets both arrow clicks come back into this object through
 * _internalCallbackOnClick, tagged with the source id given at construction.
 */
public class FragmentCalendarMonthBindingImpl extends FragmentCalendarMonthBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 4 to 10. Slots 0 to 3 go
        // to the root and the three views reached through binding tags: both arrow frames and the
        // title text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.cont, 5);
        sViewsWithIds.put(R.id.imgLeft, 6);
        sViewsWithIds.put(R.id.imgRight, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.txtThemesTitle, 9);
        sViewsWithIds.put(R.id.listThemes, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCalendarMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 11 entries, one for each
        // slot index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only slot 0, the titleDateStr field, is
        // ever registered.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that were used to find these views during mapping. The root is then
        // tagged with this binding so the binding can be looked up again from the view.
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDayTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        mCallback4 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks exist, because the first executeBindings attaches them. It
        // also replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing still gives a full refresh, because the 0x7 mask
                // in executeBindings includes this bit. Example: 0x4 & 0x7 = 0x4 and 0x4 & 0x4 =
                // 0x4, both non-zero, so one pass reads the title and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is recognised. Any other id changes nothing and
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read titleDateStr from the new model and move the
            // observer registration to that field. A null model leads to a null title text.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that bindable property 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableField registered in executeBindings. Returning true makes
        // the base class schedule a rebind, while false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleDateStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleDateStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleDateStr, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set. It sets bit 0x1, so
        // only the text is refreshed: 0x1 & 0x4 is zero and the listeners are left as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the same lock that writers use. A change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleDateStrGet = null;
        ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleDateStr = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleDateStr
                    viewModelTitleDateStr = viewModel.getTitleDateStr();
                }
                // Called even when the field is null, so an observer left on an earlier model's
                // field is removed and slot 0 always follows the current field.
                updateRegistration(0, viewModelTitleDateStr);


                if (viewModelTitleDateStr != null) {
                    // read viewModel.titleDateStr.get()
                    viewModelTitleDateStrGet = viewModelTitleDateStr.get();
                }
        }
        // Listeners are attached only on a full invalidation. They read mViewModel at click time,
        // so swapping the model later needs no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnLeft.setOnClickListener(mCallback3);
            this.btnRight.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits. When there is no model or no field, the null string
            // is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDayTitle, viewModelTitleDateStrGet);
        }
    }
    private final ru.dalmeren.fincalendar.generated.callback.OnClickListener mCallback3;
    private final ru.dalmeren.fincalendar.generated.callback.OnClickListener mCallback4;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the left frame and 2 the right. A click while no model is set does
        // nothing, and any other id falls through the switch with no effect.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLeftBtn();
                }
                break;
            }
            case 2: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.CalendarMonthViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRightBtn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleDateStr
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
