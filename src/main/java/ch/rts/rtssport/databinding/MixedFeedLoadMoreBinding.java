/*
 * Declares the load-more footer binding: a button and a progress bar from
 * R.layout.mixed_feed_load_more, plus one bindable LoadMoreStateObservable input. The views are
 * assigned once by the constructor. The input changes only through the abstract setter, which the
 * concrete binding implements, and the getter returns the stored value. Every inflate and bind
 * overload routes to ViewDataBinding with this layout, using the default binding component when
 * none is supplied.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.shared.ui.views.LoadMoreStateObservable;

public abstract class MixedFeedLoadMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button loadMoreButton;

  @NonNull
  public final ProgressBar loadMoreProgress;

  /**
   * The state source for the footer; it is set only through setLoadMoreStateObservable and read
   * back through the getter.
   */
  @Bindable
  protected LoadMoreStateObservable mLoadMoreStateObservable;

  /**
   * Receives the button and progress bar already located in the inflated layout; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected MixedFeedLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loadMoreButton, ProgressBar loadMoreProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreButton = loadMoreButton;
    this.loadMoreProgress = loadMoreProgress;
  }

  /**
   * Abstract, so the concrete binding decides how a new observable is tracked and when the views
   * rebind.
   */
  public abstract void setLoadMoreStateObservable(@Nullable LoadMoreStateObservable loadMoreStateObservable);

  @Nullable
  public LoadMoreStateObservable getLoadMoreStateObservable() {
    return mLoadMoreStateObservable;
  }

  /**
   * With attachToRoot false the parent only provides layout parameters, and the caller adds the
   * footer.
   */
  @NonNull
  public static MixedFeedLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedLoadMoreBinding>inflateInternal(inflater, R.layout.mixed_feed_load_more, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters apply.
   */
  @NonNull
  public static MixedFeedLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MixedFeedLoadMoreBinding>inflateInternal(inflater, R.layout.mixed_feed_load_more, null, false, component);
  }

  /**
   * For a view already inflated from mixed_feed_load_more; the overload with a component binds
   * against that same layout id.
   */
  @NonNull
  public static MixedFeedLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedLoadMoreBinding)bind(component, view, R.layout.mixed_feed_load_more);
  }
}
