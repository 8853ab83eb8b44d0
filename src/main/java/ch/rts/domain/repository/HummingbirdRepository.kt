/*
 * Fetches content from a backend over Retrofit and OkHttp, keeps part of it in a Room database,
 * and stores category choices in SharedPreferences. The constructor builds the HTTP client, the
 * service and the database once. Each suspend method runs its network call and any database writes
 * on Dispatchers.IO, and writes with several steps are wrapped in db.withTransaction. UI reads
 * come back as LiveData from the DAOs, so rows written by the fetch methods reach observers
 * through those streams. Failures are handled in different ways: some methods log and rethrow,
 * some log and swallow, some let exceptions pass, and safeApiCall turns them into Result.Error.
 */
package ch.rts.domain.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.withTransaction
import ch.rts.domain.R
import ch.rts.domain.Result
import ch.rts.domain.db.Converters
import ch.rts.domain.db.Database
import ch.rts.domain.model.Article
import ch.rts.domain.model.ArticleUpdateInfo
import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.domain.model.Feed
import ch.rts.domain.model.RedirectLink
import ch.rts.domain.model.Tag
import ch.rts.domain.model.TagGroup
import ch.rts.domain.model.config.AppConfig
import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppScreen
import ch.rts.domain.model.consent.ConsentDataSource
import ch.rts.domain.model.notification.NotificationAction
import ch.rts.domain.model.sport.EpgCalendar
import ch.rts.domain.model.sport.SwisstxtEvent
import ch.rts.domain.model.weather.WeatherInfo
import ch.rts.domain.model.weather.WeatherLocation
import com.squareup.moshi.adapter
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

/**
 * The opt-in covers the reified Moshi adapter<T>() calls used for the category JSON, which build
 * their type through typeOf.
 */
@OptIn(ExperimentalStdlibApi::class)
class HummingbirdRepository(context: Context, val nativeKey: String, private var consentDataSource: ConsentDataSource?) {

    /**
     * Created once in init, so every request shares one OkHttp client, its disk cache and its
     * timeouts.
     */
    private val hummingbirdService: HummingbirdService
    /**
     * Internal, so code elsewhere in the same module can run DAO calls and transactions on the
     * same database.
     */
    internal val db: Database

    /**
     * Holds two values: the new-categories JSON list under NEW_CATS_JSON and the navigation sync
     * flag under SYNC_APP_NAV.
     */
    private val categorySharedPreferences: SharedPreferences

    init {
        // Create a local Cache
        val cacheSize = 5 * 1024 * 1024 // 5 MB
        // The cache lives under context.cacheDir, which the system may clear when storage runs
        // low, so cached responses can disappear between launches.
        val cache = Cache(File(context.cacheDir, "hummingbird_cache"), cacheSize.toLong())

        // Configure logging interceptor
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with their headers but never bodies, so large
        // feed payloads are not written to the log.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS

        // The connect timeout is 20 s and the read timeout 15 s; the read timeout applies to each
        // read from the socket, not to the whole response.
        val okHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(httpLoggingInterceptor)
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()

        // The base URL is built from two string resources.
        val baseURl = context.getString(R.string.configuration_base_url)
        val apiURl = context.getString(R.string.configuration_hummingbird_url)

        // The API resource comes first and the base resource is appended, so the API value is the
        // host part. Retrofit rejects a base URL that does not end in "/", and construction would
        // then throw.
        val retrofit = Retrofit.Builder()
            .baseUrl(apiURl + baseURl)
            .addConverterFactory(MoshiConverterFactory.create(Converters.mapper)).client(okHttpClient)
            .build()

        hummingbirdService = retrofit.create(HummingbirdService::class.java)

        // The database and preferences are opened after the service is built.
        this.db = Database.create(context)
        this.categorySharedPreferences = context.getSharedPreferences(HB_PREFS_PREF, Context.MODE_PRIVATE)
    }

