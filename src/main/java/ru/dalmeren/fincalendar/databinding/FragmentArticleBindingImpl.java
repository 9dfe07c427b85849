/*
 * Connects the article screen's views to an ArticleViewModel: three click callbacks pass taps on
 * imgHome, imgShare and imgFavorite to the view model, and imgFavoriteIcon shows the resource held
 * in the view model's icFavoriteSrc field. setViewModel, onFieldChange and invalidateAll each set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only what they cover. The constructor must end with invalidateAll so that the first pass
 * attaches the listeners and reads the icon.
 */
package ru.dalmeren.fincalendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmeren.fincalendar.R;

public class FragmentArticleBindingImpl extends FragmentArticleBinding implements ru.dalmeren.fincalendar.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the 36-entry bindings array. Slots 0 to 4 are not listed: they
        // hold the root and the four views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.imageView2, 9);
        sViewsWithIds.put(R.id.txtToolbarTitle, 10);
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.linear, 12);
        sViewsWithIds.put(R.id.linearTags, 13);
        sViewsWithIds.put(R.id.txtTag, 14);
        sViewsWithIds.put(R.id.txtTag2, 15);
        sViewsWithIds.put(R.id.txtDate, 16);
        sViewsWithIds.put(R.id.txtTitle, 17);
        sViewsWithIds.put(R.id.txtDesc, 18);
        sViewsWithIds.put(R.id.img, 19);
        sViewsWithIds.put(R.id.txtCaption, 20);
        sViewsWithIds.put(R.id.txtHtml, 21);
        sViewsWithIds.put(R.id.contAnother, 22);
        sViewsWithIds.put(R.id.txtAnotherTitle, 23);
        sViewsWithIds.put(R.id.recyclerAnother, 24);
        sViewsWithIds.put(R.id.recycler, 25);
        sViewsWithIds.put(R.id.navbar, 26);
        sViewsWithIds.put(R.id.btnCalendar, 27);
        sViewsWithIds.put(R.id.icCalendar, 28);
        sViewsWithIds.put(R.id.txtCalendar, 29);
        sViewsWithIds.put(R.id.btnFavorite, 30);
        sViewsWithIds.put(R.id.icFavorite, 31);
        sViewsWithIds.put(R.id.txtFavorite, 32);
        sViewsWithIds.put(R.id.btnEvents, 33);
        sViewsWithIds.put(R.id.icEvents, 34);
        sViewsWithIds.put(R.id.txtEvents, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the slot count, and it must stay above the largest index in sViewsWithIds, which
        // is 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which is used for icFavoriteSrc. Each
        // cast must match the view type actually found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ScrollView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        this.imgFavorite.setTag(null);
        this.imgFavoriteIcon.setTag(null);
        this.imgHome.setTag(null);
        this.imgShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view back to this binding once the tagged views have had their tags reset.
        setRootTag(root);
        // listeners
        mCallback15 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 3);
        mCallback13 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 1);
        mCallback14 = new ru.dalmeren.fincalendar.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the all-ones starting value and
                // any pending bits with flag 2 alone. That flag still passes both the 0x7 and the
                // 0x4 checks, so every binding runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own dirty bits are checked, since the layout has no included
        // bindings.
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
        // 1 is the id of the viewModel variable. Any other id leaves state untouched and returns
        // false, so the caller knows the variable is not handled here.
        if (1 == variableId) {
            setViewModel((ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 (0x2) makes the next pass read icFavoriteSrc from the new view model and move
            // slot 0 onto its field, away from the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 is the icFavoriteSrc field,
        // and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcFavoriteSrc((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcFavoriteSrc(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIcFavoriteSrc, int fieldId) {
        // Only field id 0, the whole-object change an ObservableField reports on set, marks flag 0
        // (0x1). Returning true asks the base class to rebind.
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
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // leaves fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIcFavoriteSrc = null;
        int viewModelIcFavoriteSrcGet = 0;
        ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel viewModel = mViewModel;

        // 0x7 covers flag 0 (new field value), flag 1 (new view model) and flag 2 (full refresh).
        // Any one of them re-reads the icon.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.icFavoriteSrc
                    viewModelIcFavoriteSrc = viewModel.getIcFavoriteSrc();
                }
                // Runs even when the field is null; slot 0 is then unregistered, so a discarded
                // view model's field no longer triggers rebinds.
                updateRegistration(0, viewModelIcFavoriteSrc);


                // safeUnbox turns a null Integer into 0. So with no view model, no field or an
                // unset field, the icon resource passed on is 0.
                if (viewModelIcFavoriteSrc != null) {
                    // read viewModel.icFavoriteSrc.get()
                    viewModelIcFavoriteSrcGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIcFavoriteSrc.get());
                }
        }
        // Listeners are attached only on a full refresh. Each callback reads mViewModel at click
        // time, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgFavorite.setOnClickListener(mCallback15);
            this.imgHome.setOnClickListener(mCallback13);
            this.imgShare.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ru.dalmeren.fincalendar.presentation.DataBindingAdapters.setImageResource(this.imgFavoriteIcon, viewModelIcFavoriteSrcGet);
        }
    }
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onFavoriteClick()
                    viewModel.onFavoriteClick();
                }
                break;
            }
            case 1: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onHomeClick()
                    viewModel.onHomeClick();
                }
                break;
            }
            case 2: {
                // viewModel
                ru.dalmeren.fincalendar.domain.viewModels.ArticleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onShareClick()
                    viewModel.onShareClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.icFavoriteSrc
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
