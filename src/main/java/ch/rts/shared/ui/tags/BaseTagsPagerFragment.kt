/*
 * Hosts a two-page tag pager for one event. Subclasses supply the event key, the start page, the
 * tint color and the toolbar setup. onCreate builds a TagsPagerViewModel and stores it under the
 * event key in this fragment's ViewModelStore. The child pages made by the inner adapter fetch
 * that same instance through their parent fragment, so it must exist before any page is created.
 * onViewCreated binds the layout, builds the pager, tabs and page tracking, and routes back
 * presses to navigate up; onDestroyView unregisters the listener and back callback and reports
 * tracking.
 */
package ch.rts.shared.ui.tags

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.domain.repository.TagsRepository
import ch.rts.shared.R
import ch.rts.shared.databinding.FragmentTagsPagerBinding
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.utils.LifecycleLogFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.getKoin
import timber.log.Timber

abstract class BaseTagsPagerFragment :
    LifecycleLogFragment(R.layout.fragment_tags_pager) {

    /**
     * Argument keys under which each page receives the event key and the tint color.
     */
    companion object {
        val EVENT_KEY_ARG = "event_key_arg"
        val EVENT_TINT_COLOR_ARG = "event_tint_color_arg"
    }

    abstract val argEventKey: String
    abstract val argPagerIndex: Int
    abstract val argTintColor: Int

    private var adapter: TagsViewPagerAdapter? = null
    protected lateinit var viewModel: TagsPagerViewModel
    protected lateinit var binding: FragmentTagsPagerBinding

    /**
     * Reports every page the user lands on to the view model, the initial page included.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.trackPageView(position)
        }
    }

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val repo = TagsRepository(getKoin().get<HummingbirdRepository>())
        val analytics = getKoin().get<AnalyticsProxy>()
        val factory = TagsPagerViewModel.Factory(repo, analytics, argEventKey)
        // Stored under argEventKey, so pagers for different events that share a store get separate
        // view models; children must use the same key to reach this one.
        viewModel = ViewModelProvider(this, factory)
            .get(argEventKey, TagsPagerViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTagsPagerBinding.bind(view)
        viewModel.trackHiddenEventPageDisplay()

        // Jumps only on first creation. After a rotation the pager restores its own page, and when
        // the view is rebuilt from the back stack the adapter field is already set. With two
        // pages, any index above zero is clamped to 1, so 3 opens the second tab. Posting delays
        // the jump until initUI has attached the adapter and the pager has laid out.
        if (savedInstanceState == null && adapter == null && argPagerIndex > 0) {
            val pageIndex = argPagerIndex.coerceAtMost(1)
            binding.pager.post {
                binding.pager.setCurrentItem(pageIndex, false)
                binding.pager.requestTransform()
            }
        }
        initUI()
        // Turned back on because onDestroyView disables and removes it, and the same object is
        // added again for each new view.
        backPressedCallback.isEnabled = true
        requireRTSActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    private fun initUI() {
        initToolBar()
        updateTabStyle()
        adapter = TagsViewPagerAdapter(this, 2)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        val margin = dpToPixels(16, requireContext())
        binding.pager.setPageTransformer(MarginPageTransformer(margin))
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(
                if (position == 0) {
                    R.string.tags_selected_title
                } else {
                    R.string.tags_list_title
                }
            )
        }.attach()
    }

    /**
     * A tint of 0 means no tint, which keeps the layout's colors. Otherwise unselected tabs use
     * textColor, while the selected tab text and the indicator use the tint. Any failure is only
     * logged.
     */
    private fun updateTabStyle() {
        val tintColor = argTintColor
        if (tintColor != 0) {
            try {
                val normalColor = ContextCompat.getColor(requireContext(), R.color.textColor)
                binding.tabs.setTabTextColors(normalColor, tintColor)
                binding.tabs.setSelectedTabIndicatorColor(tintColor)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    abstract fun initToolBar()

    /**
     * trackMyTags runs on every view teardown, which includes navigating away and configuration
     * changes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        viewModel.trackMyTags()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    /**
     * The page order here must match the tab titles above: position 0 holds the user's active tags
     * and every other position holds the full tag list.
     */
    inner class TagsViewPagerAdapter(
        fragment: Fragment,
        private val itemsCount: Int,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return itemsCount
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                MyTagsListFragment()
            } else {
                TagsListFragment()
            }.apply {
                arguments = bundleOf(
                    EVENT_KEY_ARG to argEventKey,
                    EVENT_TINT_COLOR_ARG to argTintColor,
                )
            }
        }
    }
}
