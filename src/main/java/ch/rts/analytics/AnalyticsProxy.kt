/*
 * Sends the app's page views and hidden (action) events to three analytics back ends: SRG
 * analytics, Firebase Analytics and Chartbeat. Construction reads configuration from string
 * resources, builds the SRG and Chartbeat clients, marks the Chartbeat user as anonymous or logged
 * in, and makes this object the lifecycle manager's listener. start() and stop() then register and
 * unregister the lifecycle callbacks and the SRG application and player events. Page-view methods
 * build a label map and navigation levels into a ScreenViewData and pass it to trackPageView,
 * which caches it so the screen is sent again when the app returns to the foreground. Hidden
 * events go to SRG and then to Firebase, with long values truncated; most tracking entry points
 * catch and discard every exception.
 */
package ch.rts.analytics

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import ch.rts.domain.model.Analytics
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.domain.model.HiddenEvent
import ch.rts.domain.model.sport.Sport
import ch.srg.analytics.AnalyticsConfig
import ch.srg.analytics.HiddenEventLabels
import ch.srg.analytics.SRGAnalytics
import ch.srg.analytics.UserIdProvider
import ch.srg.analytics.tagcommander.TagCommanderConfig
import ch.srg.dataProvider.integrationlayer.IlHost
import ch.srg.identity.IdentityManager
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import com.chartbeat.androidsdk.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.ktx.Firebase

/**
 * Acts as the lifecycle manager's listener so that a return to the foreground can replay the last
 * screen; appName is used only as the first Chartbeat level in trackChartbeat.
 */
