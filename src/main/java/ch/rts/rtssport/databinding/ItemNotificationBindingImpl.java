/*
 * Fills one notification row from a NotificationData, a click handler and a position. Each setter
 * stores its value, sets one bit in mDirtyFlags (position 0x1, notification 0x2, handler 0x4) and
 * asks for a rebind; invalidateAll sets 0x8. executeBindings takes and clears those bits under the
 * lock, derives text, colours, alpha, icon, title style and visibility from the notification, and
 * writes the views only when bit 0x2 or 0x8 was set. Taps on the root view go through mCallback1
 * to _internalCallbackOnClick, which reads the handler, notification and position current at tap
 * time.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import ch.rts.rtssport.R;
import ch.rts.shared.utils.CustomBindingAdapterKt;

/**
 * Implementing the Listener lets the shared click object mCallback1, created with source id 1,
 * call back into _internalCallbackOnClick.
 */
public class ItemNotificationBindingImpl extends ItemNotificationBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the Flow needs an id lookup, into slot 6 of the bindings array; mapBindings fills
        // slots 0 to 5 without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_flow, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and handed to setOnClick on every binding pass; only the
     * clickable flag changes between passes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 7 slots (0 to 6). The private constructor casts each slot to a
        // fixed view type, so the slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags found during mapping are cleared. setRootTag then marks the root so that a later
        // bind call on this view finds this binding.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picto.setTag(null);
        this.tvCaption.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first binding pass writes every view, even if no
        // variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits. 0x8 alone passes every 0xa test in
                // executeBindings, so all views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction, because invalidateAll sets 0x8, until executeBindings
            // takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 46, 42 and 21 match those the three setters pass to notifyPropertyChanged. Any
        // other id returns false so the caller knows the value was not accepted. A value of the
        // wrong type fails on the cast.
        if (46 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (42 == variableId) {
            setNotification((ch.rts.push.domain.model.NotificationData) variable);
        }
        else if (21 == variableId) {
            setHandler((ch.rts.shared.ui.push.notifications.NotificationsActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is recorded, but no view test in executeBindings uses it; the position is read only
     * when a tap arrives.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x2 guards every view write, so a new notification rewrites the whole row.
     */
    public void setNotification(@Nullable ch.rts.push.domain.model.NotificationData Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Bit 0x4 alone changes no view. A new handler takes effect on the next tap, because the
     * callback reads mHandler then.
     */
    public void setHandler(@Nullable ch.rts.shared.ui.push.notifications.NotificationsActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so there is never a field change
     * to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. A setter that runs during this pass then
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        ch.rts.push.domain.model.NotificationData notification = mNotification;
        ch.rts.shared.ui.push.notifications.NotificationsActionHandler handler = mHandler;
        java.lang.String notificationImageUrl = null;
        boolean notificationHasAction = false;
        long notificationDateTime = 0;
        boolean notificationHasImage = false;
        boolean notificationHasMedia = false;
        boolean notificationIsVideo = false;
        java.lang.String notificationMessage = null;
        java.lang.String notificationTitle = null;
        boolean notificationHasActionNot = false;
        float textAlpha = 0;
        int subtitleColor = 0;
        boolean notificationHasImageNot = false;
        boolean notificationHasMediaNot = false;
        android.graphics.drawable.Drawable pictoDrawable = null;
        int backgroundColor = 0;
        boolean notificationRead = false;
        int titleStyle = 0;

        // 0xa means the notification changed (0x2) or a full refresh was asked (0x8). A null
        // notification keeps the defaults: no action, no image, no media, not a video, null texts
        // and a time of 0.
        if ((dirtyFlags & 0xaL) != 0) {

                if (notification != null) {
                    // read notification.imageUrl
                    notificationImageUrl = notification.getImageUrl();
                    // read notification.hasAction
                    notificationHasAction = notification.hasAction();
                    // read notification.dateTime
                    notificationDateTime = notification.getDateTime();
                    // read notification.hasImage
                    notificationHasImage = notification.hasImage();
                    // read notification.hasMedia
                    notificationHasMedia = notification.hasMedia();
                    // read notification.message
                    notificationMessage = notification.getMessage();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.isVideo
                    notificationIsVideo = notification.isVideo();
                }

                // The higher bits only record which branch each condition took. Of these, only
                // 0x4000 (set when the notification has an action) is tested later, to decide
                // whether getRead() is called.
                if ((dirtyFlags & 0xaL) != 0) {
                    if(notificationHasAction) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(notificationIsVideo) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read !notification.hasAction
                notificationHasActionNot = !notificationHasAction;
                // read notification.hasAction ? 1.0f : 0.6f
                textAlpha = notificationHasAction ? 1.0f : 0.6f;
                // read notification.hasAction ? colorAccent : grey_01
                subtitleColor = notificationHasAction ? getColorFromResource(tvSubtitle, R.color.colorAccent) : getColorFromResource(tvSubtitle, R.color.grey_01);
                // read !notification.hasImage
                notificationHasImageNot = !notificationHasImage;
                // read !notification.hasMedia
                notificationHasMediaNot = !notificationHasMedia;
                // read notification.isVideo ? ic_notif_play : ic_notif_wave
                pictoDrawable = notificationIsVideo ? AppCompatResources.getDrawable(picto.getContext(), R.drawable.ic_notif_play) : AppCompatResources.getDrawable(picto.getContext(), R.drawable.ic_notif_wave);

                // Rows with no action get read_background, alpha 0.6 and a grey_01 subtitle. Rows
                // with an action get layout_feed_background, alpha 1.0 and colorAccent.
                if ((dirtyFlags & 0xaL) != 0) {
                    if(notificationHasActionNot) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read !notification.hasAction ? read_background : layout_feed_background
                    backgroundColor = getColorFromResource(mboundView0, notificationHasActionNot ? R.color.read_background : R.color.layout_feed_background);
        }
        // The read state is fetched only for notifications with an action. For the others it is
        // forced to true in the next block.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (notification != null) {
                    // read notification.read
                    notificationRead = notification.getRead();
                }
        }
        // Example: hasAction false gives read true and NotificationTitleRead. hasAction true with
        // getRead() false gives NotificationTitle. hasAction true with getRead() true gives
        // NotificationTitleRead.
        if ((dirtyFlags & 0xaL) != 0) {

                // read !notification.hasAction ? true : notification.read
                notificationRead = notificationHasActionNot ? true : notificationRead;

                if ((dirtyFlags & 0xaL) != 0) {
                    if(notificationRead) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // read (!notification.hasAction || notification.read) ? NotificationTitleRead : NotificationTitle
            titleStyle = notificationRead ? R.style.NotificationTitleRead : R.style.NotificationTitle;
        }

        // All view writes share this 0xa test, so a change to only the position or the handler
        // leaves the views as they are.
        if ((dirtyFlags & 0xaL) != 0) {

            // setIsGone removes the image view when hasImage is false, and the picto further down
            // when hasMedia is false.
            CustomBindingAdapterKt.bindImage(this.image, notificationImageUrl, null, null, true, null, null, 4, true, null, null, null, null, null, null, null, null);
            CustomBindingAdapterKt.setIsGone(this.image, notificationHasImageNot, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            // mCallback1 is attached on every pass, and the clickable flag follows hasAction.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback1, notificationHasAction);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.picto, pictoDrawable);
            CustomBindingAdapterKt.setIsGone(this.picto, notificationHasMediaNot, null);
            // The time is boxed to Long. It is 0 when the notification is null.
            CustomBindingAdapterKt.setDateTime(this.tvCaption, java.lang.Long.valueOf(notificationDateTime));
            // The crossover is intended: tvSubtitle shows the notification title and tvTitle shows
            // its message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, notificationTitle);
            this.tvSubtitle.setTextColor(subtitleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, notificationMessage);
            CustomBindingAdapterKt.textAppearanceStyle(this.tvTitle, titleStyle);
            // View.setAlpha needs API 11, so the alpha is applied only on builds at that level or
            // higher.
            if (getBuildSdkInt() >= 11) {

                this.tvCaption.setAlpha(textAlpha);
                this.tvSubtitle.setAlpha(textAlpha);
                this.tvTitle.setAlpha(textAlpha);
            }
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // notification
        ch.rts.push.domain.model.NotificationData notification = mNotification;
        // handler
        ch.rts.shared.ui.push.notifications.NotificationsActionHandler handler = mHandler;
        // position
        java.lang.Integer position = mPosition;



        // The values are read into locals at tap time, so the handler gets the latest notification
        // and position even if no binding pass has run since they were set. With a null handler a
        // tap does nothing, and sourceId is not checked.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            // The notification and position may be null and are passed on unchanged.
            handler.onItemClicked(notification, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
