/*
 * Builds the same binding type for a variant with 14 id'd views plus the root, collected into a
 * 15-slot array. The mapped views are the three player containers, the second and third players'
 * buttons, text and scoreboards, the toggle, playerSeparator, the app bar, the toolbar and the
 * multi-live barrier. The remaining 14 parent fields receive null. The dirty-flag methods work the
 * same way as in FragmentPlayerMultiLiveBindingImpl.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.rtssport.R;

public class FragmentPlayerMultiLiveBindingLandImpl extends FragmentPlayerMultiLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes differ from the other class's table for the same ids; first_player is 9
        // here and 2 there. Each table matches only its own constructor's casts.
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
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.multi_live_barrier, 14);
    }

    public FragmentPlayerMultiLiveBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest index, 14, plus one for the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerMultiLiveBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments in the parent's order. Each null stands where this variant maps no
        // id, such as the second argument, bait.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (android.widget.TextView) null
            , (android.view.View) null
            , (android.widget.Button) null
            , (android.widget.TextView) null
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.webkit.WebView) null
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.view.View) null
            , (android.widget.TextView) null
            , (android.widget.Space) null
            , (android.view.View) null
            , (android.widget.Space) bindings[11]
            , (android.widget.ProgressBar) null
            , (androidx.recyclerview.widget.RecyclerView) null
            , (androidx.constraintlayout.widget.Barrier) null
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (ch.rts.rtssport.views.score.Scoreboard) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) null
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.view.View) null
            );
        // The root at index 0 is mainConstraintLayout. Its tag is cleared before setRootTag stores
        // this binding on it.
        this.mainConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones start value; hasPendingBindings then reports
                // true until executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and does not store the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases because the constructor registers zero observed fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