class AnalyticsProxy(
        private val application: Application,
        private val appName: String) : ApplicationLifeCycleManager.Listener {

    /**
     * The listener is attached at the end of init, but the manager receives no callbacks until
     * start() registers it with the application.
     */
    private var applicationLifeCycleManager: ApplicationLifeCycleManager = ApplicationLifeCycleManager()

    /**
     * Used as the page_id prefix in generatePageId.
     */
    private val statAppId: String
    /**
     * Becomes content_category_1 in trackScreen when no sport is given.
     */
    private val defaultContentCat: String

    private fun logEventMap(event: Map<String, String>) {
        Log.i("SRGAnalytics", "Event: $event")
    }

    private val srgAnalytics: SRGAnalytics
    private var firebaseAnalytics: FirebaseAnalytics

    private val chartbeat: Chartbeat

    /**
     * Holds the last screen passed to trackPageView, whether it was sent or not. It is replayed on
     * foreground and set to null by clearCachedData.
     */
    private var lastScreenViewData: ScreenViewData? = null

    init {
        statAppId = application.getString(R.string.stat_app_id)
        val srgMarket = application.getString(R.string.comscore_ns_vsite)
        val tagCommanderConfig = TagCommanderConfig(3666, 10)
        defaultContentCat = application.getString(R.string.default_content_category)
        firebaseAnalytics = Firebase.analytics

        // Letterbox dependencies are initialized against the production integration-layer host
        // before the SRG analytics client is built.
        SRGLetterboxDependencies.initialize(application, IlHost.PROD)

        val analyticsConfig = AnalyticsConfig("RTS", srgMarket)
        // The lambda reads the identity token each time the provider is called, not once at
        // construction, so a later login is reflected in SRG analytics.
        val provider = UserIdProvider { IdentityManager.getInstance().authToken }
        srgAnalytics = SRGAnalytics(
                application,
                analyticsConfig,
                true,
                tagCommanderConfig,
                provider,
                false
        )

        val chartbeatAccountId = application.getString(R.string.chartbeat_accountId)
        val chartbeatDomain = application.getString(R.string.chartbeat_domain)
        val chartbeatSections = application.getString(R.string.chartbeat_sections)
        chartbeat = Chartbeat(chartbeatAccountId, chartbeatDomain, chartbeatSections)
        chartbeat.initialize(application)
        // TextUtils.isEmpty treats null and "" alike. The Chartbeat user state is set only here,
        // so a later login or logout does not change it.
        if (TextUtils.isEmpty(IdentityManager.getInstance().authToken)) {
            Tracker.setUserAnonymous()
        } else {
            Tracker.setUserLoggedIn()
        }

        this.applicationLifeCycleManager.listener = this
    }

    /**
     * Must be called after construction for foreground replay and SRG application and player
     * events to work.
     */
    fun start() {
        application.registerComponentCallbacks(applicationLifeCycleManager)
        application.registerActivityLifecycleCallbacks(applicationLifeCycleManager)
        srgAnalytics.registerApplicationAndPlayerEvents(application)
    }

    /**
     * Unregisters in the reverse order of start().
     */
    fun stop() {
        application.unregisterActivityLifecycleCallbacks(applicationLifeCycleManager)
        application.unregisterComponentCallbacks(applicationLifeCycleManager)
        srgAnalytics.unregisterApplicationAndPlayerEvents(application)
    }

    fun clearCachedData() {
        lastScreenViewData = null
    }

    /**
     * Only the move to the foreground matters. The property is copied to a local so the null check
     * holds, and the replay uses send = true, which caches the same data again.
     */
    override fun onBackgroundStateChanged(isBackground: Boolean) {
        if (!isBackground) {
            val lastScreenViewDataTmp = lastScreenViewData
            if (lastScreenViewDataTmp != null) {
                trackPageView(lastScreenViewDataTmp)
            }
        }
    }

    // Track Pageview
    fun trackArticleView(send: Boolean, article: Article?, isPush: Boolean = false) {
        // Does nothing unless the article has both analytics and a title. Chartbeat is called
        // whatever the value of send, while SRG and Firebase are skipped when send is false.
        try {
            val articleTitle = article?.title
            val articleAnalytics = article?.analytics

            if (articleAnalytics != null && articleTitle != null) {
                val customLabels: MutableMap<String, String> = HashMap()
                // A null label map makes `!!` throw, and the empty catch then continues with an
                // empty map, so only the push label is sent.
                try {
                    val labelsMap = articleAnalytics.tagCommanderLabels
                    customLabels.putAll(labelsMap!!)
                } catch (e: Exception) {
                }

                setIsPush(isPush, customLabels)

                // Picks the levels from the type. Gallery gives ["app","gallery"], image gives
                // ["app","image"], and any other type, or a null article type, gives
                // ["app","article-detail"].
                val viewData = when (article?.type) {
                    Element.Type.gallery -> ScreenViewData(
                            articleTitle,
                            customLabels,
                            listOf("app", "gallery")
                    )
                    Element.Type.image -> ScreenViewData(
                            articleTitle,
                            customLabels,
                            listOf("app", "image")
                    )
                    else -> ScreenViewData(
                            articleTitle,
                            customLabels,
                            listOf("app", "article-detail")
                    )
                }
                trackPageView(viewData, send)

                chartbeat.trackPageViewId(
                        articleAnalytics.chartBeatViewId,
                        articleAnalytics.analyticsTitle ?: "",
                        articleAnalytics.chartBeatSections ?: emptyList()
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Null levels become an empty vararg for SRG. Firebase receives the same title, labels and
     * levels.
     */
    private fun trackPageView(screenViewData: ScreenViewData, send: Boolean = true) {
        if (send) {
            srgAnalytics.trackPageView(
                    screenViewData.title,
                    screenViewData.customLabels,
                    *screenViewData.levels.orEmpty().toTypedArray()
            )
            trackFireBaseAnalyticsPageView(
                    screenViewData.title,
                    screenViewData.customLabels,
                    screenViewData.levels
            )
        }
        // Assigned even when send is false, so a view that was not sent is still replayed on the
        // next return to the foreground.
        this.lastScreenViewData = screenViewData
    }

    // Track Pageview Player
    fun trackMediaPlay(
            send: Boolean,
            analytics: Analytics?,
            title: String?,
            isPush: Boolean = false,
            type: String? = null,
            programTitle: String? = null
    ) {
        // Works only with both analytics and a title. For example, type null and programTitle
        // "Journal" give the levels ["app","mediaplayer","standard","Journal"].
        try {
            if (analytics != null && title != null) {
                val customLabels: MutableMap<String, String> = HashMap()
                try {
                    val labelsMap = analytics.tagCommanderLabels
                    customLabels.putAll(labelsMap!!)
                } catch (e: Exception) {
                }

                setIsPush(isPush, customLabels)

                val tags = mutableListOf("app", "mediaplayer")
                // A null or empty type becomes "standard", so the third level is always present.
                tags.add(if (!type.isNullOrEmpty()) type else "standard")
                if (!programTitle.isNullOrEmpty()) {
                    tags.add(programTitle)
                }

                val viewData = ScreenViewData(
                        title,
                        customLabels,
                        tags
                )
                trackPageView(viewData, send)

                chartbeat.trackPageViewId(
                        analytics.chartBeatViewId,
                        analytics.analyticsTitle ?: "",
                        analytics.chartBeatSections ?: emptyList()
                )
            }
        } catch (e: Exception) {
        }
    }

    fun trackScreen(
            send: Boolean,
            screenName: String,
            navLevels: List<String>,
            isPush: Boolean = false,
            sport: Sport? = null,
            analytics: Analytics? = null,
            labels: Map<String, String>? = null
    ) {

        // Labels are layered in order: fixed defaults, then caller labels, then analytics tag
        // labels, with each later put overwriting the same key. The category, push flag and
        // page_id are written last, so they override any caller value.
        try {
            val customLabels: MutableMap<String, String> = mutableMapOf()

            customLabels["content_bu_owner"] = "RTS"
            customLabels["content_page_type"] = "Landingpage"

            if (labels != null) {
                customLabels.putAll(labels)
            }

            if (analytics != null) {
                val tagsMap = analytics.tagCommanderLabels
                if (tagsMap != null) {
                    customLabels.putAll(tagsMap)
                }
            }

            // The sport's category path is split into URI path segments. For example,
            // "/sport/football" gives content_category_1=sport and content_category_2=football. An
            // empty result falls back to the single category "sport".
            if (sport != null) {
                val categories = mutableListOf<String>()
                categories.addAll(
                        Uri.parse(sport.categoryPath).pathSegments
                )
                if (categories.size == 0) {
                    categories.add(0, "sport")
                }

                var catCount = 0
                for (category in categories) {
                    // The counter advances only for non-empty segments, so the category numbering
                    // stays contiguous from 1.
                    if (!TextUtils.isEmpty(category)) {
                        catCount++
                        customLabels["content_category_$catCount"] = category
                    }
                }
            } else {
                customLabels["content_category_1"] = defaultContentCat
            }


            setIsPush(isPush, customLabels)
            // With statAppId "app", navLevels ["news","local"] and screenName "Home", page_id
            // becomes "appnews.local.Home". With no levels it becomes "app.Home".
            generatePageId(screenName, navLevels, customLabels)

            val viewData = ScreenViewData(screenName, customLabels, navLevels)
            trackPageView(viewData, send)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds one "screen_view" event, using the screen name as both screen name and screen class.
     * user_logged_in is computed from the token at send time as "true" or "false".
     */
    private fun trackFireBaseAnalyticsPageView(
            screenName: String,
            fields: Map<String, String>?,
            level: List<String>?
    ) {
        val parameters = ParametersBuilder()

        if (screenName.isNotEmpty()) {
            parameters.param(
                    FirebaseAnalytics.Param.SCREEN_NAME,
                    normalizeGaValue(screenName)
            )
            parameters.param(
                    FirebaseAnalytics.Param.SCREEN_CLASS,
                    normalizeGaValue(screenName)
            )
        }

        // Level keys keep their list position. For example, ["app","","x"] gives
        // navigation_level_1 and navigation_level_3, with no level 2.
        level?.forEachIndexed { i, value ->
            if (value.isNotEmpty()) {
                parameters.param("navigation_level_${i + 1}", normalizeGaValue(value))
            }
        }

        if (!fields.isNullOrEmpty()) {
            for ((key, value) in fields) {
                // Keys longer than FIREBASE_MAX_KEY_LENGTH are dropped whole, not truncated, and
                // empty values are skipped. Values are cut to FIREBASE_MAX_VALUE_LENGTH.
                if (key.length <= FIREBASE_MAX_KEY_LENGTH && value.isNotEmpty()) {
                    parameters.param(key, normalizeGaValue(value))
                }
            }
        }

        val authToken = IdentityManager.getInstance().authToken
        parameters.param("user_logged_in", (!authToken.isNullOrEmpty()).toString())

        firebaseAnalytics.logEvent("screen_view", parameters.bundle)
    }

    /**
     * Only non-empty label fields become parameters. With null labels, the event is logged under
     * eventName with an empty bundle.
     */
    private fun trackFireBaseAnalyticsEvents(eventName: String, labels: HiddenEventLabels?) {
        val parameters = ParametersBuilder()

        if (labels != null) {
            if (!labels.type.isNullOrEmpty()) {
                parameters.param(
                        "type",
                        normalizeGaValue(labels.type)
                )
            }

            if (!labels.value.isNullOrEmpty()) {
                parameters.param(
                        "value",
                        normalizeGaValue(labels.value)
                )
            }

            if (!labels.source.isNullOrEmpty()) {
                parameters.param(
                        "source",
                        normalizeGaValue(labels.source)
                )
            }

            val extraValues = labels.extraValues
            if (!extraValues.isNullOrEmpty()) {
                // Extra values are numbered by array position, so a null or empty entry leaves a
                // gap in the extra_value_n keys.
                extraValues.forEachIndexed { i, extraValue ->
                    if (!extraValue.isNullOrEmpty()) {
                        parameters.param(
                                "extra_value_${i + 1}",
                                normalizeGaValue(extraValue)
                        )
                    }
                }
            }
        }
        firebaseAnalytics.logEvent(
                eventName,
                parameters.bundle
        )
    }

    /**
     * Nothing is sent to Firebase when the event has no name. The fields map to the same keys that
     * trackFireBaseAnalyticsEvents uses for HiddenEventLabels.
     */
    private fun trackFireBaseAnalyticsHiddenEvent(hiddenEvent: HiddenEvent) {
        val eventName = hiddenEvent.eventName
        if (eventName != null) {
            val parameters = ParametersBuilder()

            if (!hiddenEvent.type.isNullOrEmpty()) {
                parameters.param(
                        "type",
                        normalizeGaValue(hiddenEvent.type!!)
                )
            }

            if (!hiddenEvent.value.isNullOrEmpty()) {
                parameters.param(
                        "value",
                        normalizeGaValue(hiddenEvent.value!!)
                )
            }

            if (!hiddenEvent.source.isNullOrEmpty()) {
                parameters.param(
                        "source",
                        normalizeGaValue(hiddenEvent.source!!)
                )
            }

            if (!hiddenEvent.extraValue1.isNullOrEmpty()) {
                parameters.param(
                        "extra_value_1",
                        normalizeGaValue(hiddenEvent.extraValue1!!)
                )
            }

            if (!hiddenEvent.extraValue2.isNullOrEmpty()) {
                parameters.param(
                        "extra_value_2",
                        normalizeGaValue(hiddenEvent.extraValue2!!)
                )
            }

            if (!hiddenEvent.extraValue3.isNullOrEmpty()) {
                parameters.param(
                        "extra_value_3",
                        normalizeGaValue(hiddenEvent.extraValue3!!)
                )
            }

            if (!hiddenEvent.extraValue4.isNullOrEmpty()) {
                parameters.param(
                        "extra_value_4",
                        normalizeGaValue(hiddenEvent.extraValue4!!)
                )
            }

            if (!hiddenEvent.extraValue5.isNullOrEmpty()) {
                parameters.param(
                        "extra_value_5",
                        normalizeGaValue(hiddenEvent.extraValue5!!)
                )
            }
            firebaseAnalytics.logEvent(
                    eventName,
                    parameters.bundle
            )
        }
    }

    /**
     * appName is put before the navigation levels. For example, navLevels ["news"] reach Chartbeat
     * as [appName, "news"].
     */
    fun trackChartbeat(screenName: String, navLevels: List<String>) {
        try {
            val levels: MutableList<String> = ArrayList()
            levels.add(appName)
            for (level in navLevels) {
                levels.add(level)
            }
            chartbeat.trackAppPageView(screenName, *levels.toTypedArray())
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps only non-empty path parts that do not end in ".html" or ".image". For example,
     * "/info/suisse/page.html" gives ["info","suisse"].
     */
    fun trackWebChartbeat(screenName: String, path: String) {
        try {
            val levels: MutableList<String> = ArrayList()
            for (level in path.split("/")) {
                if (level.isNotEmpty() && "/" != level && !level.endsWith(".html") && !level.endsWith(".image")) {
                    levels.add(level)
                }
            }
            chartbeat.trackWebPageView(screenName, levels.toTypedArray())
        } catch (e: Exception) {
        }
    }

    /**
     * SRG is called first. If it throws, the Firebase event is skipped and the exception is
     * discarded.
     */
    fun trackHidden(type: String, hiddenEvent: HiddenEventLabels) {
        try {
            srgAnalytics.trackHidden(type, hiddenEvent)
            trackFireBaseAnalyticsEvents(type, hiddenEvent)
        } catch (e: Exception) {
        }
    }

    /**
     * SRG receives all five extra values in an array, nulls included. Firebase gets the event
     * through the dedicated method, which skips null or empty fields.
     */
    fun trackHiddenEvent(hiddenEvent: HiddenEvent) {
        try {
            val labels = HiddenEventLabels(hiddenEvent.type, hiddenEvent.value, hiddenEvent.source)
            labels.extraValues = arrayOf(
                    hiddenEvent.extraValue1,
                    hiddenEvent.extraValue2,
                    hiddenEvent.extraValue3,
                    hiddenEvent.extraValue4,
                    hiddenEvent.extraValue5
            )
            srgAnalytics.trackHidden(hiddenEvent.eventName, labels)
            trackFireBaseAnalyticsHiddenEvent(hiddenEvent)
        } catch (e: Exception) {
        }
    }

    // Track Actions

    fun trackAction(title: String, type: String, source: String, value: String? = null) {
        // The HiddenEventLabels constructor takes type, value and source in that order, so the
        // arguments are reordered here.
        trackHidden(
                title,
                HiddenEventLabels(type, value, source)
        )
    }

    // Firebase
    private fun normalizeGaValue(value: String): String {
        // For example, a 150-character value is cut to its first 100 characters, and shorter
        // values are returned unchanged.
        return when {
            value.length > FIREBASE_MAX_VALUE_LENGTH -> value.substring(0, FIREBASE_MAX_VALUE_LENGTH)
            else -> value
        }
    }

    // Utils
    private fun generatePageId(
            screenTitle: String,
            navLevels: List<String>,
            customLabels: MutableMap<String, String>
    ) {
        // The app id is used as prefix without a separator before the first level
        customLabels["page_id"] = navLevels.joinToString(".", statAppId, ".$screenTitle")
    }

    /**
     * Always writes "true" or "false", overwriting any label with the same key that a caller
     * supplied earlier.
     */
    private fun setIsPush(isPush: Boolean, customLabels: MutableMap<String, String>) {
        try {
            customLabels.put("accessed_after_push_notification", if (isPush) "true" else "false")
        } catch (e: Exception) {
        }
    }

    /**
     * Both the label map and the levels may be null; trackPageView turns null levels into an empty
     * array.
     */
    data class ScreenViewData(
            val title: String,
            val customLabels: Map<String, String>?,
            val levels: List<String>?
    )

    /**
     * Sent under the event name "article". sourceType becomes the type, id becomes the value, and
     * the extra values are the type and the title, or "" when there is no title.
     */
    fun trackArticle(id: String, type: String, title: String?, sourceType: String, source: String) {
        val labels = HiddenEventLabels(sourceType, id, source)
        labels.extraValues = arrayOf(type, title ?: "")
        trackHidden(TITLE_ARTICLE, labels)
    }

    /**
     * A missing title becomes "" before the shared private overload is called.
     */
    fun trackShareArticle(element: Element) {
        trackShareArticle(element.id, element.type.toString(), element.title ?: "")
    }

    /**
     * Same mapping as the Element overload, for an Article.
     */
    fun trackShareArticle(article: Article) {
        trackShareArticle(article.id, article.type.toString(), article.title ?: "")
    }

    /**
     * The type is always "share" and the source is always "button". The article type and title go
     * in as extra values 1 and 2.
     */
    private fun trackShareArticle(articleId: String, articleType: String, title: String) {
        val labels = HiddenEventLabels(AnalyticsProxy.TYPE_ARTICLE_SHARE, articleId, AnalyticsProxy.SOURCE_BUTTON)
        labels.extraValues = arrayOf(articleType, title)
        trackHidden(AnalyticsProxy.TITLE_ARTICLE, labels)
    }

    /**
     * A missing title becomes ""; the caller supplies the source.
     */
    fun trackCloseArticle(element: Element, source: String) {
        trackCloseArticle(element.id, element.type.toString(), element.title ?: "", source)
    }

    /**
     * Same mapping as the Element overload, for an Article.
     */
    fun trackCloseArticle(article: Article, source: String) {
        trackCloseArticle(
                article.id,
                article.type.toString(),
                article.title ?: "",
                source
        )
    }

    /**
     * Sent under the "article" event name with the type "article_close", the article id as the
     * value, and the article type and title as extras.
     */
    private fun trackCloseArticle(articleId: String, articleType: String, title: String, source: String) {
        val labels = HiddenEventLabels(AnalyticsProxy.TYPE_ARTICLE_CLOSE, articleId, source)
        labels.extraValues = arrayOf(articleType, title)
        trackHidden(AnalyticsProxy.TITLE_ARTICLE, labels)
    }

    /**
     * String values that callers can pass as event titles, sources and types, plus the Firebase
     * length limits applied in this class.
     */
    companion object {
        const val VALUE_LIST = "list"
        const val VALUE_SHORT = "short"
        const val VALUE_LONG = "long"
        const val VALUE_PLAYER = "player"
        /**
         * 10 * 1000 = 10000, the display duration in milliseconds.
         */
        const val VALUE_DISPLAY_DURATION = 10 * 1000 // 10s

        /**
         * Limits enforced by the Firebase helpers: longer keys are dropped, and longer values are
         * truncated to 100 characters.
         */
        const val FIREBASE_MAX_KEY_LENGTH = 40
        const val FIREBASE_MAX_VALUE_LENGTH = 100

        const val TITLE_MY_TAGS = "mes-sujets"
        const val TITLE_ALL_TAGS = "tous-les-sujets"
        const val TITLE_ARTICLE = "article"
        const val TITLE_PUBLIC_INTERACTION = "public_interaction"
        const val TITLE_PLAYER = "player"
        const val TITLE_TAGS = "tags"
        const val TITLE_SMART_TAGS = "smart_tags"
        const val TITLE_PLAYLIST = "playlist"
        const val TITLE_SHOW_FULL = "show_full"
        const val TITLE_FEED = "feed"

        const val TITLE_CATEGORIES = "categories"
        const val TITLE_STORIES = "stories"
        const val TITLE_TOOLBAR = "toolbar"
        const val TITLE_DOWNLOAD = "download"
        const val TITLE_ON_BOARDING = "onboarding"
        const val TITLE_GOOGLE_CAST = "google_cast"
        const val TITLE_MINI_PLAYER = "mini_player"
        const val TITLE_VIDEO_MINI_PLAYER = "video_mini_player"
        const val TITLE_LIVE_NOTIFICATION = "live_notification"
        const val TITLE_NOTIFICATIONS = "notifications"
        const val TITLE_EPG_NOTIFICATIONS = "epg_notifications"
        const val TITLE_EPG_FILTRES = "epg_filters"
        const val TITLE_EPG_CALENDAR = "epg_calendar"
        const val TITLE_SOUND = "sound"
        const val TITLE_SETTINGS = "settings"

        // Sources
        const val SOURCE_AUTOMATIC = "automatic"

        const val SOURCE_BUTTON = "button"
        const val SOURCE_LONG_CLICK = "long_click"
        const val SOURCE_SWIPE = "swipe"
        const val SOURCE_SELECTION = "selection"
        const val SOURCE_CLOSE = "close"
        const val SOURCE_BUTTON_BACK = "button_back"

        // Action types

        const val TYPE_ITEM_CLICK = "item_click"
        const val TYPE_DISPLAY_DURATION = "display_duration"
        const val TYPE_DISPLAY_ONBOARDING = "display_onboarding"

        const val TYPE_DISPLAY_TAGS = "tags_display"
        const val TYPE_TAGS_SELECTED = "tags_selected"
        const val TYPE_TAGS_UNSUBSCRIBE = "tags_unsubscribe"
        const val TYPE_SMART_TAG_SELECTED = "smart_tag_selected"
        const val TYPE_SMART_TAG_UNSELECTED = "smart_tag_deselected"
        const val TYPE_TAGS_SUBSCRIBE = "tags_subscribe"

        const val TYPE_PREVIOUS_PAGE = "previous_page"
        const val TYPE_NEXT_PAGE = "next_page"

        const val TYPE_ARTICLE_CLOSE = "article_close"
        const val TYPE_ARTICLE_SHARE = "share"
        const val TYPE_REFRESH_ARTICLE = "refresh_article"

        const val TYPE_STORY_CLOSE = "story_close"
        const val TYPE_STORY_OPEN_RELATED = "story_open_related"

        const val TYPE_SOUND_MUTED = "sound_muted"
        const val TYPE_SOUND_UNMUTED = "sound_unmuted"
        const val TYPE_PLAYER_CLOSE = "player_close"
        const val TYPE_DISPLAY_UPDATE_BADGE = "display_update_badge"
        const val TYPE_DISPLAY_FEEDBACK = "display_feedback"

        const val TYPE_CATEGORIES_MAIN = "categories_main"
        const val TYPE_CATEGORIES_TV = "categories_tv"
        const val TYPE_CATEGORIES_RADIO = "categories_radio"

        const val TYPE_DOWNLOAD_OPEN = "download_open"
        const val TYPE_DOWNLOAD_ADD = "download_add"
        const val TYPE_DOWNLOAD_REMOVE = "download_remove"
        const val TYPE_DOWNLOAD_REMOVE_ALL = "download_remove_all"
        const val TYPE_DOWNLOAD_REMOVE_FAIL = "download_remove_failed"

        const val TYPE_FEED_NAVIGATION = "feed_navigation"
        const val TYPE_SWIPE_FORWARD = "swipe_forward"
        const val TYPE_SWIPE_BACKWARD = "swipe_backward"

        const val TYPE_SETTINGS_AUTOPLAY = "settings_auto_play"
        const val TYPE_SETTINGS_AUTOPLAY_WIFI = "settings_auto_play_wifi"
        const val TYPE_SETTINGS_CONTINUOUS_PLAYBACK = "settings_continuous_playback"
        const val TYPE_SETTINGS_LIVE = "settings_live"
        const val TYPE_SETTINGS_SUBTITLES = "settings_subtitles"
        const val TYPE_SETTINGS_DOWNLOAD_WIFI_ONLY = "settings_download_wifi_only"

        const val TYPE_PUBLIC_INTERACTION_PLAYER = "player_live"
        const val TYPE_PUBLIC_INTERACTION_BANNER = "notification_live"
        const val TYPE_PUBLIC_INTERACTION_AUDIO_FEED = "audio_feed_live"

        const val TYPE_NOTIFICATIONS_SUBSCRIBE = "notification_subscribe"
        const val TYPE_NOTIFICATIONS_UNSUBSCRIBE = "notification_unsubscribe"
        const val TYPE_NOTIFICATION_OPEN = "notifications_open"
        const val TYPE_NOTIFICATION_SETTINGS = "notifications_settings"

        const val TYPE_MINI_PLAYER_HIDE = "mini_player_hide"
        const val TYPE_MINI_PLAYER_SHOW = "mini_player_show"
        const val TYPE_VIDEO_MINI_PLAYER_HIDE = "video_mini_player_hide"
        const val TYPE_VIDEO_MINI_PLAYER_SHOW = "video_mini_player_show"

        const val TYPE_CALENDAR_DAY_SELECTED = "epg_calendar_day_selected"
        const val TYPE_CALENDAR_DVR_OPEN = "epg_calendar_dvr_open"
        const val TYPE_FILTER_SELECTED = "epg_filter_selected"
        const val TYPE_FILTER_UNSELECTED = "epg_filter_deselected"
    }
}
