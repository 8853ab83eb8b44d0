/*
 * Declares the binding for the news_detail_webview layout, which exposes a WebView and a
 * ProgressBar and has no bindable variables. Callers get it from the static inflate or bind
 * factories and then drive both views directly. Every factory resolves the news_detail_webview
 * layout id, and the non-deprecated ones supply DataBindingUtil's default component.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public abstract class NewsDetailWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView newsBody;

  @NonNull
  public final ProgressBar webviewLoadingIndicator;

  /**
   * The subclass passes the WebView and the ProgressBar that mapBindings located, in this order.
   */
  protected NewsDetailWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView newsBody, ProgressBar webviewLoadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsBody = newsBody;
    this.webviewLoadingIndicator = webviewLoadingIndicator;
  }

  @NonNull
  public static NewsDetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that all inflate paths share one inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NewsDetailWebviewBinding>inflateInternal(inflater, R.layout.news_detail_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NewsDetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is inflated without a parent and is not attached, so the caller must add it.
    return ViewDataBinding.<NewsDetailWebviewBinding>inflateInternal(inflater, R.layout.news_detail_webview, null, false, bindingComponent);
  }

  @NonNull
  public static NewsDetailWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailWebviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from news_detail_webview.
    return (NewsDetailWebviewBinding)bind(bindingComponent, view, R.layout.news_detail_webview);
  }
}
