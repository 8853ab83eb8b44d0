/*
 * Shows the stored push notifications in a swipeable list and leaves the screen-specific parts
 * (empty-state image, settings menu item, click action) to subclasses. onViewCreated binds the
 * layout and gives the data binding the view model and this fragment as click handler. It then
 * runs initUI before subscribeUI, so the adapter exists before the first list arrives. Swipes go
 * from the ItemTouchHelper callback to the view model, while clicks come back through
 * onItemClicked, which marks the item read and tracks it before calling the subclass.
 */
package ch.rts.shared.ui.push.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper

import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushRepository
import ch.rts.shared.R
import ch.rts.shared.databinding.FragmentNotificationsBinding
import ch.rts.shared.ui.recyclerview.SwipeableItemsCallback
import ch.rts.shared.utils.LifecycleLogFragment

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseNotificationsFragment(
) : LifecycleLogFragment(R.layout.fragment_notifications),
    NotificationsActionHandler {
    val viewModel: NotificationsViewModel by lazy { getViewModel() }

    private val viewHolderFactory: BaseNotifViewHolderFactory = get()

    val repository: PushRepository = get()

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, since _binding is null outside
     * that span.
     */
    val binding get() = _binding!!

    /**
     * Created once per fragment instance and reattached to each new RecyclerView when the view is
     * recreated.
     */
    private lateinit var adapter: NotificationsAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentNotificationsBinding.bind(view)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@BaseNotificationsFragment.viewModel
            this.handler = this@BaseNotificationsFragment
        }

        initUI()
        subscribeUI()
    }

    fun initUI() {
        // Cancels all of this app's status bar notifications every time the view is set up.
        removeStatusBarNotifications()
        setupActionBar()
        if (!::adapter.isInitialized) {
            adapter = NotificationsAdapter(viewHolderFactory, this)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            val itemDecoration = DividerItemDecoration(this@BaseNotificationsFragment.context, DividerItemDecoration.VERTICAL)

            // The divider is added only when the drawable resolves; if it is null, no decoration
            // is added at all, not even the default one.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical_list)
                ?.let {
                    itemDecoration.setDrawable(it)
                    addItemDecoration(itemDecoration)
                }
            adapter = this@BaseNotificationsFragment.adapter
        }

        // The view model is the swipe listener here, and only the view holder classes listed in
        // the factory's swipeableClasses are registered with the callback.
        ItemTouchHelper(
            SwipeableItemsCallback(
                requireContext(),
                viewModel,
                R.drawable.ic_delete_regular,
                R.color.delete_item_background,
            ).apply { registerViewHolders(viewHolderFactory.swipeableClasses) },
        ).attachToRecyclerView(binding.recyclerView)

        // The layout must contain emptyImageView inside container, or the non-null assertion
        // throws.
        customizeUi(binding.container.findViewById(R.id.emptyImageView)!!)
    }

    private fun subscribeUI() {
        with(viewModel) {
            // Every emission records a visit before the list is submitted, so the last-visit time
            // moves on each list change while the view is alive, not only when the screen opens.
            items.observe(viewLifecycleOwner) {
                viewModel.setScreenNotifLastVisit()
                adapter.submitList(it)
            }
        }
    }

    abstract fun customizeUi(imgEmptyNotificationView: ImageView)

    abstract fun onNotificationClicked(
        notification: NotificationData,
        position: Int,
    )

    private fun setupActionBar() {
        // Outside an AppCompatActivity neither the toolbar nor the options menu is set up.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).apply {
                // Inside apply this still resolves to the fragment's setHasOptionsMenu, which is
                // what makes onCreateOptionsMenu below run.
                setHasOptionsMenu(true)
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(true)
            }
        }
    }

    private fun removeStatusBarNotifications() {
        (requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancelAll()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.notifications_options_menu, menu)
        // If the inflated menu lacks notification_settings, customizeMenuItem is never called.
        menu.findItem(R.id.notification_settings)?.apply {
            customizeMenuItem(this)
        }
    }

    abstract fun customizeMenuItem(item: MenuItem)

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.notification_settings -> {
                viewModel.trackOpenSettings()
                openNotificationSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onItemClicked(
        notification: NotificationData,
        position: Int,
    ) {
        viewModel.run {
            // markAsRead only launches a coroutine, so onNotificationClicked may run before the
            // read state is stored.
            markAsRead(notification)
            trackOpenNotification()
        }

        onNotificationClicked(notification, position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the retained adapter keeps it from holding the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
