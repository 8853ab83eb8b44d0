/*
 * Implements the gallery thumbnail binding with a bit mask of pending changes: each setter records
 * its bit and asks for a rebind, and executeBindings later consumes the mask to paint the border
 * and attach the click listener. The border colour depends on whether the observable selected
 * position equals this thumbnail's represented position. A change to that observable reaches the
 * same mask through onFieldChange. A click is routed through a callback object back into
 * _internalCallbackOnClick, which reads the current view model and position at click time and asks
 * the view model to select that item.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public class GalleryThumbnailBindingImpl extends GalleryThumbnailBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 of the bindings array is the root; the thumbnail image is located by its id and
        // stored at index 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail_pv, 1);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public GalleryThumbnailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are requested: the root plus the one view id mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GalleryThumbnailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is tracked, the selected position, which is registered as
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // The tag on the root container is cleared, and setRootTag then attaches this binding to
        // the root so bind() can find it later.
        this.thumbnailBorder.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind so the click listener and the background are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with 0x8, the
                // full-refresh bit that executeBindings tests for both the listener and the
                // background.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or an observable change has not yet been applied to
            // the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // leaves everything untouched and returns false.
        if (43 == variableId) {
            setObservableSelectedPosition((androidx.databinding.ObservableInt) variable);
        }
        else if (48 == variableId) {
            setRepresentedPosition((java.lang.Integer) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.gallery.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservableSelectedPosition(@Nullable androidx.databinding.ObservableInt ObservableSelectedPosition) {
        // Drops the listener from any previous ObservableInt and registers on the new one as local
        // field 0, so later set() calls on it arrive in onFieldChange.
        updateRegistration(0, ObservableSelectedPosition);
        this.mObservableSelectedPosition = ObservableSelectedPosition;
        synchronized(this) {
            // Bit 0x1 marks the selected position as stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setRepresentedPosition(@Nullable java.lang.Integer RepresentedPosition) {
        this.mRepresentedPosition = RepresentedPosition;
        synchronized(this) {
            // Bit 0x2 marks the represented position as stale.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.gallery.GalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model; executeBindings reads no view-model value, so this bit
            // alone changes no view, and the click handler picks up the new instance when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableSelectedPosition((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableSelectedPosition(androidx.databinding.ObservableInt ObservableSelectedPosition, int fieldId) {
        // Field id 0 is the whole-value change an ObservableInt reports on set(); returning true
        // tells the base class that a rebind is needed.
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
        // Copying and clearing under the lock keeps bits set by another thread during binding for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt observableSelectedPosition = mObservableSelectedPosition;
        boolean viewModelRepresentedPositionInt0 = false;
        int viewModelRepresentedPosition = 0;
        int observableSelectedPositionGet = 0;
        java.lang.Integer representedPosition = mRepresentedPosition;
        int colorCString0 = 0;
        ch.rts.rtssport.fragments.gallery.GalleryViewModel viewModel = mViewModel;
        int representedPositionInt0 = 0;

        // 0xb combines 0x1, 0x2 and 0x8, so the background is recomputed only for either position
        // or for a full refresh.
        if ((dirtyFlags & 0xbL) != 0) {


                // A missing observable counts as position 0, and safeUnbox turns a null
                // represented position into 0 too, so with neither set the thumbnail is treated as
                // selected.
                if (observableSelectedPosition != null) {
                    // read observableSelectedPosition.get()
                    observableSelectedPositionGet = observableSelectedPosition.get();
                }
            viewModelRepresentedPosition =androidx.databinding.ViewDataBinding.safeUnbox(representedPosition);


                // read observableSelectedPosition.get() == safeUnbox(representedPosition)
                viewModelRepresentedPositionInt0 = (observableSelectedPositionGet) == (viewModelRepresentedPosition);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelRepresentedPositionInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        // Example: selected 3 and represented 3 picks argent; selected 3 and represented 5 picks
        // noir_leger.
        if(viewModelRepresentedPositionInt0) {
            colorCString0 = R.color.argent;
        }
        else {
            colorCString0 = R.color.noir_leger;
        }
            // Resolves the colour resource through the border view's context into an ARGB int.
            representedPositionInt0 = androidx.databinding.ViewDataBinding.getColorFromResource(thumbnailBorder, colorCString0);
        }
        // The click listener only needs attaching on a full refresh, since mCallback2 is final and
        // never replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            this.thumbnailBorder.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The resolved colour is wrapped in a drawable and set as the border's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnailBorder, androidx.databinding.adapters.Converters.convertColorToDrawable(representedPositionInt0));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModelselectItemRepresentedPosition
        java.lang.Integer viewModelselectItemRepresentedPosition = mRepresentedPosition;
        // viewModel
        ch.rts.rtssport.fragments.gallery.GalleryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Fields are read when the click happens, so the latest view model and position are used;
        // with no view model the click does nothing, and a null position is passed on unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            if (viewModelJavaLangObjectNull) {

                viewModel.selectItem(viewModelselectItemRepresentedPosition);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
