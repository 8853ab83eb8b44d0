/*
 * Gives the feed screen one entry point for each navigation action it can start. Each entry point
 * returns the NavDirections built by the matching NavGraphDirections function, with the arguments
 * passed in the same order. The class cannot be instantiated, so callers use the companion
 * functions, and any argument they leave out takes the default declared here. Only toPlayer,
 * toPager, toWebViewFragment, toCategoriesOrder and toTagsFragment have a parameter without a
 * default.
 */
package ch.rts.rtssport.fragments.feed

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class FeedFragmentDirections private constructor() {
    companion object {
        /**
         * Calling toSport() with no arguments passes Type.sport, null, false, 0 and null, the same
         * values FeedFragmentArgs uses for missing keys.
         */
        fun toSport(
            type: ch.rts.rtssport.fragments.feed.FeedFragment.Type = ch.rts.rtssport.fragments.feed.FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)

        /**
         * The id is a String, and its default is the text "0", not a number.
         */
        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)

        fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId)

        fun toEpgCalendar(eventKey: String? = null): NavDirections = NavGraphDirections.toEpgCalendar(eventKey)

        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)

        /**
         * Only urn is required. Left to their defaults, the call passes no seek position and no
         * playlist, with displayShowName and standAlone true.
         */
        fun toPlayer(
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
            standAlone: Boolean = true
        ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush, debugMode,
            playlistElements, isLive, displayShowName, playlistId, elementId, standAlone)

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        fun toNotificationSettings(
            topicId: String = "root",
            navigateUp: Boolean = true
        ): NavDirections = NavGraphDirections.toNotificationSettings(topicId, navigateUp)

        /**
         * When no type is given, DisplayableElement.Type.unsupported is forwarded, so callers that
         * know the element kind must pass it.
         */
        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)

        /**
         * The caller must always supply origin; selectedItemId falls back to the string "-1".
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)

        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections = NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)

        /**
         * The title defaults to a fixed non-null string, so a caller must pass null explicitly to
         * send no title; pullToRefreshDisabled defaults to true.
         */
        fun toWebViewFragment(
            url: String,
            title: String? = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar, isOnBoarding, eventKey,
            shouldTrack, pullToRefreshDisabled)

        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
        ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

        /**
         * The index defaults to 1 here, whereas toGallery's index defaults to 0.
         */
        fun toTagsFragment(
            eventKey: String,
            index: Int = 1
        ): NavDirections = NavGraphDirections.toTagsFragment(eventKey, index)
    }
}
