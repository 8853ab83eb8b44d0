/*
 * Binds the views of the sw600dp landscape multi-live player layout to the fields of
 * FragmentPlayerMultiLiveBinding, with no data variables. The constructor walks the inflated tree
 * once through mapBindings, using the static id-to-slot table, and passes the typed views to the
 * superclass; fields for views this variant lacks get null. The dirty flags only track the first
 * pass: invalidateAll sets 0x1, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class FragmentPlayerMultiLiveBindingSw600dpLandImpl extends FragmentPlayerMultiLiveBinding  {

    /**
     * Null means no included layouts are resolved into child bindings here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // and ids take slots 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.second_player, 1);
        sViewsWithIds.put(R.id.third_player, 2);
        sViewsWithIds.put(R.id.second_player_score, 3);
        sViewsWithIds.put(R.id.second_player_text, 4);
        sViewsWithIds.put(R.id.second_player_button, 5);
        sViewsWithIds.put(R.id.third_player_button, 6);
        sViewsWithIds.put(R.id.third_player_score, 7);
        sViewsWithIds.put(R.id.third_player_text, 8);
        sViewsWithIds.put(R.id.first_player, 9);
        sViewsWithIds.put(R.id.multi_live_toggle, 10);
        sViewsWithIds.put(R.id.player_separator, 11);
        sViewsWithIds.put(R.id.play_list_separator, 12);
        sViewsWithIds.put(R.id.nestedScroll, 13);
        sViewsWithIds.put(R.id.bait, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.date, 16);
        sViewsWithIds.put(R.id.butt_show, 17);
        sViewsWithIds.put(R.id.progress_show, 18);
        sViewsWithIds.put(R.id.playListHeader, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.appbar, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.multi_live_barrier, 23);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlayerMultiLiveBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is the highest slot, 23, plus one. Slot 0 holds the root ConstraintLayout,
        // which becomes mainConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerMultiLiveBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // views missing from this layout variant are passed as null
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (android.widget.TextView) bindings[14]
            , null
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , null
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Space) bindings[12]
            , null
            , (android.widget.Space) bindings[11]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , null
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , null
        );
        // Clears the plain tag on the root. setRootTag then ties this binding to root so a later
        // bind on the same view can find it.
        this.mainConstraintLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which this method, hasPendingBindings and executeBindings
        // all share.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Accepts any variable id and stores nothing, because this binding has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no view value depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
