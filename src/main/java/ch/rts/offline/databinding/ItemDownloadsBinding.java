/*
 * Declares the item_downloads row binding: final references to the row's nine views, and the five
 * bindable inputs a row is drawn from. Those inputs are a view model, the media item, two Boolean
 * switches and a map of download statuses. Setters are abstract, so a subclass decides how setting
 * each input marks the row for rebinding. Getters return the stored field as it was last set, with
 * null allowed for each. The static inflate and bind factories use the default component and the
 * item_downloads layout, like the other bindings in this package.
 */
package ch.rts.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import ch.rts.offline.R;
import ch.rts.offline.audio.ui.MediaOfflineViewModel;
import ch.rts.offline.domain.model.OfflineMedia;

public abstract class ItemDownloadsBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemBait;

  @NonNull
  public final CheckBox itemCheck;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final ImageView itemIcState;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemPercent;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Guideline labelBarrier;

  @NonNull
  public final TextView length;

  /**
   * Answers whether the row's media is selected and receives the row's click and check-box
   * callbacks, in ItemDownloadsBindingImpl.
   */
  @Bindable
  protected MediaOfflineViewModel mViewModel;

  /**
   * Source of the row's title, bait or subtitle, date, duration, image, and download progress
   * values.
   */
  @Bindable
  protected OfflineMedia mMedia;

  /**
   * ItemDownloadsBindingImpl negates this value, with null counting as false, and passes the
   * result to setIsGone for the check box.
   */
  @Bindable
  protected Boolean mShowSelection;

  /**
   * Stored and readable through getCheckItems; ItemDownloadsBindingImpl reads it nowhere in its
   * bindings.
   */
  @Bindable
  protected Boolean mCheckItems;

  /**
   * Keyed by media urn. Each row reads only the entry for its own media's urn, and a missing entry
   * yields a null status.
   */
  @Bindable
  protected ObservableMap<String, Integer> mDownloadStatuses;

  /**
   * Parameter order must match the casts in ItemDownloadsBindingImpl, where several TextView slots
   * could be swapped without a compile error.
   */
  protected ItemDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemBait, CheckBox itemCheck, TextView itemDate, ImageView itemIcState,
      ImageView itemImg, TextView itemPercent, TextView itemTitle, Guideline labelBarrier,
      TextView length) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBait = itemBait;
    this.itemCheck = itemCheck;
    this.itemDate = itemDate;
    this.itemIcState = itemIcState;
    this.itemImg = itemImg;
    this.itemPercent = itemPercent;
    this.itemTitle = itemTitle;
    this.labelBarrier = labelBarrier;
    this.length = length;
  }

  /**
   * Implementations decide which dirty bit the new value sets and whether it triggers a rebind.
   */
  public abstract void setViewModel(@Nullable MediaOfflineViewModel viewModel);

  @Nullable
  public MediaOfflineViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMedia(@Nullable OfflineMedia media);

  @Nullable
  public OfflineMedia getMedia() {
    return mMedia;
  }

  public abstract void setShowSelection(@Nullable Boolean showSelection);

  @Nullable
  public Boolean getShowSelection() {
    return mShowSelection;
  }

  public abstract void setCheckItems(@Nullable Boolean checkItems);

  @Nullable
  public Boolean getCheckItems() {
    return mCheckItems;
  }

  /**
   * The map passed here is the value that getDownloadStatuses returns and that status lookups use.
   */
  public abstract void setDownloadStatuses(@Nullable ObservableMap<String, Integer> downloadStatuses);

  @Nullable
  public ObservableMap<String, Integer> getDownloadStatuses() {
    return mDownloadStatuses;
  }

  @NonNull
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_downloads, typically with the RecyclerView as root and attachToRoot false.
    return ViewDataBinding.<ItemDownloadsBinding>inflateInternal(inflater, R.layout.item_downloads, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout params until it is attached.
    return ViewDataBinding.<ItemDownloadsBinding>inflateInternal(inflater, R.layout.item_downloads, null, false, component);
  }

  public static ItemDownloadsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_downloads.
    return (ItemDownloadsBinding)bind(component, view, R.layout.item_downloads);
  }
}
