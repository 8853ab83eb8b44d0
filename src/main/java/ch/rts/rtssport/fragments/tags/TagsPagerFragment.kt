/*
 * Shows the shared tags pager styled for the current sport event. Navigation supplies the event
 * key and page index, while a sport event context built in onCreate supplies the exposed key, tint
 * colour, toolbar styling and home-up icon. Before onCreate assigns the context, or whenever it is
 * null, those overrides fall back to null, 0 or no styling. The options menu is cleared each time
 * it is prepared, before the base class runs.
 */
package ch.rts.rtssport.fragments.tags

import android.os.Bundle
import android.transition.Slide
import android.transition.Visibility
import android.view.Gravity
import android.view.Menu

import androidx.navigation.fragment.navArgs

import ch.rts.rtssport.R
import ch.rts.rtssport.fragments.SportEventContext
import ch.rts.rtssport.fragments.SportEventContextHandler
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.animations.FAST_OUT_LINEAR_IN
import ch.rts.shared.animations.LINEAR_OUT_SLOW_IN
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.ui.tags.BaseTagsPagerFragment

class TagsPagerFragment : BaseTagsPagerFragment(), SportEventContextHandler {
    private val args by navArgs<TagsPagerFragmentArgs>()

    private var sportEventContext: SportEventContext? = null

    override val argEventKey: String get() = args.eventKey
    override val argPagerIndex: Int get() = args.index

    /**
     * Uses the event's dark tint in dark mode and its light tint otherwise. With no event context
     * the tint is 0.
     */
    override val argTintColor: Int get() =
        sportEventContext?.run {
            if (isDarkMode()) {
                event.eventDarkTintColor
            } else event.eventTintColor
        } ?: 0

    override val eventKey: String? get() = sportEventContext?.key
    override val eventContext: SportEventContext? get() = sportEventContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide in from the right on enter, slide back out to the right on return
        enterTransition = Slide(Gravity.RIGHT).apply {
            duration = 300L
            interpolator = FAST_OUT_LINEAR_IN
            mode = Visibility.MODE_IN
        }
        returnTransition = Slide(Gravity.RIGHT).apply {
            duration = 300L
            interpolator = LINEAR_OUT_SLOW_IN
            mode = Visibility.MODE_OUT
        }
        // With both set to null, this screen does not animate when another screen covers it or
        // when it comes back into view.
        reenterTransition = null
        exitTransition = null

        // This is the only place the context is set, so every event-dependent override above reads
        // null until onCreate has run.
        sportEventContext = SportEventContext.create(requireContext())
    }

    override fun initToolBar() {
        val activity = requireMainActivity()

        // The toolbar must become the support action bar first, so that the home-up, title and
        // indicator calls below act on it.
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        binding.toolbar.title = activity.getString(R.string.shared_custom_feed_title)

        // Both calls are skipped when there is no event context, which leaves the plain title and
        // the default up icon.
        sportEventContext?.setupToolbar(requireContext(), binding.toolbar, binding.appBar)
        sportEventContext?.getHomeUpIndicator(activity)?.let {
            activity.supportActionBar?.setHomeAsUpIndicator(it)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing first means the menu keeps no items other than whatever
        // super.onPrepareOptionsMenu adds.
        menu.clear()
        super.onPrepareOptionsMenu(menu)
    }
}
