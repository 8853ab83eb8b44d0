/*
 * Each setter stores its variable, sets its bit and requests a rebind, while changes to the muted
 * LiveData arrive through onFieldChange in slot 0. executeBindings takes and clears the flags
 * under the lock, re-reads viewModel.muted and re-registers it when the view model or mute bits
 * are set, then pushes values to the player in a fixed order: element, margin, mute. Each push
 * runs only when one of its inputs or the full-rebind bit is dirty.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;

/**
 * Binds a video story page: the player view gets the story element, then the bottom margin (which
 * depends on the element) and the mute state observed from viewModel.muted. Bit 0x1 is the observed
 * LiveData, 0x2 to 0x8 the variables and 0x10 a full rebind.
 */
public class ItemStoryVideoBindingImpl extends ItemStoryVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemStoryVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the player, both located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemStoryVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed muted LiveData.
        super(bindingComponent, root, 1
            , (ch.rts.shared.ui.stories.StoryItemVideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags drops the markers mapBindings used to find the root and the player.
        this.playerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three masks, 0x12, 0x16 and 0x19, so a full rebind pushes
                // every value.
                mDirtyFlags = 0x10L;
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
        if (BR.storyElement == variableId) {
            setStoryElement((ch.rts.shared.ui.stories.model.StoryElement) variable);
        }
        else if (BR.storyMarginBottom == variableId) {
            // Unboxing the Object to int throws NullPointerException if the variable is null.
            setStoryMarginBottom((int) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.shared.ui.stories.BaseStoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoryElement(@Nullable ch.rts.shared.ui.stories.model.StoryElement StoryElement) {
        this.mStoryElement = StoryElement;
        synchronized(this) {
            // Bit 0x2 drives both the element push and, through mask 0x16, the margin push.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.storyElement);
        super.requestRebind();
    }
    @Override
    public void setStoryMarginBottom(int StoryMarginBottom) {
        this.mStoryMarginBottom = StoryMarginBottom;
        synchronized(this) {
            // Bit 0x4 only re-applies the margin.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.storyMarginBottom);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.shared.ui.stories.BaseStoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read and re-register viewModel.muted.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, holding viewModel.muted.
                return onChangeViewModelMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMuted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMuted, int fieldId) {
        // Only a whole-object change marks bit 0x1; any other field id is ignored and reported as
        // unhandled.
        if (fieldId == BR._all) {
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
            // Copy and zero under the lock so a setter or LiveData change during this pass marks
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.shared.ui.stories.model.StoryElement storyElement = mStoryElement;
        int storyMarginBottom = mStoryMarginBottom;
        ch.rts.shared.ui.stories.BaseStoryViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMuted = null;
        java.lang.Boolean viewModelMutedGetValue = null;

        // 0x19 is 0x1 | 0x8 | 0x10: the LiveData changed, the view model was replaced, or a full
        // rebind; for example, setViewModel sets 0x8, and 0x8 & 0x19 is nonzero.
        if ((dirtyFlags & 0x19L) != 0) {

                // With a null view model, viewModelMuted stays null.
                if (viewModel != null) {
                    // read viewModel.muted
                    viewModelMuted = viewModel.getMuted();
                }
                // Registers the current LiveData in slot 0, replacing whatever was observed there,
                // so later value changes come back through onFieldChange case 0; with null,
                // nothing stays observed.
                updateLiveDataRegistration(0, viewModelMuted);


                // A null LiveData or one with no value yet leaves viewModelMutedGetValue null.
                if (viewModelMuted != null) {
                    // read viewModel.muted.getValue()
                    viewModelMutedGetValue = viewModelMuted.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // Mask 0x12 pushes the element when it changed or on a full rebind.
            this.playerView.setStoryElement(storyElement);
        }
        // The margin is computed from the element, so it is applied after it.
        if ((dirtyFlags & 0x16L) != 0) {
            // Mask 0x16 also fires on the element bit; for example, setStoryElement alone sets
            // 0x2, and 0x2 & 0x16 is nonzero, so the stored margin, 0 if never set, is pushed
            // again.
            this.playerView.setShouldAddStoryMargin(storyMarginBottom);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // May pass null when there is no view model, no LiveData or no value.
            this.playerView.setMuted(viewModelMutedGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.muted
        flag 1 (0x2L): storyElement
        flag 2 (0x4L): storyMarginBottom
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
