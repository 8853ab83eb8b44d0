/*
 * Binds a single Topic to a list row made of a root ConstraintLayout, a topic icon, a title, a
 * description and a navigation image. setTopic stores the topic, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. A later executeBindings takes and clears the flags
 * under the object's lock and, when either bit is set, copies the name, description and icon from
 * the topic into the views. A null topic yields null strings, so the description is hidden and the
 * icon made invisible.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;
import ch.rts.shared.utils.CustomBindingAdapterKt;

public class NotificationMainTopicItemBindingImpl extends NotificationMainTopicItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The navigation image has an id but no binding expression, so this map puts it in slot 4,
        // after the tagged views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageViewNavOpen, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and fills a five-element array, indices 0 to 4,
     * which the private constructor then casts into typed fields.
     */
    public NotificationMainTopicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationMainTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views from slots 4, 2, 1 and 3, and slot 0, the root layout, is
        // kept here; the 0 declares no observable local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.imageViewTopicIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDesc.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Runs before any setter, so the first pass happens even if setTopic is never called; with
        // mTopic still null it writes null text and hides the description and icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value with bit 0x2
                // alone, leaving only a bit that executeBindings tests.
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
        // Only id 63 is handled; for any other id nothing changes and false tells the caller the
        // variable is not part of this layout, while a value that is not a Topic fails the cast.
        if (63 == variableId) {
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked block means a setter that runs afterwards sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicIcon = null;
        java.lang.String topicDescription = null;
        ch.rts.domain.model.notification.Topic topic = mTopic;
        java.lang.String topicName = null;
        int imageViewTopicIconVisibility = 0;
        int textViewDescVisibility = 0;

        // Mask 0x3 combines the topic bit and the invalidate bit; after setTopic alone the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (topic != null) {
                    // read topic.description
                    topicDescription = topic.getDescription();
                    // read topic.icon
                    topicIcon = topic.getIcon();
                    // read topic.name
                    topicName = topic.getName();
                }
                // TextUtils.isEmpty is true for both null and "", so a missing topic and a blank
                // field are treated alike.
                boolean topicDescriptionNotEmpty = !android.text.TextUtils.isEmpty(topicDescription);
                boolean topicIconNotEmpty = !android.text.TextUtils.isEmpty(topicIcon);
            if((dirtyFlags & 0x3L) != 0) {
                if(topicDescriptionNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(topicIconNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // description is hidden when empty, the icon only made invisible
                    textViewDescVisibility = ((topicDescriptionNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    imageViewTopicIconVisibility = ((topicIconNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Views are written under the same mask as the computation, so the default locals, null
        // text and visibility 0 (View.VISIBLE), are never pushed without being recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageViewTopicIcon.setVisibility(imageViewTopicIconVisibility);
            // Visibility is set before the icon string goes to bindImage, and every optional
            // argument after it is null.
            CustomBindingAdapterKt.bindImage(this.imageViewTopicIcon, topicIcon, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDesc, topicDescription);
            this.textViewDesc.setVisibility(textViewDescVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, topicName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
