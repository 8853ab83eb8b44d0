/*
 * Collects the navigation actions that the custom feed screen can start and returns them as
 * NavDirections objects. Each function hands its arguments, in the same order, to the function of
 * the same name on NavGraphDirections. The default values written here are therefore what a
 * destination receives when the caller leaves an argument out. The class cannot be instantiated,
 * so callers reach it only through its companion functions, for example
 * CustomFeedFragmentDirections.toTagsFragment(key, 0).
 */
package ch.rts.rtssport.fragments.feed.custom

import androidx.navigation.NavDirections

import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor leaves the companion object as the only entry point, so this type works
 * as a namespace of static-style factory functions.
 */
class CustomFeedFragmentDirections private constructor() {
    companion object {
        /**
         * Every argument is optional, so a bare toSport() forwards type sport, a null origin,
         * isPush false, programId 0 and a null eventKey.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null
        ): NavDirections {
            return NavGraphDirections.toSport(type, origin, isPush, programId, eventKey)
        }

        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections {
            return NavGraphDirections.toCustomFeed(origin, id, headerTitle, eventKey)
        }

        /**
         * The "0" default is forwarded unchanged, with no check that it names a real article.
         */
        fun toStory(articleId: String = "0"): NavDirections {
            return NavGraphDirections.toStory(articleId)
        }

        fun toEpgCalendar(eventKey: String? = null): NavDirections {
            return NavGraphDirections.toEpgCalendar(eventKey)
        }

        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections {
            return NavGraphDirections.toArticleTemplate(articleId, isImmersive, isPush)
        }

        /**
         * Only urn has no default. The eleven values are passed by position, so their order must
         * match NavGraphDirections.toPlayer. Several of them are Booleans, so swapping two of them
         * would still compile but would send the wrong flags.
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
        ): NavDirections {
            return NavGraphDirections.toPlayer(
                urn,
                seekToPosition,
                chapterOnly,
                isPush,
                debugMode,
                playlistElements,
                isLive,
                displayShowName,
                playlistId,
                elementId,
                standAlone
            )
        }

        fun toUserProfile(): NavDirections {
            return NavGraphDirections.toUserProfile()
        }

        /**
         * When called with no arguments, this forwards topicId "root" and navigateUp true.
         */
        fun toNotificationSettings(
            topicId: String = "root",
            navigateUp: Boolean = true
        ): NavDirections {
            return NavGraphDirections.toNotificationSettings(topicId, navigateUp)
        }

        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections {
            return NavGraphDirections.toNewsDetails(articleId, imageUrl, isPush, type, urn)
        }

        /**
         * The origin argument is required here, while the selected item defaults to "-1".
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections {
            return NavGraphDirections.toPager(origin, viewModelKey, selectedItemId)
        }

        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections {
            return NavGraphDirections.toGallery(sourceId, uiVisible, isPush, index)
        }

        /**
         * Only url is required. The title falls back to a fixed string, and pull-to-refresh is
         * disabled unless the caller passes false.
         */
        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections {
            return NavGraphDirections.toWebViewFragment(
                url,
                title,
                showToolbar,
                isOnBoarding,
                eventKey,
                shouldTrack,
                pullToRefreshDisabled
            )
        }

        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
        ): NavDirections {
            return NavGraphDirections.toCategoriesOrder(title, categoryType, screen)
        }

        /**
         * The default index is 1, but CustomFeedViewModel overrides it by passing 0 explicitly.
         */
        fun toTagsFragment(
            eventKey: String,
            index: Int = 1
        ): NavDirections {
            return NavGraphDirections.toTagsFragment(eventKey, index)
        }
    }
}
