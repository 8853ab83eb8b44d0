/*
 * Keeps the media group layout in step with its included carousel binding and has no variables of
 * its own to bind. invalidateAll, hasPendingBindings and setLifecycleOwner each reach the included
 * binding as well. executeBindings clears the local flags, then runs the included binding's pass
 * through executeBindingsOn. Whole-object change notices from the included binding arrive through
 * onFieldChange as local field 0 and raise dirty bit 0x1.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;
import ch.rts.rtssport.R;

public class MediaGroupItemBindingImpl extends MediaGroupItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: root at 0, the included carousel at 1 and the title at 2.
        // setIncludes records that view 0 contains the news_detail_carousel layout, whose binding
        // fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"news_detail_carousel"},
            new int[] {1},
            new int[] { ch.rts.rtssport.R.layout.news_detail_carousel});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_group_title, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MediaGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MediaGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding that
        // setContainedBinding registers below.
        super(bindingComponent, root, 1
            , (ch.rts.rtssport.databinding.NewsDetailCarouselBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.included);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its next pass redoes all of its bindings.
        included.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any.
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving the included binding the same owner lets any LiveData it binds follow this
        // lifecycle.
        included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((ch.rts.rtssport.databinding.NewsDetailCarouselBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncluded(ch.rts.rtssport.databinding.NewsDetailCarouselBinding Included, int fieldId) {
        switch (fieldId) {
            // Only the whole-object id BR._all marks this binding dirty; any other field id
            // returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(included);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): included
        flag 1 (0x2L): null
    flag mapping end*/
}
