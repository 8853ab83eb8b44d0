/*
 * Typed binding for the feed header layout, exposing only the header TextView and no variables.
 * The static inflate and bind overloads funnel into their component-taking versions with the
 * default component, and only those name R.layout.item_feed_header. Callers write the header text
 * through textHeader directly.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.shared.R;

/**
 * Base binding for item_feed_header: the header text of a feed section.
 */
public abstract class ItemFeedHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped views and never reassigned.
   */
  @NonNull
  public final TextView textHeader;

  protected ItemFeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textHeader = textHeader;
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated header.
    return ViewDataBinding.<ItemFeedHeaderBinding>inflateInternal(inflater, R.layout.item_feed_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the header root gets no layout parameters from a container.
    return ViewDataBinding.<ItemFeedHeaderBinding>inflateInternal(inflater, R.layout.item_feed_header, null, false, component);
  }

  public static ItemFeedHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_feed_header layout for the cast to hold.
    return (ItemFeedHeaderBinding)bind(component, view, R.layout.item_feed_header);
  }
}
