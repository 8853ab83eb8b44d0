/*
 * Drives a push-notification settings screen: it loads a notification screen by key from the
 * repository, exposes its title and content, and changes tag subscriptions through the push proxy.
 * Writing an id to userGroupInput triggers loadScreen. canNavigateUp goes back by writing the
 * parent id there and setting isNavFromBack for the next load's analytics. Subscriptions are
 * exposed only while system notifications are enabled, which onResume re-checks. Toggle and cancel
 * run on the IO dispatcher and post loading and error values, while loadScreen sets them on the
 * view model's main scope.
 */
package ch.rts.shared.ui.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.rts.analytics.AnalyticsProxy
import ch.rts.push.domain.model.NotificationScreen
import ch.rts.push.domain.model.NotificationTag
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRepository
import ch.rts.shared.utils.SingleLiveEvent
import ch.srg.analytics.HiddenEventLabels
import ch.srg.identity.IdentityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PushViewModel(
  private val pushRepository: PushRepository,
  private val pushNotificationProxy: PushNotificationProxy,
  private val analyticsProxy: AnalyticsProxy,
  private val nativeKey: String
) : ViewModel() {

  val userGroupInput = MutableLiveData<String>()

  private val _title = MutableLiveData<String>()
  val title: LiveData<String> = _title

  /**
   * Each new userGroupInput value starts a load of that screen key. The mediator's value is then
   * set by loadScreen, not by this callback.
   */
  private val _pageLiveData = MediatorLiveData<NotificationScreen>().apply {
    addSource(userGroupInput) { id ->
      loadScreen(id)
    }
  }
  val pageLiveData: LiveData<NotificationScreen> = _pageLiveData

  val promptUserLogin = SingleLiveEvent<Boolean>()
  val promptSettingsDialog = SingleLiveEvent<Boolean>()
  val error = SingleLiveEvent<String>()

  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean>
    get() = _loading

  private val _areNotificationsEnabled = MutableLiveData<Boolean>()

  private var currentScreen: NotificationScreen? = null

  var isNavFromBack = false

  /**
   * When system notifications are off, an empty map replaces the proxy's subscriptions, so no tag
   * appears subscribed. Nothing is emitted until onResume first sets the flag.
   */
  val subscriptions: LiveData<MutableMap<String, NotificationTag>> =
    Transformations.switchMap(_areNotificationsEnabled) { systemEnabled ->
      if (systemEnabled) pushNotificationProxy.subscriptions else MutableLiveData<MutableMap<String, NotificationTag>>(mutableMapOf())
    }

  init {
    getTags()
  }

  /**
   * A tag that doesn't require authentication is always editable. Otherwise a non-null auth token
   * is needed.
   */
  fun userCanUpdate(item: NotificationTag): Boolean =
    !item.requireAuthentication || IdentityManager.getInstance().authToken != null

  fun toggleKey(checked: Boolean, item: NotificationTag) {
    viewModelScope.launch(Dispatchers.IO) {
      _loading.postValue(true)
      try {
        // A UA_CONFIG tag acts as the master switch: it enables or disables notifications and
        // refreshes tags instead of being added or removed itself.
        if (NotificationTag.Type.UA_CONFIG == item.type) {
          pushNotificationProxy.setNotificationEnabled(checked)
          pushNotificationProxy.updateTags()
        } else if (checked) {
          pushNotificationProxy.addTag(item)
        } else {
          pushNotificationProxy.removeTag(item)
        }
      } catch (be: Exception) {
        Timber.e(be)
        error.postValue(be.localizedMessage)
      } finally {
        _loading.postValue(false)
      }
    }
    // This is tracked right after the coroutine is launched, so it is recorded even if the change
    // later fails.
    val event = if (checked) "notification_subscribe" else "notification_unsubscribe"
    analyticsProxy.trackHidden("notifications", HiddenEventLabels(event, null, "button").apply {
      extraValues = arrayOf(item.title)
    })
  }

  fun cancelSubscription(item: NotificationTag) {
    viewModelScope.launch(Dispatchers.IO) {
      _loading.postValue(true)
      try {
        pushNotificationProxy.removeTag(item)
        // Reloads the current screen so the cancelled tag's change shows. This starts a separate
        // coroutine whose errors are handled there.
        loadScreen()
      } catch (ex: Exception) {
        Timber.e(ex)
        error.postValue(ex.localizedMessage)
      } finally {
        _loading.postValue(false)
      }
    }
  }

  /**
   * Defaults to the current screen's id, or "root" before any screen has loaded.
   */
  fun loadScreen(screenKey: String = currentScreen?.id ?: "root") {
    viewModelScope.launch {
      _loading.value = true
      try {
        val ns = pushRepository.getScreen(IdentityManager.getInstance().authToken, pushNotificationProxy.airship.airshipConfigOptions.appKey, screenKey)
        analyticsProxy.trackChartbeat(ns.title ?: "root", listOf("app", "notification"))
        // The flag is passed negated and then cleared, so only the load that follows canNavigateUp
        // gets the back-navigation value.
        analyticsProxy.trackScreen(!isNavFromBack, ns.title ?: "root", listOf("app", "notification"), analytics = ns.analytics)
        if (isNavFromBack) isNavFromBack = false
        currentScreen = ns
        _title.value = ns.title ?: ""
        _pageLiveData.value = ns
      } catch (ex: Exception) {
        // On failure, currentScreen, title and page keep their previous values.
        error.postValue(ex.localizedMessage)
      } finally {
        _loading.value = false
      }
    }
  }

  fun getTags() {
    viewModelScope.launch {
      try {
        pushNotificationProxy.updateTags()
      } catch (e: Exception) {
        // Tag refresh failures are ignored
      }
    }
  }

  fun canNavigateUp(): Boolean {
    val current = currentScreen ?: return false
    return if (!isRootScreen()) {
      // Navigation happens through the mediator, which loads the parent screen asynchronously.
      userGroupInput.value = current.parentId
      isNavFromBack = true
      true
    } else {
      false
    }
  }

  /**
   * This is also true while no screen has loaded.
   */
  fun isRootScreen(): Boolean = currentScreen?.parentId == null

  fun areSystemNotificationsEnabled(): Boolean = pushNotificationProxy.areSystemNotificationEnabled()

  fun onResume() {
    // A missing value counts as disabled. Tags are therefore refreshed on the first resume, and on
    // any resume whose previous check found notifications disabled, whatever the new state is.
    val wasDisabled = !(_areNotificationsEnabled.value ?: false)
    _areNotificationsEnabled.value = areSystemNotificationsEnabled()
    if (wasDisabled) getTags()
  }
}
