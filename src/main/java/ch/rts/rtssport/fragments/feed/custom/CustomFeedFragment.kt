/*
 * Shows a feed built from the user's active tags, adding a header layout inflated from a view stub
 * on top of the shared feed fragment. initUI binds the view model, registers a listener that binds
 * the stub's layout, and then inflates it. subscribeUI then pushes nav-item metadata into both the
 * header binding and the empty-feed layout, and reloads data whenever the active tag set changes.
 * The view model is scoped to the activity and keyed by origin, so it outlives this view; the
 * header binding is released in onDestroyView.
 */
package ch.rts.rtssport.fragments.feed.custom

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.databinding.CustomFeedLayoutBinding
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.rtssport.fragments.feed.FeedViewModel
import ch.rts.rtssport.views.decorator.DividerItemDecoration
import ch.rts.shared.extensions.gone
import org.koin.android.ext.android.getKoin

class CustomFeedFragment : FeedFragment() {

    companion object {
        val SCREEN_NAME = "Mon actu"
    }

    private val args: CustomFeedFragmentArgs by navArgs()
    private var customViewBinding: CustomFeedLayoutBinding? = null

    /**
     * The cast throws if viewModel is not a CustomFeedViewModel; getFeedViewModel below supplies
     * one.
     */
    private val customViewModel: CustomFeedViewModel
        get() = viewModel as CustomFeedViewModel

    override fun subscribeUI() {
        super.subscribeUI()
        customViewModel.appNavItem.observe(viewLifecycleOwner) { appNavItem ->
            if (!binding.stub.isInflated || customViewBinding == null) {
                return@observe
            }

            // A null item or missing metadata hides the header and leaves the previously set
            // metadata in place.
            val appNavItemMetaData = appNavItem?.appNavItemMetaData ?: run {
                customViewBinding?.customFeedView?.gone()
                return@observe
            }

            customViewBinding?.metaData = appNavItemMetaData
            binding?.emptyFeedLyout?.metaData = appNavItemMetaData
        }

        customViewModel.activeUserTags.observe(viewLifecycleOwner) { activeUserTags ->
            if (activeUserTags.isEmpty()) {
                // Currently we have not interesting tags to display items
                applyFragmentStateHasData(true)
            } else {
                // Each new non-empty tag set triggers a fresh load for exactly those tags.
                customViewModel.loadDataForTags(activeUserTags)
            }
        }

    }

    override fun initUI() {
        binding.viewModel = customViewModel
        super.initUI()
        // Registered before inflateCustomFeedLayout so that it fires on the first inflation.
        binding.stub.setOnInflateListener { _, inflatedView ->
            customViewBinding = DataBindingUtil.bind(inflatedView)
            customViewBinding?.viewModel = customViewModel
            customViewBinding?.lifecycleOwner = viewLifecycleOwner
            // Catches up on metadata that arrived while the stub was still uninflated.
            customViewModel.appNavItem.value?.appNavItemMetaData?.let {
                customViewBinding?.metaData = it
            }
        }

        inflateCustomFeedLayout()
    }

    private fun inflateCustomFeedLayout() {
        // A ViewStub can be inflated only once, and viewStub is null afterwards, hence the check
        // and the safe call.
        if (!binding.stub.isInflated) {
            binding.stub.viewStub?.inflate()
        }
    }

    override fun onDestroyView() {
        // _binding may already be cleared, hence the safe calls. Dropping the listener and the
        // header binding stops them referencing the destroyed view.
        _binding?.stub?.setOnInflateListener(null)
        customViewBinding = null
        super.onDestroyView()
    }

    /**
     * If the base decorator is not a DividerItemDecoration, this returns null and no decoration is
     * applied.
     */
    override fun getRecyclerItemDecorator(): RecyclerView.ItemDecoration? {
        // No top divider line for the custom header
        return (super.getRecyclerItemDecorator() as? DividerItemDecoration)?.apply { removeHeaderDivider() }
    }

    override fun getFeedViewModel(): FeedViewModel {
        val repository = getKoin().get<HummingbirdRepository>()
        val pushRepository = getKoin().get<PushRepository>()
        val analyticsProxy = getKoin().get<AnalyticsProxy>()

        // screenKey must be set before this call, or the !! throws.
        val factory = CustomFeedViewModel.Factory(
            repository,
            pushRepository,
            analyticsProxy,
            getOrigin(),
            args.id,
            screenKey!!,
            args.headerTitle,
            args.eventKey
        )

        // Keyed by origin in activity scope, so feeds with the same origin share one instance and
        // the factory runs only when none exists for that key.
        return ViewModelProvider(requireActivity(), factory).get(getOrigin(), CustomFeedViewModel::class.java)
    }
}
