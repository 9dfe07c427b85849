/*
 * Connects the new-event form layout to a NewEventViewModel. It pulls the form's views out of the
 * inflated layout and pushes six observable values into them: title, note, begin, end, tags text
 * and the visibility of the saving overlay. It also writes edited text back into the view model's
 * fields. A long of dirty bits records what has changed: setters and field-change callbacks set
 * bits and ask for a rebind, and executeBindings later takes a snapshot of the bits, clears them
 * under the instance lock and updates only the views whose mask matches. Clicks on six views all
 * pass through one dispatcher that picks a view model method by source id. Every path reads
 * mViewModel into a local first and skips the work when it or the needed field is null.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import ru.dalmeren.fincalendar.R;

/**
 * Implements the click Listener interface so that the six click wrappers built in the constructor
 * can call back into _internalCallbackOnClick with their source id.
 */
public class FragmentNewEventBindingImpl extends FragmentNewEventBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included child bindings for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array,
        // slots 13 through 44. Slots 0 to 12 hold views found by their layout tags, so the array
        // handed to mapBindings needs 45 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.imageView, 14);
        sViewsWithIds.put(R.id.imageView2, 15);
        sViewsWithIds.put(R.id.txtToolbarTitle, 16);
        sViewsWithIds.put(R.id.linear, 17);
        sViewsWithIds.put(R.id.line1, 18);
        sViewsWithIds.put(R.id.line2, 19);
        sViewsWithIds.put(R.id.line4, 20);
        sViewsWithIds.put(R.id.txtRepeatTitle, 21);
        sViewsWithIds.put(R.id.spinnerRepeat, 22);
        sViewsWithIds.put(R.id.line5, 23);
        sViewsWithIds.put(R.id.txtTagsTitle, 24);
        sViewsWithIds.put(R.id.chips, 25);
        sViewsWithIds.put(R.id.editTag, 26);
        sViewsWithIds.put(R.id.lineTags, 27);
        sViewsWithIds.put(R.id.txtCalendarTitle, 28);
        sViewsWithIds.put(R.id.spinnerCalendar, 29);
        sViewsWithIds.put(R.id.line7, 30);
        sViewsWithIds.put(R.id.txtNotifyTitle, 31);
        sViewsWithIds.put(R.id.spinnerNotify, 32);
        sViewsWithIds.put(R.id.line8, 33);
        sViewsWithIds.put(R.id.line9, 34);
        sViewsWithIds.put(R.id.navbar, 35);
        sViewsWithIds.put(R.id.btnCalendar, 36);
        sViewsWithIds.put(R.id.icCalendar, 37);
        sViewsWithIds.put(R.id.txtCalendar, 38);
        sViewsWithIds.put(R.id.btnFavorite, 39);
        sViewsWithIds.put(R.id.icFavorite, 40);
        sViewsWithIds.put(R.id.txtFavorite, 41);
        sViewsWithIds.put(R.id.btnEvents, 42);
        sViewsWithIds.put(R.id.icEvents, 43);
        sViewsWithIds.put(R.id.txtEvents, 44);
    }
    /**
     * Two-way binding for editName. When its text changes, the current text is read from the view
     * and stored into viewModel.strTitle. If the view model or the field is null, the edit is not
     * stored anywhere.
     */
    private InverseBindingListener editNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strTitle.get()
            //         is viewModel.strTitle.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // localize variables for thread safety
            // viewModel.strTitle
            androidx.databinding.ObservableField<java.lang.String> viewModelStrTitle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.strTitle != null
            boolean viewModelStrTitleJavaLangObjectNull = false;
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;



            // mViewModel is copied into a local first, so a setViewModel call cannot swap it
            // between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStrTitle = viewModel.getStrTitle();

                viewModelStrTitleJavaLangObjectNull = (viewModelStrTitle) != (null);
                if (viewModelStrTitleJavaLangObjectNull) {




                    // Setting the field notifies its observers, and this binding is one of them.
                    // Slot 0 gets marked dirty and the text is pushed back to editName, where
                    // setText's unchanged-text check stops a write loop.
                    viewModelStrTitle.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the title listener, carrying editNote text into viewModel.strAnnotation.
     */
    private InverseBindingListener editNoteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strAnnotation.get()
            //         is viewModel.strAnnotation.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editNote);
            // localize variables for thread safety
            // viewModel.strAnnotation != null
            boolean viewModelStrAnnotationJavaLangObjectNull = false;
            // viewModel.strAnnotation
            androidx.databinding.ObservableField<java.lang.String> viewModelStrAnnotation = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStrAnnotation = viewModel.getStrAnnotation();

                viewModelStrAnnotationJavaLangObjectNull = (viewModelStrAnnotation) != (null);
                if (viewModelStrAnnotationJavaLangObjectNull) {




                    viewModelStrAnnotation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries txtBegin text into viewModel.strBegin. txtBegin also has a click callback, so it
     * gets both a text watcher and a click listener.
     */
    private InverseBindingListener txtBeginandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strBegin.get()
            //         is viewModel.strBegin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtBegin);
            // localize variables for thread safety
            // viewModel.strBegin != null
            boolean viewModelStrBeginJavaLangObjectNull = false;
            // viewModel.strBegin
            androidx.databinding.ObservableField<java.lang.String> viewModelStrBegin = null;
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStrBegin = viewModel.getStrBegin();

                viewModelStrBeginJavaLangObjectNull = (viewModelStrBegin) != (null);
                if (viewModelStrBeginJavaLangObjectNull) {




                    viewModelStrBegin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries txtEnd text into viewModel.strEnd, with the same two null guards.
     */
    private InverseBindingListener txtEndandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strEnd.get()
            //         is viewModel.strEnd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtEnd);
            // localize variables for thread safety
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
            // viewModel.strEnd
            androidx.databinding.ObservableField<java.lang.String> viewModelStrEnd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.strEnd != null
            boolean viewModelStrEndJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStrEnd = viewModel.getStrEnd();

                viewModelStrEndJavaLangObjectNull = (viewModelStrEnd) != (null);
                if (viewModelStrEndJavaLangObjectNull) {




                    viewModelStrEnd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries txtTags text into viewModel.strTags. When there is no view model or no strTags
     * field, the edit is dropped.
     */
    private InverseBindingListener txtTagsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strTags.get()
            //         is viewModel.strTags.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtTags);
            // localize variables for thread safety
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
            // viewModel.strTags
            androidx.databinding.ObservableField<java.lang.String> viewModelStrTags = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.strTags != null
            boolean viewModelStrTagsJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStrTags = viewModel.getStrTags();

                viewModelStrTagsJavaLangObjectNull = (viewModelStrTags) != (null);
                if (viewModelStrTagsJavaLangObjectNull) {




                    viewModelStrTags.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Six click callbacks, each wrapping this binding with a source id from 1 to 6, so that a
     * click lands in _internalCallbackOnClick with that id. The field numbers are offset from the
     * ids: mCallbackN carries id N minus 15, for example mCallback16 carries 1 and mCallback21
     * carries 6.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Resolves all 45 view slots of the root, using sViewsWithIds for the untagged views, then
     * hands the filled array to the private constructor.
     */
    public FragmentNewEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentNewEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding can watch, matching local field ids
        // 0 to 5 in updateRegistration and onFieldChange. Each cast fixes a bindings slot to a
        // view type, so these slot numbers must agree with sViewsWithIds and the layout.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (com.google.android.material.chip.ChipGroup) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[26]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.Spinner) bindings[32]
            , (android.widget.Spinner) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that marked the bound views in the layout, now that mapBindings has
        // resolved them.
        this.bgSaving.setTag(null);
        this.btnBack.setTag(null);
        this.btnDone.setTag(null);
        this.cont.setTag(null);
        this.contSaving.setTag(null);
        this.editName.setTag(null);
        this.editNote.setTag(null);
        this.txtBegin.setTag(null);
        this.txtBeginTitle.setTag(null);
        this.txtEnd.setTag(null);
        this.txtEndTitle.setTag(null);
        this.txtSaving.setTag(null);
        this.txtTags.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback19 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 4);
        mCallback16 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        mCallback17 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        mCallback21 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 6);
        mCallback20 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 5);
        mCallback18 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidation bit and
        // schedules the first pass, which installs the listeners and pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than OR-ing it in, which drops any earlier bits. That loses
                // nothing, because every mask in executeBindings contains 0x80, so this one bit
                // refreshes every view and also re-runs the listener setup block.
                mDirtyFlags = 0x80L;
        }
        // The rebind is requested outside the lock, so only the flag write is held under it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or field change sets a bit until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model. Any other id returns false and
        // changes nothing, and a value of the wrong type fails at the cast.
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel ViewModel) {
        // The field is written before the dirty bit and outside the lock. Bit 0x40 then makes
        // executeBindings re-read and re-register all six fields of the new view model, and a null
        // view model unregisters them all.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding's own id-1 property that the view model was replaced.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a watched observable reports a change. localFieldId is the slot passed to
        // updateRegistration, so ids 0 to 5 are title, begin, tags, annotation, end and saving
        // visibility. It returns true only when a dirty bit was set, which lets the base class
        // schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStrTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStrBegin((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStrTags((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStrAnnotation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelStrEnd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelContSavingVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStrTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelStrTitle, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports. Any other
        // property id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrBegin(androidx.databinding.ObservableField<java.lang.String> ViewModelStrBegin, int fieldId) {
        // Bit 0x2 selects strBegin and txtBegin in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrTags(androidx.databinding.ObservableField<java.lang.String> ViewModelStrTags, int fieldId) {
        // Bit 0x4 selects strTags and txtTags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrAnnotation(androidx.databinding.ObservableField<java.lang.String> ViewModelStrAnnotation, int fieldId) {
        // Bit 0x8 selects strAnnotation and editNote.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrEnd(androidx.databinding.ObservableField<java.lang.String> ViewModelStrEnd, int fieldId) {
        // Bit 0x10 selects strEnd and txtEnd.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContSavingVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelContSavingVisible, int fieldId) {
        // Bit 0x20 selects the saving visibility, which drives three views at once.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. Changes that arrive
            // while the views are being updated set fresh bits and cause another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStrTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStrTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStrBegin = null;
        java.lang.String viewModelStrBeginGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStrTags = null;
        java.lang.String viewModelStrTagsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStrAnnotation = null;
        java.lang.String viewModelStrAnnotationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStrEnd = null;
        java.lang.String viewModelStrEndGet = null;
        ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
        int viewModelContSavingVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelContSavingVisible = null;
        java.lang.Boolean viewModelContSavingVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelContSavingVisibleGet = false;
        // Bit map: 0x1 title, 0x2 begin, 0x4 tags, 0x8 note, 0x10 end, 0x20 saving visibility,
        // 0x40 view model replaced, 0x80 full invalidation. 0xff covers all eight, so no reads
        // happen when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a strTitle change sets 0x1. 0x1 & 0xc1 is non-zero while the other masks
            // miss it, so only the title is re-read and only editName is updated. A new view model
            // sets 0x40, which every mask includes, so all six values are re-read.
            if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.strTitle
                            viewModelStrTitle = viewModel.getStrTitle();
                        }
                        // Points slot 0 at the current field. When the view model or its field is
                        // null, this passes null, which drops the listener on any earlier field so
                        // that field no longer marks this binding dirty.
                        updateRegistration(0, viewModelStrTitle);


                        // A null field leaves viewModelStrTitleGet null, so editName receives null
                        // text.
                        if (viewModelStrTitle != null) {
                            // read viewModel.strTitle.get()
                            viewModelStrTitleGet = viewModelStrTitle.get();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.strBegin
                            viewModelStrBegin = viewModel.getStrBegin();
                        }
                        updateRegistration(1, viewModelStrBegin);


                        if (viewModelStrBegin != null) {
                            // read viewModel.strBegin.get()
                            viewModelStrBeginGet = viewModelStrBegin.get();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.strTags
                            viewModelStrTags = viewModel.getStrTags();
                        }
                        updateRegistration(2, viewModelStrTags);


                        if (viewModelStrTags != null) {
                            // read viewModel.strTags.get()
                            viewModelStrTagsGet = viewModelStrTags.get();
                        }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.strAnnotation
                            viewModelStrAnnotation = viewModel.getStrAnnotation();
                        }
                        updateRegistration(3, viewModelStrAnnotation);


                        if (viewModelStrAnnotation != null) {
                            // read viewModel.strAnnotation.get()
                            viewModelStrAnnotationGet = viewModelStrAnnotation.get();
                        }
            }
            // Mask 0xd0 is 0x10 plus the view-model and full-invalidation bits; every per-field
            // mask follows this scheme.
            if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.strEnd
                            viewModelStrEnd = viewModel.getStrEnd();
                        }
                        updateRegistration(4, viewModelStrEnd);


                        if (viewModelStrEnd != null) {
                            // read viewModel.strEnd.get()
                            viewModelStrEndGet = viewModelStrEnd.get();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.contSavingVisible
                            viewModelContSavingVisible = viewModel.getContSavingVisible();
                        }
                        updateRegistration(5, viewModelContSavingVisible);


                        // A missing view model, field or value leaves the Boolean null. safeUnbox
                        // then turns it into false, so the saving views fall back to GONE instead
                        // of throwing.
                        if (viewModelContSavingVisible != null) {
                            // read viewModel.contSavingVisible.get()
                            viewModelContSavingVisibleGet = viewModelContSavingVisible.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contSavingVisible.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelContSavingVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContSavingVisibleGet);
                if((dirtyFlags & 0xe0L) != 0) {
                    // Records in the local flags which branch was taken: 0x200 for visible, 0x100
                    // for gone.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelContSavingVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contSavingVisible.get()) ? View.VISIBLE : View.GONE
                        viewModelContSavingVisibleViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelContSavingVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Runs only on full invalidation, so click listeners and text watchers are installed once
        // rather than on every value change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnBack.setOnClickListener(mCallback16);
            this.btnDone.setOnClickListener(mCallback17);
            // The null before, on and after hooks mean the watcher only calls the inverse
            // listener, which fires on each text change of editName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNoteandroidTextAttrChanged);
            // txtBegin and txtBeginTitle get different callbacks, ids 4 and 3, that both reach
            // onBeginClick. txtEnd and txtEndTitle likewise both reach onEndClick.
            this.txtBegin.setOnClickListener(mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtBegin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtBeginandroidTextAttrChanged);
            this.txtBeginTitle.setOnClickListener(mCallback18);
            this.txtEnd.setOnClickListener(mCallback21);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtEnd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtEndandroidTextAttrChanged);
            this.txtEndTitle.setOnClickListener(mCallback20);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtTags, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtTagsandroidTextAttrChanged);
        }
        // Each value is pushed only under its own mask. setText leaves the view untouched when the
        // text is unchanged, which keeps the cursor in place and ends the write-back loop through
        // the inverse listeners.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, viewModelStrTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNote, viewModelStrAnnotationGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBegin, viewModelStrBeginGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // One computed visibility drives all three saving views, so they always show or hide
            // together.
            this.bgSaving.setVisibility(viewModelContSavingVisibleViewVISIBLEViewGONE);
            this.contSaving.setVisibility(viewModelContSavingVisibleViewVISIBLEViewGONE);
            this.txtSaving.setVisibility(viewModelContSavingVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEnd, viewModelStrEndGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTags, viewModelStrTagsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches all six click callbacks by source id. Each case reads mViewModel once and
        // does nothing when it is null, so clicks made before a view model is set are ignored.
        switch(sourceId) {
            // Id 4 comes from txtBegin.
            case 4: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBeginClick();
                }
                break;
            }
            // Id 1 comes from btnBack.
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackClick();
                }
                break;
            }
            // Id 2 comes from btnDone.
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDoneClick();
                }
                break;
            }
            // Id 3 comes from txtBeginTitle and reaches the same method as id 4.
            case 3: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBeginClick();
                }
                break;
            }
            // Id 6 comes from txtEnd.
            case 6: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEndClick();
                }
                break;
            }
            // Id 5 comes from txtEndTitle and reaches the same method as id 6.
            case 5: {
                // localize variables for thread safety
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.NewEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEndClick();
                }
                break;
            }
        }
    }
}
