/*
 * Shows one page of push-notification topics in a list, fed by a view model whose live data this
 * fragment observes. Navigation args supply the starting topic id and whether leaving may pop the
 * back stack. Once the activity exists, the toolbar and adapter are set up, observers are
 * attached, and the topic id is handed to the view model. On the root page, the user's
 * subscriptions that the page doesn't already show are added under a header. Back and Up leave the
 * fragment only when the view model reports it cannot step back within its own pages.
 */
package ch.rts.rtssport.fragments.notification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.rts.push.domain.model.NotificationTag
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.FragmentPushBinding
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.extensions.isChangingConfigurations
import ch.rts.shared.ui.push.PushViewModel
import ch.rts.shared.utils.AlertUtils
import ch.srg.identity.IdentityManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushFragment : Fragment(R.layout.fragment_push) {
    private val args: PushFragmentArgs by navArgs()
    private lateinit var startPoint: String
    private val viewModel: PushViewModel by viewModel()
    private lateinit var binding: FragmentPushBinding
    private var navigateUp: Boolean = true
    private lateinit var adapter: PushPagesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is only stored here; all use of it happens in onActivityCreated, which runs
        // after this method.
        binding = FragmentPushBinding.bind(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startPoint = args.topicId
        navigateUp = args.navigateUp
        initUI()
        subscribeUI()
    }

    private fun initUI() {
        val mainActivity = requireMainActivity()
        mainActivity.setSupportActionBar(binding.toolbar)
        mainActivity.supportActionBar?.setDisplayShowTitleEnabled(true)
        mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = PushPagesAdapter(this, viewModel)
        binding.lifecycleOwner = this
        binding.pushRecyclerView.adapter = adapter
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        setHasOptionsMenu(true)
    }

    private fun subscribeUI() {

        // Hands the navigation argument's topic id to the view model as its user group input
        // before any observer is attached.
        viewModel.userGroupInput.value = startPoint

        viewModel.subscriptions.observe(viewLifecycleOwner) {
            // Only the root page shows the subscriptions section, so only there is the whole list
            // rebound when subscriptions change.
            if (viewModel.isRootScreen())
                adapter.notifyDataSetChanged()
        }
        // data
        viewModel.pageLiveData.observe(viewLifecycleOwner) {
            val newList = it.tags.toMutableList()
            // gather all user notifications as tags and add into a section if on root list

            if (viewModel.isRootScreen()) {
                val userNotifications = viewModel.subscriptions.value.orEmpty().values

                // Example: if the page holds tags a and b, and the subscriptions are a, c and a
                // UA_CONFIG tag d, only c is left and is appended under the header.
                val disabledSubscription = userNotifications
                    .filter { sub ->
                        // not already in screen list
                        !newList.map { tag -> tag.id }.contains(sub.id)
                    }
                    // not a UA config tag
                    .filter { sub -> sub.type != NotificationTag.Type.UA_CONFIG }
                // With no leftover subscriptions, no header is added, so an empty section never
                // appears.
                if (disabledSubscription.isNotEmpty()) {
                    newList.add(
                        NotificationTag(
                            id = "tag_subs",
                            type = NotificationTag.Type.HEADER,
                            userTagTitle = "Notifications actives"
                        )
                    )
                    // Sorted by title, with ties broken by subtitle.
                    newList.addAll(disabledSubscription.sortedWith(compareBy({ it.userTagTitle }, { it.userTagSubtitle })))
                }
            }
            // newList is a mutable copy of the page's tags, so the additions above leave the page
            // data itself unchanged.
            adapter.submitList(newList)
        }
        viewModel.title.observe(viewLifecycleOwner) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = it
        }

        viewModel.promptUserLogin.observe(viewLifecycleOwner) {
            MaterialAlertDialogBuilder(requireContext(), R.style.SportAlertDialogTheme)
                .setMessage(R.string.user_should_connect)
                .setPositiveButton(R.string.connect) { _, _ ->
                    IdentityManager.getInstance().startLogin(requireActivity())
                }.show()
        }

        viewModel.promptSettingsDialog.observe(viewLifecycleOwner) {
            // Only a true value opens the settings dialog; false is ignored.
            if (it) {
                AlertUtils.showNotificationSettingsDialog(requireContext())
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it
        }
        viewModel.error.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, R.string.notification_update_error, Snackbar.LENGTH_SHORT).show()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads both the page and the tags; the loading observer above turns
            // the spinner on and off.
            viewModel.loadScreen()
            viewModel.getTags()
        }
    }

    fun canNavigateUp(): Boolean = viewModel.canNavigateUp()

    var backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // canNavigateUp is checked only when navigateUp is true. When navigateUp is false,
            // back presses do nothing here, because the callback stays enabled and consumes them.
            if (navigateUp && !canNavigateUp()) findNavController().navigateUp()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == android.R.id.home -> {
            // Respond to the action bar's Up/Home button
            if (navigateUp && !canNavigateUp()) findNavController().navigateUp()
            // Returns true in both cases, so the Up press counts as handled even when no
            // navigation happens.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model react each time the screen comes back to the foreground.
        viewModel.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Only a stop caused by a configuration change sets isNavFromBack; a plain stop leaves it
        // unchanged.
        if (isChangingConfigurations) {
            viewModel.isNavFromBack = true
        }
    }
}
