/*
 * Keeps the views of the events screen in step with an EventsViewModel. setViewModel and changes
 * to the model's two observable fields set bits in mDirtyFlags; executeBindings later takes those
 * bits and updates only the views tied to them. The month text comes from titleDateStr, and the
 * visibility of the empty and events containers comes from contEmptyVisible. The two arrow buttons
 * pass clicks through OnClickListener objects into _internalCallbackOnClick, which calls onLeftBtn
 * or onRightBtn on the current model. Flag bits are 0x1 for titleDateStr changed, 0x2 for
 * contEmptyVisible changed, 0x4 for model replaced and 0x8 for a full rebind.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEventsBindingImpl extends FragmentEventsBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array, using slots 6 to 28; slots 0 to 5
     * hold the root and the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.toolbar, 6);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnSandwich, 7);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imageView, 8);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imgPlus, 9);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imageView2, 10);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtToolbarTitle, 11);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imgLeft, 12);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imgRight, 13);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.pager, 14);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.img, 15);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtTitle, 16);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtDesc, 17);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.fab, 18);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.navbar, 19);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnCalendar, 20);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.icCalendar, 21);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtCalendar, 22);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnFavorite, 23);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.icFavorite, 24);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtFavorite, 25);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnEvents, 26);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.icEvents, 27);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtEvents, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener holds this binding and a source id: 1 for the left button and 2 for the right.
     * _internalCallbackOnClick uses that id to tell them apart.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FragmentEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects all 29 views (slots 0 to 28) in one walk of the hierarchy, then hands the array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can listen to, matching
        // registration ids 0 and 1 in executeBindings. The array slots passed here must follow the
        // base constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ru.dalmeren.fincalendar.presentation.customViews.FabsView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            );
        // The views used by bindings or listeners get their tags cleared once mapBindings has
        // placed them in the array.
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        this.contEmpty.setTag(null);
        this.contEvents.setTag(null);
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtMonth.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        mCallback1 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass; until it runs, the views show layout defaults and the arrow
        // buttons have no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the initial all-ones value, and it is enough because the
                // 0xd, 0xe and 0x8 checks in executeBindings all include this bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit waits for executeBindings, which resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable; any other id returns false, which tells the caller this
        // layout does not use it.
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel ViewModel) {
        // Stored before the flag is raised, so the next executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes both the text and the visibility groups rebind, but not the click
            // listeners, which only 0x8 reattaches.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateRegistration: 0 for titleDateStr and
        // 1 for contEmptyVisible. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleDateStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContEmptyVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleDateStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleDateStr, int fieldId) {
        // ObservableField.set reports field id 0, so a new value marks bit 0x1; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContEmptyVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelContEmptyVisible, int fieldId) {
        // Same rule for contEmptyVisible, which marks bit 0x2.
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
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are being updated sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleDateStrGet = null;
        int viewModelContEmptyVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleDateStr = null;
        int viewModelContEmptyVisibleViewGONEViewVISIBLE = 0;
        // The model is read once into a local, so a concurrent setViewModel cannot swap it partway
        // through this pass.
        ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelContEmptyVisible = null;
        java.lang.Boolean viewModelContEmptyVisibleGet = null;
        boolean viewModelContEmptyVisibleGetBoolean = false;

        // 0xf is the union of all four change bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: the title is recomputed when its field changes, the model is
            // replaced or a full rebind is requested, but not when only contEmptyVisible changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleDateStr
                        viewModelTitleDateStr = viewModel.getTitleDateStr();
                    }
                    // Moves the slot 0 listener to the current field object. With a null model or
                    // field the old listener is dropped, so a replaced model's field no longer
                    // triggers rebinds.
                    updateRegistration(0, viewModelTitleDateStr);


                    // A null model or field leaves the text null, so txtMonth is cleared.
                    if (viewModelTitleDateStr != null) {
                        // read viewModel.titleDateStr.get()
                        viewModelTitleDateStrGet = viewModelTitleDateStr.get();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same scheme for the pair of container visibilities.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contEmptyVisible
                        viewModelContEmptyVisible = viewModel.getContEmptyVisible();
                    }
                    updateRegistration(1, viewModelContEmptyVisible);


                    // A null model, field or value leaves this Boolean null, and safeUnbox then
                    // turns it into false.
                    if (viewModelContEmptyVisible != null) {
                        // read viewModel.contEmptyVisible.get()
                        viewModelContEmptyVisibleGet = viewModelContEmptyVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contEmptyVisible.get())
                    viewModelContEmptyVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContEmptyVisibleGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelContEmptyVisibleGetBoolean) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contEmptyVisible.get()) ? View.VISIBLE : View.GONE
                    viewModelContEmptyVisibleViewVISIBLEViewGONE = ((viewModelContEmptyVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contEmptyVisible.get()) ? View.GONE : View.VISIBLE
                    viewModelContEmptyVisibleViewGONEViewVISIBLE = ((viewModelContEmptyVisibleGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on a full rebind. They read mViewModel at click time, so
        // replacing the model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnLeft.setOnClickListener(mCallback1);
            this.btnRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: contEmptyVisible holding true gives contEmpty VISIBLE and contEvents GONE.
            // False, null or no model gives contEmpty GONE and contEvents VISIBLE, so exactly one
            // container shows.
            this.contEmpty.setVisibility(viewModelContEmptyVisibleViewVISIBLEViewGONE);
            this.contEvents.setVisibility(viewModelContEmptyVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter skips the update when the new text equals the text already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMonth, viewModelTitleDateStrGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor: 1 for btnLeft
        // and 2 for btnRight.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives with no model set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRightBtn();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.EventsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1 comes from btnLeft's listener.
                    viewModel.onLeftBtn();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
