/*
 * Gives typed access to a layout holding an embedded WebView and a ProgressBar, and creates or
 * attaches that binding. Each inflate overload without a component argument passes
 * DataBindingUtil's default component to its deprecated sibling. That sibling inflates
 * R.layout.mixed_feed_embed_html_item through ViewDataBinding.inflateInternal, while bind casts
 * the binding found or created for an existing view. The two view fields are set once, in the
 * constructor, by the subclass that maps the inflated views.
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

public abstract class MixedFeedEmbedHtmlItemBinding extends ViewDataBinding {
  @NonNull
  public final WebView embededWebview;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Called by the subclass with the views it has already located; both are stored as final and
   * never replaced.
   */
  protected MixedFeedEmbedHtmlItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView embededWebview, ProgressBar progressBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.embededWebview = embededWebview;
    this.progressBar2 = progressBar2;
  }

  @NonNull
  public static MixedFeedEmbedHtmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedEmbedHtmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedFeedEmbedHtmlItemBinding>inflateInternal(inflater, R.layout.mixed_feed_embed_html_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedFeedEmbedHtmlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedFeedEmbedHtmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<MixedFeedEmbedHtmlItemBinding>inflateInternal(inflater, R.layout.mixed_feed_embed_html_item, null, false, component);
  }

  public static MixedFeedEmbedHtmlItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedFeedEmbedHtmlItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MixedFeedEmbedHtmlItemBinding)bind(component, view, R.layout.mixed_feed_embed_html_item);
  }
}
