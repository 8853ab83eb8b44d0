/*
 * Declares typed handles for the news detail screen: an app bar, a backdrop image, a
 * CoordinatorLayout, a progress bar, a toolbar, a FrameLayout for video, a NestedScrollWebView and
 * a nested binding for an included layout. A caller obtains an instance through one of the inflate
 * overloads or through bind on an existing view. Both paths hand off to ViewDataBinding, which
 * creates the concrete subclass and passes the views into the protected constructor. No variables
 * are declared, so only these final fields are exposed.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.views.NestedScrollWebView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_news_detail, with no variables.
 */
public abstract class FragmentNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backdrop;

  /**
   * included is the binding of an included nodata_layout, not a view; its views are reached
   * through it.
   */
  @NonNull
  public final NodataLayoutBinding included;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass will register.
   */
  protected FragmentNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView backdrop, NodataLayoutBinding included,
      CoordinatorLayout mainContent, ProgressBar progressBar, Toolbar toolbar,
      FrameLayout videoFrame, NestedScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.backdrop = backdrop;
    this.included = included;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.videoFrame = videoFrame;
    this.webView = webView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant, both using
    // R.layout.fragment_news_detail.
    return ViewDataBinding.<FragmentNewsDetailBinding>inflateInternal(inflater, R.layout.fragment_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<FragmentNewsDetailBinding>inflateInternal(inflater, R.layout.fragment_news_detail, null, false, component);
  }

  public static FragmentNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class from the layout id and returns the base type, hence
    // the downcast.
    return (FragmentNewsDetailBinding)bind(component, view, R.layout.fragment_news_detail);
  }
}
