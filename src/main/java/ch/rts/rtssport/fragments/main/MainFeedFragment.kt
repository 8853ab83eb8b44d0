/*
 * Shows the main feed as a tabbed ViewPager whose pages come from a list of AppNavItem entries.
 * initPager creates the inner FragmentStatePagerAdapter on first use and reuses it while this
 * fragment keeps it. updatePager replaces the adapter's items. setPagerCurrentItem picks the first
 * tab from the navigation argument only once, and after that restores the view model's position.
 * onPageSelected asks the page at the new index for a page view, but only when that page is a
 * FeedFragment. Subclasses can override the event key, the event context and whether the adapter
 * is dropped when the view is destroyed.
 */
package ch.rts.rtssport.fragments.main

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import ch.rts.domain.model.config.AppNavItem
import ch.rts.rtssport.R
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.fragments.SportEventContext
import ch.rts.rtssport.fragments.SportEventContextHandler
import ch.rts.rtssport.fragments.epg.NoResultsViewMeta
import ch.rts.rtssport.fragments.epg.liveonly.LiveBroadcastsFragment
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.rtssport.fragments.feed.FeedFragmentArgs
import ch.rts.rtssport.fragments.feed.custom.CustomFeedFragment
import ch.rts.rtssport.fragments.feed.custom.CustomFeedFragmentArgs
import ch.rts.rtssport.fragments.web.WebViewFragment
import ch.rts.rtssport.fragments.web.WebViewFragmentArgs
import ch.rts.shared.model.CategoryItem
import ch.rts.shared.ui.categories.MainCategoriesListFragmentDirections
import ch.rts.shared.ui.pager.main.BasePagerFragment
import ch.rts.shared.utils.AnalyticsUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

open class MainFeedFragment : BasePagerFragment("MAIN"), SportEventContextHandler {

    private var adapter: FeedViewPagerAdapter? = null

    private val args: MainFeedFragmentArgs by navArgs()

    /**
     * The event context is null here, so the toolbar title is enabled unless a subclass supplies a
     * context.
     */
    override val isToolbarTitleEnabled: Boolean
        get() = eventContext?.isToolbarTitle ?: true

    override val eventKey: String?
        get() = null

    override val eventContext: SportEventContext?
        get() = null

    override fun getAdapter(): FragmentStatePagerAdapter? {
        return adapter
    }

    override fun initToolBar() {
        val mainActivity = requireMainActivity()
        mainActivity.setSupportActionBar(binding.toolbar)
        mainActivity.supportActionBar?.setDisplayShowTitleEnabled(isToolbarTitleEnabled)
        mainActivity.supportActionBar?.title = mainActivity.getString(R.string.actualite_tab)
    }

    override fun initPager() {
        // The existing adapter is reused when onDestroyView has kept it, and a new one is created
        // only after it was released.
        if (adapter == null) {
            adapter = FeedViewPagerAdapter(childFragmentManager)
        }
        binding.pager.adapter = adapter
    }

    override fun setPagerCurrentItem(categories: List<AppNavItem>) {
        try {
            // An id of "0" means no category was requested. For example, with id "42" and category
            // ids [a, 42, b], the pager goes to index 1. If no id matches, the current item is
            // left as it is.
            if (!startPositionConsumed && args.id != "0") {
                // Initial position with argument
                categories.forEachIndexed { index, category ->
                    if (category.id == args.id) {
                        binding.pager.currentItem = index
                    }
                }
            } else {
                // The jump to the saved position is instant, and the tab strip is moved 100 ms
                // later on the pager's message queue. Exceptions from it are only logged.
                binding.pager.setCurrentItem(viewModel.position, false)

                binding.pager.postDelayed({
                    try {
                        binding.tabs.setScrollPosition(viewModel.position, 0f, true)
                    } catch (e: Exception) {
                        Timber.e("Exception $e")
                    }
                }, 100)
            }
        } catch (e: Exception) {
            Timber.e("Exception $e")
        }
        // This flag is set after the try block even if an exception was thrown, so the argument is
        // tried at most once.
        startPositionConsumed = true
    }

