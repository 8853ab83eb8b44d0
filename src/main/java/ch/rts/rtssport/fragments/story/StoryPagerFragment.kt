/*
 * Hosts the story pager on top of a shared base fragment and supplies the sport-specific parts it
 * asks for. onCreate builds the story view model from the articleId argument and from a
 * repository, push proxy and analytics proxy that Koin provides; the base class then uses that
 * model. Mute state, the last viewed story position and the player media live in an
 * activity-scoped AppViewModel, so they outlast this fragment and are shared with other screens of
 * the same activity. Tapping a related link in a story sends the user, by element type, to the
 * news detail screen or to the player.
 */
package ch.rts.rtssport.fragments.story

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.Element
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.fragments.detail.NewsDetailPagerFragment
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.extensions.findMainController
import ch.rts.shared.ui.stories.BaseStoryPagerFragment
import ch.rts.shared.ui.stories.BaseStoryViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class StoryPagerFragment : BaseStoryPagerFragment() {

    /**
     * Lazy, so the activity is read on first use rather than at construction. The owner is the
     * hosting activity, so every fragment in it gets the same AppViewModel; the cast fails if the
     * activity is missing or is not a ViewModelStoreOwner.
     */
    private val appViewModel by lazy {
        getSharedViewModel<AppViewModel>(owner = { ViewModelOwner.from(activity as ViewModelStoreOwner) })
    }

    /**
     * ViewModel
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives an empty string here, not the "0" default that
        // StoryPagerFragmentArgs uses.
        val articleId: String = arguments?.getString("articleId", "") ?: ""
        // The factory gives articleId to StoryViewModel. The model is stored under the
        // BaseStoryViewModel class key in this fragment's store, so it survives configuration
        // changes and is the instance that base-class code reads through viewModel.
        viewModel = ViewModelProvider(
            this,
            StoryViewModel.Factory(
                getKoin().get<HummingbirdRepository>(),
                getKoin().get<PushNotificationProxy>(),
                getKoin().get<AnalyticsProxy>(),
                articleId
            )
        )
            .get(BaseStoryViewModel::class.java)
    }

    /**
     * Views
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces only the start drawable of the related-link label with the sport icon; passing
        // 0 clears the top, end and bottom slots.
        binding.playerVideoLinkLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_story_open_related_link_sport, 0, 0, 0)
    }

    /**
     * BaseStoryPagerFragment overriders
     */
    override fun isInsidePager(): Boolean = parentFragment is NewsDetailPagerFragment

    /**
     * Comes from the activity-wide model, so the muted setting carries over between stories and
     * pager pages.
     */
    override fun getMutedState(): LiveData<Boolean> {
        return appViewModel.playerMuted
    }

    override fun toggleMutedState() {
        appViewModel.toggleSound()
    }


    /**
     * The safe call leaves menus that lack the media route item unchanged; the base implementation
     * is not called.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.media_route_menu_item)?.isVisible = false
    }

    override fun openStoryLink(element: Element, position: Int) {
        // Tracking runs before the navigation and for every type, including types that open
        // nothing.
        viewModel.trackStoryOpenRelated(position, element.id)
        when (element.type) {
            Element.Type.news, Element.Type.timeline, Element.Type.storytelling, Element.Type.gallery -> {
                findNavController().navigate(NavGraphDirections.toNewsDetails(element.id))
            }
            Element.Type.playlist -> {
                // Only the first additional element is used, and a null or empty list opens
                // nothing. If that element has no media URN, the player still opens with an empty
                // URN and the element's id as playlistId.
                element.additionalElements?.firstOrNull()?.let { additionalElement ->
                    additionalElement.mediaUrn?.let { urn ->
                        findNavController().navigate(
                            NavGraphDirections.toPlayer(
                                urn,
                                playlistId = additionalElement.id
                            )
                        )
                    } ?: findNavController().navigate(
                        NavGraphDirections.toPlayer(
                            "",
                            playlistId = additionalElement.id
                        )
                    )
                }
            }
            // Without a media URN these types navigate nowhere.
            Element.Type.video, Element.Type.audio, Element.Type.episode -> {
                element.mediaUrn?.let {
                    findNavController().navigate(NavGraphDirections.toPlayer(it))
                }
            }
            else -> {}
        }
    }

    override fun getLastStoryPosition(): Int =
        appViewModel.lastStoryPosition

    /**
     * The position is written to the activity-wide model, so a new pager can restore it, and to
     * the base class's lastViewedPos.
     */
    override fun setLastStoryPosition(position: Int) {
        appViewModel.lastStoryPosition = position
        lastViewedPos = position
    }

    override fun releaseMainController() {
        // While the audio mini player is visible, playback is kept running; otherwise the shared
        // player media is cleared before the main controller is released.
        if (!requireMainActivity().isMiniPlayerAudioVisible) {
            appViewModel.setPlayerMedia(null)
            findMainController().release()
        }
    }
}
