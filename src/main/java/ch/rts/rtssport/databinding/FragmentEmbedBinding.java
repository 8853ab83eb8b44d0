/*
 * Exposes the views of the fragment_embed layout as final fields: a WebView, a progress bar, a
 * toolbar and a frame container. Static factories either inflate that layout or attach to a view
 * that was already inflated from it. Every factory ends in a ViewDataBinding helper with
 * R.layout.fragment_embed, so callers get a concrete subclass without naming it. The shorter
 * overloads only add DataBindingUtil.getDefaultComponent() as the component and pass the call on.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

public abstract class FragmentEmbedBinding extends ViewDataBinding {
  @NonNull
  public final WebView embededWebview;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout tweetContainer;

  /**
   * Only subclasses call this. Each view reference is assigned once here, which lets the fields be
   * final and non-null for the life of the binding.
   */
  protected FragmentEmbedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView embededWebview, ProgressBar progressBar2, Toolbar toolbar, FrameLayout tweetContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.embededWebview = embededWebview;
    this.progressBar2 = progressBar2;
    this.toolbar = toolbar;
    this.tweetContainer = tweetContainer;
  }

  @NonNull
  public static FragmentEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaches to it only when attachToRoot is true, then binds
    // the result to this layout.
    return ViewDataBinding.<FragmentEmbedBinding>inflateInternal(inflater, R.layout.fragment_embed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attach is false, so the inflated root gets no layout params from a
    // parent until the caller adds it to one.
    return ViewDataBinding.<FragmentEmbedBinding>inflateInternal(inflater, R.layout.fragment_embed, null, false, component);
  }

  public static FragmentEmbedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentEmbedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_embed. The cast relies on that layout id
    // producing this binding type.
    return (FragmentEmbedBinding)bind(component, view, R.layout.fragment_embed);
  }
}
