/*
 * Shows one SubscribedEvent in a row: its event and topic display names as text and its topic's
 * icon as an image. setSubsEvent stores the event, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock and, when
 * either is set, reads the values and writes the icon and both text views. The unsubscribe image
 * is only located by id and never written here.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;
import ch.rts.shared.utils.CustomBindingAdapterKt;

public class NotificationSubsEventItemBindingImpl extends NotificationSubsEventItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The unsubscribe image has an id but no binding expression, so this map places it in slot
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unsubscribeImgButton, 4);
    }

    public NotificationSubsEventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationSubsEventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the topic icon, 0 the container, 3 the event text, 2 the topic text and 4 the
        // unsubscribe image; the 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.subsTopicIcon.setTag(null);
        this.subscriptionContainer.setTag(null);
        this.textViewEvent.setTag(null);
        this.textViewTopic.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the views even before an event is given; a null
        // event gives null texts and an invisible icon.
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
        // Only id 57 is handled; any other id returns false, and a value that is not a
        // SubscribedEvent fails the cast.
        if (57 == variableId) {
            setSubsEvent((ch.rts.domain.model.notification.SubscribedEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubsEvent(@Nullable ch.rts.domain.model.notification.SubscribedEvent SubsEvent) {
        this.mSubsEvent = SubsEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a setter that runs after this sets a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subsEventEventDisplayName = null;
        int subsTopicIconVisibility = 0;
        ch.rts.domain.model.notification.Topic subsTopic = null;
        ch.rts.domain.model.notification.SubscribedEvent subsEvent = mSubsEvent;
        java.lang.String subsEventTopicDisplayName = null;
        java.lang.String subsTopicGetIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null event leaves all three values null, and a non-null event with a null
                // topic still yields a null icon, because the icon read has its own guard.
                if (subsEvent != null) {
                    // read subsEvent.getEventDisplayName()
                    subsEventEventDisplayName = subsEvent.getEventDisplayName();
                    // read subsEvent.getTopic()
                    subsTopic = subsEvent.getTopic();
                    // read subsEvent.getTopicDisplayName()
                    subsEventTopicDisplayName = subsEvent.getTopicDisplayName();
                }
                if (subsTopic != null) {
                    // read subsTopic.getIcon()
                    subsTopicGetIcon = subsTopic.getIcon();
                }
                    // isEmpty covers null and "", so a missing event, a missing topic or a blank
                    // icon all end in INVISIBLE, which keeps the icon's space in the row.
                    boolean subsTopicGetIconNotEmpty = !android.text.TextUtils.isEmpty(subsTopicGetIcon);
            if((dirtyFlags & 0x3L) != 0) {
                if(subsTopicGetIconNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                    subsTopicIconVisibility = ((subsTopicGetIconNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Same mask as the computation, so the default locals, null text and 0 (View.VISIBLE), are
        // never written without being recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.subsTopicIcon.setVisibility(subsTopicIconVisibility);
            // Visibility is applied before bindImage, which gets only the icon string, with every
            // other argument null.
            CustomBindingAdapterKt.bindImage(this.subsTopicIcon, subsTopicGetIcon, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEvent, subsEventEventDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTopic, subsEventTopicDisplayName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
