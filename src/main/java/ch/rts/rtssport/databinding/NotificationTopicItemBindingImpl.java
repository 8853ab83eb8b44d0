/*
 * Binds one notification Topic onto a row. The Topic's icon goes into imageViewTopicIcon through
 * the bindImage adapter, and its name goes into textViewTitle. setTopic stores the Topic, raises
 * dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes
 * and clears both bits under the lock, then reads the Topic once and pushes both values to the
 * views. The nav-open image is located by id only and gets no value here.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.BR;
import ch.rts.rtssport.R;

/**
 * Binds one Topic onto a row with title and icon. The nav-open arrow has an id but no binding
 * expression.
 */
public class NotificationTopicItemBindingImpl extends NotificationTopicItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The icon and title, which carry binding expressions, take slots 1 and 2 without an id
        // entry. This map adds slot 3 for the arrow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewNavOpen, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NotificationTopicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: the arrow from slot 3, the icon from slot
        // 1, the title from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageViewTopicIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It is assigned, not ORed, so a pending 0x1 is
                // dropped, but mask 0x3 still triggers a full rebind.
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
        // Only BR.topic is accepted, and the value is cast to Topic, so a value of another type
        // throws ClassCastException. Any other id returns false.
        if (BR.topic == variableId) {
            setTopic((ch.rts.domain.model.notification.Topic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopic(@Nullable ch.rts.domain.model.notification.Topic Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            // ORed so that a pending invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topic);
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
        java.lang.String topicIcon = null;
        ch.rts.domain.model.notification.Topic topic = mTopic;
        java.lang.String topicName = null;

        // Example: after setTopic alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the Topic is
        // read. With a null Topic, both values stay null, and null is passed to both adapters.
        if ((dirtyFlags & 0x3L) != 0) {

                if (topic != null) {
                    // read topic.icon
                    topicIcon = topic.getIcon();
                    // read topic.name
                    topicName = topic.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the icon string is passed, and every other bindImage parameter is given null.
            ch.rts.shared.utils.CustomBindingAdapterKt.bindImage(this.imageViewTopicIcon, topicIcon, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, topicName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): null
    flag mapping end*/
}
