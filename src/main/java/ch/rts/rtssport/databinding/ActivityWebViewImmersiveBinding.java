/*
 * Gives typed access to the activity_web_view_immersive layout, holding its swipe-to-refresh
 * container, toolbar and web view as final fields. The layout declares no bindable variables, so
 * callers inflate or bind it and then work with the views directly. Every factory passes
 * R.layout.activity_web_view_immersive to ViewDataBinding, and ActivityWebViewImmersiveBindingImpl
 * handles the included no-data layout.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.rts.rtssport.R;

public abstract class ActivityWebViewImmersiveBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * ActivityWebViewImmersiveBindingImpl passes 0 for _localFieldCount, since nothing here is
   * observed.
   */
  protected ActivityWebViewImmersiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ActivityWebViewImmersiveBinding>inflateInternal(inflater, R.layout.activity_web_view_immersive, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityWebViewImmersiveBinding>inflateInternal(inflater, R.layout.activity_web_view_immersive, null, false, component);
  }

  /**
   * Binds an existing view tree from this layout instead of inflating a new one.
   */
  public static ActivityWebViewImmersiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewImmersiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWebViewImmersiveBinding)bind(component, view, R.layout.activity_web_view_immersive);
  }
}
