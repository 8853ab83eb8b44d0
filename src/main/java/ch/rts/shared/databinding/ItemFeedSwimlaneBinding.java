/*
 * Typed binding for the swimlane layout, exposing its header text, categories button and
 * horizontal RecyclerView, with no variables. The static inflate and bind overloads route to their
 * component-taking versions with the default component, which name R.layout.item_feed_swimlane.
 * Callers fill the header, wire the button and attach an adapter to the list through these fields.
 */
package ch.rts.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.shared.R;

/**
 * Base binding for item_feed_swimlane: header, categories button and the horizontal list.
 */
public abstract class ItemFeedSwimlaneBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; callers attach the click handling themselves.
   */
  @NonNull
  public final ImageButton buttonCategories;

  /**
   * The horizontal list; it has no adapter from this class, so the caller must set one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigned once from the mapped views and written directly by callers.
   */
  @NonNull
  public final TextView textHeader;

  protected ItemFeedSwimlaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonCategories, RecyclerView recyclerView, TextView textHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCategories = buttonCategories;
    this.recyclerView = recyclerView;
    this.textHeader = textHeader;
  }

  @NonNull
  public static ItemFeedSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the inflated swimlane.
    return ViewDataBinding.<ItemFeedSwimlaneBinding>inflateInternal(inflater, R.layout.item_feed_swimlane, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedSwimlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedSwimlaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the swimlane root gets no layout parameters from a container.
    return ViewDataBinding.<ItemFeedSwimlaneBinding>inflateInternal(inflater, R.layout.item_feed_swimlane, null, false, component);
  }

  public static ItemFeedSwimlaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedSwimlaneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_feed_swimlane layout for the cast to hold.
    return (ItemFeedSwimlaneBinding)bind(component, view, R.layout.item_feed_swimlane);
  }
}
