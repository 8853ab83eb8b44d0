/*
 * Hosts a ViewPager of feed categories with a TabLayout, driven by a BasePagerViewModel kept at
 * activity scope under the screen key. onCreate reads the last saved page index from
 * SharedPreferences and builds the view model. onViewCreated binds views, lets subclasses set up
 * the toolbar and pager, then observes the screen and category LiveData. Category updates rebuild
 * the pager, restyle the tabs and pick the current page. Page and tab changes clean up or release
 * video for the page being left. onDestroyView saves the current page when the adapter has pages,
 * detaches listeners and drops the binding.
 */
package ch.rts.shared.ui.pager.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppScreen
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.shared.R
import ch.rts.shared.RtsAppCompatActivity
import ch.rts.shared.databinding.FragmentBaseMainFeedBinding
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.visible
import ch.rts.shared.ui.BaseAutoPlayableFragment
import ch.rts.shared.ui.views.TopScrollable
import ch.rts.shared.utils.LifecycleLogFragment
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Subclasses supply the adapter, pager setup and page-selection rules; screenKey is both the view
 * model key and the suffix of the saved-page preference key.
 */
abstract class BasePagerFragment(protected var screenKey: String) : LifecycleLogFragment(R.layout.fragment_base_main_feed),
        TopScrollable {

    abstract fun updatePager(categories: List<AppNavItem>)
    abstract fun initPager()
    abstract fun initToolBar()
    abstract fun setPagerCurrentItem(categories: List<AppNavItem>)
    /**
     * Every page-fragment lookup goes through this adapter, so returning null makes those lookups
     * yield null and the scroll and video helpers do nothing.
     */
    abstract fun getAdapter(): FragmentStatePagerAdapter?
    abstract fun onButtFeedCategoriesClicked()
    abstract fun onPageSelected(pager: ViewPager, itemIndex: Int)


    open val isToolbarTitleEnabled = true

    private var _binding: FragmentBaseMainFeedBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!
    lateinit var viewModel: BasePagerViewModel

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Public and never reset here; onCreate sets it to true whenever the fragment is recreated
     * from saved state.
     */
    var startPositionConsumed = false
    /**
     * -1 means no page has been saved yet for this screen; the value is handed to the view model
     * factory.
     */
    private var startItem: Int = -1

    /**
     * Main-thread handler used only for the delayed tooltip hide; onDestroyView clears it so that
     * hide never runs after the binding is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        override fun onPageSelected(position: Int) {

            // Skips work when the pager reports the page the view model already holds, so the old
            // page is cleaned and tracked only on a real change.
            if(viewModel.position != position){
                cleanAutoPlayViewHolder(viewModel.position)
                viewModel.position = position
                viewModel.trackFeedNavigation("", "swipe")
                // Passes the pager's currentItem rather than the callback argument to the subclass
                // hook.
                this@BasePagerFragment.onPageSelected(binding.pager, binding.pager.currentItem)
            }
        }
    }

    private val tabChangeListener = object : TabLayout.OnTabSelectedListener {
        // Tapping the already selected tab scrolls that page, and the app bar, back to the top.
        override fun onTabReselected(tab: TabLayout.Tab?) = scrollToTop()
        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel.trackFeedNavigation("", "button")
            // Uses viewModel.position, which this listener does not update; only the page-change
            // listener writes it.
            releaseVideoIfNotAutoPlayable(viewModel.position)
        }
    }

    val appScreenKey: String
        get() = screenKey

    companion object {
        const val START_ITEM_ARG = "START_ITEM_ARG"
        private const val TOOLTIP_DISPLAY_TIME = 8000L
        @JvmStatic
        fun keyForStartItemArg(screenKey: String) = "${START_ITEM_ARG}_${screenKey}"
    }

    /**
     * One key per screen, e.g. screenKey "news" gives "START_ITEM_ARG_news", so screens share the
     * preferences file without overwriting each other's index.
     */
    private val KEY_START_ITEM_ARG = keyForStartItemArg(screenKey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restore the last selected page for this screen
        sharedPreferences = requireContext().getSharedPreferences(START_ITEM_ARG, Context.MODE_PRIVATE)
        startItem = sharedPreferences.getInt(KEY_START_ITEM_ARG, -1)
        val  factory = BasePagerViewModel.Factory(get<HummingbirdRepository>(), get<AnalyticsProxy>(), screenKey, startItem)
        // Scoping to the activity with screenKey as the key keeps the view model across fragment
        // recreation; the factory, and so the startItem it carries, is used only when no view
        // model exists yet for that key.
        viewModel = ViewModelProvider(requireActivity(), factory).get(screenKey, BasePagerViewModel::class.java)

        // The navigation fetch runs only on a first creation, never on recreation from saved
        // state.
        updateNavigation(savedInstanceState)
        startPositionConsumed = startPositionConsumed || savedInstanceState != null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentBaseMainFeedBinding.bind(view)
        initUI()
        subscribeUI()
    }

    protected open fun initUI() {
        initToolBar()
        initPager()
        // Leaves a 16 dp gap between adjacent pages while swiping.
        binding.pager.pageMargin = dpToPixels(16, requireContext())
        binding.pager.addOnPageChangeListener(pageChangeListener)
        // setupWithViewPager builds the tabs from the adapter's pages; the tab listener is added
        // only after that.
        binding.tabs.setupWithViewPager(binding.pager)
        binding.tabs.addOnTabSelectedListener(tabChangeListener)

        binding.buttonFeedCategories.setOnClickListener {onButtFeedCategoriesClicked() }
    }

    protected open fun subscribeUI() {
        // Either LiveData may be null, in which case nothing is observed and the matching update
        // never happens.
        viewModel.appScreen?.observe(viewLifecycleOwner, Observer { appScreen ->
            appScreen?.let { screen ->
                onScreenUpdated(screen)
            }
        })

        viewModel.categories?.observe(viewLifecycleOwner, Observer { navigationItems ->
            navigationItems?.let { navItems ->
                onNavItemsUpdated(navItems = navItems)
            }
        })
    }

    protected open fun onScreenUpdated(screen: AppScreen?) {
        screen?.let {
            if (isToolbarTitleEnabled) {
                binding.toolbar.title = it.title
            } else {
                binding.toolbar.title = null
            }

            viewModel.trackScreen(it)

            val sortableNavs: Boolean? = it.sortableNavs
            // A null sortableNavs leaves the categories button and tooltip untouched; false hides
            // the button and removes the tab padding; true tries to show the new-categories
            // tooltip.
            sortableNavs?.let { sortedItems ->
                if (!sortedItems) {
                    binding.buttonFeedCategories.gone()
                    binding.tabs.setPadding(0, 0, 0, 0)
                } else {
                    displayToolTip()
                }
            }
        }
    }

    protected open fun onNavItemsUpdated(navItems: List<AppNavItem>) {
        // The flag stays false while the pager is rebuilt and repositioned, so the programmatic
        // tab and page changes below happen with it off.
        viewModel.tabsAnalyticsEnabled = false
        binding.progressBar.gone(true)

        updatePager(navItems)

        // Styling reads tab views, so it must run after updatePager has created the tabs.
        updateTabsStyles(navItems)

        setPagerCurrentItem(navItems)

        viewModel.tabsAnalyticsEnabled = true
    }

    private fun displayToolTip() {
        // Returns without showing anything when there are no new categories, null or empty.
        val newCategories = viewModel.getNewCategories(screenKey)?.takeIf { it.isNotEmpty() } ?: return

        binding.tooltip.tooltipLayout.visible(true)

        handler.postDelayed({ hideToolTip() }, TOOLTIP_DISPLAY_TIME)

        // One new category is named by its title; two or more are reported by count, e.g. 3 gives
        // the multi-feed text with "3".
        val title: String = if (newCategories.size == 1) {
            getString(R.string.tooltip_new_feed, newCategories[0].title)
        } else {
            getString(R.string.tooltip_multi_new_feed, newCategories.size.toString())
        }

        binding.tooltip.tooltipContent.text = title

        // Clears this screen's new-category list once it has been displayed.
        viewModel.resetCategoriesByOrigin(screenKey)

    }

    private fun hideToolTip() {
        binding.tooltip?.tooltipLayout?.gone(true)
    }

    private fun updateNavigation(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing "id" argument counts as "0", which skips the navigation fetch.
            val idNav: String = it.getString("id") ?: "0"
            if (idNav != "0" && savedInstanceState == null) {
                context?.let { context ->
                    viewModel.getAppNavigation(this.context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionCode ?: 0)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves only when the adapter has pages, so an empty pager never overwrites the stored
        // index with 0.
        if(getAdapter()?.count ?: 0 > 0){
            startItem = binding.pager.currentItem
            val editor = sharedPreferences.edit()
            editor.putInt(KEY_START_ITEM_ARG , startItem)
            editor.apply()
        }
        binding.pager.removeOnPageChangeListener(pageChangeListener)
        binding.pager.adapter = null
        binding.tabs.removeOnTabSelectedListener(tabChangeListener)
        // A null token removes every pending callback, including the tooltip hide.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun scrollToTop() {
        binding.appBar.setExpanded(true)
        scrollToTop(binding.pager.currentItem)
    }

    /**
     * Only the first item can get big-event styling. Tab layout depends on the count: 1 item hides
     * the tabs, 2 or 3 fill the width in fixed mode, 4 or more scroll and are centered.
     */
    protected open fun updateTabsStyles(navItems: List<AppNavItem>) {
        if (navItems.isNotEmpty()) {
            val item = navItems[0]
            if (item.isBigEvent && item.isActive) {
                val bigEventTabLayout: View? = binding.tabs.getTabAt(0)?.view
                bigEventTabLayout?.let {
                    updateBigEventTab(it)
                } ?: binding.tabs.getTabAt(0)?.view?.let { resetBigEventTab(it) }
            } else {
                binding.tabs.getTabAt(0)?.view?.let { resetBigEventTab(it) }
            }

            //hide tab bar if there is only 1 item
            if (navItems.size == 1) {
                binding.tabs.gone()
            } else {
                binding.tabs.visible(true)
                if (navItems.size <= 3) {
                    binding.tabs.tabMode = TabLayout.MODE_FIXED
                    binding.tabs.tabGravity = TabLayout.GRAVITY_FILL
                } else {
                    binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
                    binding.tabs.tabGravity = TabLayout.GRAVITY_CENTER
                }
            }
        }
    }

    private fun resetBigEventTab(view: View) {
        updateBigEventTextView(view, false)
        view.background = null
    }

    private fun updateBigEventTab(view: View) {
        updateBigEventTextView(view, true)
        view.setBackgroundResource(R.drawable.selector_big_event_tab)
    }

    /**
     * Walks the tab view tree depth-first: each TextView gets the big-event color list or goes
     * back to the TabLayout's own colors, other children are searched recursively, and a
     * non-ViewGroup is ignored.
     */
    private fun updateBigEventTextView(parentView: View, isBigEvent: Boolean) {
        if (parentView !is ViewGroup) return

        for (i in 0 until parentView.childCount) {
            val childView = parentView.getChildAt(i)
            if (childView is TextView) {
                if (isBigEvent) {
                    childView.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.selector_big_event_text_color))
                } else {
                    childView.setTextColor(binding.tabs.tabTextColors)
                }
            } else {
                updateBigEventTextView(childView, isBigEvent)
            }
        }
    }

    fun selectFirstTab() {
        try {
            // Any failure, such as a missing view model result or binding, is only logged.
            binding.pager.currentItem = viewModel.findFirstNonBigEventTab()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Forces the page's view holder cleanup only when the page is a BaseAutoPlayableFragment and
     * neither the audio nor the video mini player is showing, so a visible mini player keeps its
     * playback.
     */
    fun cleanAutoPlayViewHolder(itemIndex: Int){
        try {
            val fragment: Fragment? = getFragmentFromPager(itemIndex)
            val autoPlayableFragment = fragment as? BaseAutoPlayableFragment

            val rtsActivity: RtsAppCompatActivity = requireRTSActivity()
            if (!rtsActivity.isMiniPlayerAudioVisible() &&
                    !rtsActivity.isMiniPlayerVideoVisible() &&
                    autoPlayableFragment != null) {
                autoPlayableFragment.forceCleanWeakViewHolder()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The counterpart of cleanAutoPlayViewHolder: the activity's video is released only when the
     * page is not autoplayable and no mini player is visible.
     */
    fun releaseVideoIfNotAutoPlayable(itemIndex: Int){
        try {
            val fragment: Fragment? = getFragmentFromPager(itemIndex)
            val autoPlayableFragment = fragment as? BaseAutoPlayableFragment

            if (autoPlayableFragment == null) {
                val rtsActivity = requireRTSActivity()
                if (!rtsActivity.isMiniPlayerAudioVisible() &&
                        !rtsActivity.isMiniPlayerVideoVisible()) {
                    rtsActivity.forceReleaseVideo()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Scrolls the page if it supports it, then cleans its autoplay view holder either way.
     */
    fun scrollToTop(itemIndex: Int) {
        try {
            val fragment: Fragment? = getFragmentFromPager(itemIndex)
            val scrollableFragment = fragment as? TopScrollable
            scrollableFragment?.scrollToTop()

            cleanAutoPlayViewHolder(itemIndex)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun scrollToTopWithRefresh() {
        try {
            val currentPagerItem = binding.pager.currentItem
            val fragment: Fragment? = getFragmentFromPager(currentPagerItem)
            val scrollableFragment = fragment as? TopScrollable
            scrollableFragment?.scrollToTopWithRefresh()

            cleanAutoPlayViewHolder(currentPagerItem)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Returns false when the page is not TopScrollable or the lookup fails.
     */
    override fun isScrolledToTop(): Boolean {
        try {
            val fragment: Fragment? = getFragmentFromPager(binding.pager.currentItem)
            val scrollableFragment = fragment as? TopScrollable
            return scrollableFragment?.isScrolledToTop() ?: false
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * FragmentStatePagerAdapter.instantiateItem returns the fragment it already holds for the
     * index or creates one; any exception, for example an out-of-range index, is logged and gives
     * null.
     */
    private fun getFragmentFromPager(index: Int): Fragment? =
            try {
                val adapter = getAdapter()
                adapter?.instantiateItem(binding.pager, index) as? Fragment
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
}
