/*
 * Declares the Retrofit contract for the app's content and weather backend: each suspend method
 * stands for one HTTP call and yields a typed domain model. Paths, query parameters and headers
 * are bound from the method arguments. Retrofit generates the implementation at runtime, and its
 * converter turns the response body into the declared return type. Paths that start with a slash
 * resolve against the host root, so getElement and the weather calls skip any path prefix in the
 * base URL, while the other paths append to it. Nullable query and header arguments are left out
 * of the request when null.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Article
import ch.rts.domain.model.ArticleUpdateInfo
import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.domain.model.Feed
import ch.rts.domain.model.RedirectLink
import ch.rts.domain.model.Tag
import ch.rts.domain.model.TagGroup
import ch.rts.domain.model.config.AppConfig
import ch.rts.domain.model.config.AppScreen
import ch.rts.domain.model.config.MenuConfig
import ch.rts.domain.model.notification.NotificationAction
import ch.rts.domain.model.sport.EpgCalendar
import ch.rts.domain.model.sport.SwisstxtEvent
import ch.rts.domain.model.weather.LocationIds
import ch.rts.domain.model.weather.WeatherInfo
import ch.rts.domain.model.weather.WeatherLocation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HummingbirdService {

    /**
     * Retrofit rejects a null path value and throws before any request is sent, so callers must
     * pass a real id despite the nullable type.
     */
    @GET("/elements/{elementId}")
    suspend fun getElement(@Path("elementId") id: Int?): Element

    /**
     * Each array entry becomes its own ids parameter, so ["a", "b"] is sent as ids=a&ids=b.
     */
    @GET("story/media/additionalContent")
    suspend fun getStoryAdditionalContent(
        @Query("ids") ids: Array<String>,
        @Query("native") nativeKey: String
    ): Map<String, List<Element>>

    @GET("articles/{articleId}")
    suspend fun getArticle(
        @Path("articleId") id: String,
        @Query("native") nativeKey: String,
        @Query("consents") acceptedCategories: String?
    ): Article

    /**
     * The Long is sent as its decimal text in If-Modified-Since. Because the body is wrapped in
     * Response, a non-2xx status such as a not-modified reply does not throw, and callers read the
     * status code and a possibly absent body.
     */
    @GET("articles/{articleId}/update")
    suspend fun getArticleUpdate(
        @Header("If-Modified-Since") timestamp: Long,
        @Path("articleId") id: String,
        @Query("debug") debug: Boolean = false,
        @Query("consents") acceptedCategories: String?
    ): Response<ArticleUpdateInfo?>

    @GET("media")
    suspend fun getMedia(
        @Query("urn") urn: String,
        @Query("native") nativeKey: String,
        @Query("elementId") elementId: String? = null
    ): Article

    @GET("media/related")
    suspend fun getMediaRelated(
        @Query("urn") urn: String,
        @Query("source") source: String? = null,
        @Query("elementId") elementId: String? = null
    ): ElementGroup

    @GET("media/selections")
    suspend fun getMedias(): List<ElementGroup>

    @GET("swisstxtevent/{eventId}")
    suspend fun getSwisstxtEvent(@Path(value = "eventId") id: String): SwisstxtEvent

    /**
     * The url argument replaces the relative path entirely, so it may be a full URL or a path
     * resolved against the base URL. A null limit or offset is omitted, and null Cache-Control or
     * authorization headers are not sent.
     */
    @GET
    suspend fun getFeed(
        @Url url: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("native") nativeKey: String,
        @Header("Cache-Control") cacheControl: String?,
        @Header("authorization") userToken: String?
    ): Feed

    /**
     * Each tag id is sent as a separate tags parameter.
     */
    @GET("feed/customtags")
    suspend fun getCustomFeed(
        @Query("tags") tags: List<String>,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("native") nativeKey: String,
        @Header("Cache-Control") cacheControl: String?,
        @Header("authorization") userToken: String?
    ): Feed

    @GET("epg")
    suspend fun getEPG(): List<Element>

    @GET("epg/calendar")
    suspend fun getCalendarEpgSport(
        @Query("activeEventKey") activeEventKey: String? = null
    ): EpgCalendar

    /**
     * Shares the epg/elements path with getEpgSportByDay; this call never sends a day parameter.
     */
    @GET("epg/elements")
    suspend fun getLiveEpgSport(
        @Query("liveChannels") liveChannels: String? = null
    ): List<Element>

    @GET("epg/elements")
    suspend fun getEpgSportByDay(
        @Query("day") day: String? = null,
        @Query("liveChannels") liveChannels: String? = null
    ): List<Element>

    /**
     * Both values become path segments, so 30 and 1200 give menu/android/30/1200. A null in either
     * throws before sending, as with getAppScreen and getAppConfig.
     */
    @GET("menu/android/{platformVersion}/{versionCode}")
    suspend fun getMenuConfig(
        @Path("platformVersion") platformVersion: Int?,
        @Path("versionCode") versionCode: Int?
    ): List<MenuConfig>

    @GET("navigation/android/{platformVersion}/{versionCode}")
    suspend fun getAppScreen(
        @Path("platformVersion") platformVersion: Int?,
        @Path("versionCode") versionCode: Int?
    ): List<AppScreen>

    @GET("event/{eventKey}/epg/calendar")
    suspend fun getEventEpgCalendar(@Path("eventKey") eventKey: String): EpgCalendar

    @GET("event/{eventKey}/epg/elements/live")
    suspend fun getEventEpgLive(
        @Path("eventKey") eventKey: String,
        @Query("liveChannels") liveChannels: String? = null
    ): List<Element>

    @GET("event/{eventKey}/epg/elements")
    suspend fun getEventEpgSportByDay(
        @Path("eventKey") eventKey: String,
        @Query("day") day: String? = null,
        @Query("liveChannels") liveChannels: String? = null
    ): List<Element>

    @GET("config/android/{platformVersion}/{versionCode}")
    suspend fun getAppConfig(
        @Path("platformVersion") platformVersion: Int?,
        @Path("versionCode") versionCode: Int?
    ): AppConfig

    /**
     * A null offset is dropped, but limit always goes out, so a first page sends q=…&limit=24.
     */
    @GET("search")
    suspend fun getSearchResults(
        @Query("q") query: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int = 24
    ): Feed

    @GET("/api/weather/v2/locations/search")
    suspend fun getLocations(@Query("q") query: String): List<WeatherLocation>

    @GET("/api/weather/v2/locations/{id}/forecast")
    suspend fun getWeatherForId(@Path("id") id: String): WeatherLocation

    @GET("/api/weather/v2/locations/closest/forecast")
    suspend fun getWeatherForLoc(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): WeatherLocation

    /**
     * The token is sent verbatim as the authorization header, and no scheme prefix is added here.
     */
    @GET("/api/weather/v2/locations")
    suspend fun getWeatherForUser(@Header("authorization") userToken: String): List<WeatherLocation>

    /**
     * The nullable Unit result carries no data: success returns normally and failure throws.
     */
    @POST("/api/weather/v2/locations")
    suspend fun postWeatherForUser(
        @Body locationIds: LocationIds,
        @Header("authorization") userToken: String
    ): Unit?

    @GET("notifications/action")
    suspend fun getNotificationAction(
        @QueryMap bundle: Map<String, String>,
        @Query("native") nativeKey: String
    ): NotificationAction

    /**
     * Despite its name, id is used as the whole request URL, either full or relative to the base
     * URL.
     */
    @GET
    suspend fun getLinkByURl(
        @Url id: String,
        @Query("native") nativeKey: String
    ): RedirectLink

    @GET("/api/weather/v2/info")
    suspend fun getWeatherBaseInfo(): WeatherInfo

    @GET("tags/events/{eventKey}")
    suspend fun getEventTagList(@Path("eventKey") eventKey: String): List<Tag>

    /**
     * Unlike getEventTagList, this returns tags grouped into TagGroup entries and also sends the
     * native key.
     */
    @GET("events/{eventKey}/tags")
    suspend fun getGroupedEventTagList(
        @Path("eventKey") eventKey: String,
        @Query("native") nativeKey: String
    ): List<TagGroup>
}
