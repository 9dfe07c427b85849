/*
 * Keeps the week calendar layout in step with a CalendarWeekViewModel. txtDateTitle shows the
 * model's titleDateStr, and the left and right frames call onLeftBtn and onRightBtn. State changes
 * only mark bits in mDirtyFlags and request a rebind. The later executeBindings pass reads those
 * bits once, clears them, and updates only what they cover. Construction maps the view tree,
 * builds the two click callbacks, and forces a full first pass.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmeren.fincalendar.R;

/**
 * As the callback Listener, this object receives both frame clicks through
 * _internalCallbackOnClick and tells them apart by source id.
 */
public class FragmentCalendarWeekBindingImpl extends FragmentCalendarWeekBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 10 hold id-only views without expressions. Slots 0 to 3 hold the root, both
        // frames and the date text, which are found through binding tags.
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

    public FragmentCalendarWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed to mapBindings is the array size, matching the highest slot index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: slot 0, the observed titleDateStr.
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
        // Removes the mapping tags from the bound views and records this binding on the root view.
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDateTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        mCallback9 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        // Comes last because the first pass needs both callbacks in place. It also overwrites the
        // all-ones field initializer with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone covers everything: it passes the 0x7 test for the title and the 0x4
                // test for the listeners.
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
        // Id 1 is the view model's variable id. Every other id is reported as not set by returning
        // false.
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks bit 0x2 so the next pass reads titleDateStr from the new model and re-targets
            // the slot-0 observer.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other local field id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleDateStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleDateStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleDateStr, int fieldId) {
        // An ObservableField reports fieldId 0 on set. Bit 0x1 then refreshes the text but skips
        // the listener block, because 0x1 & 0x4 = 0.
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
        // The copy-then-clear happens under the writers' lock, so bits set after this point lead
        // to a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleDateStrGet = null;
        ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleDateStr = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleDateStr
                    viewModelTitleDateStr = viewModel.getTitleDateStr();
                }
                // With a null field this drops any earlier registration, so a replaced model's
                // field no longer triggers rebinds.
                updateRegistration(0, viewModelTitleDateStr);


                if (viewModelTitleDateStr != null) {
                    // read viewModel.titleDateStr.get()
                    viewModelTitleDateStrGet = viewModelTitleDateStr.get();
                }
        }
        // Set only on full invalidation. The callbacks look up mViewModel on each click, so a new
        // model needs no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnLeft.setOnClickListener(mCallback9);
            this.btnRight.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing model or field results in a null string being set on txtDateTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDateTitle, viewModelTitleDateStrGet);
        }
    }
    private final ru.dalmeren.fincalendar.generated.callback.OnClickListener mCallback9;
    private final ru.dalmeren.fincalendar.generated.callback.OnClickListener mCallback10;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 calls onLeftBtn and case 2 calls onRightBtn, each only when a model is present.
        // Other ids are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLeftBtn();
                }
                break;
            }
            case 2: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.CalendarWeekViewModel viewModel = mViewModel;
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
