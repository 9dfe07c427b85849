/*
 * Connects the day-calendar views to a CalendarDayViewModel. btnLeft and btnRight pass clicks to
 * onLeftBtn and onRightBtn, while txtDayTitle and txtToday show the view model's titleDateStr and
 * txtTodayStr fields. Each observable field has its own registration slot and dirty bit, so a
 * change to one string reruns only its own text update. setViewModel, onFieldChange and
 * invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings then applies
 * the marked updates.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmeren.fincalendar.R;

public class FragmentCalendarDayBindingImpl extends FragmentCalendarDayBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 4 are left out: they hold the root, btnLeft, btnRight, txtDayTitle and
        // txtToday, whose tags the constructor clears.
        sViewsWithIds.put(R.id.scroll, 5);
        sViewsWithIds.put(R.id.cont, 6);
        sViewsWithIds.put(R.id.imgLeft, 7);
        sViewsWithIds.put(R.id.imgRight, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.txtThemesTitle, 10);
        sViewsWithIds.put(R.id.listThemes, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCalendarDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the observable slots: 0 for titleDateStr and 1 for txtTodayStr. The arguments
        // must follow the FragmentCalendarDayBinding constructor's order; for example, bindings[9]
        // goes to pager and bindings[4] to txtToday.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDayTitle.setTag(null);
        this.txtToday.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        mCallback11 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with flag 3 (0x8). Both the 0xd and 0xe masks include
                // that flag, so a full refresh rewrites both texts and attaches the listeners.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in both masks, so a new view model re-reads and re-registers both
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleDateStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTxtTodayStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleDateStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleDateStr, int fieldId) {
        // Only field id 0, the whole-object change signal, sets flag 0. Returning true asks the
        // base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTxtTodayStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTxtTodayStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps any change made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleDateStr = null;
        java.lang.String viewModelTitleDateStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTxtTodayStr = null;
        java.lang.String viewModelTxtTodayStrGet = null;
        ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel viewModel = mViewModel;

        // 0xd is flags 0, 2 and 3. For example, setting txtTodayStr alone sets 0x2, and 0x2 & 0xd
        // is 0, so the title is neither re-read nor re-registered.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleDateStr
                    viewModelTitleDateStr = viewModel.getTitleDateStr();
                }
                // With no view model, the field is null and slot 0 is unregistered, which drops
                // any listener on a previous view model's field.
                updateRegistration(0, viewModelTitleDateStr);


                if (viewModelTitleDateStr != null) {
                    // read viewModel.titleDateStr.get()
                    viewModelTitleDateStrGet = viewModelTitleDateStr.get();
                }
        }
        // 0xe is flags 1, 2 and 3, so a titleDateStr change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.txtTodayStr
                    viewModelTxtTodayStr = viewModel.getTxtTodayStr();
                }
                updateRegistration(1, viewModelTxtTodayStr);


                if (viewModelTxtTodayStr != null) {
                    // read viewModel.txtTodayStr.get()
                    viewModelTxtTodayStrGet = viewModelTxtTodayStr.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnLeft.setOnClickListener(mCallback11);
            this.btnRight.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or an unset field, the text passed is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDayTitle, viewModelTitleDateStrGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtToday, viewModelTxtTodayStrGet);
        }
    }
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback11;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onRightBtn()
                    viewModel.onRightBtn();
                }
                break;
            }
            case 1: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.CalendarDayViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onLeftBtn()
                    viewModel.onLeftBtn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleDateStr
        flag 1 (0x2L): viewModel.txtTodayStr
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
