/*
 * Binds the notifications screen layout to a view model and an action handler, and pushes their
 * state into an included empty-state layout and the recycler view. The constructor maps the
 * inflated view tree into a bindings array, hands the typed views to the superclass, and marks
 * everything dirty. Setters and LiveData change callbacks set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings then takes and clears those bits in one
 * locked step and recomputes only the expressions whose bits are set. The included binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package ch.rts.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.BR;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are mapped in all: the root container at 0, the recycler view at 1, the
        // included layout at 2, and the app bar and toolbar at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view at index 0 holds one included layout, and its binding lands in slot 2 of the
        // bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"notif_empty"},
            new int[] {2},
            new int[] {ch.rts.shared.R.layout.notif_empty});
        // Views that have an id but take part in no expression still get slots, so the superclass
        // can expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ch.rts.shared.R.id.app_bar, 3);
        sViewsWithIds.put(ch.rts.shared.R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final ch.rts.shared.databinding.NotifEmptyBinding mboundView01;

    public FragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 5 entries from the include and id tables
        // above; that array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData registrations made in
        // executeBindings under ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.container.setTag(null);
        this.mboundView01 = (ch.rts.shared.databinding.NotifEmptyBinding) bindings[2];
        // Registering the included binding as contained makes it part of this parent's binding.
        setContainedBinding(this.mboundView01);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass reads the current view model and handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and is part of every mask tested in executeBindings
                // (0x1b, 0x19, 0x1a, 0x14), so setting it alone makes every block run.
                mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the handler and view model ids; any other id changes nothing and
        // yields false.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ch.rts.shared.ui.push.notifications.NotificationsActionHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ch.rts.shared.ui.push.notifications.NotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ch.rts.shared.ui.push.notifications.NotificationsActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 is only in mask 0x14, so a new handler is pushed to the included layout
            // without re-reading the view model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ch.rts.shared.ui.push.notifications.NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both view model masks, 0x19 and 0x1a, so a new view model re-reads and
            // re-registers both LiveData fields; it is not in 0x14, so the handler is not pushed
            // again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes LiveData under the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the options-screen
        // LiveData and 1 for the notifications-enabled LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowOptionsScreen((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAreNotificationsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowOptionsScreen(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowOptionsScreen, int fieldId) {
        // Only BR._all marks the field dirty; any other field id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAreNotificationsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAreNotificationsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a change arriving during this pass sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showOptions = null;
        boolean ViewModelAreNotificationsEnabledGetValueBoolean = false;
        java.lang.Boolean ViewModelAreNotificationsEnabledGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShowOptionsScreen = null;
        ch.rts.shared.ui.push.notifications.NotificationsActionHandler handler = mHandler;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAreNotificationsEnabled = null;
        ch.rts.shared.ui.push.notifications.NotificationsViewModel viewModel = mViewModel;

        // 0x1b is the union of the two view model masks, 0x19 and 0x1a.
        if ((dirtyFlags & 0x1bL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showOptionsScreen
                            viewModelShowOptionsScreen = viewModel.getShowOptionsScreen();
                        }
                        // Registration runs even when the view model is null and passes null,
                        // which drops the observer on a previous view model's LiveData.
                        updateLiveDataRegistration(0, viewModelShowOptionsScreen);


                        // showOptions stays null when either the view model or its LiveData is
                        // null.
                        if (viewModelShowOptionsScreen != null) {
                            // read viewModel.showOptionsScreen.getValue()
                            showOptions = viewModelShowOptionsScreen.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.areNotificationsEnabled
                            viewModelAreNotificationsEnabled = viewModel.getAreNotificationsEnabled();
                        }
                        updateLiveDataRegistration(1, viewModelAreNotificationsEnabled);


                        if (viewModelAreNotificationsEnabled != null) {
                            // read viewModel.areNotificationsEnabled.getValue()
                            ViewModelAreNotificationsEnabledGetValue = viewModelAreNotificationsEnabled.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.areNotificationsEnabled.getValue())
                        ViewModelAreNotificationsEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelAreNotificationsEnabledGetValue);
                    // safeUnbox maps null to false, and the negation inverts the value: a null or
                    // false LiveData value gives true to setShowActivate, a true value gives
                    // false.
                    ViewModelAreNotificationsEnabledGetValueBoolean = !ViewModelAreNotificationsEnabledGetValueBoolean;
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Mask 0x14 means a new handler or a full invalidation.
            this.mboundView01.setHandler(handler);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView01.setShow(showOptions);
            // The same nullable showOptions value drives the included layout and, through a custom
            // adapter, the recycler view's invisibility.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsInvisible(this.recyclerView, showOptions, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView01.setShowActivate(ViewModelAreNotificationsEnabledGetValueBoolean);
        }
        // Runs the included binding's pending work in this same pass, after its inputs were set
        // above.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showOptionsScreen
        flag 1 (0x2L): viewModel.areNotificationsEnabled
        flag 2 (0x4L): handler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
