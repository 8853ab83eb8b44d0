/*
 * Declares the binding for the news_detail_carousel layout, which exposes a single RecyclerView
 * and has no bindable variables. Callers get it from the static inflate or bind factories, each of
 * which ends in ViewDataBinding with the news_detail_carousel layout id. The non-deprecated
 * overloads supply DataBindingUtil's default component.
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

public abstract class NewsDetailCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the RecyclerView that mapBindings found; nothing else is set up here.
   */
  protected NewsDetailCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static NewsDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component so that both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewsDetailCarouselBinding>inflateInternal(inflater, R.layout.news_detail_carousel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewsDetailCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout is inflated detached, and the caller must attach its root.
    return ViewDataBinding.<NewsDetailCarouselBinding>inflateInternal(inflater, R.layout.news_detail_carousel, null, false, bindingComponent);
  }

  @NonNull
  public static NewsDetailCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailCarouselBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast succeeds only for a view inflated from news_detail_carousel.
    return (NewsDetailCarouselBinding)bind(bindingComponent, view, R.layout.news_detail_carousel);
  }
}
