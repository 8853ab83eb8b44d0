/*
 * Abstract binding for the gallery_image_viewer layout that exposes its single PhotoView as
 * elementImage. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.gallery_image_viewer, and the bind overloads call ViewDataBinding.bind. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A subclass provides the view
 * through the protected constructor.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.rtssport.R;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class GalleryImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView elementImage;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected GalleryImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView elementImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementImage = elementImage;
  }

  @NonNull
  public static GalleryImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root or only takes its layout
    // parameters.
    return ViewDataBinding.<GalleryImageViewerBinding>inflateInternal(inflater, R.layout.gallery_image_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must place the returned root view itself.
    return ViewDataBinding.<GalleryImageViewerBinding>inflateInternal(inflater, R.layout.gallery_image_viewer, null, false, component);
  }

  public static GalleryImageViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryImageViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, which lets the cast to
    // GalleryImageViewerBinding hold.
    return (GalleryImageViewerBinding)bind(component, view, R.layout.gallery_image_viewer);
  }
}
