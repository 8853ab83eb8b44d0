/*
 * Declares the contract for the live DVR header item: one header TextView and a bindable header
 * title. Static factories inflate or bind the item_event_live_dvr_header layout into the concrete
 * binding.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public abstract class ItemEventLiveDvrHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveEventDvrHeader;

  /**
   * Holds the title for the subclass. getHeaderTitle returns whatever was last stored, or null
   * until something is set.
   */
  @Bindable
  protected String mHeaderTitle;

  /**
   * The header TextView arrives already resolved from the layout by the subclass constructor.
   */
  protected ItemEventLiveDvrHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView liveEventDvrHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveEventDvrHeader = liveEventDvrHeader;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  /**
   * Overloads without a component delegate with the default data-binding component. The deprecated
   * overloads forward the given component to inflateInternal.
   */
  @NonNull
  public static ItemEventLiveDvrHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventLiveDvrHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEventLiveDvrHeaderBinding>inflateInternal(inflater, R.layout.item_event_live_dvr_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventLiveDvrHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventLiveDvrHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root view.
    return ViewDataBinding.<ItemEventLiveDvrHeaderBinding>inflateInternal(inflater, R.layout.item_event_live_dvr_header, null, false, component);
  }

  public static ItemEventLiveDvrHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventLiveDvrHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view. The cast expects a view inflated from item_event_live_dvr_header.
    return (ItemEventLiveDvrHeaderBinding)bind(component, view, R.layout.item_event_live_dvr_header);
  }
}
