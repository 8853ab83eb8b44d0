/*
 * Lists the navigation actions available from the media pager as factory functions that cannot be
 * instantiated. Each function passes its arguments to the action of the same name on
 * NavGraphDirections and returns the resulting NavDirections. Destination IDs and argument packing
 * therefore stay in NavGraphDirections, while the defaults declared here let callers leave out
 * those arguments.
 */
package ch.rts.rtssport.fragments.medias

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The constructor is private, so the functions are reached only through the companion object.
 */
class MediasPagerFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments are passed by name here, so this call does not depend on parameter order.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null,
        ): NavDirections = NavGraphDirections.toSport(type = type, origin = origin, isPush = isPush,
            programId = programId, eventKey = eventKey)

        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null,
        ): NavDirections = NavGraphDirections.toCustomFeed(origin = origin, id = id, headerTitle = headerTitle,
            eventKey = eventKey)

        fun toStory(articleId: String = "0"): NavDirections = NavGraphDirections.toStory(articleId = articleId)

        fun toEpgCalendar(eventKey: String? = null): NavDirections = NavGraphDirections.toEpgCalendar(eventKey =
            eventKey)

        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false,
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId = articleId, isImmersive = isImmersive,
            isPush = isPush)

        /**
         * Only urn is required. The arguments are forwarded by position, so their order must match
         * NavGraphDirections.toPlayer exactly. Several of them are Booleans next to each other, so
         * a reordering on either side would still compile and would silently swap flags such as
         * chapterOnly and isPush.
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
            standAlone: Boolean = true,
        ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush, debugMode,
            playlistElements, isLive, displayShowName, playlistId, elementId, standAlone)

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        /**
         * Forwarded by position; the topic defaults to "root" and navigateUp to true.
         */
        fun toNotificationSettings(
            topicId: String = "root",
            navigateUp: Boolean = true,
        ): NavDirections = NavGraphDirections.toNotificationSettings(topicId, navigateUp)

        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null,
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId = articleId, imageUrl = imageUrl,
            isPush = isPush, type = type, urn = urn)

        /**
         * origin is required. selectedItemId defaults to "-1", not the "0" used by the other id
         * defaults. Arguments are forwarded by position.
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1",
        ): NavDirections = NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)

        /**
         * index defaults to 0, and the gallery starts with the UI visible unless told otherwise.
         */
        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0,
        ): NavDirections = NavGraphDirections.toGallery(sourceId = sourceId, uiVisible = uiVisible, isPush =
            isPush, index = index)

        /**
         * Only url is required. The seven arguments are forwarded by position, so the Boolean
         * flags must stay in the same order as NavGraphDirections.toWebViewFragment.
         */
        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true,
        ): NavDirections = NavGraphDirections.toWebViewFragment(url, title, showToolbar, isOnBoarding, eventKey,
            shouldTrack, pullToRefreshDisabled)

        /**
         * Forwarded by position, with category type "appNav" and screen "MAIN" as defaults.
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN",
        ): NavDirections = NavGraphDirections.toCategoriesOrder(title, categoryType, screen)

        /**
         * eventKey is required, and index defaults to 1 rather than 0.
         */
        fun toTagsFragment(eventKey: String, index: Int = 1): NavDirections =
            NavGraphDirections.toTagsFragment(eventKey, index)
    }
}
