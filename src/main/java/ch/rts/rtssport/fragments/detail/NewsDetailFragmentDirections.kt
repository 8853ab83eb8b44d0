/*
 * Lets the news detail screen build NavDirections for other destinations. The only entry points
 * are companion functions, and each one hands its arguments, in the same order, to the matching
 * NavGraphDirections function and returns its result. Each parameter carries a default where one
 * exists, so a caller can leave any of those out. A required parameter has no default and must
 * always be given.
 */
package ch.rts.rtssport.fragments.detail

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor means the class is never created, and only its companion functions are
 * used.
 */
public class NewsDetailFragmentDirections private constructor() {
    public companion object {
        /**
         * Defaults are applied here, so an omitted argument reaches NavGraphDirections as an
         * explicit value, for example programId 0.
         */
        public fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null,
        ): NavDirections =
            NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)

        public fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null,
        ): NavDirections =
            NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)

        /**
         * The "0" default matches the articleId default in NewsDetailFragmentArgs.
         */
        public fun toStory(articleId: String = "0"): NavDirections =
            NavGraphDirections.toStory(articleId)

        public fun toEpgCalendar(eventKey: String? = null): NavDirections =
            NavGraphDirections.toEpgCalendar(eventKey)

        public fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false,
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

        /**
         * Only urn is required. The nullable seekToPosition and playlistElements are passed as
         * null when omitted, and standAlone and displayShowName default to true.
         */
        public fun toPlayer(
            urn: String,
            seekToPosition: Long? = null,
            chapterOnly: Boolean = false,
            isPush: Boolean = false,
            debugMode: Boolean = false,
            playlistElements: Array<Element>? = null,
            isLive: Boolean = false,
            displayShowName: Boolean = true,
            playlistId: String = "0",
            elementId: String? = null,
            standAlone: Boolean = true,
        ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush,
            debugMode, playlistElements, isLive, displayShowName, playlistId, elementId, standAlone)

        public fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        /**
         * Without arguments, the topic id passed on is the literal "root" and navigateUp is true.
         */
        public fun toNotificationSettings(topicId: String = "root", navigateUp: Boolean = true): NavDirections =
            NavGraphDirections.toNotificationSettings(topicId, navigateUp)

        /**
         * The parameters have the same names, order and defaults as the properties of
         * NewsDetailFragmentArgs, so a news detail screen can open another one with matching
         * values.
         */
        public fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null,
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

        /**
         * The origin has no default and must be given, while selectedItemId defaults to the string
         * "-1".
         */
        public fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1",
        ): NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)

        public fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0,
        ): NavDirections = NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)

        /**
         * The url is required. The title defaults to "RTS Sport", and tracking, the toolbar and
         * pullToRefreshDisabled all default to true.
         */
        public fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true,
        ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar,
            isOnBoarding, eventKey, shouldTrack, pullToRefreshDisabled)

        /**
         * The title is required, and categoryType and screen default to "appNav" and "MAIN".
         */
        public fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN",
        ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

        /**
         * The eventKey is required, and index defaults to 1, whereas toGallery's index defaults to
         * 0.
         */
        public fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
            NavGraphDirections.toTagsFragment(eventKey, index)
    }
}
