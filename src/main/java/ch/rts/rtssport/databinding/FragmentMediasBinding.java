/*
 * Declares typed handles for the media list screen: a toolbar, a SwipeRefreshLayout around a
 * RecyclerView, and two nested bindings for included layouts. The inflate overloads and bind all
 * reach ViewDataBinding, which creates the concrete subclass and passes the views it found to the
 * protected constructor. No variables are declared, so the final fields are all a caller uses.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.rts.rtssport.R;

/**
 * Binding for fragment_medias: toolbar and the media list, with no variables.
 */
public abstract class FragmentMediasBinding extends ViewDataBinding {
  /**
   * layoutNodata and layoutRefreshLabel are bindings of included layouts, not views, and their own
   * views are reached through them.
   */
  @NonNull
  public final NodataLayoutBinding layoutNodata;

  @NonNull
  public final LastUpdateSwipeLabelBinding layoutRefreshLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes 2 as _localFieldCount, one observed field for each included binding.
   */
  protected FragmentMediasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NodataLayoutBinding layoutNodata, LastUpdateSwipeLabelBinding layoutRefreshLabel,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNodata = layoutNodata;
    this.layoutRefreshLabel = layoutRefreshLabel;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here or in the two-argument variant, and both use
    // R.layout.fragment_medias.
    return ViewDataBinding.<FragmentMediasBinding>inflateInternal(inflater, R.layout.fragment_medias, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and must be added
    // to a container by the caller.
    return ViewDataBinding.<FragmentMediasBinding>inflateInternal(inflater, R.layout.fragment_medias, null, false, component);
  }

  public static FragmentMediasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediasBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class by layout id and returns the base type, so the result
    // is downcast.
    return (FragmentMediasBinding)bind(component, view, R.layout.fragment_medias);
  }
}
