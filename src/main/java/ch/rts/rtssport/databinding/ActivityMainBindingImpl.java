/*
 * Concrete binding for activity_main: it maps the inflated views into the parent's fields, tracks
 * pending work in a bit mask, and pushes the element into the included mini player binding.
 * Setters and change callbacks set dirty bits under a lock and request a rebind. executeBindings
 * later takes and clears the mask in one locked step and acts only on the bits that were set. Both
 * included bindings, and the stub's binding once it is inflated, are refreshed on every pass, and
 * invalidation and the lifecycle owner are forwarded to the includes.
 */
package ch.rts.rtssport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.BR;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots in the bindings array. The view in slot 0 (mainContent) hosts
        // last_update_swipe_label, whose binding lands in slot 4, and the view in slot 1
        // (miniPlayer) hosts layout_mini_player, whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"last_update_swipe_label"},
            new int[] {4},
            new int[] {ch.rts.rtssport.R.layout.last_update_swipe_label});
        sIncludes.setIncludes(1, 
            new String[] {"layout_mini_player"},
            new int[] {3},
            new int[] {ch.rts.rtssport.R.layout.layout_mini_player});
        // Maps view ids to slots in the bindings array. The private constructor casts each slot to
        // a fixed view type, so these indices must agree with those casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.rts.rtssport.R.id.loadingView, 2);
        sViewsWithIds.put(ch.rts.rtssport.R.id.castMiniController_stub, 5);
        sViewsWithIds.put(ch.rts.rtssport.R.id.liveShowCaseBlock, 6);
        sViewsWithIds.put(ch.rts.rtssport.R.id.live_showcase_recycler, 7);
        sViewsWithIds.put(ch.rts.rtssport.R.id.live_indicator_dismiss, 8);
        sViewsWithIds.put(ch.rts.rtssport.R.id.bottomNavigation, 9);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-element array using sIncludes and
        // sViewsWithIds. The private constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching the two cases in onFieldChange. The stub in slot 5
        // is wrapped in a new ViewStubProxy rather than cast directly.
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[9]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (ch.rts.rtssport.databinding.LayoutMiniPlayerBinding) bindings[3]
            , (ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            );
        // Registers this binding as the parent of the stub and of both included bindings, so their
        // changes and rebinds go through this binding.
        this.castMiniControllerStub.setContainingBinding(this);
        setContainedBinding(this.includeMiniPlayer);
        setContainedBinding(this.layoutRefreshLabel);
        // Clears the tags the layout used to mark these views for mapping. setRootTag then stores
        // this binding on root so a later bind(view) can find it.
        this.mainContent.setTag(null);
        this.miniPlayer.setTag(null);
        setRootTag(root);
        // Schedules the first full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that the flag mapping labels null. It is set on its own so the
                // mask is non-zero, and executeBindings' 0xc test still pushes the element on that
                // pass.
                mDirtyFlags = 0x8L;
        }
        includeMiniPlayer.invalidateAll();
        layoutRefreshLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMiniPlayer.hasPendingBindings()) {
            return true;
        }
        if (layoutRefreshLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.element is accepted. Any other id returns false without changing state, so a
        // caller can tell the variable does not belong to this layout.
        if (BR.element == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        // The field is written before the dirty bit is set, then observers of this binding are
        // told that element changed. The push to the mini player waits for executeBindings.
        this.mElement = Element;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each include so their own observations follow the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeMiniPlayer.setLifecycleOwner(lifecycleOwner);
        layoutRefreshLabel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the two included bindings. Each handler marks dirty only for
        // BR._all, so a change to a single property of an include returns false here.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMiniPlayer((ch.rts.rtssport.databinding.LayoutMiniPlayerBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRefreshLabel((ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMiniPlayer(ch.rts.rtssport.databinding.LayoutMiniPlayerBinding IncludeMiniPlayer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRefreshLabel(ch.rts.rtssport.databinding.LastUpdateSwipeLabelBinding LayoutRefreshLabel, int fieldId) {
        if (fieldId == BR._all) {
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
            // Copying and zeroing the mask inside one lock means bits set by a concurrent setter
            // after the copy survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.domain.model.Element element = mElement;
        // 0xc is the element bit (0x4) plus the initial-refresh bit (0x8). For example, after
        // invalidateAll the mask is 0x8, and 0x8 & 0xc = 0x8, so the element is pushed even if it
        // was never set, which passes null.
        if ((dirtyFlags & 0xcL) != 0) {
            includeMiniPlayer.setMiniPlayerElement(element);
        }
        // Both includes are refreshed on every pass. Their dirty bits 0x1 and 0x2 serve only to
        // make this binding need a pass.
        executeBindingsOn(includeMiniPlayer);
        executeBindingsOn(layoutRefreshLabel);
        // The stub has a binding only after it is inflated, so it is skipped until then.
        if (castMiniControllerStub.getBinding() != null) {
            executeBindingsOn(castMiniControllerStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMiniPlayer
        flag 1 (0x2L): layoutRefreshLabel
        flag 2 (0x4L): element
        flag 3 (0x8L): null
    flag mapping end*/
}
