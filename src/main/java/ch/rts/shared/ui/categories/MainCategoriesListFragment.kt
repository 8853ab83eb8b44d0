/*
 * Shows a drag-reorderable list of categories for one screen. onViewCreated reads the arguments,
 * builds a repository and a view model keyed by the screen value, then runs initUI and subscribeUI
 * in that order. Each list the view model emits is handed to the adapter under a staggered
 * transition. Touch gestures go to the view model through an ItemTouchHelper callback. On resume
 * analytics are sent, and on pause the list is persisted and the screen's stored start item is
 * reset to 0.
 */
package ch.rts.shared.ui.categories

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.transition.TransitionManager
import ch.rts.analytics.AnalyticsProxy
import ch.rts.shared.R
import ch.rts.shared.animations.Stagger
import ch.rts.shared.databinding.FragmentCategoryListBinding
import ch.rts.shared.model.CategoryItem
import ch.rts.shared.ui.pager.main.BasePagerFragment
import ch.rts.shared.utils.LifecycleLogFragment
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class MainCategoriesListFragment : LifecycleLogFragment(R.layout.fragment_category_list) {
    lateinit var binding: FragmentCategoryListBinding
    private val adapter = CategoryAdapter()

    private val analytics: AnalyticsProxy by inject()
    private lateinit var viewModel: CategoriesFeedViewModel

    private lateinit var categoryType: String
    private lateinit var screen: String
    private lateinit var title: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCategoryListBinding.bind(view)

        // Each key missing from the bundle falls back to its default, but if arguments itself is
        // null all three lateinit fields stay unset and reading categoryType below throws.
        arguments?.let {
            categoryType = it.getString("categoryType", CategoryItem.Type.appNav.toString())
            screen = it.getString("screen", "MAIN")
            title = it.getString("title", getString(R.string.shared_category))
        }

        val categoriesRepository = CategoriesRepository(
            categoryType,
            getKoin().get()
        )

        val factory = CategoriesFeedViewModel.Factory(
            categoriesRepository,
            getKoin().get(),
            screen
        )

        // Using screen as the key gives each screen value its own view model instance in this
        // fragment's store, so two screens never share a list.
        viewModel = ViewModelProvider(this, factory).get(
            screen,
            CategoriesFeedViewModel::class.java
        )

        // initUI must follow the view model assignment because the touch callback is built with
        // viewModel, and subscribeUI relies on the adapter that initUI attaches.
        initUI()
        subscribeUI()
    }

    private fun initUI() {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.title = title
        binding.recyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // The divider decoration is added only when the drawable resolves; if it is null the list
        // has no separators.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical_list)?.let {
            dividerItemDecoration.setDrawable(it)
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }

        ItemTouchHelper(CategoryItemSimpleCallback(viewModel)).attachToRecyclerView(binding.recyclerView)
        // Reuse the same view holder on updates so moved items don't flash
        binding.recyclerView.itemAnimator =
            object : DefaultItemAnimator() {
                // Returning true keeps the existing holder for a changed item instead of
                // cross-fading into a new one.
                override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
            }
    }

    private fun subscribeUI() {
        val stagger = Stagger()
        // Each emission starts a delayed transition on the list before submitting, so the
        // resulting layout changes animate with the stagger; the cast relies on initUI having set
        // a CategoryAdapter.
        viewModel.categories.observe(viewLifecycleOwner, { items ->
            TransitionManager.beginDelayedTransition(binding.recyclerView, stagger)
            (binding.recyclerView.adapter as CategoryAdapter).submitList(items)
        })
    }

    override fun onResume() {
        super.onResume()

        analytics.trackChartbeat(
            title,
            listOf(
                "app",
                "reorder"
            )
        )

        // getAndSet(false) passes the flag's current value and clears it, so later resumes with
        // the same view model pass false.
        analytics.trackScreen(
            viewModel.shouldTrack.getAndSet(false),
            title,
            listOf(
                "app",
                "reorder"
            )
        )
    }

    override fun onPause() {
        super.onPause()

        // Persisting here saves any reordering whenever the screen leaves the foreground.
        viewModel.persistCategoryList()

        requireContext()
            .getSharedPreferences("START_ITEM_ARG", Context.MODE_PRIVATE)
            .edit {
                // The key is per screen, so for screen "MAIN" only that screen's saved start item
                // is reset to 0.
                putInt(BasePagerFragment.keyForStartItemArg(screen), 0)
            }
    }
}
