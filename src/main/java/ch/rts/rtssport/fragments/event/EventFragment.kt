/*
 * Runs a sport event screen on top of the main feed. It builds the event context from the Context
 * in onCreate, before the base setup runs, and takes the event key and toolbar look from it. The
 * toolbar and option menu are tinted from the event's toolbar config, and selected items are sent
 * to the event context and tracked through the shared AppViewModel. Screen updates push the nav
 * tint colours into the app config and restyle the tabs. Nav updates find the live tab, then
 * AppViewModel's live elements drive that tab's count badge and a one-time jump to it.
 */
package ch.rts.rtssport.fragments.event

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.fragment.findNavController

import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppScreen
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.SportEventContext
import ch.rts.rtssport.fragments.SportEventContextHandler
import ch.rts.rtssport.fragments.main.MainFeedFragment
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.utils.Utils

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class EventFragment : MainFeedFragment(), SportEventContextHandler {

    /**
     * Keeps the pager adapter when the view is destroyed.
     */
    override val releasePagerAdapterOnDestroyView = false

    private val appViewModel: AppViewModel by sharedViewModel()

    private var sportEventContext: SportEventContext? = null
    override val eventKey: String? get() = sportEventContext?.key
    override val eventContext: SportEventContext? get() = sportEventContext

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so screenKey already holds the event key when
        // the base onCreate runs.
        sportEventContext = SportEventContext.create(requireContext())
        sportEventContext?.key?.let {
            screenKey = it
        }

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private var liveTabIndex: Int? = null
    /**
     * The index of the first appFeedLive item, or null when the list is null or has none, for
     * example [feed, live, video] gives 1.
     */
    private fun findDirectsTabIndex(navItems: List<AppNavItem>?): Int? {
        // find directs tabIndex
        val index = navItems?.indexOfFirst { navItem -> navItem.type == AppNavItem.Type.appFeedLive }

        return if (index != null && index > -1) index else null
    }

    override fun initToolBar() {
        val title = sportEventContext?.name
        // False when there is no event context, which turns the logo display off.
        val usedToolbarIcon = sportEventContext?.loadToolbarIcon(requireContext(), binding.toolbar) ?: false
        sportEventContext?.setupToolbar(requireContext(), binding.toolbar, binding.appBar)

        val mainActivity = requireMainActivity()
        mainActivity.setSupportActionBar(binding.toolbar)

        mainActivity.supportActionBar?.setDisplayUseLogoEnabled(usedToolbarIcon)
        mainActivity.supportActionBar?.setDisplayShowTitleEnabled(isToolbarTitleEnabled)

        if (!isToolbarTitleEnabled && !TextUtils.isEmpty(title)) {
            mainActivity.supportActionBar?.title = title
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Without a toolbar config, the inflated menu keeps its default tint.
        val toolbarConfig = sportEventContext?.event?.toolbarConfig ?: return
        val optionItems = toolbarConfig.allItems

        try {
            // parseColor throws on a malformed colour string, and the catch below only logs it, so
            // items tinted before the failure keep their new tint.
            val tintColor = Color.parseColor(toolbarConfig.getTintColor(isDarkMode()))

            for (i in 0 until menu.size()) {
                val item: MenuItem = menu.getItem(i)

                if (item.itemId == R.id.user_option_item) {
                    // special case with personal area
                    val profileImageView = item.actionView?.findViewById<ImageView>(R.id.profile_icon)
                    profileImageView?.imageTintList = ColorStateList.valueOf(tintColor)

                    val badgeTextView = item.actionView?.findViewById<TextView>(R.id.item_badge)
                    // The badge text takes the toolbar background colour so that it contrasts with
                    // the tinted badge background.
                    badgeTextView?.setTextColor(Color.parseColor(toolbarConfig.getBackgroundColor(isDarkMode())))
                    badgeTextView?.background?.let {
                        val wrappedDrawable = DrawableCompat.wrap(it)
                        DrawableCompat.setTint(wrappedDrawable, tintColor)
                    }
                } else {
                    val drawable = Utils.setDrawableTintColor(item.icon, tintColor)
                    item.icon = drawable
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // only show icons of custom ToolbarOptions
        if (!optionItems.isNullOrEmpty()) {
            // When the config lists its own option items, every inflated item is removed,
            // including the ones just tinted.
            menu.clear()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The base preparation runs only when the event context is missing or does not return
        // true.
        if (sportEventContext?.onPrepareOptionsMenu(requireContext(), menu) != true) {
            super.onPrepareOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemLabel = item.title?.toString() ?: ""
        val itemLink = sportEventContext?.getOptionItemLink(item)

        // Items without a link, such as base menu items, fall through to the superclass handling.
        if (!itemLink.isNullOrEmpty()) {
            sportEventContext?.onOptionsItemSelected(requireContext(), findNavController(), itemLink, itemLabel)

            appViewModel.trackToolBarItemClick(eventKey, itemLabel, itemLink)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onScreenUpdated(screen: AppScreen?) {
        super.onScreenUpdated(screen)

        // skip when fragment is not attached
        if (context == null || screen == null) return

        try {
            context?.let {
                val textColor = ContextCompat.getColor(it, R.color.textColor)

                if (TextUtils.isEmpty(screen.navTintColor) || TextUtils.isEmpty(screen.navDarkTintColor)) {
                    // This returns from the whole function, so nothing is changed unless both
                    // light and dark tints are present.
                    return
                }

                // update tint color in appConfig
                RTSSportApp.appConfig.updateEventConfigTintColor(
                    screen.screenKey,
                    Color.parseColor(screen.navTintColor),
                    Color.parseColor(screen.navDarkTintColor)
                )

                // Only the tint that matches the current theme styles the tabs, while both tints
                // are stored in the app config.
                val tintColor = if (isDarkMode()) {
                    Color.parseColor(screen.navDarkTintColor)
                } else {
                    Color.parseColor(screen.navTintColor)
                }

                // update direct tab color
                findDirectsTabIndex(screen.nav)?.let {
                    // screen.nav only decides whether a live tab exists, and the badge index
                    // itself comes from liveTabIndex as set in onNavItemsUpdated.
                    updateDirectTabBadgeStyle(tintColor)
                }

                // update tabLayout color
                binding.tabs.setTabTextColors(textColor, tintColor)
                binding.tabs.setSelectedTabIndicatorColor(tintColor)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onNavItemsUpdated(navItems: List<AppNavItem>) {
        super.onNavItemsUpdated(navItems)

        // Cleared to null when the new nav has no live item, which makes the badge helpers do
        // nothing.
        liveTabIndex = findDirectsTabIndex(navItems)

        // only when directs were enabled
        if (liveTabIndex != null) {
            // always update the liveTabBadgeTab once data changes
            appViewModel.eventLiveElements.observe(viewLifecycleOwner) {
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed.
                checkAndPresentDirectsTab()

                updateDirectsTabCount(it.size)
            }
        }
    }

    /**
     * Sets the badge to the live element count and shows it only when the count is positive, so 3
     * shows 3 and 0 hides it.
     */
    private fun updateDirectsTabCount(count: Int) {
        val index = liveTabIndex ?: return
        binding.tabs.getTabAt(index)?.let { tab ->
            tab.orCreateBadge?.let { badge ->
                badge.number = count
                badge.isVisible = count > 0
            }
        }
    }

    /**
     * Styles the live tab's badge with the event tint and white text.
     */
    private fun updateDirectTabBadgeStyle(tintColor: Int) {
        val index = liveTabIndex ?: return
        binding.tabs.getTabAt(index)?.let { tab ->
            tab.orCreateBadge?.let { badge ->
                badge.backgroundColor = tintColor

                // check fragment is still attached to avoid crash
                context?.let { context ->
                    badge.badgeTextColor = ContextCompat.getColor(context, R.color.white)
                }
            }
        }
    }

    /**
     * Moves the pager to the live tab only when the view model allows it and live elements exist,
     * then sets directsTabFirstSelected.
     */
    private fun checkAndPresentDirectsTab() {
        if (appViewModel.shouldPresentDirectsTab()) {
            val directItems = appViewModel.eventLiveElements.value
            if (!directItems.isNullOrEmpty()) {
                val index = liveTabIndex ?: return

                appViewModel.directsTabFirstSelected = true
                binding.pager.currentItem = index
            }
        }
    }
}
