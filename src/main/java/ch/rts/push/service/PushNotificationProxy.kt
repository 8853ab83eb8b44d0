/*
 * Wraps the Airship SDK for push notifications: it starts Airship, sets up the notification
 * channel and listeners, and exposes tag subscriptions through LiveData. Once the takeOff callback
 * has stored the UAirship instance, the other methods read its channel id and app key to call
 * PushRepository for registration, named user and tag lookups. Tag reads post maps or lists to
 * LiveData observers. Tag writes in addTag and removeTag update the cached map at once and queue a
 * WorkManager job whose worker calls PushRepository later, retrying when the call fails with
 * anything but IllegalStateException.
 */
package ch.rts.push.service

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import ch.rts.analytics.AnalyticsProxy
import ch.rts.push.domain.model.JsOnBoardingData
import ch.rts.push.domain.model.NotificationTag
import ch.srg.identity.IdentityManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationChannelCompat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * initEpgPusTags decides whether an EpgPushTagsManager is created once Airship is ready, and
 * appName becomes the user-visible name of the notification channel.
 */
class PushNotificationProxy(
    private val application: Application,
    private val notificationProvider: AirshipNotificationProvider,
    private val pushRepository: PushRepository,
    configOptions: AirshipConfigOptions,
    appName: String,
    private val analyticsProxy: AnalyticsProxy,
    initEpgPusTags: Boolean = false
) {

    /**
     * Keys for shared preferences and for worker input data. sendTag writes the WORKER_ keys and
     * the two workers read them back, so both sides must use the same names.
     */
    companion object {
        const val PREFS_PREF = "PREFERENCE"
        private const val FIRST_NOTIF_FLAG = "newFirstNotifCustom"
        private const val UNIQUE_WORK_NAME = "PushNotificationManagerWork"
        private const val WORKER_APP_KEY = "WORKER_APP_KEY"
        private const val WORKER_CHANNEL_ID = "WORKER_CHANNEL_ID"
        private const val WORKER_TAG_ID = "WORKER_TAG_ID"
        private const val WORKER_NATIVE_KEY = "WORKER_NATIVE_KEY"
        const val PUSH_MESSAGE_CHANNEL_ID_KEY = "channelId"
        const val PUSH_MESSAGE_ACTION_KEY = "actionKey"
        const val PUSH_MESSAGE_ACTION_UPDATE = "update_elements"
        const val CHANNEL_ID = "rts_push_notification_channel"
    }


    private val notificationManagerCompat =
        NotificationManagerCompat.from(application)


    /**
     * Stays null until the takeOff callback runs, and stays null after it too unless
     * initEpgPusTags was true.
     */
    private var epgPushTagsManager: EpgPushTagsManager? = null

    fun getEpgPushTagsManager(): EpgPushTagsManager? {
        return epgPushTagsManager
    }

    /**
     * Each coroutine launched here switches to Dispatchers.IO, so the main dispatcher is only the
     * scope's default; cancelling job would stop all of them.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    private var tags: HashSet<NotificationTag> = HashSet()

    /**
     * Tag workers wait for any connected network, while charging, battery and storage levels are
     * left unrestricted.
     */
    private val constraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .setRequiresCharging(false)
        .setRequiresBatteryNotLow(false)
        .setRequiresStorageNotLow(false)
        .build()

    /**
     * Maps tag id to tag. It is filled by updateTags and edited in place by addTag and removeTag,
     * and it stays null until updateTags posts a value.
     */
    private val _subscriptions: MutableLiveData<MutableMap<String, NotificationTag>> =
        MutableLiveData()
    val subscriptions: LiveData<MutableMap<String, NotificationTag>> = _subscriptions

    /**
     * Receives the same list passed to the list overload of hasTagActivated, with each isActivated
     * flag set.
     */
    private val _hasSubscription: MutableLiveData<List<JsOnBoardingData>> = MutableLiveData()
    val hasSubscription: LiveData<List<JsOnBoardingData>> = _hasSubscription


    /**
     * True when the tag asked for in hasTagActivated(tagKey) is among the channel's server tags.
     */
    private val _tagSubscription: MutableLiveData<Boolean> = MutableLiveData()
    val tagSubscription: LiveData<Boolean> = _tagSubscription


    /**
     * Set only inside the takeOff callback, so any method reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var airship: UAirship

    init {
        // The callback runs once Airship is ready, so everything below, including the first-launch
        // switch and the EPG manager, waits on it.
        UAirship.takeOff(application, configOptions) { airship ->
            this.airship = airship
            with(airship) {
                pushManager.notificationProvider = notificationProvider
                // Airship does not send tags with channel registration; tags are added and removed
                // through PushRepository and the workers below.
                channel.setChannelTagRegistrationEnabled(false)
                channel.addChannelListener(PushRegistrationListener(application))
                pushManager.notificationListener =
                    PushNotificationListener(pushRepository)

                // This local value shadows airship.channel inside the with block, so the two uses
                // of channel just below refer to the notification channel.
                val channel = NotificationChannelCompat(
                    CHANNEL_ID,
                    appName,
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
                channel.setShowBadge(false)
                pushManager.notificationChannelRegistry.createNotificationChannel(channel)

                // FIRST_NOTIF_FLAG defaults to true, so a fresh install enables user notifications
                // once and then stores false, leaving later user choices untouched.
                if (application.getSharedPreferences(
                        PREFS_PREF,
                        Context.MODE_PRIVATE
                    ).getBoolean(FIRST_NOTIF_FLAG, true)
                ) {
                    // au premier lancement, on active la notification
                    setNotificationEnabled(true)
                    application.getSharedPreferences(
                        PREFS_PREF,
                        Context.MODE_PRIVATE
                    ).edit().putBoolean(FIRST_NOTIF_FLAG, false).apply()
                }

                epgPushTagsManager =
                    if (initEpgPusTags) EpgPushTagsManager(
                        pushRepository,
                        this@PushNotificationProxy,
                        analyticsProxy
                    ) else null
            }
        }
    }

    fun areSystemNotificationEnabled(): Boolean {
        return notificationManagerCompat.areNotificationsEnabled()
    }

    fun isNotificationEnabled() =
        areSystemNotificationEnabled() && airship.pushManager.userNotificationsEnabled


    fun setNotificationEnabled(enabled: Boolean) {
        airship.pushManager.userNotificationsEnabled = enabled
    }

    /**
     * Needs more than one entry, not just a non-empty map: a map of one entry gives false and a
     * map of two gives true. The UA_ENABLE_PUSH entry that updateTags adds counts toward this
     * size.
     */
    fun hasSelectedTags(): Boolean {
        return !(_subscriptions.value.isNullOrEmpty()) && (_subscriptions.value?.size ?: 0) > 1
    }


    /**
     * Registers the current Airship channel with the backend on an IO coroutine. Nothing is sent
     * if the channel has no id yet, registerKey falls back to pushV2, and errors are only logged.
     */
    fun updateRegistration(registerKey: String?) {
        uiScope.launch(context = Dispatchers.IO) {
            try {
                val currentPushId = airship.channel.id

                currentPushId?.let { pushId ->
                    pushRepository.register(
                        IdentityManager.getInstance().authToken,
                        airship.airshipConfigOptions.appKey,
                        pushId,
                         null,
                        registerKey ?: "pushV2"
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }


    /**
     * Returns without posting when the channel has no id. associateBy keeps the last tag when two
     * share an id. When isNotificationEnabled is true a UA_ENABLE_PUSH entry of type UA_CONFIG is
     * added, so a server list of tags a and b posts three entries.
     */
    suspend fun updateTags() {
        val currentPushId = airship.channel.id ?: return

        val response =
            pushRepository.getTagsAsync(
                airship.airshipConfigOptions.appKey,
                currentPushId
            )
                .associateBy { it.id }.toMutableMap()

        if (isNotificationEnabled()) {
            response["UA_ENABLE_PUSH"] =
                NotificationTag("UA_ENABLE_PUSH", NotificationTag.Type.UA_CONFIG)
        }

        // postValue lets this run off the main thread; observers receive the value on the main
        // thread.
        _subscriptions.postValue(response)
    }

    /**
     * Sets isActivated on each item in place, true when its tagKey is among the server tags, then
     * posts that same list. Nothing is posted if the channel has no id.
     */
    suspend fun hasTagActivated(jsDataList: List<JsOnBoardingData>) {
        val currentPushId = airship.channel.id ?: return

        val mapTags =
            pushRepository.getTagsAsync(
                airship.airshipConfigOptions.appKey,
                currentPushId
            )
                .associateBy { it.id }.toMutableMap()

        jsDataList.forEach { jsData ->
            jsData.isActivated = mapTags.containsKey(jsData.tagKey)
        }

        _hasSubscription.postValue(jsDataList)
    }

    /**
     * Posts whether one tag key is on the server for this channel; like the overload above, it
     * skips posting when the channel id is null.
     */
    suspend fun hasTagActivated(tagKey: String) {
        val currentPushId = airship.channel.id ?: return

        val mapTags =
            pushRepository.getTagsAsync(
                airship.airshipConfigOptions.appKey,
                currentPushId
            )
                .associateBy { it.id }.toMutableMap()

        _tagSubscription.postValue(mapTags.containsKey(tagKey))
    }

    /**
     * Links the channel to the signed-in user when an auth token exists and unlinks it otherwise,
     * so it reflects the identity state at call time. Runs on IO, returns early without a channel
     * id, and only logs failures.
     */
    fun updateNamedUser() {
        uiScope.launch(context = Dispatchers.IO) {
            try {
                val currentPushId = airship.channel.id ?: return@launch

                val authToken = IdentityManager.getInstance().getAuthToken()
                if (authToken != null) {
                    pushRepository.putNamedUser(
                        authToken,
                        airship.airshipConfigOptions.appKey, currentPushId
                    )
                } else {
                    pushRepository.deleteNamedUser(
                        airship.airshipConfigOptions.appKey, currentPushId
                    )
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The cached map changes at once while the server change waits in WorkManager, so observers
     * can show the tag before the worker succeeds. The stored copy is retyped as USER_TAG. If no
     * map was posted yet, only the work is queued and null is posted again.
     */
    fun addTag(tag: NotificationTag) {
        sendTag(tag.id, true)
        _subscriptions.value?.let {
            it[tag.id] = tag.copy(type = NotificationTag.Type.USER_TAG)
        }

        // Posting the same map instance still notifies observers, because LiveData treats each
        // post as a new version.
        _subscriptions.postValue(_subscriptions.value)
    }

    /**
     * Mirrors addTag: it queues the delete work, then drops the id from the cached map and reposts
     * it.
     */
    fun removeTag(tag: NotificationTag) {
        sendTag(tag.id, false)
        _subscriptions.value?.remove(tag.id)

        _subscriptions.postValue(_subscriptions.value)
    }

    /**
     * isToAdded picks AddTagWorker or DeleteTagWorker, and both get the same input data and
     * constraints. A null channel id is stored as a missing string, which the workers read as
     * empty.
     */
    fun sendTag(
        tagId: String,
        isToAdded: Boolean,
    ) {
        val inputData = workDataOf(
            WORKER_APP_KEY to airship.airshipConfigOptions.appKey,
            WORKER_CHANNEL_ID to airship.channel.id,
            WORKER_TAG_ID to tagId,
            WORKER_NATIVE_KEY to "android"
        )

        val request: OneTimeWorkRequest

        if (isToAdded) {
            // A zero delay is below WorkManager's minimum backoff, so the library uses that
            // minimum, growing linearly with each retry.
            request = OneTimeWorkRequest
                .Builder(AddTagWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

        } else {
            request = OneTimeWorkRequest
                .Builder(DeleteTagWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 0L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()
        }

        // All tag changes share one unique chain with APPEND_OR_REPLACE, so they run in enqueue
        // order, and a failed change does not block later ones. For example, an add followed by a
        // remove of the same tag reaches the server in that order.
        WorkManager.getInstance(application)
            .beginUniqueWork(
                UNIQUE_WORK_NAME,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                request
            )
            .enqueue()
    }

    /**
     * WorkManager builds workers from context and parameters only, so PushRepository comes from
     * the Koin global context, which must be started before this work runs.
     */
    class AddTagWorker(
        context: Context,
        params: WorkerParameters
    ) : CoroutineWorker(context, params) {
        private val pushRepository: PushRepository = GlobalContext.get().get()

        override suspend fun doWork(): Result {
            // Missing input values are sent as empty strings. IllegalStateException ends this work
            // as failed, and any other exception schedules a retry with the backoff set in
            // sendTag; both cases are logged and reported to Crashlytics.
            return try {
                pushRepository.putTag(
                    IdentityManager.getInstance().getAuthToken(),
                    inputData.getString(WORKER_APP_KEY) ?: "",
                    inputData.getString(WORKER_CHANNEL_ID) ?: "",
                    inputData.getString(WORKER_TAG_ID) ?: "",
                )

                Result.success()
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is IllegalStateException) {
                    // Unable to add tag
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }

    /**
     * Follows the same flow as AddTagWorker but calls deleteTag, with the same failure and retry
     * rules.
     */
    class DeleteTagWorker(
        context: Context,
        params: WorkerParameters
    ) : CoroutineWorker(context, params) {
        private val pushRepository: PushRepository = GlobalContext.get().get()

        override suspend fun doWork(): Result {
            return try {
                pushRepository.deleteTag(
                    IdentityManager.getInstance().getAuthToken(),
                    inputData.getString(WORKER_APP_KEY) ?: "",
                    inputData.getString(WORKER_CHANNEL_ID) ?: "",
                    inputData.getString(WORKER_TAG_ID) ?: ""
                )
                Result.success()
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is IllegalStateException) {
                    // Unable to delete tag
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
        }
    }
}
