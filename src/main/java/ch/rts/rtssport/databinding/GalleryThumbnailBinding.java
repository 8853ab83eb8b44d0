/*
 * Declares the typed binding for the gallery thumbnail layout. It exposes the border container and
 * the image view from that layout, and it stores three bindable values that the layout expressions
 * read. Their setters are left to a concrete subclass, while each getter only returns the stored
 * field. Every static inflate and bind overload funnels into a ViewDataBinding helper with
 * R.layout.gallery_thumbnail, so callers get this type back whether they create a new view or wrap
 * one already inflated.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.gallery.GalleryViewModel;

public abstract class GalleryThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout thumbnailBorder;

  @NonNull
  public final ImageView thumbnailPv;

  /**
   * Gallery position this thumbnail represents; it is boxed and nullable, so a binding that has
   * not been given one still holds null here.
   */
  @Bindable
  protected Integer mRepresentedPosition;

  @Bindable
  protected GalleryViewModel mViewModel;

  /**
   * Shared selected-position holder; as an ObservableInt, a change to its value can reach the
   * binding without calling the setter again.
   */
  @Bindable
  protected ObservableInt mObservableSelectedPosition;

  /**
   * Receives the views already located in the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields it will track.
   */
  protected GalleryThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout thumbnailBorder, ImageView thumbnailPv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailBorder = thumbnailBorder;
    this.thumbnailPv = thumbnailPv;
  }

  public abstract void setRepresentedPosition(@Nullable Integer representedPosition);

  @Nullable
  public Integer getRepresentedPosition() {
    return mRepresentedPosition;
  }

  public abstract void setViewModel(@Nullable GalleryViewModel viewModel);

  @Nullable
  public GalleryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setObservableSelectedPosition(
      @Nullable ObservableInt observableSelectedPosition);

  @Nullable
  public ObservableInt getObservableSelectedPosition() {
    return mObservableSelectedPosition;
  }

  /**
   * Supplies the default binding component; with attachToRoot false, root only provides layout
   * parameters and the caller adds the view later.
   */
  @NonNull
  public static GalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static GalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GalleryThumbnailBinding)inflateInternal(inflater, R.layout.gallery_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static GalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // parameters until it is added to a container.
    return (GalleryThumbnailBinding)inflateInternal(inflater, R.layout.gallery_thumbnail, null, false, component);
  }

  @NonNull
  public static GalleryThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backwards compatibility
   */
  @Deprecated
  @NonNull
  public static GalleryThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from gallery_thumbnail instead of creating a new one.
    return (GalleryThumbnailBinding)bind(component, view, R.layout.gallery_thumbnail);
  }
}
