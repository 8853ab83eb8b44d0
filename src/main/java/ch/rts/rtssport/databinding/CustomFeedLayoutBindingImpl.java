/*
 * Keeps the custom feed layout in step with its metadata and view model. Each setter records its
 * input as a bit in mDirtyFlags and requests a rebind; executeBindings later reads those bits and
 * updates only the views they affect. Metadata drives the icon, the title and the button's action,
 * which is the first action or null when the list is empty. The view model's hasSelectedTags
 * LiveData, observed through local slot 0, decides whether the whole container is gone. Button
 * clicks reach _internalCallbackOnClick, which forwards the first action's URL to the view model.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CustomFeedLayoutBindingImpl extends CustomFeedLayoutBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CustomFeedLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomFeedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field because one LiveData, hasSelectedTags, is registered in slot 0.
        // bindings[0] is the root ConstraintLayout, [1] the icon, [2] the title and [3] the
        // button.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the views now that they are held in fields.
        this.customFeedButton.setTag(null);
        this.customFeedIcon.setTag(null);
        this.customFeedTitle.setTag(null);
        this.customFeedView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xa and 0xd. One executeBindings after
                // invalidateAll therefore refreshes every view and attaches the click listener.
                mDirtyFlags = 0x8L;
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
        // Ids 38 and 65 route to setMetaData and setViewModel. Any other id returns false, so
        // callers learn that this layout has no such variable.
        if (38 == variableId) {
            setMetaData((ch.rts.domain.model.config.AppNavItemMetaData) variable);
        }
        else if (65 == variableId) {
            setViewModel((ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMetaData(@Nullable ch.rts.domain.model.config.AppNavItemMetaData MetaData) {
        this.mMetaData = MetaData;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so the next pass refreshes the icon, title and
            // button action but leaves visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd. A new view model re-registers the LiveData and recomputes
            // visibility without redoing the metadata-driven views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when the LiveData registered in slot 0 emits. Returning true lets the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasSelectedTags((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasSelectedTags(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasSelectedTags, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which lies in mask 0xd and schedules the visibility update.
        // Other ids change nothing and return false.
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
        ch.rts.domain.model.config.AppNavItemMetaData metaData = mMetaData;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSelectedTags = null;
        java.lang.String metaDataIconImgUrl = null;
        java.lang.String metaDataTitle = null;
        ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasSelectedTagsGetValue = null;
        java.util.List<ch.rts.domain.model.event.EventAction> metaDataActions = null;
        boolean metaDataActionsSizeInt0 = false;
        ch.rts.domain.model.event.EventAction metaDataActionsSizeInt0GetInt0 = null;
        int metaDataActionsSize = 0;

        // Copies and clears the bits under the lock. A change that arrives while views are being
        // updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0xa covers a metadata change (0x2) and a full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (metaData != null) {
                    // read metaData.iconImgUrl
                    metaDataIconImgUrl = metaData.getIconImgUrl();
                    // read metaData.title
                    metaDataTitle = metaData.getTitle();
                    // read metaData.actions
                    metaDataActions = metaData.getActions();
                }


                if (metaDataActions != null) {
                    // read metaData.actions.size()
                    metaDataActionsSize = metaDataActions.size();
                }


                // read metaData.actions.size() < 1
                metaDataActionsSizeInt0 = (metaDataActionsSize) < (1);
            if((dirtyFlags & 0xaL) != 0) {
                if(metaDataActionsSizeInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Mask 0xd covers a LiveData emission (0x1), a view model change (0x4) and a full
        // invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasSelectedTags
                    viewModelHasSelectedTags = viewModel.getHasSelectedTags();
                }
            // Registration happens even when the LiveData is null. A null replaces the observer on
            // the previous view model's LiveData, so its updates stop reaching this binding.
            updateLiveDataRegistration(0, viewModelHasSelectedTags);


                if (viewModelHasSelectedTags != null) {
                    // read viewModel.hasSelectedTags.getValue()
                    viewModelHasSelectedTagsGetValue = viewModelHasSelectedTags.getValue();
                }
        }
        // get(0) runs only when 0x20 was set above, meaning the list has at least one element.
        if ((dirtyFlags & 0x20L) != 0) {

                if (metaDataActions != null) {
                    // read metaData.actions.get(0)
                    metaDataActionsSizeInt0GetInt0 = metaDataActions.get(0);
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // read metaData.actions.size() < 1 ? null : metaData.actions.get(0)
                metaDataActionsSizeInt0GetInt0 = ((metaDataActionsSizeInt0) ? (null) : (metaDataActionsSizeInt0GetInt0));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidation, since the listener object is the same for the
            // binding's whole life.
            this.customFeedButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ch.rts.rtssport.utils.CustomBindingAdapter.setCardAction(this.customFeedButton, metaDataActionsSizeInt0GetInt0);
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.customFeedIcon, metaDataIconImgUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customFeedTitle, metaDataTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setIsGone receives null when there is no view model, no LiveData or no emitted value
            // yet.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.customFeedView, (java.lang.Boolean)(viewModelHasSelectedTagsGetValue), null);
        }
    }
    /**
     * sourceId is not consulted, because mCallback3 is the only callback this binding creates.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // metaData
        ch.rts.domain.model.config.AppNavItemMetaData metaData = mMetaData;
        // viewModel
        ch.rts.rtssport.fragments.feed.custom.CustomFeedViewModel viewModel = mViewModel;
        // metaData != null
        boolean metaDataJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        metaDataJavaLangObjectNull = (metaData) != (null);
        // A click does nothing unless both the view model and the metadata are set.
        if ((viewModelJavaLangObjectNull) && (metaDataJavaLangObjectNull)) {


            java.util.List<ch.rts.domain.model.event.EventAction> metaDataActions = metaData.getActions();
            boolean metaDataActionsJavaUtilListNull = (metaDataActions) != (null);
            if (metaDataActionsJavaUtilListNull) {

                ch.rts.domain.model.event.EventAction metaDataActionsgetInt0 = metaDataActions.get(0);
                boolean metaDataActionsgetInt0JavaLangObjectNull = (metaDataActionsgetInt0) != (null);
                // The clicked view and the first action's URL go to the view model. A null first
                // entry suppresses the call.
                if (metaDataActionsgetInt0JavaLangObjectNull) {

                    viewModel.onCustomFeedActionClicked(callbackArg_0, metaDataActionsgetInt0.getUrl());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasSelectedTags
        flag 1 (0x2L): metaData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): metaData.actions is empty
        flag 5 (0x20L): metaData.actions is not empty
    flag mapping end*/
}
