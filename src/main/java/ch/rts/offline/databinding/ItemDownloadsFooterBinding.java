/*
 * Footer row of the downloads list with two texts: used and available space. Two bindable String
 * fields hold the inputs, with getters returning them as set and abstract setters left to a
 * subclass to store them and request rebinding. Static inflate and bind factories use the default
 * component and the item_downloads_footer layout, like the other bindings here.
 */
package ch.rts.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.offline.R;

public abstract class ItemDownloadsFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerAvailableSpace;

  @NonNull
  public final TextView footerUsedSpace;

  /**
   * Plain String input, stored as given, including null, and returned by getUsedSpace.
   */
  @Bindable
  protected String mUsedSpace;

  @Bindable
  protected String mAvailableSpace;

  /**
   * footerAvailableSpace comes before footerUsedSpace. Both are TextViews, so swapping the
   * arguments would compile but show each value in the other's view.
   */
  protected ItemDownloadsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerAvailableSpace, TextView footerUsedSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerAvailableSpace = footerAvailableSpace;
    this.footerUsedSpace = footerUsedSpace;
  }

  /**
   * A subclass decides how storing the value leads to the view being updated.
   */
  public abstract void setUsedSpace(@Nullable String usedSpace);

  @Nullable
  public String getUsedSpace() {
    return mUsedSpace;
  }

  /**
   * Same contract as setUsedSpace, for the available-space text.
   */
  public abstract void setAvailableSpace(@Nullable String availableSpace);

  @Nullable
  public String getAvailableSpace() {
    return mAvailableSpace;
  }

  @NonNull
  public static ItemDownloadsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the footer binding for item_downloads_footer with the component the caller gives,
    // null included.
    return ViewDataBinding.<ItemDownloadsFooterBinding>inflateInternal(inflater, R.layout.item_downloads_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a detached footer view without parent layout params.
    return ViewDataBinding.<ItemDownloadsFooterBinding>inflateInternal(inflater, R.layout.item_downloads_footer, null, false, component);
  }

  public static ItemDownloadsFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadsFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_downloads_footer.
    return (ItemDownloadsFooterBinding)bind(component, view, R.layout.item_downloads_footer);
  }
}