    override fun updatePager(categories: List<AppNavItem>) {
        adapter?.submit(categories)
    }

    override fun onButtFeedCategoriesClicked() {
        val type = CategoryItem.Type.appNav.toString()
        val sharedCategory = getString(R.string.shared_category)
        val toCategoriesOrder =
            MainCategoriesListFragmentDirections.toCategoriesOrder(
                sharedCategory,
                type,
                screenKey
            )
        findNavController().navigate(toCategoriesOrder)
    }

    override fun onPageSelected(pager: ViewPager, itemIndex: Int) {
        try {
            // instantiateItem returns the page fragment already created for this index, or builds
            // it through getItem. Pages that are not FeedFragment instances record no page view,
            // but the tracking state is still persisted as true.
            val item = adapter?.instantiateItem(pager, itemIndex)
            val appNavItem = if (item is FeedFragment) {
                item
            } else null

            AnalyticsUtils.persistAppTrackingState(true)
            appNavItem?.trackPageView()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    inner class FeedViewPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val appNavItems: MutableList<AppNavItem> = ArrayList()

        override fun getPageTitle(position: Int): CharSequence? {
            // A missing title gives a null page title, and both return paths return the same
            // value.
            val res = appNavItems[position].title?.capitalize()
            if (res != null) {
                return res
            }
            return res
        }

        override fun getItemPosition(obj: Any): Int {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so
            // each submit recreates all pages from the new list.
            return PagerAdapter.POSITION_NONE
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                // A failure while restoring saved page state is only logged. The pages are then
                // built fresh through getItem.
                super.restoreState(state, loader)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        override fun getItem(position: Int): Fragment {
            val appNavItem = appNavItems[position]
            // The type checks run in this order. appWeb with a URL becomes a web page, customFeed
            // becomes a custom feed and appFeedLive becomes the live broadcasts list. Anything
            // else, including appWeb without a URL, becomes a FeedFragment, typed as an event when
            // isBigEvent is set and as a sport otherwise.
            if (appNavItem.type == AppNavItem.Type.appWeb && appNavItem.url != null) {
                val fragment = WebViewFragment()
                val args =
                    WebViewFragmentArgs(appNavItem.url ?: "", appNavItem.title, false)
                fragment.arguments = args.toBundle()
                return fragment
            } else if (appNavItem.type == AppNavItem.Type.customFeed) {
                val fragment = CustomFeedFragment()
                fragment.arguments = CustomFeedFragmentArgs(
                    origin = appNavItem.url,
                    id = appNavItem.id,
                    headerTitle = appNavItem.appNavItemMetaData?.headerTitle,
                    eventKey = eventKey
                ).toBundle()
                return fragment
            } else if (appNavItem.type == AppNavItem.Type.appFeedLive) {
                return LiveBroadcastsFragment.newInstance(
                    eventKey = eventKey, title = appNavItem.appNavItemMetaData?.headerTitle,
                    tintColor = appNavItem.tintColor, tintColorDark = appNavItem.darkTintColor,
                    noResultsViewMeta = appNavItem.appNavItemMetaData?.run {
                        NoResultsViewMeta(
                            title,
                            iconImgUrl,
                            actions
                        )
                    }
                )
            } else {
                val fragmentType =
                    if (appNavItem.isBigEvent) FeedFragment.Type.event else FeedFragment.Type.sport
                val fragment = FeedFragment()
                fragment.arguments =
                    FeedFragmentArgs(fragmentType, appNavItem.url, eventKey = eventKey).toBundle()
                return fragment
            }
        }

        override fun getCount(): Int {
            return appNavItems.size
        }

        fun submit(elements: List<AppNavItem>) {
            // The list is replaced, not merged, before the pager is told that the data changed.
            this.appNavItems.clear()
            this.appNavItems.addAll(elements)
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes the next initPager build a new one with empty items until
        // updatePager runs.
        if (releasePagerAdapterOnDestroyView) {
            adapter = null
        }
    }

    /**
     * Subclasses can return false to keep the adapter and its item list while the view is
     * recreated.
     */
    protected open val releasePagerAdapterOnDestroyView: Boolean = true

}
