/*
 * Keeps a settings screen with two radio choices in sync with a SettingsNotifyViewModel. Two
 * observable Boolean fields set the checked state of radioDisable and radioMy, user toggles are
 * written back into those fields, and taps on the two containers call the view model's click
 * handlers. Each change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * reads and clears the bits under the lock and updates only the views whose bits were set. Bit 0
 * and bit 1 track the two fields, bit 2 the view model itself, and bit 3 the one-time listener
 * setup.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import ru.dalmeren.fincalendar.R;
import ru.dalmeren.fincalendar.generated.callback.OnClickListener;

public class FragmentSettingsNotifyBindingImpl extends FragmentSettingsNotifyBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each listed view id to its slot in the bindings array; the private constructor
        // reads slots 5 through 10 by position.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.txtToolbarTitle, 8);
        sViewsWithIds.put(R.id.txtDisable, 9);
        sViewsWithIds.put(R.id.txtMy, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private OnClickListener mCallback20;
    /**
     * Each callback carries a fixed source id that _internalCallbackOnClick switches on, so the id
     * decides which view model method runs, not the field name.
     */
    private OnClickListener mCallback21;
    // Inverse Binding Event Handlers
    private InverseBindingListener radioDisableCheckedAttrChanged = new InverseBindingListener() {
        // Runs when radioDisable's checked state changes and copies it into
        // viewModel.radioDisabledChecked; if the view model or that field is null, the toggle is
        // not recorded.
        @Override
        public void onChange() {
            // Inverse of viewModel.radioDisabledChecked.get()
            //         is viewModel.radioDisabledChecked.set((Boolean) callbackArg_0)
            boolean callbackArg_0 = radioDisable.isChecked();
            // localize variables for thread safety
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.radioDisabledChecked
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelRadioDisabledChecked = null;
            // viewModel.radioDisabledChecked != null
            boolean viewModelRadioDisabledCheckedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRadioDisabledChecked = viewModel.getRadioDisabledChecked();

                viewModelRadioDisabledCheckedJavaLangObjectNull = (viewModelRadioDisabledChecked) != (null);
                if (viewModelRadioDisabledCheckedJavaLangObjectNull) {




                    // Setting the field notifies its observers, so
                    // onChangeViewModelRadioDisabledChecked marks bit 0 and a later pass reads
                    // this same value back.
                    viewModelRadioDisabledChecked.set((callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener radioMyCheckedAttrChanged = new InverseBindingListener() {
        // Mirror of the listener above for radioMy and viewModel.radioMyChecked, with the same
        // null checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.radioMyChecked.get()
            //         is viewModel.radioMyChecked.set((Boolean) callbackArg_0)
            boolean callbackArg_0 = radioMy.isChecked();
            // localize variables for thread safety
            // viewModel
            ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.radioMyChecked
            androidx.databinding.ObservableField<java.lang.Boolean> viewModelRadioMyChecked = null;
            // viewModel.radioMyChecked != null
            boolean viewModelRadioMyCheckedJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRadioMyChecked = viewModel.getRadioMyChecked();

                viewModelRadioMyCheckedJavaLangObjectNull = (viewModelRadioMyChecked) != (null);
                if (viewModelRadioMyCheckedJavaLangObjectNull) {




                    viewModelRadioMyChecked.set((callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings fills an 11-slot array from the inflated tree: slots 0 to 4 hold the root, the
     * two containers and the two radio buttons, and slots 5 to 10 come from sViewsWithIds.
     */
    public FragmentSettingsNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding can watch, matching local field ids
        // 0 and 1 in onFieldChange; each cast fixes which array slot feeds which view field of the
        // superclass.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.contDisable.setTag(null);
        this.contMy.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioDisable.setTag(null);
        this.radioMy.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 2);
        mCallback21 = new OnClickListener(this, 1);
        // Leaves only bit 3 pending, so the first pass attaches the click and checked-change
        // listeners; the two buttons are only set from data once a view model sets bit 2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so it replaces the all-ones starting value of
                // mDirtyFlags and any other pending bits with bit 3 alone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including bits set after the last pass began.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (viewModel) is accepted; any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        // 1: viewModel variable id
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel viewModel) {
        // Bit 2 lies inside both masks 0xd and 0xe, so a new view model makes the next pass
        // re-read both fields and move both observers; with a null view model both buttons end up
        // unchecked.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property id 1, the view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // radioDisabledChecked and 1 for radioMyChecked; returning true makes the superclass
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRadioDisabledChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRadioMyChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRadioDisabledChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRadioDisabledChecked, int fieldId) {
        // 0: whole-object change
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change counts, and bit 0 makes the next pass refresh
                    // radioDisable alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRadioMyChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelRadioMyChecked, int fieldId) {
        // 0: whole-object change
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 1 makes the next pass refresh radioMy alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRadioMyCheckedGetBoolean = false;
        java.lang.Boolean viewModelRadioMyCheckedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRadioDisabledChecked = null;
        boolean viewModelRadioDisabledCheckedGetBoolean = false;
        java.lang.Boolean viewModelRadioDisabledCheckedGet = null;
        ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelRadioMyChecked = null;

        // 0xf covers all four bits, 0xd is bits 0, 2 and 3, and 0xe is bits 1, 2 and 3. For
        // example, after radioMyChecked changes, dirtyFlags is 0x2, so only the 0xe branch runs
        // and radioDisable is left as it is.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioDisabledChecked
                        viewModelRadioDisabledChecked = viewModel.getRadioDisabledChecked();
                    }
                    // Called even when the field is null, so observation moves from any earlier
                    // field in slot 0 to the current one or is dropped.
                    updateRegistration(0, viewModelRadioDisabledChecked);


                    // A missing view model, a missing field or a null value all become false
                    // through safeUnbox below.
                    if (viewModelRadioDisabledChecked != null) {
                        // read viewModel.radioDisabledChecked.get()
                        viewModelRadioDisabledCheckedGet = viewModelRadioDisabledChecked.get();
                    }


                    // read (viewModel.radioDisabledChecked.get())
                    viewModelRadioDisabledCheckedGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioDisabledCheckedGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.radioMyChecked
                        viewModelRadioMyChecked = viewModel.getRadioMyChecked();
                    }
                    // Same re-registration as slot 0, here for slot 1 and radioMyChecked.
                    updateRegistration(1, viewModelRadioMyChecked);


                    if (viewModelRadioMyChecked != null) {
                        // read viewModel.radioMyChecked.get()
                        viewModelRadioMyCheckedGet = viewModelRadioMyChecked.get();
                    }


                    // read (viewModel.radioMyChecked.get())
                    viewModelRadioMyCheckedGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadioMyCheckedGet);
            }
        }
        // Bit 3 is set only by invalidateAll, so the listeners are attached on the first pass and
        // after a full invalidation, not on each field change.
        if ((dirtyFlags & 0x8L) != 0) {

            // contDisable gets source id 1, which calls onClickDisabled; contMy gets id 2, which
            // calls onCliclMy.
            this.contDisable.setOnClickListener(mCallback21);
            this.contMy.setOnClickListener(mCallback20);
            // The plain checked-change listener is null; the inverse listener is what carries user
            // toggles back into the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioDisable, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioDisableCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioMy, (android.widget.CompoundButton.OnCheckedChangeListener)null, radioMyCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setChecked changes the button only when its state differs, so a value the inverse
            // listener just wrote does not toggle the button again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioDisable, viewModelRadioDisabledCheckedGetBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMy, viewModelRadioMyCheckedGetBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.dalmeren.fincalendar.domain.viewModels.SettingsNotifyViewModel viewModel = mViewModel;



        // Each branch re-reads mViewModel and skips the call when it is null, so taps before a
        // view model is set do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCliclMy();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickDisabled();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.radioDisabledChecked
        flag 1 (0x2L): viewModel.radioMyChecked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
