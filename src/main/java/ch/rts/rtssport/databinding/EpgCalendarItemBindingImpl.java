/*
 * Renders one calendar day. The week day is the title and the month day the subtitle, with their
 * descriptions as content descriptions. The container shows the selection state, and inactive days
 * get a reduced alpha. setCalendarItem sets bit 0x1 and invalidateAll bit 0x2. executeBindings
 * snapshots and clears them, reads the item's fields once and updates every view when either bit
 * is set.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EpgCalendarItemBindingImpl extends EpgCalendarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public EpgCalendarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpgCalendarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container, slot 1 the title and slot 2 the subtitle. The subtitle
        // comes before the title in the argument order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.content.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in mask 0x3, so the first pass runs even with no item. It leaves the
                // texts null, the selection false and the alpha at 0.3.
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
        // Id 5 goes to setCalendarItem. Every other id returns false, so callers know the variable
        // is not part of this layout.
        if (5 == variableId) {
            setCalendarItem((ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalendarItem(@Nullable ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem CalendarItem) {
        this.mCalendarItem = CalendarItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem calendarItem = mCalendarItem;
        boolean calendarItemSelected = false;
        java.lang.String calendarItemWeekDay = null;
        boolean calendarItemActive = false;
        java.lang.String calendarItemMonthDay = null;
        java.lang.String calendarItemMonthDayDesc = null;
        float calendarItemActiveViewAlpha1f = 0.0f;
        java.lang.String calendarItemWeekDayDesc = null;

        // Snapshots and clears the bits under the lock, so an item set during the update schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: null strings and false for both
                // selected and active.
                if (calendarItem != null) {
                    // read calendarItem.selected
                    calendarItemSelected = calendarItem.isSelected();
                    // read calendarItem.weekDay
                    calendarItemWeekDay = calendarItem.getWeekDay();
                    // read calendarItem.monthDay
                    calendarItemMonthDay = calendarItem.getMonthDay();
                    // read calendarItem.monthDayDesc
                    calendarItemMonthDayDesc = calendarItem.getMonthDayDesc();
                    // read calendarItem.weekDayDesc
                    calendarItemWeekDayDesc = calendarItem.getWeekDayDesc();
                    // read calendarItem.active
                    calendarItemActive = calendarItem.getActive();
                }
            // Bits 0x8 and 0x4 record only which branch of active was taken, on the local copy. No
            // later check reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(calendarItemActive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: an active day gets alpha 1.0 and an inactive day 0.3, applied to both
                // text views.
                if (calendarItemActive) {
                    calendarItemActiveViewAlpha1f = 1.0f;
                } else {
                    calendarItemActiveViewAlpha1f = 0.3f;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setSelected on the container also passes the selected state to its children, so
            // state-dependent drawables can react.
            this.content.setSelected(calendarItemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, calendarItemMonthDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, calendarItemWeekDay);
            // Compares the device SDK level: content descriptions need level 4 and alpha needs
            // level 11.
            if (getBuildSdkInt() >= 4) {
                this.subtitle.setContentDescription(calendarItemMonthDayDesc);
                this.title.setContentDescription(calendarItemWeekDayDesc);
            }
            if (getBuildSdkInt() >= 11) {
                this.subtitle.setAlpha(calendarItemActiveViewAlpha1f);
                this.title.setAlpha(calendarItemActiveViewAlpha1f);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendarItem
        flag 1 (0x2L): null
        flag 2 (0x4L): calendarItem.active is false
        flag 3 (0x8L): calendarItem.active is true
    flag mapping end*/
}
