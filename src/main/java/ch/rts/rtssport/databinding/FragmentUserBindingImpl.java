/*
 * Drives the user screen from two variables: result sets the profile text and progress visibility,
 * and handler receives clicks from six views. The constructor fills eleven slots, creates six
 * click callbacks with source ids 1 to 6 and calls invalidateAll. executeBindings copies and
 * clears the dirty bits under the lock, recomputes the result values only when bit 0x1 or the
 * first-pass bit 0x4 is set, and attaches the callbacks only on the first pass. Clicks go through
 * _internalCallbackOnClick, which reads mHandler at click time, so a new handler takes effect
 * without touching listeners.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class FragmentUserBindingImpl extends FragmentUserBinding implements ch.rts.rtssport.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 8 to 10 are found by id; slots 1 to 7 and the root at slot 0 are filled by
        // mapBindings from the bound views themselves.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.badge, 9);
        sViewsWithIds.put(R.id.space_1, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables

    private long mDirtyFlags = -1L;
    // click callbacks
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each callback forwards to _internalCallbackOnClick with its own source id: 24 uses 1, 25
     * uses 2, 26 uses 3, 27 uses 4, 28 uses 5 and 29 uses 6.
     */
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Space) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
        );
        // Clears the plain tag on each bound view once it sits in its slot.
        this.confidentiality.setTag(null);
        this.consentBanner.setTag(null);
        this.contacts.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.userNotifications.setTag(null);
        this.userProfile.setTag(null);
        this.userSettings.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 4);
        // Created once and reused, so rebinding never makes new listener objects.
        mCallback25 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 2);
        mCallback29 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 6);
        mCallback28 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 5);
        mCallback26 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 3);
        mCallback24 = new ch.rts.rtssport.generated.callback.OnClickListener(this, 1);
        // Flag 0x4 makes the first pass attach the listeners and compute the text even when result
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x4 masks of executeBindings, so it alone
                // forces a full pass.
                mDirtyFlags = 0x4L;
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

    // variable ids: 50 = result, 21 = handler
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 50 and 21 return false, so the caller can tell the variable is not part
        // of this layout.
        if (50 == variableId) {
            setResult((ch.srg.identity.utils.UserProfileResult) variable);
        }
        else if (21 == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, so the pass that reads flag 0x1 sees the new value.
     * notifyPropertyChanged informs observers, then requestRebind schedules executeBindings.
     */
    public void setResult(@Nullable ch.srg.identity.utils.UserProfileResult Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * No executeBindings block tests flag 0x2, because the click callbacks read mHandler on each
     * click; this rebind only clears the flag.
     */
    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ch.srg.identity.utils.UserProfileResult result = mResult;
        android.view.View.OnClickListener handler = mHandler;
        java.lang.String resultDataDisplayName = null;
        boolean progressIsGoneResultStatusLOADING = false;
        ch.srg.identity.data.model.UserProfile resultData = null;
        java.lang.String userProfileAndroidStringConnectUserProfileResultDataDisplayNameJavaLangString = null;
        ch.srg.identity.utils.Result.Status resultStatus = null;
        boolean resultDataIsNotNull = false;

        // 0x5 is the result bit 0x1 or the first-pass bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null result, status and data stay null, so the progress bar is hidden
                // (null is not LOADING) and the profile text falls back to R.string.connect.
                if (result != null) {
                    // read result.status
                    resultStatus = result.status;
                    // read result.data
                    resultData = result.data;
                }

                // read result.status != Result.Status.LOADING
                progressIsGoneResultStatusLOADING = ch.srg.identity.utils.Result.Status.LOADING != resultStatus;

                // read (result.data) != (null)
                resultDataIsNotNull = (resultData) != (null);
                // Sets 0x10 when data is present and 0x8 when not, so displayName is read below
                // only from real data.
                if((dirtyFlags & 0x5L) != 0) {
                    if(resultDataIsNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        // For example, a result whose data is non-null reaches this block with 0x10 set and takes
        // displayName; with null data only 0x8 is set and this block is skipped.
        if ((dirtyFlags & 0x10L) != 0) {
                if (resultData != null) {
                    // read result.data.displayName
                    resultDataDisplayName = resultData.displayName;
                }
        }

        // Chooses displayName when data exists, otherwise the connect string from the resources of
        // the userProfile view.
        if ((dirtyFlags & 0x5L) != 0) {

                // read (result.data) != (null) ? result.data.displayName : @string/connect
                userProfileAndroidStringConnectUserProfileResultDataDisplayNameJavaLangString = ((resultDataIsNotNull) ? (resultDataDisplayName) : (userProfile.getResources().getString(R.string.connect)));
        }
        // Only the first pass reaches this block, so each listener is attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confidentiality.setOnClickListener(mCallback27);
            this.consentBanner.setOnClickListener(mCallback29);
            this.contacts.setOnClickListener(mCallback28);
            this.userNotifications.setOnClickListener(mCallback25);
            this.userProfile.setOnClickListener(mCallback24);
            this.userSettings.setOnClickListener(mCallback26);
        }
        // The progress bar shows only while status is LOADING; userProfile gets the text chosen
        // above.
        if ((dirtyFlags & 0x5L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.progress, progressIsGoneResultStatusLOADING, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userProfile, userProfileAndroidStringConnectUserProfileResultDataDisplayNameJavaLangString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        android.view.View.OnClickListener handler = mHandler;



        // Each source id does the same thing: it passes the click to the current handler, or drops
        // it when the handler is null. The id tells which view was clicked: 1 is profile, 2
        // notifications, 3 settings, 4 confidentiality, 5 contacts and 6 the consent banner. The
        // handler must tell them apart by the View argument.
        switch(sourceId) {
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): result.data == null
        flag 4 (0x10L): result.data != null
    flag mapping end*/
}