    /**
     * Retrieve a feed from the backend and insert the result into the specified table.
     * Perform any cleanup if required.
     *
     * @return The Feed element
     * @param feedPath feedPath
     */
    @Suppress("unused", "blocking_operations_in_coroutine")
    suspend fun fetchFeed(
        feedPath: String,
        offset: Int = 0,
        limit: Int = DEFAULT_PAGE_SIZE,
        cleanUpDatabase: Boolean = false,
        noCache: Boolean = false,
        authToken: String? = null,
        deleteTags: Boolean = true
    ): Feed {
        try {
            // The network call and the database writes both run on the IO dispatcher, so callers
            // may invoke this from the main thread.
            return withContext(Dispatchers.IO) {
                // When noCache is false the service receives null for this argument.
                val results = hummingbirdService.getFeed(
                    feedPath, limit, offset, nativeKey, if (noCache) "no-cache" else null, authToken
                )
                // The element helper and the feed insert share one transaction. If insertFeed
                // throws, the element changes roll back as well, and observers never see a
                // half-written page.
                db.withTransaction {
                    // The new page is numbered after the rows already stored for this origin. With
                    // cleanUpDatabase the delete runs first in the same transaction, so numbering
                    // restarts at 0.
                    fetchFeedElements(cleanUpDatabase, feedPath, deleteTags, results)
                    // The feed row is keyed by its path, which lets getFeed(feedPath) find it
                    // again.
                    results.origin = feedPath
                    db.feeds().insertFeed(results)
                }
                return@withContext results
            }
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    /**
     * Stores the result under eventKey rather than a feed path, so getFeed(eventKey) returns this
     * custom feed.
     */
    suspend fun getCustomFeed(
        eventKey: String,
        tags: List<Tag>,
        offset: Int = 0,
        limit: Int = DEFAULT_PAGE_SIZE,
        cleanUpDatabase: Boolean = false,
        noCache: Boolean = false,
        authToken: String? = null
    ): Feed {
        try {
            return withContext(Dispatchers.IO) {
                // Only the tag ids are sent, in the order of the tags list.
                val feed = hummingbirdService.getCustomFeed(
                    tags.map { it.tagId }, limit, offset, nativeKey, if (noCache) "no-cache" else null, authToken
                )
                db.withTransaction {
                    getCustomFeedElements(cleanUpDatabase, eventKey, feed)
                    feed.origin = eventKey
                    db.feeds().insertFeed(feed)
                }
                return@withContext feed
            }
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }

    /**
     * Unlike fetchFeed, this method does not insert the feed row itself: only the element helper
     * runs in the transaction. Failures come back as Result.Error instead of being thrown.
     */
    suspend fun fetchFullFeed(
        origin: String,
        excludeOffset: Int = 0,
        limit: Int = DEFAULT_PAGE_SIZE,
        refreshDirty: Boolean = false,
        noCache: Boolean = false,
        authToken: String? = null,
        deleteTags: Boolean = true
    ): Result<Feed> {
        // excludeOffset is sent in the offset position of getFeed.
        return safeApiCall {
            val results = hummingbirdService.getFeed(
                origin, limit, excludeOffset, nativeKey, if (noCache) "no-cache" else null, authToken
            )
            results.origin = origin
            db.withTransaction {
                fetchFullFeedElements(refreshDirty, origin, deleteTags, results)
            }
            Result.Success(results)
        }
    }

    /**
     * Retrieve a specific feed from the local DB.
     */
    fun getFeed(origin: String): LiveData<Feed?> {
        // Every new feed emission switches to a fresh elements stream for the same origin. Every
        // elements emission assigns the list onto that feed object and re-emits it. A missing feed
        // emits null whatever the elements are.
        return Transformations.switchMap(db.feeds().getFeed(origin)) { feed ->
            Transformations.map(db.elements().getElements(origin)) { elements ->
                feed?.elements = elements
                return@map feed
            }
        }
    }

    suspend fun fetchEpg(): Result<List<Element>> {
        // The EPG list is stored through the helper inside a transaction and returned unchanged.
        return safeApiCall {
            val epg = hummingbirdService.getEPG()
            db.withTransaction {
                fetchEpgElements(epg)
            }
            Result.Success(epg)
        }
    }

    /**
     * Like the other sport and event EPG calls below it, this only forwards the network result;
     * nothing is written to the database, so there is no LiveData to observe for it.
     */
    suspend fun fetchEpgCalendar(activeEventKey: String? = null): Result<EpgCalendar> {
        return safeApiCall {
            val calendar = hummingbirdService.getCalendarEpgSport(activeEventKey)
            Result.Success(calendar)
        }
    }

    suspend fun fetchEpgSportByDay(day: String? = null, liveChannels: String? = null): Result<List<Element>> {
        return safeApiCall {
            val epgs = hummingbirdService.getEpgSportByDay(day, liveChannels)
            Result.Success(epgs)
        }
    }

    suspend fun fetchLiveEpgSport(liveChannels: String? = null): Result<List<Element>> {
        return safeApiCall {
            val epgs = hummingbirdService.getLiveEpgSport(liveChannels)
            Result.Success(epgs)
        }
    }

    suspend fun fetchEventEpgLive(eventKey: String, liveChannels: String? = null): Result<List<Element>> {
        return safeApiCall {
            val epgs = hummingbirdService.getEventEpgLive(eventKey, liveChannels)
            Result.Success(epgs)
        }
    }

    suspend fun fetchEventEpgCalendar(eventKey: String): Result<EpgCalendar> {
        return safeApiCall {
            val calendar = hummingbirdService.getEventEpgCalendar(eventKey)
            Result.Success(calendar)
        }
    }

    suspend fun fetchEventEpgByDay(eventKey: String, day: String? = null, liveChannels: String? = null): Result<List<Element>> {
        return safeApiCall {
            val epgs = hummingbirdService.getEventEpgSportByDay(eventKey, day, liveChannels)
            Result.Success(epgs)
        }
    }

    suspend fun fetchArticle(articleId: String): Result<Article> {
        // An id of "0" is rejected before any request is made and returns an Error instead of
        // throwing.
        if (articleId == "0") {
            return Result.Error(IllegalArgumentException("Article is 0"))
        }
        return try {
            withContext(Dispatchers.IO) {
                // Sends the accepted consent categories, or null when no consent source was given.
                val article = hummingbirdService.getArticle(articleId, nativeKey, consentDataSource?.getAcceptedCategories())
                // The literal "<body></body>" marker, matched without regard to case, is replaced
                // whole by the article html. A template ending
                // "<head>…</head><body></body></html>" with html "<p>x</p>" becomes
                // "<head>…</head><p>x</p></html>". A template without the marker comes back
                // unchanged.
                article.html?.let { html ->
                    article.html = getArticleTemplate().replace("<body></body>", html, ignoreCase = true)
                }
                Result.Success(article)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // The cause is wrapped in a new Exception that names the article id.
            Result.Error(Exception("Error with article for id $articleId", e))
        }
    }

    suspend fun fetchGroupedEventTagList(eventKey: String): Result<List<TagGroup>> {
        return safeApiCall {
            val tags = hummingbirdService.getGroupedEventTagList(eventKey, nativeKey)
            // The grouped tags are synced inside one transaction, and the network list is returned
            // as received.
            db.withTransaction {
                syncGroupedEventTags(eventKey, tags)
            }
            Result.Success(tags)
        }
    }

    fun fetchActiveTags(eventKey: String): LiveData<List<Tag>> {
        // Emits again whenever insertActiveTag or deleteActiveTag change the rows for this
        // eventKey.
        return db.tags().getAll(eventKey)
    }

    suspend fun insertActiveTag(eventKey: String, tag: Tag) {
        withContext(Dispatchers.IO) {
            // This single insert runs without an explicit transaction.
            insertActiveTagAction(tag, eventKey)
        }
    }

    suspend fun deleteActiveTag(eventKey: String, tagId: String) {
        withContext(Dispatchers.IO) {
            db.tags().delete(eventKey, tagId)
        }
    }

    /**
     * Requests the article so that it is cached; errors are only logged.
     */
    suspend fun prefetchArticle(articleId: String) {
        // The same "0" guard as fetchArticle, but this returns silently.
        if (articleId == "0") return
        try {
            withContext(Dispatchers.IO) {
                // The response is discarded; the call is made only for its effect on the HTTP
                // cache, and failures are logged and swallowed.
                hummingbirdService.getArticle(articleId, nativeKey, consentDataSource?.getAcceptedCategories())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * debug defaults to true and is forwarded as is.
     */
    suspend fun lastArticleUpdate(lastUpdate: Long, articleId: String, debug: Boolean = true): ArticleUpdateInfo? {
        try {
            return withContext(Dispatchers.IO) {
                val results =
                    hummingbirdService.getArticleUpdate(
                        lastUpdate, articleId, debug, consentDataSource?.getAcceptedCategories()
                    )
                // Retrofit's body() is null for non-2xx responses, so HTTP errors give null while
                // network or parsing errors are rethrown.
                return@withContext results.body()
            }
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }

    }

    /**
     * Failures are logged and swallowed, so the stored config stays as it was when the fetch or
     * the update fails.
     */
    suspend fun updateAppConfig(platformVersion: Int?, versionCode: Int?) {
        try {
            withContext(Dispatchers.IO) {
                val config = hummingbirdService.getAppConfig(platformVersion, versionCode)
                db.withTransaction {
                    updateAppConfigAction(config)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns the fetched config without storing it; updateAppConfig is the variant that writes it
     * to the database.
     */
    suspend fun getAppConfig(platformVersion: Int?, versionCode: Int?): Result<AppConfig> {
        return safeApiCall {
            Result.Success(hummingbirdService.getAppConfig(platformVersion, versionCode))
        }
    }

    fun getAppConfig(): LiveData<AppConfig> {
        return db.config().getLiveAppConfig()
    }

    /**
     * Article template from the config, or a default empty page.
     */
    private fun getArticleTemplate(): String {
        // Runs a synchronous query, so in this class it is reached only from inside fetchArticle's
        // IO block. The fallback page carries the "<body></body>" marker that fetchArticle
        // replaces.
        return db.config().getArticleTemplate() ?:
                """<!DOCTYPE html>
<html lang="en"><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, viewport-fit=cover, user-scalable=no, initial-scale=1, shrink-to-fit=no"></head><body></body></html>"""
    }

    fun getElements(origin: String): LiveData<List<Element>> {
        return db.elements().getElements(origin)
    }

    /**
     * Blocks the calling thread; the screenKey argument is used as the element origin.
     */
    fun getElementsSync(screenKey: String): List<Element> {
        return db.elements().getElementsSync(screenKey)
    }

    fun getAppNavItem(id: String): LiveData<AppNavItem> {
        return db.appNavItems().getAppNavItem(id)
    }

    fun getAppNavItems(screenKey: String): LiveData<List<AppNavItem>> {
        return db.appNavItems().getAppNavItems(screenKey)
    }

    /**
     * Synchronous like getElementsSync, so it must not be called where blocking matters.
     */
    fun getAppNavItemsSync(screenKey: String): List<AppNavItem> {
        return db.appNavItems().getAppNavItemsSync(screenKey)
    }

    @Suppress("unused")
    suspend fun insertFeed(feed: Feed) {
        withContext(Dispatchers.IO) {
            db.feeds().insertFeed(feed)
        }
    }

    @Suppress("unused")
    suspend fun insertElements(elements: List<Element>) {
        withContext(Dispatchers.IO) {
            db.elements().insertElements(elements)
        }
    }

    suspend fun insertAppNavItems(appNavItems: List<AppNavItem>) {
        withContext(Dispatchers.IO) {
            db.appNavItems().insertAppNavItems(appNavItems)
        }
    }

    /**
     * Adds a feed or page value to an existing list with an optional offset value
     *
     */
    internal fun insertElementsResultsIntoDb(elements: List<Element>, origin: String, offset: Int) {
        // Indices continue from the offset so pages keep their order. With offset 24 and three
        // elements, they get 24, 25 and 26. The passed elements are changed in place.
        var startIndex = offset
        // Maintain original response index for custom order
        for (element in elements) {
            element.origin = origin
            element.indexInResponse = startIndex++
        }
        db.elements().insertElements(elements)
    }

    /**
     * Adds the tag list to the db
     *
     */
    internal fun insertTagsResultsIntoDb(tags: List<Tag>, origin: String) {
        // Each tag is stamped with the origin in place before the elements DAO inserts them.
        for (element in tags) {
            element.origin = origin
        }
        db.elements().insertTags(tags)
    }

    /**
     * Clear all config related tables and update new values.
     */
    suspend fun updateAppScreen(platformVersion: Int?, versionCode: Int?) {
        // Failures are logged and swallowed, so the stored screens remain as they were.
        try {
            withContext(Dispatchers.IO) {
                val configs = hummingbirdService.getAppScreen(platformVersion, versionCode)
                db.withTransaction {
                    updateAppScreenAction(configs)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Both branches read the rows stored under EPG_PATH; desc defaults to true.
     */
    fun getEPG(desc: Boolean = true): LiveData<List<Element>> {
        return if (desc) {
            db.elements().getElementsDESC(EPG_PATH)
        } else {
            db.elements().getElementsASC(EPG_PATH)
        }
    }

    fun getAppScreen(key: String): LiveData<AppScreen> {
        return db.appScreen().getAppScreen(key)
    }

    suspend fun getNotificationAction(query: Map<String, String>): NotificationAction {
        // No catch here: network and parsing exceptions reach the caller, as in getRelatedMedias
        // and getMedia.
        return withContext(Dispatchers.IO) {
            hummingbirdService.getNotificationAction(query, nativeKey)
        }
    }

    suspend fun getRelatedMedias(urn: String, source: String? = null, elementId: String? = null): ElementGroup {
        return withContext(Dispatchers.IO) {
            hummingbirdService.getMediaRelated(urn, source, elementId)
        }
    }

    suspend fun getMedia(urn: String, elementId: String? = null): Article {
        return withContext(Dispatchers.IO) {
            hummingbirdService.getMedia(urn, nativeKey, elementId)
        }
    }

    suspend fun getMedias(): Result<List<ElementGroup>> {
        return safeApiCall {
            val mediasResult = hummingbirdService.getMedias()
            Result.Success(mediasResult)
        }
    }

    suspend fun getRedirectLink(linkUrl: String): Result<RedirectLink> {
        return safeApiCall {
            val linkResult = hummingbirdService.getLinkByURl(linkUrl, nativeKey)
            Result.Success(linkResult)
        }
    }

    suspend fun getWeatherBaseInfo(): Result<WeatherInfo> {
        return safeApiCall {
            val weatherInfoResult = hummingbirdService.getWeatherBaseInfo()
            Result.Success(weatherInfoResult)
        }
    }

    suspend fun getWeatherForId(id: String): Result<WeatherLocation> {
        return safeApiCall {
            val weatherInfoResult = hummingbirdService.getWeatherForId(id)
            Result.Success(weatherInfoResult)
        }
    }

    suspend fun getWeatherForLoc(lat: Double, lng: Double): Result<WeatherLocation> {
        return safeApiCall {
            val weatherInfoResult = hummingbirdService.getWeatherForLoc(lat, lng)
            Result.Success(weatherInfoResult)
        }
    }

    suspend fun getLocations(query: String): Result<List<WeatherLocation>> {
        return safeApiCall {
            val weatherInfoResult = hummingbirdService.getLocations(query)
            Result.Success(weatherInfoResult)
        }
    }

    suspend fun getSwisstxtEvent(eventId: String): Result<SwisstxtEvent> {
        return safeApiCall {
            val swisstxtEventResult = hummingbirdService.getSwisstxtEvent(eventId)
            Result.Success(swisstxtEventResult)
        }
    }

    suspend fun getSearchResults(
        query: String,
        feedPath: String,
        offset: Int = 0,
        limit: Int = DEFAULT_PAGE_SIZE,
        cleanUpDatabase: Boolean = false
    ): Result<Feed> {
        return safeApiCall {
            // The service takes offset before limit here, the reverse of getFeed's argument order.
            val feedResults = hummingbirdService.getSearchResults(query, offset, limit)
            // Tagging the results with feedPath lets search results be stored and read like any
            // feed.
            feedResults.origin = feedPath
            db.withTransaction {
                getSearchResultElements(cleanUpDatabase, feedPath, feedResults)
            }
            Result.Success(feedResults)
        }
    }

    suspend fun deleteElementsWithOrigin(path: String) {
        withContext(Dispatchers.IO) {
            // A single delete, still wrapped so it follows the same transaction path as the other
            // writes.
            db.withTransaction {
                db.elements().deleteByOrigin(path)
            }
        }
    }

    suspend fun deleteElement(id: Int, origin: String) {
        withContext(Dispatchers.IO) {
            db.withTransaction {
                db.elements().deleteByIdAndOrigin(id, origin)
            }
        }
    }

    /**
     * Uses safeApiCall although no request is made, so database errors come back as Result.Error
     * instead of being thrown.
     */
    suspend fun clearEpg(): Result<Boolean> = safeApiCall {
        db.withTransaction {
            clearEpgElements()
        }
        Result.Success(true)
    }

    /**
     * Runs the block on IO and turns any Exception into a logged Result.Error. Because
     * CancellationException is an Exception, a cancelled call also ends here and is returned as
     * Result.Error.
     */
    private suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> {
        return try {
            withContext(Dispatchers.IO) {
                call()
            }
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(e)
        }
    }

    //
    // Categories Local Preferences
    //

    /**
     * Reads the locally stored new categories, optionally only those of the given screen.
     */
    fun getNewCategoriesPrefs(screenKey: String? = null): List<AppNavItem>? {
        // A missing key falls back to "", so both a missing and an empty value give null.
        val json = categorySharedPreferences.getString(NEW_CATS_JSON, "")
        return if (json.isNullOrEmpty()) {
            null
        } else {
            return try {
                // JSON that parses to null yields an empty list. Filtering by screen applies only
                // when screenKey is non-empty. Malformed JSON raises Moshi's
                // JsonEncodingException, an IOException, and yields null; other exceptions are not
                // caught here.
                Converters.mapper.adapter<List<AppNavItem>>().fromJson(json)?.let { cats ->
                    if (!screenKey.isNullOrEmpty()) {
                        cats.filter { it.screenKey == screenKey }
                    } else {
                        cats
                    }
                } ?: mutableListOf()
            } catch (e: IOException) {
                Timber.d("Error reading local categoriesJson %s", e.message)
                null
            }
        }
    }

    internal fun addNewCategories(category: AppNavItem, screenKey: String) {
        // The whole stored list is read, the category is appended, and the list is written back.
        // The category object passed in gets its screenKey overwritten.
        val categories = getNewCategoriesPrefs()?.apply {
            category.screenKey = screenKey
            (this as ArrayList<AppNavItem>).add(category)
        } ?: mutableListOf<AppNavItem>().apply {
            category.screenKey = screenKey
            add(category)
        }
        if (!categories.isNullOrEmpty()) {
            // The full list replaces the stored JSON. apply() updates the in-memory preferences at
            // once and writes to disk in the background.
            val json = Converters.mapper.adapter<List<AppNavItem>>().toJson(categories)
            val editor = categorySharedPreferences.edit()
            editor.putString(NEW_CATS_JSON, json).apply()
            editor.apply()
        }
    }

    fun removeNewCategories(screenKey: String) {
        // Drops every stored category with this screenKey and rewrites the rest. Stored [A(home),
        // B(news)] with "home" becomes [B]. Nothing is written when the value is absent,
        // unreadable or empty.
        val categories: List<AppNavItem>? = getNewCategoriesPrefs()
        categories?.let { cats ->
            if (cats.isNotEmpty()) {
                cats.filter { it.screenKey != screenKey }.apply {
                    val json: String = Converters.mapper.adapter<List<AppNavItem>>().toJson(this)
                    val editor: SharedPreferences.Editor = categorySharedPreferences.edit()
                    editor.putString(NEW_CATS_JSON, json).apply()
                    editor.apply()
                }
            }
        }
    }

    /**
     * Update the indexInResponse ordering if the category exists
     */
    @Suppress("unused")
    internal fun updateAppNavItemsIndexIfExists(appScreenKey: String, listNavItems: List<AppNavItem>) {
        // Each incoming nav item with a stored element of the same id takes that element's
        // indexInResponse; others keep their own. The copy must come before the delete below,
        // which removes the rows it reads from.
        db.elements().getElementsSync(appScreenKey)?.forEach { element ->
            listNavItems.find { element.id == it.id }?.indexInResponse = element.indexInResponse
        }
        db.elements().deleteByOrigin(appScreenKey)
    }

    fun shouldSyncAppNavigation(): Boolean {
        // Returns false until a value has been set.
        return categorySharedPreferences.getBoolean(SYNC_APP_NAV, false)
    }

    /**
     * The same flag as shouldSyncAppNavigation/setSyncAppNavigation, in property form.
     */
    var syncAppNavigation: Boolean
        get() = shouldSyncAppNavigation()
        /**
         * Without the JvmName, this setter's JVM name would clash with the
         * setSyncAppNavigation(Boolean) function below.
         */
        @JvmName("syncAppNavigation") set(value) = setSyncAppNavigation(value)

    /**
     * apply() makes the flag visible to readers at once and writes it to disk asynchronously.
     */
    fun setSyncAppNavigation(sync: Boolean) {
        val editor = categorySharedPreferences.edit()
        editor.putBoolean(SYNC_APP_NAV, sync).apply()
        editor.apply()
    }

    suspend fun getStoryAdditionalContent(vararg ids: String): Result<Map<String, List<Element>>> {
        return safeApiCall {
            // The vararg ids are copied into a new array for the service call.
            Result.Success(hummingbirdService.getStoryAdditionalContent(arrayOf(*ids), nativeKey))
        }
    }

    /**
     * Holds the preference file name and keys, the relative endpoint paths and the default page
     * size.
     */
    companion object Factory {
        const val SYNC_APP_NAV = "sync_app_nav"
        const val HB_PREFS_PREF = "HB_PREFERENCES"
        const val NEW_CATS_JSON = "new_categories_json"

        const val ARTICLE_PATH = "articles/{articleId}"
        const val ARTICLE_UPDATE_PATH = "articles/{articleId}/update"
        const val PROGRAM_PATH = "feed/{type}/programs/{programId}"
        const val FEED_PATH = "feed/"
        @Suppress("unused")
        const val TAG_PATH = "feed/tags/"
        @Suppress("unused")
        const val CAT_PATH = "feed/categories/"
        /**
         * Special Feeds
         */
        const val TELEGRAMS_PATH = "feed/telegrams"
        const val PROGRAM_FEED_PATH = "feed/programs/"
        const val EVENT_PATH = "feed/events/"

        // EPG paths
        const val EPG_PATH = "epg"
        /**
         * EPG_PATH above is also the origin under which getEPG reads stored EPG rows.
         */
        const val EPG_ELEMENTS_PATH = "epg/elements"
        const val EPG_CALENDAR_PATH = "epg/calendar"

        // Custom Tags Feed
        const val CUSTOM_FEED_PATH = "feed/customtags"

        const val TAG_LIST_PATH = "tags/events/{eventKey}"
        const val TAG_GROUPED_LIST_PATH = "events/{eventKey}/tags"
        // EPG by Event
        const val EVENT_EPG_ELEMENTS_PATH = "event/{eventKey}/epg/elements"
        const val EVENT_EPG_LIVE_PATH = "event/{eventKey}/epg/elements/live"
        const val EVENT_EPG_CALENDAR_PATH = "event/{eventKey}/epg/calendar"

        const val SEARCH_PATH = "search"
        const val MEDIA_PATH = "media"
        const val MEDIA_RELATED_PATH = "media/related"

        const val MEDIA_SELECTION_PATH = "media/selections"
        // Media Related Sources
        const val MEDIA_RELATED_SOURCE_LIVE = "live"
        const val MEDIA_RELATED_SOURCE_PLST = "playlist"

        const val CONFIG_PATH = "config/android/{platformVersion}/{versionCode}"
        const val APP_SCREEN_PATH = "navigation/android/{platformVersion}/{versionCode}"

        const val MENU_CONFIG_PATH = "menu/android/{platformVersion}/{versionCode}"

        const val NOTIFICATION_ACTION_PATH = "notifications/action"

        const val REDIRECT_PATH = "redirect/"

        const val STORY_ADDITIONAL_CONTENT_PATH = "story/media/additionalContent"

        const val SWISSTXT_EVENT_PATH = "swisstxtevent/{eventId}"

        /**
         * These paths start with "/". If Retrofit uses them as endpoint paths, it resolves them
         * against the host root, dropping the path part of the base URL.
         */
        const val WEATHER_INFO = "/api/weather/v2/info"
        const val WEATHER_INFO_FORECAST = "/api/weather/v2/locations/{id}/forecast"
        const val WEATHER_INFO_FORECAST_LOC = "/api/weather/v2/locations/closest/forecast"
        const val WEATHER_INFO_SEARCH = "/api/weather/v2/locations/search"
        const val WEATHER_INFO_USER = "/api/weather/v2/locations"

        /**
         * The default limit for fetchFeed, getCustomFeed, fetchFullFeed and getSearchResults; a
         * caller paging by this size asks for the second page with offset 24.
         */
        const val DEFAULT_PAGE_SIZE = 24
    }
}
