/*
 * Abstract binding for an EPG calendar item layout. It holds a LinearLayout container, title and
 * subtitle text views and one bindable EpgCalendarItem. The subclass implements setCalendarItem
 * and refreshes the views. The static inflate and bind overloads resolve to inflateInternal or
 * bind for R.layout.epg_calendar_item; those without a component use DataBindingUtil's default
 * one.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.epg.calendar.EpgCalendarItem;

public abstract class EpgCalendarItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Set by setCalendarItem in the subclass and returned by getCalendarItem; it may be null.
   */
  @Bindable
  protected EpgCalendarItem mCalendarItem;

  /**
   * Each view is assigned once and stays fixed. The subclass passes 0 for _localFieldCount because
   * it observes no fields.
   */
  protected EpgCalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setCalendarItem(@Nullable EpgCalendarItem calendarItem);

  @Nullable
  public EpgCalendarItem getCalendarItem() {
    return mCalendarItem;
  }

  @NonNull
  public static EpgCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpgCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpgCalendarItemBinding>inflateInternal(inflater, R.layout.epg_calendar_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpgCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpgCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that has no parent layout
    // params.
    return ViewDataBinding.<EpgCalendarItemBinding>inflateInternal(inflater, R.layout.epg_calendar_item, null, false, component);
  }

  @NonNull
  public static EpgCalendarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpgCalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from epg_calendar_item, the layout id handed to
    // bind.
    return (EpgCalendarItemBinding)bind(component, view, R.layout.epg_calendar_item);
  }
}
