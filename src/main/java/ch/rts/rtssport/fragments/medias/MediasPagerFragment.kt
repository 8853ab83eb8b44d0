/*
 * Shows media categories as swipeable tabs, and each page is a FeedFragment of type medias that
 * loads its category's url. BasePagerFragment calls the hooks here to set the toolbar, attach the
 * adapter, pass in category lists and choose the starting page. The adapter is created once and
 * reused when the view is rebuilt. submit replaces its whole list, and POSITION_NONE makes the
 * pager rebuild every page after that. The navigation argument id picks the first page, and "0"
 * means the position kept in the view model.
 */
package ch.rts.rtssport.fragments.medias

import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager

import ch.rts.domain.model.config.AppNavItem
import ch.rts.rtssport.R
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.rtssport.fragments.feed.FeedFragmentArgs
import ch.rts.shared.model.CategoryItem
import ch.rts.shared.ui.categories.MainCategoriesListFragmentDirections
import ch.rts.shared.ui.pager.main.BasePagerFragment

import timber.log.Timber

class MediasPagerFragment() : BasePagerFragment("VIDEOS") {
    private lateinit var adapter: ViewPagerFragmentAdapter
    private val args: MediasPagerFragmentArgs by navArgs()

    override fun initToolBar() {
        requireMainActivity().apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.title = getString(R.string.medias_tab)
        }
    }

    override fun initPager() {
        if (!::adapter.isInitialized)
            adapter = ViewPagerFragmentAdapter(childFragmentManager)
        binding.pager.adapter = adapter
    }

    override fun updatePager(categories: List<AppNavItem>) {
        // Categories that arrive before initPager has created the adapter are dropped.
        if (::adapter.isInitialized) adapter.submit(categories)
    }

    override fun setPagerCurrentItem(categories: List<AppNavItem>) {
        // With id "0" the page stored in viewModel.position is restored without animation; any
        // other id selects the tab whose id matches.
        if (args.id == "0") {
            binding.pager.setCurrentItem(viewModel.position, false)
            // Sync the tab indicator with the restored page once the pager has laid out
            binding.pager.postDelayed({ try {
                binding.tabs.setScrollPosition(viewModel.position, 0f, true)
            } catch (e: Exception) {
                // Any exception thrown by the delayed call is logged instead of ending the app.
                Timber.e("Exception $e")
            } }, 100)
        } else {
            // Example: ids [a, b, c] with args.id "b" selects index 1; if several match, the last
            // one wins, and with no match the current page stays.
            categories.forEachIndexed { index, appNavItem ->
                if (appNavItem.id == args.id) {
                    binding.pager.setCurrentItem(index)
                }
            }
        }
    }

    override fun onPageSelected(pager: ViewPager, itemIndex: Int) {
    }

    override fun onButtFeedCategoriesClicked() {
        val categoryType = CategoryItem.Type.appNav.toString()
        // Opens the ordering screen for appNav categories, using the same "VIDEOS" key that is
        // passed to the base constructor.
        val action =
            MainCategoriesListFragmentDirections.toCategoriesOrder(
                getString(R.string.shared_category),
                categoryType, "VIDEOS"
            )
        findNavController().navigate(action)

    }

    override fun getAdapter(): FragmentStatePagerAdapter? {
        return adapter
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the others stay at most
     * started.
     */
    inner class ViewPagerFragmentAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val appNavItems = mutableListOf<AppNavItem>()

        override fun getCount() = appNavItems.size

        /**
         * A new FeedFragment is built for each call, and its category url goes in through the
         * generated args bundle.
         */
        override fun getItem(position: Int): Fragment {
            val selectedCategory = appNavItems[position]
            return FeedFragment().apply {
                arguments = FeedFragmentArgs(FeedFragment.Type.medias, selectedCategory.url).toBundle()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // capitalize upper-cases only the first character; a null title gives a null tab
            // label.
            return appNavItems[position].title?.capitalize()
        }


        /**
         * An exception from restoring saved page state is logged so that restoring the pager does
         * not crash.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                super.restoreState(state, loader)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }

        /**
         * Replaces the whole list rather than merging, so the tabs match the latest categories
         * exactly.
         */
        fun submit(elements: List<AppNavItem>) {
            appNavItems.clear()
            appNavItems.addAll(elements)
            notifyDataSetChanged()
        }

        override fun getItemPosition(obj: Any): Int {
            // Forces every page to be recreated whenever the data set changes.
            return POSITION_NONE
        }
    }

}
