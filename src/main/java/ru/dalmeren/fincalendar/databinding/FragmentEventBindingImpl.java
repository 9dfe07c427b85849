/*
 * Binds the event-detail layout to an EventViewModel: seven ObservableField<String> values feed
 * seven TextViews, and two buttons send clicks back to the view model. Pending work is a bit mask,
 * mDirtyFlags. setViewModel, the per-field change handlers and invalidateAll set bits and request
 * a rebind. executeBindings later copies and clears the mask under the object lock, re-reads only
 * the fields whose bits are set, moves its listeners onto them and writes their text. Click
 * listeners are attached only on the full-invalidate bit and reach the view model through
 * _internalCallbackOnClick by source id.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.dalmeren.fincalendar.R;

/**
 * Implements the click Listener so each OnClickListener built in the constructor can call
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentEventBindingImpl extends FragmentEventBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry no binding expression to slots 10 to 29 of the array filled by
        // mapBindings; slot 0 is the root and slots 1 to 9 hold the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.btnBack, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.cont, 13);
        sViewsWithIds.put(R.id.imgRepeat, 14);
        sViewsWithIds.put(R.id.imgCalendar, 15);
        sViewsWithIds.put(R.id.imNotify, 16);
        sViewsWithIds.put(R.id.imTags, 17);
        sViewsWithIds.put(R.id.line10, 18);
        sViewsWithIds.put(R.id.btnDelete, 19);
        sViewsWithIds.put(R.id.navbar, 20);
        sViewsWithIds.put(R.id.btnCalendar, 21);
        sViewsWithIds.put(R.id.icCalendar, 22);
        sViewsWithIds.put(R.id.txtNavCalendar, 23);
        sViewsWithIds.put(R.id.btnFavorite, 24);
        sViewsWithIds.put(R.id.icFavorite, 25);
        sViewsWithIds.put(R.id.txtNavFavorite, 26);
        sViewsWithIds.put(R.id.btnEvents, 27);
        sViewsWithIds.put(R.id.icEvents, 28);
        sViewsWithIds.put(R.id.txtNavEvents, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback7;

    public FragmentEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 is the array size: the highest slot used is 29 (txtNavEvents), so indices 0 to 29
        // need 30 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed fields, matching registration ids 0 to 6 in executeBindings
        // and the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the layout tags through which these views were located, once they are held in
        // fields.
        this.btnEdit.setTag(null);
        this.btnOpen.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCalendar.setTag(null);
        this.txtDesc.setTag(null);
        this.txtNotify.setTag(null);
        this.txtPeriod.setTag(null);
        this.txtRepeat.setTag(null);
        this.txtTags.setTag(null);
        this.txtTitle.setTag(null);
        // Links the root view to this binding so a later bind on that root finds this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        mCallback7 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        // Must run after both callbacks exist, because the first executeBindings attaches
        // mCallback7 and mCallback8 under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x100 is part of every mask in executeBindings (for
                // example 0x100 & 0x188 is nonzero), so this one bit re-reads all seven fields and
                // sets the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted; any other id returns false so the caller knows this layout has no
        // such variable.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.EventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every per-field mask (0x181 to 0x1c0), so a new view model re-reads
            // all seven fields and re-registers on them, but it does not re-set click listeners,
            // which need 0x100.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNotifyStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRepeatStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCalendarStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelThemesStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDescStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTitleStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelDateStr(androidx.databinding.ObservableField<java.lang.String> ViewModelDateStr, int fieldId) {
        // Any other fieldId is ignored and returns false, so no text refresh is scheduled; the
        // same rule holds in the six handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifyStr(androidx.databinding.ObservableField<java.lang.String> ViewModelNotifyStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepeatStr(androidx.databinding.ObservableField<java.lang.String> ViewModelRepeatStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarStr(androidx.databinding.ObservableField<java.lang.String> ViewModelCalendarStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemesStr(androidx.databinding.ObservableField<java.lang.String> ViewModelThemesStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescStr(androidx.databinding.ObservableField<java.lang.String> ViewModelDescStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleStr(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change that arrives while
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescStr = null;
        java.lang.String viewModelNotifyStrGet = null;
        java.lang.String viewModelRepeatStrGet = null;
        java.lang.String viewModelCalendarStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNotifyStr = null;
        java.lang.String viewModelThemesStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCalendarStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateStr = null;
        java.lang.String viewModelDescStrGet = null;
        // Read once into a local so every field below comes from the same view model even if
        // setViewModel runs meanwhile.
        ru.dalmeren.fincalendar.domain.viewModels.EventViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelRepeatStr = null;
        java.lang.String viewModelTitleStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThemesStr = null;

        // 0x1ff covers bits 0 to 8, so any dirty bit enters this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is bit 0 (dateStr) plus bit 7 (view model) plus bit 8 (full invalidate); the
            // masks below follow the same pattern with bits 1 to 6.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateStr
                        viewModelDateStr = viewModel.getDateStr();
                    }
                    // Moves listener slot 0 onto the current field, or drops it when the field is
                    // null, so later set() calls on it reach onFieldChange case 0.
                    updateRegistration(0, viewModelDateStr);


                    // With no view model or no field the text stays null and is still passed to
                    // setText below.
                    if (viewModelDateStr != null) {
                        // read viewModel.dateStr.get()
                        viewModelDateStrGet = viewModelDateStr.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notifyStr
                        viewModelNotifyStr = viewModel.getNotifyStr();
                    }
                    updateRegistration(1, viewModelNotifyStr);


                    if (viewModelNotifyStr != null) {
                        // read viewModel.notifyStr.get()
                        viewModelNotifyStrGet = viewModelNotifyStr.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.repeatStr
                        viewModelRepeatStr = viewModel.getRepeatStr();
                    }
                    updateRegistration(2, viewModelRepeatStr);


                    if (viewModelRepeatStr != null) {
                        // read viewModel.repeatStr.get()
                        viewModelRepeatStrGet = viewModelRepeatStr.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calendarStr
                        viewModelCalendarStr = viewModel.getCalendarStr();
                    }
                    updateRegistration(3, viewModelCalendarStr);


                    if (viewModelCalendarStr != null) {
                        // read viewModel.calendarStr.get()
                        viewModelCalendarStrGet = viewModelCalendarStr.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.themesStr
                        viewModelThemesStr = viewModel.getThemesStr();
                    }
                    updateRegistration(4, viewModelThemesStr);


                    if (viewModelThemesStr != null) {
                        // read viewModel.themesStr.get()
                        viewModelThemesStrGet = viewModelThemesStr.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descStr
                        viewModelDescStr = viewModel.getDescStr();
                    }
                    updateRegistration(5, viewModelDescStr);


                    if (viewModelDescStr != null) {
                        // read viewModel.descStr.get()
                        viewModelDescStrGet = viewModelDescStr.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleStr
                        viewModelTitleStr = viewModel.getTitleStr();
                    }
                    updateRegistration(6, viewModelTitleStr);


                    if (viewModelTitleStr != null) {
                        // read viewModel.titleStr.get()
                        viewModelTitleStrGet = viewModelTitleStr.get();
                    }
            }
        }
        // Runs only on a full invalidate. The listeners read mViewModel at click time, so they
        // already follow a model replaced by setViewModel.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnEdit.setOnClickListener(mCallback7);
            this.btnOpen.setOnClickListener(mCallback8);
        }
        // Each write uses the same mask as its read, so a view is updated only when its value was
        // re-read; a lone notifyStr change (0x2) updates txtNotify alone.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCalendar, viewModelCalendarStrGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDesc, viewModelDescStrGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotify, viewModelNotifyStrGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPeriod, viewModelDateStrGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRepeat, viewModelRepeatStrGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTags, viewModelThemesStrGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleStrGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.EventViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                // A click while no view model is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                        viewModel.onBtnEdit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.EventViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                        viewModel.onOpenInCalendarClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dateStr
        flag 1 (0x2L): viewModel.notifyStr
        flag 2 (0x4L): viewModel.repeatStr
        flag 3 (0x8L): viewModel.calendarStr
        flag 4 (0x10L): viewModel.themesStr
        flag 5 (0x20L): viewModel.descStr
        flag 6 (0x40L): viewModel.titleStr
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
