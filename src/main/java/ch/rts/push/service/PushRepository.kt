/*
 * Keeps push-notification state for the app: a Retrofit client for the notification HTTP API, a
 * Room database of received notifications, and shared preferences for the register key and the
 * last visit to the push screen. The init block builds the HTTP stack and opens the database, so
 * every method can use them right after construction. Most network calls switch to Dispatchers.IO
 * and either rethrow or turn failures into an empty list or false, while putTag and deleteTag
 * block the calling thread and throw on non-2xx responses. The local store is exposed as LiveData
 * queries and is changed in transactions, and deleting a notification also removes its element
 * from hummingbirdRepository.
 */
package ch.rts.push.service

import android.content.Context
import android.content.pm.ApplicationInfo

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.room.withTransaction

import ch.rts.domain.R
import ch.rts.domain.db.Converters
import ch.rts.domain.model.Feed
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.domain.db.PushDatabase
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.domain.model.NotificationScreen
import ch.rts.push.domain.model.NotificationTag

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import timber.log.Timber

class PushRepository(val context: Context, private val hummingbirdRepository: HummingbirdRepository) {
    private val pushService: PushService
    private val retrofitHummingbird: Retrofit
    val baseUrl: String
    private val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * The constructor seeds this from preferences with postValue, and setLastVisit replaces it
     * with value, so observers always see the stored millisecond timestamp.
     */
    private val _notifLastVisit = MutableLiveData<Long>()
    val notifLastVisit: LiveData<Long>
        get() = _notifLastVisit
    internal val db: PushDatabase
    /**
     * Reads 0 when the push screen has never been visited, because nothing has been stored under
     * the key yet.
     */
    private val lastVisit: Long
        get() = preferences.getLong(PREF_PUSH_SCREEN_LAST_VISIT, 0)

    /**
     * Route templates are all built on BASE, and the brace segments are path placeholders filled
     * per call.
     */
    companion object {
        const val PREF_NAME = "PushRegistrationListener"
        const val PREF_CHANNEL_KEY = "PushRegistrationListener.channel"
        const val PREF_REGISTER_KEY = "PushRegistrationListener.register.key"
        const val PREF_PUSH_SCREEN_LAST_VISIT = "push_screen_last_visit"
        const val PREF_REGISTER_DEFAULT_VALUE = "pushV2"
        const val BASE = "/api/notification/v2"
        const val REGISTER = "$BASE/{apiKey}/channels/{native}/{channelId}/register/{registerKey}"
        const val NAMED_USER = "$BASE/{apiKey}/channels/{native}/{channelId}/nameduser"
        const val SCREEN_BY_KEY = "$BASE/{apiKey}/screens/{screenKey}"
        const val TAGS = "$BASE/{apiKey}/channels/{native}/{channelId}/tags/{tagKey}"
        const val TAGS_LIST = "$BASE/{apiKey}/channels/{native}/{channelId}/tags"
        const val NOTIF_LIST = "$BASE/{apiKey}/channels/{native}/{channelId}/elements/key"
        const val NOTIF_PUT_TAG = "$BASE/{apiKey}/channels/{native}/{channelId}/elements/{notificationId}"
        const val NOTIF_DELETE_TAG = "$BASE/{apiKey}/channels/{native}/{channelId}/elements/{notificationId}"
        const val OS_KEY = "android"
    }

    init {
        val interceptor = HttpLoggingInterceptor().apply {
            // This bit test on the application flags sends only headers to the log, and only in
            // debuggable builds, so request and response bodies are never logged.
            val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            level = if (debuggable) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE
        }
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

        // Moshi uses the shared Converters.mapper, and the coroutine adapter lets the service
        // return deferred results that the suspend methods below await.
        retrofitHummingbird = Retrofit.Builder()
            .baseUrl(context.getString(R.string.configuration_hummingbird_url))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(Converters.mapper))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

        baseUrl = context.getString(R.string.configuration_hummingbird_url)
        pushService = retrofitHummingbird.create(PushService::class.java)

        db = PushDatabase.create(context = context)

