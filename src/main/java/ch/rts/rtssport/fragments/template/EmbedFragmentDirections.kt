/*
 * Exposes the navigation actions reachable from the embed screen as functions on a companion
 * object. Each function forwards its arguments unchanged and in the same order to the matching
 * NavGraphDirections function, and returns the NavDirections that call builds. The defaults
 * declared here apply only when a caller omits an argument.
 */
package ch.rts.rtssport.fragments.template

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class EmbedFragmentDirections private constructor() {
    companion object {
        /**
         * Every parameter has a default, so toSport() with no arguments passes the sport feed
         * type, a null origin and zero ids and colors.
         */
        fun toSport(
            type: FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            tintColor: Int = 0,
            darkTintColor: Int = 0,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toSport(type,origin,isPush,programId,tintColor,darkTintColor,eventKey)

        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toCustomFeed(origin,id,headerTitle,eventKey)

        fun toEpgCalendar(
            eventKey: String? = null
        ): NavDirections = NavGraphDirections.toEpgCalendar(eventKey)

        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = NavGraphDirections.toArticleTemplate(articleId,isImmersive,isPush)

        /**
         * Its defaults match those of EmbedFragmentArgs: "0" for articleId and null for embedId.
         */
        fun toEmbedArticle(
            articleId: String = "0",
            embedId: String? = null
        ): NavDirections = NavGraphDirections.toEmbedArticle(articleId,embedId)

        /**
         * urn is the only argument without a default. The other ten are passed by position, so
         * their order must stay aligned with NavGraphDirections.toPlayer whenever either signature
         * changes.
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
        ): NavDirections = NavGraphDirections.toPlayer(urn, seekToPosition, chapterOnly, isPush, debugMode, playlistElements, isLive, displayShowName, playlistId, elementId, standAlone)

        fun toUserProfile(): NavDirections = NavGraphDirections.toUserProfile()

        fun toNotificationSettings(
            topicId: String = "root",
            navigateUp: Boolean = true
        ): NavDirections = NavGraphDirections.toNotificationSettings(topicId,navigateUp)

        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections = NavGraphDirections.toNewsDetails(articleId,imageUrl,isPush,type,urn)

        /**
         * origin has no default, and selectedItemId defaults to "-1" rather than the "0" used for
         * the other ids in this holder.
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = NavGraphDirections.toPager(origin,viewModelKey,selectedItemId)

        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections = NavGraphDirections.toGallery(sourceId,uiVisible,isPush,index)

        /**
         * url is required, and title falls back to a fixed literal when omitted.
         */
        fun toWebViewFragment(
            url: String,
            title: String = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true
        ): NavDirections = NavGraphDirections.toWebViewFragment(url,title,showToolbar,isOnBoarding,eventKey,shouldTrack)

        /**
         * title has no default but comes after two defaulted parameters, so a caller relying on
         * those defaults must pass it by name, as in toCategoriesOrder(title = "x").
         */
        fun toCategoriesOrder(
            categoryType: String = "appNav",
            screen: String = "MAIN",
            title: String
        ): NavDirections = NavGraphDirections.toCategoriesOrder(categoryType,screen,title)

        /**
         * eventKey is non-null and required here, unlike the nullable eventKey of the other
         * functions, and index defaults to 1.
         */
        fun toTagsFragment(
            eventKey: String,
            index: Int = 1
        ): NavDirections = NavGraphDirections.toTagsFragment(eventKey,index)
    }
}
