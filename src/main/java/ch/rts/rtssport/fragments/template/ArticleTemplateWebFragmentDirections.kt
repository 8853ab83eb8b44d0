/*
 * Supplies NavDirections factories for leaving the article-template web screen, one per
 * destination. Every factory forwards its parameters unchanged and in the same order to the
 * matching NavGraphDirections factory, so these are graph-wide actions reachable from this screen.
 * The default values repeat those of the delegated calls, so callers can omit the same optional
 * arguments here.
 */
package ch.rts.rtssport.fragments.template

import androidx.navigation.NavDirections
import ch.rts.domain.model.Element
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.shared.model.DisplayableElement

/**
 * The private constructor leaves only the companion factories usable; the class is never
 * instantiated.
 */
class ArticleTemplateWebFragmentDirections private constructor() {
    companion object {
        fun toSport(
            type:FeedFragment.Type = FeedFragment.Type.sport,
            origin: String? = null,
            isPush: Boolean = false,
            programId: Int = 0,
            eventKey: String? = null
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toSport(type,origin,isPush,programId,eventKey)

        fun toCustomFeed(
            origin: String? = null,
            id: String = "0",
            headerTitle: String? = null,
            eventKey: String? = null
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toCustomFeed(origin,id,headerTitle,eventKey)

        fun toStory(articleId: String = "0"): NavDirections = ch.rts.rtssport.NavGraphDirections.toStory(articleId)

        fun toEpgCalendar(eventKey: String? = null): NavDirections = ch.rts.rtssport.NavGraphDirections.toEpgCalendar(eventKey)

        /**
         * The defaults match ArticleTemplateWebFragmentArgs, so navigating with no arguments
         * yields articleId "0" with both flags false.
         */
        fun toArticleTemplate(
            articleId: String = "0",
            isImmersive: Boolean = false,
            isPush: Boolean = false
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toArticleTemplate(articleId,isImmersive,isPush)

        /**
         * urn is the only required argument; the rest are passed positionally, so reordering
         * parameters here or in NavGraphDirections would swap values of the same type, such as the
         * several Booleans.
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
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toPlayer(urn,seekToPosition,chapterOnly,isPush,debugMode,playlistElements,isLive,displayShowName,playlistId,elementId,standAlone)

        fun toUserProfile(): NavDirections = ch.rts.rtssport.NavGraphDirections.toUserProfile()

        fun toNotificationSettings(
            topicId: String = "root",
            navigateUp: Boolean = true
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toNotificationSettings(topicId,navigateUp)

        fun toNewsDetails(
            articleId: String = "0",
            imageUrl: String? = null,
            isPush: Boolean = false,
            type: DisplayableElement.Type = DisplayableElement.Type.unsupported,
            urn: String? = null
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toNewsDetails(articleId,imageUrl,isPush,type,urn)

        /**
         * origin has no default, and selectedItemId defaults to "-1" rather than the "0" used by
         * the id parameters elsewhere.
         */
        fun toPager(
            origin: String,
            viewModelKey: String? = null,
            selectedItemId: String = "-1"
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toPager(origin,viewModelKey,selectedItemId)

        fun toGallery(
            sourceId: String = "0",
            uiVisible: Boolean = true,
            isPush: Boolean = false,
            index: Int = 0
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toGallery(sourceId,uiVisible,isPush,index)

        /**
         * title is nullable yet defaults to a non-null string, so callers must pass null
         * explicitly to send no title.
         */
        fun toWebViewFragment(
            url: String,
            title: String? = "RTS Sport",
            showToolbar: Boolean = true,
            isOnBoarding: Boolean = false,
            eventKey: String? = null,
            shouldTrack: Boolean = true,
            pullToRefreshDisabled: Boolean = true
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toWebViewFragment(url,title,showToolbar,isOnBoarding,eventKey,shouldTrack,pullToRefreshDisabled)

        /**
         * title is required; categoryType and screen default to "appNav" and "MAIN".
         */
        fun toCategoriesOrder(
            title: String,
            categoryType: String = "appNav",
            screen: String = "MAIN"
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toCategoriesOrder(title,categoryType,screen)

        /**
         * eventKey is required and index defaults to 1.
         */
        fun toTagsFragment(
            eventKey: String,
            index: Int = 1
        ): NavDirections = ch.rts.rtssport.NavGraphDirections.toTagsFragment(eventKey,index)
    }
}
