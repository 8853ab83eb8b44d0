/*
 * Declares the typed view handle for the item_live_broadcast layout: one final field per view the
 * code can reach, plus seven bindable variables that feed the layout's expressions. Callers get an
 * instance from inflate or bind, which the data binding library resolves to a concrete subclass.
 * They then call the abstract setters, which store a value and schedule a rebind, while the
 * getters only return the last stored value. The overloads that take a component are kept for
 * compatibility and reach the same library entry points.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ch.rts.domain.model.Element;
import ch.rts.rtssport.R;
import ch.rts.rtssport.fragments.epg.day.LiveEpgListViewModel;
import ch.rts.rtssport.views.score.Scoreboard;
import ch.rts.shared.ui.views.CustomLetterboxView;
import ch.rts.shared.utils.TextCreator;

/**
 * Holds no view logic of its own: every view reference is fixed at construction, and the variable
 * fields are protected so a subclass setter can store into them before it recomputes the views.
 */
public abstract class ItemLiveBroadcastBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, and the constructor takes the views in the order they
   * are declared here, so adding a view means changing that parameter list and every caller of it.
   */
  @NonNull
  public final ImageView channelRtssport;

  @NonNull
  public final ImageView channelTv;

  @NonNull
  public final CustomLetterboxView letterboxView;

  @NonNull
  public final TextView liveBait;

  @NonNull
  public final ConstraintLayout liveContainer;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final ImageView livePlayTypeOverlay;

  @NonNull
  public final Scoreboard liveScoreboard;

  @NonNull
  public final View liveScoreboardSeparator;

  @NonNull
  public final Chronometer liveText;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final Group mediaIndicatorGroup;

  @NonNull
  public final ProgressBar playerLoader;

  @NonNull
  public final TextView sectionTxt;

  @NonNull
  public final Button soundToggle;

  @NonNull
  public final TextView teaserLead;

  /**
   * The bindable variables start out null and stay null until the matching setter runs, so every
   * getter below may return null.
   */
  @Bindable
  protected TextCreator mTextCreator;

  @Bindable
  protected LiveEpgListViewModel mViewModel;

  @Bindable
  protected Element mElement;

  /**
   * Held as an observable wrapper rather than a plain string, so a subclass can react when the
   * wrapped value changes without the variable itself being replaced.
   */
  @Bindable
  protected ObservableField<String> mObservableUrn;

  /**
   * A LiveData rather than a plain boolean, so changes in mute state can reach the view while the
   * same LiveData instance stays bound.
   */
  @Bindable
  protected LiveData<Boolean> mPlayerMuted;

  @Bindable
  protected Boolean mIsEventDirects;

  @Bindable
  protected Integer mTintColor;

  protected ItemLiveBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelRtssport, ImageView channelTv, CustomLetterboxView letterboxView,
      TextView liveBait, ConstraintLayout liveContainer, ImageView liveImage,
      ImageView livePlayTypeOverlay, Scoreboard liveScoreboard, View liveScoreboardSeparator,
      Chronometer liveText, TextView liveTitle, Group mediaIndicatorGroup, ProgressBar playerLoader,
      TextView sectionTxt, Button soundToggle, TextView teaserLead) {
    // _localFieldCount tells the base class how many observable slots to reserve for observable
    // variables such as the LiveData above.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelRtssport = channelRtssport;
    this.channelTv = channelTv;
    this.letterboxView = letterboxView;
    this.liveBait = liveBait;
    this.liveContainer = liveContainer;
    this.liveImage = liveImage;
    this.livePlayTypeOverlay = livePlayTypeOverlay;
    this.liveScoreboard = liveScoreboard;
    this.liveScoreboardSeparator = liveScoreboardSeparator;
    this.liveText = liveText;
    this.liveTitle = liveTitle;
    this.mediaIndicatorGroup = mediaIndicatorGroup;
    this.playerLoader = playerLoader;
    this.sectionTxt = sectionTxt;
    this.soundToggle = soundToggle;
    this.teaserLead = teaserLead;
  }

  /**
   * Setters are abstract because storing the value is not enough: the implementation must also
   * flag which views depend on it and request a rebind.
   */
  public abstract void setTextCreator(@Nullable TextCreator textCreator);

  @Nullable
  public TextCreator getTextCreator() {
    return mTextCreator;
  }

  public abstract void setViewModel(@Nullable LiveEpgListViewModel viewModel);

  @Nullable
  public LiveEpgListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setElement(@Nullable Element element);

  @Nullable
  public Element getElement() {
    return mElement;
  }

  @Nullable
  public ObservableField<String> getObservableUrn() {
    return mObservableUrn;
  }

  public abstract void setObservableUrn(@Nullable ObservableField<String> observableUrn);

  public abstract void setPlayerMuted(@Nullable LiveData<Boolean> playerMuted);

  @Nullable
  public LiveData<Boolean> getPlayerMuted() {
    return mPlayerMuted;
  }

  public abstract void setIsEventDirects(@Nullable Boolean isEventDirects);

  @Nullable
  public Boolean getIsEventDirects() {
    return mIsEventDirects;
  }

  public abstract void setTintColor(@Nullable Integer tintColor);

  @Nullable
  public Integer getTintColor() {
    return mTintColor;
  }

  @NonNull
  public static ItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this overload and the one that takes a component give
    // the same result when no custom component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_live_broadcast and returns the binding attached to
    // its root view; root is added to only when attachToRoot is true.
    return ViewDataBinding.<ItemLiveBroadcastBinding>inflateInternal(inflater, R.layout.item_live_broadcast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ItemLiveBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemLiveBroadcastBinding>inflateInternal(inflater, R.layout.item_live_broadcast, null, false, component);
  }

  public static ItemLiveBroadcastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ItemLiveBroadcastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.item_live_broadcast.
    return (ItemLiveBroadcastBinding)bind(component, view, R.layout.item_live_broadcast);
  }
}
