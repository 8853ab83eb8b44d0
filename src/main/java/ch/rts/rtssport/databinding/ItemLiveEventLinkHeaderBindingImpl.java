/*
 * Keeps the event link header's icon and title in step with one EventLink variable. setEventLink
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings reacts to
 * either bit by reading the link's picto URL and title and applying them to the icon and title
 * views.
 */
package ch.rts.rtssport.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.rts.shared.utils.CustomBindingAdapterKt;

public class ItemLiveEventLinkHeaderBindingImpl extends ItemLiveEventLinkHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: all three views carry binding expressions and are found through
        // their layout tags, filling slots 0 to 2.
        sViewsWithIds = null;
    }

    public ItemLiveEventLinkHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLiveEventLinkHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since EventLink is a plain object: changes inside it are never seen,
        // and only a new setEventLink call triggers a rebind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.linkCard.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 17 is the event link's property id, and any other id returns false.
        if (17 == variableId) {
            setEventLink((ch.rts.domain.model.config.EventLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventLink(@Nullable ch.rts.domain.model.config.EventLink EventLink) {
        this.mEventLink = EventLink;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.rts.domain.model.config.EventLink eventLink = mEventLink;
        boolean eventLinkPictoUrlEmpty = false;
        java.lang.String eventLinkPictoUrl = null;
        java.lang.String eventLinkTitle = null;

        // Both bits lead to the same work, mask 0x3. A null link leaves the URL and title null,
        // which counts as empty, so the icon's visibility flag is true and the title is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (eventLink != null) {
                    eventLinkPictoUrl = eventLink.getPictoUrl();
                    eventLinkTitle = eventLink.getTitle();
                }

                eventLinkPictoUrlEmpty = TextUtils.isEmpty(eventLinkPictoUrl);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                    // The title also serves as the icon's content description, on SDK 4 or later.
                    this.icon.setContentDescription(eventLinkTitle);
            }
            // The icon image and its visibility both follow the picto URL; bindImage is called
            // even with an empty URL, and setIsGone runs after it.
            CustomBindingAdapterKt.bindImage(this.icon, eventLinkPictoUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            CustomBindingAdapterKt.setIsGone(this.icon, eventLinkPictoUrlEmpty, null);
            TextViewBindingAdapter.setText(this.title, eventLinkTitle);
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
