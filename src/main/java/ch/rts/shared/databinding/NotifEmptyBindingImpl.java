/*
 * Binding for an empty-notifications panel. Two Boolean inputs decide whether the panel shows at
 * all, and whether it offers an activate button with its matching message. A handler input
 * receives the button's clicks. Each setter sets one bit in the dirty mask and requests a rebind.
 * executeBindings takes and clears the mask, then updates only the views whose inputs changed. The
 * handler is read only at click time, so replacing it changes no view.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;
import ch.rts.shared.R;

public class NotifEmptyBindingImpl extends NotifEmptyBinding implements ch.rts.shared.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // emptyImageView is referenced only by its id; this entry tells mapBindings to store it in
        // slot 3.
        sViewsWithIds.put(R.id.emptyImageView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public NotifEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root LinearLayout, 1 the message TextView, 2 the activate Button and 3
        // the image found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotifEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.activateButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ch.rts.shared.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every block in executeBindings, since the masks 0xa, 0xc and
                // 0x8 all contain it.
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
        // Unknown ids return false; a value of the wrong type fails its cast.
        if (BR.handler == variableId) {
            setHandler((ch.rts.shared.ui.push.notifications.NotificationsActionHandler) variable);
        }
        else if (BR.showActivate == variableId) {
            setShowActivate((java.lang.Boolean) variable);
        }
        else if (BR.show == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable ch.rts.shared.ui.push.notifications.NotificationsActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 has no block in executeBindings, so a new handler only matters at the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setShowActivate(@Nullable java.lang.Boolean ShowActivate) {
        this.mShowActivate = ShowActivate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showActivate);
        super.requestRebind();
    }
    @Override
    public void setShow(@Nullable java.lang.Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.show);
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
            // Taking and clearing the mask under the lock lets a setter that runs during this pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        ch.rts.shared.ui.push.notifications.NotificationsActionHandler handler = mHandler;
        java.lang.Boolean showActivate = mShowActivate;
        java.lang.Boolean show = mShow;
        boolean shouldHideActivate = false;
        java.lang.String textViewTextNotificationsMsgActivateMTextViewTextNotificationsMsgEmpty = null;

        boolean showShow = false;

        // Mask 0xa means a showActivate change or a full pass. safeUnbox maps null to false, so
        // null shows the empty message and hides the button. true shows the activate message and a
        // visible button.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read safeUnbox(showActivate) ? @string/notifications_msg_activate : @string/notifications_msg_empty
                    textViewTextNotificationsMsgActivateMTextViewTextNotificationsMsgEmpty = androidx.databinding.ViewDataBinding.safeUnbox(showActivate) ? textView.getResources().getString(R.string.notifications_msg_activate) : textView.getResources().getString(R.string.notifications_msg_empty);
                // read !(safeUnbox(showActivate))
                shouldHideActivate = !(androidx.databinding.ViewDataBinding.safeUnbox(showActivate));
                if((dirtyFlags & 0xaL) != 0) {
                    if(!shouldHideActivate) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // Mask 0xc means a show change or a full pass. showShow is true when the panel must be
        // hidden, so a show value of null or false hides the whole root.
        if ((dirtyFlags & 0xcL) != 0) {

                // read !(safeUnbox(show))
                showShow = !(androidx.databinding.ViewDataBinding.safeUnbox(show));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once, on the full pass; it reads the handler only when clicked.
            this.activateButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.activateButton, shouldHideActivate, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textViewTextNotificationsMsgActivateMTextViewTextNotificationsMsgEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Hiding the root also hides the message and the button, whatever showActivate says.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.mboundView0, showShow, null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ch.rts.shared.ui.push.notifications.NotificationsActionHandler handler = mHandler;

        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler set, the click does nothing.
        if (handlerJavaLangObjectNull) {

            handler.openNotificationSettings();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): showActivate
        flag 2 (0x4L): show
        flag 3 (0x8L): null
        flag 4 (0x10L): showActivate ? @string/notifications_msg_activate : @string/notifications_msg_empty
        flag 5 (0x20L): showActivate ? @string/notifications_msg_activate : @string/notifications_msg_empty
    flag mapping end*/
}
