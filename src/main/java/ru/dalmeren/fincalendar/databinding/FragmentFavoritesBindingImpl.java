/*
 * Binds the favorites screen to a FavoriteViewModel, watching one observable field,
 * conEmptyVisible, which decides whether the empty-state container is shown. setViewModel and
 * changes to that field set bits in mDirtyFlags. executeBindings later takes those bits,
 * re-registers on the model's current field and sets contEmpty's visibility. Flag bits are 0x1 for
 * field changed, 0x2 for model replaced and 0x4 for a full rebind. The other views are only looked
 * up and are not updated by this binding.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 22 hold views found by id. Slot 0 is the root and slot 1 is contEmpty, the only
     * non-root view whose tag the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.toolbar, 2);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnSandwich, 3);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imageView, 4);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imgPlus, 5);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.imageView2, 6);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtToolbarTitle, 7);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.horizontalScrollView, 8);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.themesLinear, 9);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.list, 10);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.img, 11);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtDesc, 12);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.navbar, 13);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnCalendar, 14);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.icCalendar, 15);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtCalendar, 16);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnFavorite, 17);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.icFavorite, 18);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtFavorite, 19);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.btnEvents, 20);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.icEvents, 21);
        sViewsWithIds.put(ru.dalmeren.fincalendar.R.id.txtEvents, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, 0 to 22, filled in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because only conEmptyVisible is observed, under registration id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        this.contEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so contEmpty gets a visibility even before a model is set;
        // with no model it becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces the visibility update. All three flag bits share the single 0x7 mask,
                // so any of them updates the same view.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the viewModel variable; other ids return false, which tells the caller this
        // layout does not use them.
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.FavoriteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.FavoriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model as replaced; the next executeBindings drops the old model's
            // field registration and reads the new one.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration id 0 exists, for conEmptyVisible; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConEmptyVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConEmptyVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelConEmptyVisible, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives mid-pass
            // sets a fresh bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelConEmptyVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelConEmptyVisible = null;
        java.lang.Boolean viewModelConEmptyVisibleGet = null;
        // Read once into a local, so a concurrent setViewModel cannot swap the model during this
        // pass.
        ru.dalmeren.fincalendar.domain.viewModels.FavoriteViewModel viewModel = mViewModel;
        boolean viewModelConEmptyVisibleGetBoolean = false;

        // Every current flag (0x1, 0x2, 0x4) lies within 0x7, so any change recomputes the
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conEmptyVisible
                        viewModelConEmptyVisible = viewModel.getConEmptyVisible();
                    }
                    // Keeps one listener, on the current model's field; a null model or field only
                    // unregisters the previous one.
                    updateRegistration(0, viewModelConEmptyVisible);


                    // A null model, field or value leaves this Boolean null, and safeUnbox then
                    // turns it into false.
                    if (viewModelConEmptyVisible != null) {
                        // read viewModel.conEmptyVisible.get()
                        viewModelConEmptyVisibleGet = viewModelConEmptyVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.conEmptyVisible.get())
                    viewModelConEmptyVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConEmptyVisibleGet);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelConEmptyVisibleGetBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.conEmptyVisible.get()) ? View.VISIBLE : View.GONE
                    viewModelConEmptyVisibleViewVISIBLEViewGONE = ((viewModelConEmptyVisibleGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: conEmptyVisible holding true gives VISIBLE. False, a null value or no model
            // gives GONE, so the container hides.
            this.contEmpty.setVisibility(viewModelConEmptyVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
