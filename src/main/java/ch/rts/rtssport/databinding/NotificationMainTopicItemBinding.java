/*
 * Gives typed access to the notification_main_topic_item row, which has a nav-open arrow, a topic
 * icon, a description and a title, plus the Topic the row is bound to. The Topic is held in
 * mTopic. getTopic reads it, and the abstract setTopic writes it, so a subclass must implement the
 * storing and any view updates. Inflate and bind overloads that take no component use
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to ViewDataBinding.
 */
package ch.rts.rtssport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.rts.domain.model.notification.Topic;
import ch.rts.rtssport.R;

/**
 * Binding for notification_main_topic_item: a topic row with icon, title, description and
 * nav-open arrow, bound to one Topic.
 */
public abstract class NotificationMainTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewNavOpen;

  @NonNull
  public final ImageView imageViewTopicIcon;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  @Bindable
  protected Topic mTopic;

  protected NotificationMainTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewNavOpen, ImageView imageViewTopicIcon, TextView textViewDesc,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewNavOpen = imageViewNavOpen;
    this.imageViewTopicIcon = imageViewTopicIcon;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Null is accepted. How a null Topic is shown depends on the subclass.
   */
  public abstract void setTopic(@Nullable Topic topic);

  @Nullable
  public Topic getTopic() {
    // Returns mTopic as last assigned, or null by default.
    return mTopic;
  }

  @NonNull
  public static NotificationMainTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationMainTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationMainTopicItemBinding>inflateInternal(inflater, R.layout.notification_main_topic_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationMainTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationMainTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the root to a parent itself.
    return ViewDataBinding.<NotificationMainTopicItemBinding>inflateInternal(inflater, R.layout.notification_main_topic_item, null, false, component);
  }

  public static NotificationMainTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationMainTopicItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationMainTopicItemBinding)bind(component, view, R.layout.notification_main_topic_item);
  }
}
