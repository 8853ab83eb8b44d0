/*
 * Declares the typed holder for the playlist row layout item_playlist_player. It exposes five
 * views as final fields and keeps four bindable variables (element, view model, text creator,
 * show-name flag) whose setters a subclass implements. Every inflate and bind overload resolves to
 * the same layout id through ViewDataBinding.inflateInternal or bind, so callers always get a
 * concrete binding for this layout. The variables are set after inflation to fill the row.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.player.PlayerViewModel;
import ch.rts.shared.utils.TextCreator;

public abstract class ItemPlaylistPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bait;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView title;

  /**
   * Each getter returns the last value given to its abstract setter, or null before the first
   * call.
   */
  @Bindable
  protected Element mElement;

  @Bindable
  protected PlayerViewModel mViewModel;

  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected Boolean mDisplayShowName;

  /**
   * The views arrive already cast from the subclass's bindings array. _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected ItemPlaylistPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bait, CardView imageCard, ImageView imageView, TextView length, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bait = bait;
    this.imageCard = imageCard;
    this.imageView = imageView;
    this.length = length;
    this.title = title;
  }

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @Nullable
  public PlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setDisplayShowName(@Nullable Boolean displayShowName);

  @Nullable
  public Boolean getDisplayShowName() {
    return mDisplayShowName;
  }

  @NonNull
  public static ItemPlaylistPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default binding component, which is also the one the three-argument
    // overload uses.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistPlayerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The null parent and false attach flag inflate the row detached from any ViewGroup.
    return ViewDataBinding.<ItemPlaylistPlayerBinding>inflateInternal(inflater, R.layout.item_playlist_player, null, false, component);
  }

  @NonNull
  public static ItemPlaylistPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaylistPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Passing the parent lets the inflated root attach to it when attachToParent is true.
    return ViewDataBinding.<ItemPlaylistPlayerBinding>inflateInternal(inflater, R.layout.item_playlist_player, parent, attachToParent, component);
  }

  public static ItemPlaylistPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaylistPlayerBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for the item_playlist_player layout id on an existing view, then casts
    // the result to this type.
    return (ItemPlaylistPlayerBinding)bind(component, view, R.layout.item_playlist_player);
  }
}
