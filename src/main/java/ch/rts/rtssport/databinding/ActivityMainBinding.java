/*
 * Gives typed access to the views of the activity_main layout, with each view that has an id and
 * the two nested layout bindings held as final fields, plus one bindable Element variable. Callers
 * get an instance from the static inflate or bind factories, and every one of them passes
 * R.layout.activity_main to ViewDataBinding's inflateInternal or bind. ActivityMainBindingImpl
 * supplies setElement and the refresh logic, and it forwards the element into the included mini
 * player binding on the next binding pass.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewStubProxy castMiniControllerStub;

  @NonNull
  public final LayoutMiniPlayerBinding includeMiniPlayer;

  @NonNull
  public final LastUpdateSwipeLabelBinding layoutRefreshLabel;

  @NonNull
  public final ImageView liveIndicatorDismiss;

  @NonNull
  public final ConstraintLayout liveShowCaseBlock;

  @NonNull
  public final RecyclerView liveShowcaseRecycler;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final MaterialCardView miniPlayer;

  /**
   * Backing field for the bindable element. Only the subclass setter writes it, and getElement
   * reads it without starting a refresh.
   */
  @Bindable
  protected Element mElement;

  /**
   * _localFieldCount tells the base class how many observable local fields to track.
   * ActivityMainBindingImpl passes 2, one for each included layout binding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ViewStubProxy castMiniControllerStub,
      LayoutMiniPlayerBinding includeMiniPlayer, LastUpdateSwipeLabelBinding layoutRefreshLabel,
      ImageView liveIndicatorDismiss, ConstraintLayout liveShowCaseBlock,
      RecyclerView liveShowcaseRecycler, View loadingView, ConstraintLayout mainContent,
      MaterialCardView miniPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.castMiniControllerStub = castMiniControllerStub;
    this.includeMiniPlayer = includeMiniPlayer;
    this.layoutRefreshLabel = layoutRefreshLabel;
    this.liveIndicatorDismiss = liveIndicatorDismiss;
    this.liveShowCaseBlock = liveShowCaseBlock;
    this.liveShowcaseRecycler = liveShowcaseRecycler;
    this.loadingView = loadingView;
    this.mainContent = mainContent;
    this.miniPlayer = miniPlayer;
  }

  /**
   * Implementations store the element and schedule a rebind, so the value reaches the views only
   * on the following binding pass.
   */
  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is
    // added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds an already inflated view tree instead of inflating a new one. The view is expected to be
   * the root of an activity_main layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
