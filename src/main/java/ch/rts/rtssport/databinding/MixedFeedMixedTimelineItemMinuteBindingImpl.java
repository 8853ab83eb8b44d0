/*
 * Binds a timeline minute row. It puts a TimelineMinute's time and title into two text views and
 * hides the whole row unless the minute is non-null and reports itself valid. It also makes the
 * top line invisible when the index is zero or null. The minute and index setters OR a bit into
 * mDirtyFlags and request a rebind; executeBindings then reads and clears those bits and updates
 * only the views whose inputs changed. Bit 0x8 from invalidateAll matches every mask, and the
 * constructor uses it for the first full pass.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public class MixedFeedMixedTimelineItemMinuteBindingImpl extends MixedFeedMixedTimelineItemMinuteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array; slots 0 to 3 are located through layout tags instead, and this map supplies slots
        // 4 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.minute_title_indicator, 4);
        sViewsWithIds.put(R.id.minute_dot, 5);
        sViewsWithIds.put(R.id.minute_separator_line, 6);
        sViewsWithIds.put(R.id.minute_middle_line, 7);
        sViewsWithIds.put(R.id.minute_separator_line_2, 8);
        sViewsWithIds.put(R.id.minute_end_line, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MixedFeedMixedTimelineItemMinuteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the three bound views at 1 to 3, and the six id-only views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MixedFeedMixedTimelineItemMinuteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable input is tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.minuteSubtitle.setTag(null);
        this.minuteTitle.setTag(null);
        this.minuteTopLine.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until a
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone falls inside both masks used in
                // executeBindings (0x9 and 0xa), so every view refreshes.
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
        // Each known id dispatches to its setter; any other id returns false, so the caller knows
        // this layout has no such variable.
        if (40 == variableId) {
            setMinute((ch.rts.domain.model.TimelineMinute) variable);
        }
        else if (28 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setElement((ch.rts.domain.model.Element) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMinute(@Nullable ch.rts.domain.model.TimelineMinute Minute) {
        this.mMinute = Minute;
        synchronized(this) {
            // Bit 0x1 feeds the 0x9 mask that updates texts, row visibility and gone state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x2 feeds only the 0xa mask for the top line.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setElement(@Nullable ch.rts.domain.model.Element Element) {
        this.mElement = Element;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter running during this pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String minuteTime = null;
        ch.rts.domain.model.TimelineMinute Minute = mMinute;
        java.lang.String minuteTitleText = null;
        boolean minuteTimeEmpty = false;
        java.lang.Integer Index = mIndex;
        boolean indexIsZero = false;
        boolean minuteNotNull = false;
        boolean minuteIsValid = false;
        boolean minuteTitleEmpty = false;
        boolean minuteVisible = false;

        if ((dirtyFlags & 0x9L) != 0) {
                if (Minute != null) {
                    minuteTime = Minute.getTime();
                    minuteTitleText = Minute.getTitle();
                }

                minuteNotNull = (Minute) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                // Records 0x20 for a non-null minute or 0x10 for a null one, so isValid is only
                // called on a real minute.
                if(minuteNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // TextUtils.isEmpty treats null as empty, so a null minute also sets both text
                // views gone.
                minuteTimeEmpty = android.text.TextUtils.isEmpty(minuteTime);
                minuteTitleEmpty = android.text.TextUtils.isEmpty(minuteTitleText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // the top line is hidden for the first item
            indexIsZero = ViewDataBinding.safeUnbox(Index) == 0;
        }
        if ((dirtyFlags & 0x20L) != 0 && Minute != null) {
            minuteIsValid = Minute.isValid();
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: a null minute sets 0x10, minuteIsValid stays false and the row is hidden; a
            // non-null minute whose isValid returns true makes minuteVisible true.
            minuteVisible = minuteNotNull ? minuteIsValid : false;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsVisible(this.mboundView0, minuteVisible, (java.lang.Boolean) null);
            // The subtitle view shows the minute title and the title view shows the time; each is
            // set gone when its own text is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minuteSubtitle, minuteTitleText);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.minuteSubtitle, minuteTitleEmpty, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minuteTitle, minuteTime);
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsGone(this.minuteTitle, minuteTimeEmpty, (java.lang.Boolean) null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: a null Index unboxes to 0 through safeUnbox, so it is treated like index 0
            // and the line is made invisible; index 3 passes false.
            ch.rts.shared.utils.CustomBindingAdapterKt.setIsInvisible(this.minuteTopLine, indexIsZero, (java.lang.Boolean) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
