/*
 * Declares the Retrofit endpoints of the notification backend, all under one versioned path keyed
 * by the Airship app key. Most of them take a platform segment and a channel id, and they cover
 * named-user binding, channel registration, tag subscriptions, per-element subscriptions and
 * screen definitions. Methods that return Deferred need a coroutine call adapter on the Retrofit
 * instance, while putTag and deleteTag return a Call that the caller must execute.
 */
package ch.rts.push.service

import ch.rts.push.domain.model.NotificationScreen
import ch.rts.push.domain.model.NotificationTag

import kotlin.Unit

import kotlinx.coroutines.Deferred

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("EXPERIMENTAL_API_USAGE")
interface PushService {

    /**
     * If the token is null, Retrofit leaves the Authorization header out. deleteNamedUser, unlike
     * this call, sends no such header at all.
     */
    @PUT("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/nameduser")
    fun putNamedUser(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("native") native: String,
    ): Deferred<Unit>

    @DELETE("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/nameduser")
    fun deleteNamedUser(
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("native") native: String,
    ): Deferred<Unit>

    @GET("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/tags")
    fun getTagsAsync(
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("native") native: String,
    ): Deferred<List<NotificationTag>>

    /**
     * Returns bare keys as strings, rather than the NotificationTag objects that getTagsAsync
     * returns.
     */
    @GET("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/elements/key")
    fun getActiveTagNotifListAsync(
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("native") native: String,
    ): Deferred<List<String>>

    /**
     * With encoded = true, tagKey goes into the path exactly as given, so the caller must
     * percent-encode it; otherwise a key such as "a/b" would add an extra path segment.
     */
    @PUT("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/tags/{tagKey}")
    fun putTag(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path(value = "tagKey", encoded = true) tagKey: String,
        @Path("native") native: String,
    ): Call<Unit>

    @DELETE("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/tags/{tagKey}")
    fun deleteTag(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path(value = "tagKey", encoded = true) tagKey: String,
        @Path("native") native: String,
    ): Call<Unit>

    /**
     * This call is not scoped to a channel, and native goes into the query string here rather than
     * the path.
     */
    @GET("/api/notification/v2/{apiKey}/screens/{screenKey}")
    fun getScreenAsync(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("screenKey") screenKey: String,
        @Query("native") native: String,
    ): Deferred<NotificationScreen>

    /**
     * Wrapping the result in Response lets the caller read the status code, because a non-2xx
     * answer then completes normally instead of failing the Deferred.
     */
    @PUT("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/elements/{notificationId}")
    fun putNotifTag(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("notificationId") notificationId: String,
        @Path("native") native: String,
    ): Deferred<Response<Unit>>

    @DELETE("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/elements/{notificationId}")
    fun deleteNotifTag(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("notificationId") notificationId: String,
        @Path("native") native: String,
    ): Deferred<Response<Unit>>

    /**
     * Uses the same method and URL as registerAsync and differs only by the oldChannelId query
     * parameter. That parameter passes the previous channel id to the server alongside the new one
     * in the path.
     */
    @POST("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/register/{registerKey}")
    fun updateChannelId(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("native") native: String,
        @Path("registerKey") registerKey: String,
        @Query("oldChannelId") oldChannelId: String,
    ): Deferred<Unit>

    @POST("/api/notification/v2/{apiKey}/channels/{native}/{channelId}/register/{registerKey}")
    fun registerAsync(
        @Header("Authorization") token: String?,
        @Path("apiKey") appKey: String,
        @Path("channelId") channelId: String,
        @Path("native") native: String,
        @Path("registerKey") registerKey: String,
    ): Deferred<Unit>
}