        // postValue is used because LiveData allows it from any thread, and the constructor's
        // thread is not fixed.
        _notifLastVisit.postValue(lastVisit)
    }

    suspend fun register(
        authToken: String?,
        apiKey: String,
        channelId: String,
        oldChannelId: String? = null,
        registerKey: String
    ) {
        // The register key is saved before the request, so it stays stored even when the network
        // call throws.
        withContext(Dispatchers.IO) {
            preferences.edit {
                putString(PREF_REGISTER_KEY, registerKey)
            }
            // A null or empty old id sends a plain registration, and any other value sends an
            // update that carries both the old and the new channel id.
            if (oldChannelId.isNullOrEmpty()) {
                pushService.registerAsync(
                    authToken,
                    apiKey,
                    channelId,
                    OS_KEY,
                    registerKey
                ).await()
            } else {
                pushService.updateChannelId(
                    authToken,
                    apiKey,
                    channelId,
                    OS_KEY,
                    registerKey,
                    oldChannelId
                ).await()
            }
        }
    }

    suspend fun putNamedUser(authToken: String, apiKey: String, channelId: String) {
        withContext(Dispatchers.IO) {
            pushService.putNamedUser(authToken, apiKey, channelId, OS_KEY)
        }
    }

    suspend fun deleteNamedUser(apiKey: String, channelId: String) {
        withContext(Dispatchers.IO) {
            pushService.deleteNamedUser(apiKey, channelId, OS_KEY)
        }
    }

    suspend fun getScreen(authToken: String?, apiKey: String, screenKey: String): NotificationScreen {
        // nativeKey is read on the caller's thread before the switch to IO, and request failures
        // reach the caller.
        val nativeKey = hummingbirdRepository.nativeKey
        return withContext(Dispatchers.IO) {
            pushService.getScreenAsync(
                authToken,
                apiKey,
                screenKey,
                nativeKey
            ).await()
        }
    }

    suspend fun getTagsAsync(apiKey: String, channelId: String): List<NotificationTag> =
        pushService.getTagsAsync(apiKey, channelId, OS_KEY).await()

    /**
     * Any failure is logged and turned into an empty list, so callers get the same result for "no
     * active tags" and for an error.
     */
    suspend fun getNotifActiveTagsList(apiKey: String, channelId: String): List<String> =
        try {
            withContext(Dispatchers.IO) {
                pushService.getActiveTagNotifListAsync(apiKey, channelId, OS_KEY).await()
            }
        } catch (e: Exception) {
            Timber.e(e)
            listOf()
        }

    /**
     * Returns true only for a 2xx response, and exceptions are logged and turned into false.
     */
    suspend fun putNotifTag(authToken: String?, apiKey: String, channelId: String, elementId: String): Boolean = try {
        withContext(Dispatchers.IO) {
            pushService.putNotifTag(authToken, apiKey, channelId, elementId, OS_KEY).await().isSuccessful
        }
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    suspend fun deleteNotifTag(authToken: String?, apiKey: String, channelId: String, elementId: String): Boolean = try {
        withContext(Dispatchers.IO) {
            pushService.deleteNotifTag(authToken, apiKey, channelId, elementId, OS_KEY).await().isSuccessful
        }
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    /**
     * execute() blocks, so this must not run on the main thread. A 401 becomes
     * IllegalStateException, a 503 becomes a plain Exception, and I/O errors from execute
     * propagate unchanged.
     */
    fun putTag(authToken: String?, apiKey: String, channelId: String, tagKey: String) {
        val response = pushService.putTag(authToken, apiKey, channelId, tagKey, OS_KEY).execute()
        if (!response.isSuccessful) {
            if (response.code() in 400..499) {
                throw IllegalStateException("User not authenticated")
            } else {
                throw Exception("Unexpected error from server")
            }
        }
    }

    /**
     * Uses the same blocking call and the same status mapping as putTag.
     */
    fun deleteTag(authToken: String?, apiKey: String, channelId: String, tagKey: String) {
        val response = pushService.deleteTag(authToken, apiKey, channelId, tagKey, OS_KEY).execute()
        if (!response.isSuccessful) {
            if (response.code() in 400..499) {
                throw IllegalStateException("User not authenticated")
            } else {
                throw Exception("Unexpected error from server")
            }
        }
    }

    /**
     * Each read of this property starts a new LiveData query, so callers should keep the instance
     * they observe.
     */
    val notifications get() = db.pushDao().getLdAll()

    /**
     * Each database emission is rebuilt into one Feed, and rows whose toElement() gives null are
     * dropped from its elements.
     */
    val feedNotifications: LiveData<Feed?> get() = Transformations.map(db.pushDao().getLdAll()) {
        val elements = it.mapNotNull { notifData -> notifData.toElement() }
        Feed().apply {
            title = NotificationData.NOTIFICATIONS_ORIGIN
            this.elements = elements.toList()
            origin = NotificationData.NOTIFICATIONS_ORIGIN
        }
    }

    fun countNotifications() = db.pushDao().countAll()

    fun countRecentNotifications(lastVisit: Long) = db.pushDao().countNotRead(lastVisit)

    suspend fun insertNotification(notification: NotificationData) {
        withContext(Dispatchers.IO) {
            // The transaction makes the count, the delete and the insert atomic. With 100 stored
            // rows, one is removed before the insert, so the count stays at 100; if getLast finds
            // nothing, the insert simply adds a row.
            db.withTransaction {
                // Keep the stored notifications bounded by dropping the last one
                if (db.pushDao().countRows() >= 100) {
                    val last = db.pushDao().getLast()
                    last?.let {
                        db.pushDao().deleteById(it.id)
                    }
                }
                db.pushDao().insert(notification)
            }
        }
    }

    /**
     * This overload marks a notification read by its own id, while the next one matches the
     * article id as a string, for example 42 becomes "42".
     */
    suspend fun updateNotificationReadState(notificationId: String) {
        withContext(Dispatchers.IO) {
            db.withTransaction {
                db.pushDao().setReadById(notificationId, true)
            }
        }
    }

    suspend fun updateNotificationReadState(articleId: Int) {
        withContext(Dispatchers.IO) {
            db.withTransaction {
                db.pushDao().setReadByArticleId(articleId.toString(), true)
            }
        }
    }

    suspend fun resetNotificationReadState() {
        withContext(Dispatchers.IO) {
            db.withTransaction {
                db.pushDao().resetAllNotificationsReadState()
            }
        }
    }

    /**
     * The local row is deleted first and is not restored. A non-numeric articleId makes parseInt
     * throw, and that error, like any failure in the repository call, is only logged.
     */
    suspend fun deleteNotification(notification: NotificationData) = withContext(Dispatchers.IO) {
        db.pushDao().deleteById(notification.id)
        try {
            notification.articleId?.let {
                hummingbirdRepository.deleteElement(Integer.parseInt(it), NotificationData.NOTIFICATIONS_ORIGIN)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The timestamp is persisted so that lastVisit returns it after a restart. Assigning value
     * must happen on the main thread, because LiveData.setValue requires it.
     */
    fun setLastVisit() {
        val now = System.currentTimeMillis()
        preferences.edit { putLong(PREF_PUSH_SCREEN_LAST_VISIT, now) }
        _notifLastVisit.value = now
    }

    /**
     * Delegates to hummingbirdRepository without switching dispatcher.
     */
    suspend fun getNotificationAction(query: Map<String, String>) = hummingbirdRepository.getNotificationAction(query)
}
