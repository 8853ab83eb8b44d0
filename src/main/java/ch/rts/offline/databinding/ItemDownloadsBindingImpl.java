/*
 * Draws one downloaded-media row and turns the row's clicks into view-model calls. Each setter
 * stores its value, ORs in its own dirty bit and requests a rebind. A change to the observed
 * statuses map sets bit 0x1 through onFieldChange. executeBindings takes and clears the bits under
 * a lock, then recomputes and writes only the view groups whose masks overlap them. Two click
 * listeners carry ids 1 and 2; _internalCallbackOnClick uses that id to pick onMediaClicked for
 * the row or onMediaSelected for the check box.
 */
package ch.rts.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.offline.BR;
import ch.rts.offline.R;

public class ItemDownloadsBindingImpl extends ItemDownloadsBinding implements ch.rts.offline.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // labelBarrier has no binding expression in executeBindings, and it is the only view
        // mapped here by id, into slot 9 of a 10-entry array.
        sViewsWithIds.put(R.id.labelBarrier, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ItemDownloadsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 is the downloadStatuses map, registered in
        // setDownloadStatuses and handled by case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.itemBait.setTag(null);
        this.itemCheck.setTag(null);
        this.itemDate.setTag(null);
        this.itemIcState.setTag(null);
        this.itemImg.setTag(null);
        this.itemPercent.setTag(null);
        this.itemTitle.setTag(null);
        this.length.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 passed here are the sourceId cases of _internalCallbackOnClick: 1 is the
        // whole row, 2 is the check box.
        mCallback2 = new ch.rts.offline.generated.callback.OnClickListener(this, 2);
        mCallback1 = new ch.rts.offline.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x20 alone. Every mask in executeBindings
        // includes 0x20, so the first pass writes every view and also installs the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit that installs the click listeners, and it is also part of
                // every other mask.
                mDirtyFlags = 0x20L;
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
        // Unknown ids fall through and return false. A value of the wrong type for a known id
        // fails its cast with a ClassCastException.
        if (BR.showSelection == variableId) {
            setShowSelection((java.lang.Boolean) variable);
        }
        else if (BR.downloadStatuses == variableId) {
            setDownloadStatuses((androidx.databinding.ObservableMap<java.lang.String, java.lang.Integer>) variable);
        }
        else if (BR.checkItems == variableId) {
            setCheckItems((java.lang.Boolean) variable);
        }
        else if (BR.media == variableId) {
            setMedia((ch.rts.offline.domain.model.OfflineMedia) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.offline.audio.ui.MediaOfflineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowSelection(@Nullable Boolean ShowSelection) {
        this.mShowSelection = ShowSelection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showSelection);
        super.requestRebind();
    }
    public void setDownloadStatuses(@Nullable androidx.databinding.ObservableMap<String, Integer> DownloadStatuses) {
        // Registering in slot 0 before storing means a later change to this map reaches
        // onFieldChange and sets bit 0x1.
        updateRegistration(0, DownloadStatuses);
        this.mDownloadStatuses = DownloadStatuses;
        synchronized(this) {
            // Bit 0x1 feeds mask 0x29, which recomputes the status lookup, the icon, the percent
            // and the row status.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadStatuses);
        super.requestRebind();
    }
    public void setCheckItems(@Nullable Boolean CheckItems) {
        this.mCheckItems = CheckItems;
    }
    public void setMedia(@Nullable ch.rts.offline.domain.model.OfflineMedia Media) {
        this.mMedia = Media;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x28, 0x29 and 0x38. A new media refreshes texts, image,
            // status and check state, but not check-box visibility, which uses 0x22.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.media);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ch.rts.offline.audio.ui.MediaOfflineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x38, so a new view model updates just the check
            // state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadStatuses((androidx.databinding.ObservableMap<java.lang.String, java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadStatuses(androidx.databinding.ObservableMap<java.lang.String, java.lang.Integer> DownloadStatuses, int fieldId) {
        // Only the _all field id sets 0x1 and returns true. Any other id returns false and
        // requests no rebind.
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
            // Copies and clears the flags in one locked step, so a setter running during this pass
            // sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSelection = mShowSelection;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.Integer> downloadStatuses = mDownloadStatuses;
        ch.rts.offline.domain.model.OfflineMedia media = mMedia;
        ch.rts.offline.audio.ui.MediaOfflineViewModel viewModel = mViewModel;
        boolean showSelectionBoolean = false;
        java.lang.String mediaDateTime = null;
        java.lang.Long mediaDuration1 = null;
        java.lang.CharSequence mediaDuration = null;
        ch.rts.domain.model.Element mediaElement = null;
        java.lang.String mediaTitle = null;
        java.lang.String mediaImageUrl = null;
        boolean mediaElementNotNull = false;
        boolean mediaImageUrlIsEmpty = false;
        java.lang.Long mediaDownloadedBytes = null;
        java.lang.Long mediaSize = null;
        java.lang.String mediaUrn = null;
        long mediaDownloadedBytesLong = 0;
        long mediaSizeLong = 0;
        java.lang.Integer downloadStatusesMediaUrn = null;
        boolean viewModelIsItemSelected = false;
        java.lang.String mediaSubtitle = null;
        java.lang.String mediaElementBait = null;
        java.lang.String itemBaitText = null;

        // 0x22 is showSelection or the first pass. For example, showSelection null unboxes to
        // false, becomes true after the negation, and is handed to setIsGone for the check box.
        if ((dirtyFlags & 0x22L) != 0) {
                // read !showSelection
                showSelectionBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(showSelection);
        }
        // 0x39 covers every input this pass reads from media or the statuses map, and groups the
        // two nested blocks below.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                // With a null media, every field stays null, mediaElementNotNull is false, and the
                // empty image URL counts as empty for TextUtils.isEmpty.
                if (media != null) {
                    // read media.dateTime, media.duration, media.element, media.title, media.imageUrl
                    mediaDateTime = media.getDateTime();
                    mediaDuration1 = media.getDuration();
                    mediaElement = media.getElement();
                    mediaTitle = media.getTitle();
                    mediaImageUrl = media.getImageUrl();
                }
                // read DatesKt.duration(media.duration)
                mediaDuration = ch.rts.shared.extensions.DatesKt.duration(mediaDuration1);
                // read media.element != null
                mediaElementNotNull = mediaElement != null;
                // read TextUtils.isEmpty(media.imageUrl)
                mediaImageUrlIsEmpty = android.text.TextUtils.isEmpty(mediaImageUrl);
                // These two bits exist only in the local copy of dirtyFlags. They choose whether
                // the bait (0x80) or the subtitle (0x40) is read below, so only one of the two
                // getters is called.
                if (mediaElementNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (media != null) {
                    // read media.downloadedBytes, media.size, media.urn
                    mediaDownloadedBytes = media.getDownloadedBytes();
                    mediaSize = media.getSize();
                    mediaUrn = media.getUrn();
                }
                // safeUnbox turns a null byte count or size into 0. For example, a media with no
                // size reaches setDownloadPercent as 0.
                mediaDownloadedBytesLong = androidx.databinding.ViewDataBinding.safeUnbox(mediaDownloadedBytes);
                mediaSizeLong = androidx.databinding.ViewDataBinding.safeUnbox(mediaSize);
                // read downloadStatuses[media.urn]
                downloadStatusesMediaUrn = (downloadStatuses != null) ? downloadStatuses.get(mediaUrn) : null;
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no view model, the check state stays false.
            if (viewModel != null) {
                // read viewModel.isItemSelected(media)
                viewModelIsItemSelected = viewModel.isItemSelected(media);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (media != null) {
                // read media.subtitle
                mediaSubtitle = media.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (mediaElement != null) {
                // read media.element.bait
                mediaElementBait = mediaElement.getBait();
            }
        }
        // For example, a media with an element shows element.getBait(); one without shows
        // getSubtitle(); a null media shows null.
        if ((dirtyFlags & 0x28L) != 0) {
                // read media.element != null ? media.element.bait : media.subtitle
                itemBaitText = mediaElementNotNull ? mediaElementBait : mediaSubtitle;
        }
        if ((dirtyFlags & 0x28L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemBait, itemBaitText);
                ch.rts.shared.utils.CustomBindingAdapterKt.setDateTime(this.itemDate, mediaDateTime);
                ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.itemImg, mediaImageUrl, null, null, true, null, true, 8, null, null, null, null, null, null, null, null, null);
                ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.itemImg, mediaImageUrlIsEmpty, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, mediaTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.length, mediaDuration);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemCheck, viewModelIsItemSelected);
        }
        // Only bit 0x20 reaches this block, set by invalidateAll, so the listeners are set on the
        // first pass and after each invalidateAll, not on ordinary updates.
        if ((dirtyFlags & 0x20L) != 0) {
                this.itemCheck.setOnClickListener(mCallback2);
                this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.itemCheck, showSelectionBoolean, null);
        }
        // Recomputed when the statuses map, its observed content, or the media changes, because
        // the lookup key is the media's urn.
        if ((dirtyFlags & 0x29L) != 0) {
                ch.rts.offline.utils.CustomBindingAdapterKt.setDownloadImage(this.itemIcState, downloadStatusesMediaUrn);
                ch.rts.offline.utils.CustomBindingAdapterKt.setDownloadPercent(this.itemPercent, mediaSizeLong, mediaDownloadedBytesLong, downloadStatusesMediaUrn);
                ch.rts.offline.utils.CustomBindingAdapterKt.itemStatus(this.mboundView0, downloadStatusesMediaUrn);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // media
                ch.rts.offline.domain.model.OfflineMedia media = mMedia;
                // viewModel
                ch.rts.offline.audio.ui.MediaOfflineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads from fresh local copies of mMedia and mViewModel. A null view model makes
                // the row click do nothing, while a null media is passed on as is.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMediaClicked(media);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // media
                ch.rts.offline.domain.model.OfflineMedia media = mMedia;
                // viewModel
                ch.rts.offline.audio.ui.MediaOfflineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Receives the clicked view as well, here the check box that mCallback2 was
                    // set on.
                    viewModel.onMediaSelected(callbackArg_0, media);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadStatuses
        flag 1 (0x2L): showSelection
        flag 3 (0x8L): media
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): media.element == null ? media.subtitle
        flag 7 (0x80L): media.element != null ? media.element.bait
    flag mapping end*/
}
