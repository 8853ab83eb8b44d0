/*
 * Keeps three header strings and pushes them into the section-header views, updating each view
 * only when its own value, or the whole binding, was marked dirty. Each setter stores its value,
 * sets one bit (0x1 description, 0x2 text, 0x4 icon), notifies its property id and requests a
 * rebind, while invalidateAll sets 0x8. executeBindings then takes and clears the flags under the
 * lock and tests one mask per view group, so changing the title alone leaves the description and
 * icon views untouched.
 */
package ch.rts.rtssport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.rts.shared.utils.CustomBindingAdapterKt;

public class NotificationSectionHeaderBindingImpl extends NotificationSectionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, every bound view is found by its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NotificationSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotificationSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the description text view, slot 1 the icon and slot 2 the title; slot 0 is the
        // root layout, kept in mboundView0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.headerDescriptionTextVies.setTag(null);
        this.headerIcon.setTag(null);
        this.headerTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0x9, 0xc, 0xa), so one invalidate
                // refreshes every view; on the first pass all values are null and both the
                // description and the icon end up GONE.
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
        // Ids 22, 24 and 23 select description, title text and icon; any other id returns false,
        // and a value that is not a String fails the cast.
        if (22 == variableId) {
            setHeaderDescription((java.lang.String) variable);
        }
        else if (24 == variableId) {
            setHeaderText((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setHeaderIcon((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderDescription(@Nullable String HeaderDescription) {
        this.mHeaderDescription = HeaderDescription;
        // Bit 0x1 is part of mask 0x9 only, so this setter alone never causes the title or icon to
        // be rewritten.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setHeaderText(@Nullable String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setHeaderIcon(@Nullable String HeaderIcon) {
        this.mHeaderIcon = HeaderIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerDescription = mHeaderDescription;
        java.lang.String headerText = mHeaderText;
        java.lang.String headerIcon = mHeaderIcon;
        int headerDescriptionVisibility = 0;
        int headerIconVisibility = 0;

        // Mask 0x9 is description plus invalidate; for example, after setHeaderIcon alone the
        // flags are 0x4, and 0x4 & 0x9 = 0, so the description is neither recomputed nor
        // rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
                    // isEmpty treats null and "" alike, and an empty description is removed from
                    // the layout with GONE.
                    boolean headerDescriptionNotEmpty = !android.text.TextUtils.isEmpty(headerDescription);
            if ((dirtyFlags & 0x9L) != 0) {
                if (headerDescriptionNotEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                    headerDescriptionVisibility = ((headerDescriptionNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc is icon plus invalidate; here an empty icon string also gives GONE, so the icon
        // frees its space.
        if ((dirtyFlags & 0xcL) != 0) {
                    boolean headerIconNotEmpty = !android.text.TextUtils.isEmpty(headerIcon);
            if ((dirtyFlags & 0xcL) != 0) {
                if (headerIconNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    headerIconVisibility = ((headerIconNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes use the same masks as the computations, so a view whose value was not recomputed
        // never receives the default null or 0 locals.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerDescriptionTextVies, headerDescription);
            this.headerDescriptionTextVies.setVisibility(headerDescriptionVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerIcon.setVisibility(headerIconVisibility);
            // Visibility is applied first, then the icon string goes to bindImage with all later
            // arguments null.
            CustomBindingAdapterKt.bindImage(this.headerIcon, headerIcon, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        // Mask 0xa is text plus invalidate; the title has no visibility rule and is written
        // whatever its value.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, headerText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
