/*
 * Exposes the single RecyclerView of the smart tags layout. It offers static inflate and bind
 * factories that all resolve to R.layout.mixed_feed_smart_tags_view. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms. Those forms call
 * inflateInternal or the base bind and cast the result to this type.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.rtssport.R;

public abstract class MixedFeedSmartTagsViewBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView tagsList;

  protected MixedFeedSmartTagsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView tagsList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Holds the view found when the binding was created; being final, it stays the same for the
    // binding's whole life.
    this.tagsList = tagsList;
  }

  @NonNull
  public static MixedFeedSmartTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedSmartTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MixedFeedSmartTagsViewBinding)ViewDataBinding.<MixedFeedSmartTagsViewBinding>inflateInternal(inflater, R.layout.mixed_feed_smart_tags_view, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedSmartTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedSmartTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return (MixedFeedSmartTagsViewBinding)ViewDataBinding.<MixedFeedSmartTagsViewBinding>inflateInternal(inflater, R.layout.mixed_feed_smart_tags_view, null, false, component);
  }

  public static MixedFeedSmartTagsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedSmartTagsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a mixed_feed_smart_tags_view layout for the cast to hold.
    return (MixedFeedSmartTagsViewBinding)bind(component, view, R.layout.mixed_feed_smart_tags_view);
  }
}
