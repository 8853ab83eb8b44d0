/*
 * Declares typed handles to the gallery screen's views and the static methods that create them. A
 * caller either inflates the layout with one of the inflate overloads or attaches to an existing
 * view with bind. Both routes end in ViewDataBinding, which builds the concrete subclass and
 * passes the views it found into the protected constructor. The five view fields are final, so
 * they are fixed once construction ends, and the layout declares no variables to feed them.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch.rts.rtssport.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_gallery: pager, app bar, title and thumbnail strip, with no variables.
 */
public abstract class FragmentGalleryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager galleryPager;

  @NonNull
  public final RecyclerView galleryThumbnailsRv;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the subclass passes
   * 0, since nothing in this layout is observed.
   */
  protected FragmentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ViewPager galleryPager, RecyclerView galleryThumbnailsRv,
      TextView imageTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.galleryPager = galleryPager;
    this.galleryThumbnailsRv = galleryThumbnailsRv;
    this.imageTitle = imageTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which stays null unless the app installs
    // one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any container,
    // so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentGalleryBinding>inflateInternal(inflater, R.layout.fragment_gallery, null, false, component);
  }

  public static FragmentGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class registered for this layout id and returns it
    // typed as ViewDataBinding, hence the downcast.
    return (FragmentGalleryBinding)bind(component, view, R.layout.fragment_gallery);
  }
}
