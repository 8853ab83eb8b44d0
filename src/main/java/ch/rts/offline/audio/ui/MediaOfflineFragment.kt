/*
 * Lists downloaded media and lets the user delete them, either one at a time by swiping a row or
 * several at once through a selection mode, and turns a tap into playback or a retry. The view
 * model publishes the media list, used space, swiped position and clicked media as LiveData, and
 * subscribeUI reacts to each of them. The adapter holds the selection-mode flag, and the toolbar
 * icons are kept in step with it. The repository is read directly for free space and download
 * state. The status listener is registered in onStart and removed in onStop, and the binding
 * exists only between onViewCreated and onDestroyView.
 */
package ch.rts.offline.audio.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import ch.rts.offline.R
import ch.rts.offline.databinding.FragmentDownloadBinding
import ch.rts.offline.domain.model.OfflineMedia
import ch.rts.offline.repository.OfflineMediaRepository
import ch.rts.offline.utils.AlertUtils
import ch.rts.shared.extensions.readableFileSize
import ch.rts.shared.ui.recyclerview.SwipeableItemsCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * This [Fragment] shows the list of the media offline and allows the user to select and delete multiple media
 */
open class MediaOfflineFragment : Fragment(R.layout.fragment_download) {

    val viewModel: MediaOfflineViewModel by viewModel()

    /**
     * Resolved from Koin when the fragment is constructed, then shared with the adapter.
     */
    private val offlineMediaRepository: OfflineMediaRepository = getKoin().get()

    private var _binding: FragmentDownloadBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    val binding get() = _binding!!

    private lateinit var adapter: MediaOfflineAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDownloadBinding.bind(view)

        initUI()
        subscribeUI()
    }

    fun initUI() {
        // The adapter outlives view recreation, so its selection state is kept and only reattached
        // to the new RecyclerView below.
        if (!::adapter.isInitialized) {
            adapter = MediaOfflineAdapter(viewModel, offlineMediaRepository)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        val swipeHandler = SwipeableItemsCallback(requireContext(), viewModel, R.drawable.ic_delete_regular, R.color.base_red_02)
        swipeHandler.registerViewHolder(MediaOfflineAdapter.ItemOfflineMedia::class.java)
        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.recyclerView)

        // Sets the icons from the adapter's current mode, which matters when the view is rebuilt
        // while selection mode is on.
        updateToolbarView(adapter.showSelection)

        binding.toolbar.setNavigationOnClickListener {
            // In selection mode, navigation leaves that mode instead of going back;
            // displaySelection is called both to enter and to leave the mode, and its return value
            // picks the icons.
            if (adapter.showSelection) {
                updateToolbarView(adapter.displaySelection())
            } else {
                activity?.onBackPressed()
            }
        }
        binding.toolbarOption.setOnClickListener {
            // The block check over the whole list runs first; if it is true, only the error alert
            // (with no row position) is shown and the selection is left as it is.
            val shouldBlockDeletion: Boolean = viewModel.shouldBlockDeletion(viewModel.offlineMedias.value)
            if (shouldBlockDeletion) {
                showAlertMediaDelete(null, true)
            } else {
                // Three cases: selection mode with nothing selected selects every item and then
                // confirms (for 3 media the dialog is built with count 3), selection mode with
                // items selected confirms that count, and any other state enters selection mode.
                // The first case relies on selectAllMedias filling selectedItemsLiveData before
                // the non-null read.
                if (adapter.showSelection && viewModel.selectedItemsLiveData.value.isNullOrEmpty()){
                    viewModel.selectAllMedias()
                    adapter.notifyDataSetChanged()
                    showAlertMultiDeleteDownLoad(viewModel.selectedItemsLiveData.value!!.size)
                } else if (adapter.showSelection && viewModel.selectedItemsLiveData.value.isNullOrEmpty().not()) {
                    showAlertMultiDeleteDownLoad(viewModel.selectedItemsLiveData.value!!.size)
                } else {
                    updateToolbarView(adapter.displaySelection())
                }
            }
        }
    }

    private fun subscribeUI() {

        // A null or empty list hides the list and the delete option and shows the empty layout;
        // the adapter keeps its last submitted list in that case.
        viewModel.offlineMedias.observe(viewLifecycleOwner) { medias: List<OfflineMedia>? ->
            if (!medias.isNullOrEmpty()) {
                adapter.submitList(medias)
                binding.recyclerView.visibility = View.VISIBLE
                binding.toolbarOption.visibility = View.VISIBLE
                binding.layoutEmpty.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.toolbarOption.visibility = View.GONE
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }

        // Free space is read only when used space emits, so it refreshes together with it.
        viewModel.usedSpace.observe(viewLifecycleOwner) { usedSpace ->
            adapter.updateSpace(
                usedSpace.readableFileSize(),
                offlineMediaRepository.freeSpace.readableFileSize()
            )
        }

        viewModel.swipedItemPositionLiveData.observe(viewLifecycleOwner) { position ->

            if (position != null) {
                // The playing check comes before the block check, so a media that is both playing
                // and blocked gets the single-item message.
                val media = adapter.currentList[position]
                when {
                    viewModel.isCurrentlyPlaying(media) -> {
                        // Show alert, the file is currently being consumed
                        showAlertMediaDelete(position, false)
                    }
                    viewModel.shouldBlockDeletion(media) -> {
                        // Show alert, the file can't be deleted right now
                        showAlertMediaDelete(position, true)
                    }
                    else -> {
                        viewModel.removeMedia(position)
                    }
                }
            } else {
                // A null position redraws every row.
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.mediaClicked.observe(viewLifecycleOwner) { media ->
            if (adapter.showSelection) {
                // Taps are ignored while selecting, because rows then act as checkboxes.
                return@observe
            }
            // The status is only consulted when the download has not succeeded.
            val downloadManagerStatus = offlineMediaRepository.getDownloadManagerStatus(media.urn)
            if (offlineMediaRepository.isDownloadSuccessful(media.urn)) {
                // The playlist holds only successfully downloaded items; a null list gives an
                // empty playlist.
                val medias = viewModel.offlineMedias.value?.filter { media ->
                    offlineMediaRepository.isDownloadSuccessful(
                        media.urn
                    )
                }
                    ?: emptyList()
                // The download is done - Open in player
                openPlayer(media, medias)
            } else {
                // Status 0 goes straight to retry; a non-zero status that is not failed only logs
                // and stops; a failed download is retried.
                if (downloadManagerStatus != 0) {
                    val isFailed = offlineMediaRepository.isDownloadFailed(media.urn)
                    if (!isFailed) {
                        Timber.i("MediaClicked - RUNNING OR PENDING - Ask user if he wants to stop and delete download")
                        return@observe
                    }
                }
                // retry the download
                retryDownload(media)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so status updates arrive only while the fragment is started.
        viewModel.registerStatusUpdatesListener()
    }

    override fun onStop() {
        super.onStop()
        viewModel.unregisterStatusUpdatesListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Erase the adapter to avoid memory leaks, it will be reconstructed in onViewCreated
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * True shows the close and delete icons; false shows the back and controls icons.
     */
    private fun updateToolbarView(displaySelection: Boolean) {
        if (displaySelection) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_download_close)
            binding.toolbarOption.setImageResource(R.drawable.ic_delete_regular)
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_download_arrow_left)
            binding.toolbarOption.setImageResource(R.drawable.ic_download_controls)
        }
    }

    private fun showAlertMultiDeleteDownLoad(nbrSelected: Int) {
        val downloadToDelete = viewModel.selectedItemsLiveData.value
        downloadToDelete?.let { selectedMediasIds ->
            val infoPlurial = if (nbrSelected == 1) {
                getString(R.string.downloads_msg_warning_delete)
            } else {
                getString(R.string.downloads_msg_warning_multi_delete, nbrSelected)
            }
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(infoPlurial)
                .setPositiveButton(R.string.downloads_butt_delete) { dialog, _ ->
                    dialog.dismiss()
                    // The selected ids captured when the dialog was built are removed, then
                    // selection mode is toggled off.
                    viewModel.removeOfflineMedias(selectedMediasIds)
                    updateToolbarView(adapter.displaySelection())
                }
                .setNegativeButton(R.string.downloads_label_cancel) { dialog, _ ->
                    dialog.dismiss()
                    // Cancel clears the select-all flag and redraws, but selection mode stays on.
                    viewModel.selectAll = false
                    adapter.notifyDataSetChanged()
                }
                .show()
        }
    }

    /**
     * Empty open hook with no default retry behaviour.
     */
    open fun retryDownload(media: OfflineMedia) {
        // Apps using this library override this to retry the download
    }

    fun showAlertDownloadAgain(media: OfflineMedia) {
        AlertUtils.showAlertDownloadAgain(
            requireContext(),
            object : AlertUtils.AlertButtonClicked {
                override fun positiveButtonClicked() {
                    // Confirming restarts the download for this urn; declining redraws every row.
                    offlineMediaRepository.restartDownload(media.urn)
                }

                override fun negativeButtonClicked() {
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun showAlertMediaDelete(itemPosition: Int?, isMultiDelete: Boolean) {
        val msg: String
        if (isMultiDelete) {
            msg = getString(R.string.downloads_msg_warning_multi_delete_error)
            // The tracking source is "button" for the toolbar path and "swipe" for a single row.
            viewModel.trackOfflineMedia("download_remove_failed", "button", "list")
        } else {
            msg = getString(R.string.downloads_msg_warning_delete_error)
            viewModel.trackOfflineMedia("download_remove_failed", "swipe", "list")
        }
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(msg)
            .setOnCancelListener {
                // Cancel and OK both redraw the swiped row so that it returns to place; on the
                // toolbar path the position is null and nothing is redrawn.
                itemPosition?.let { adapter.notifyItemChanged(it)}
            }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                itemPosition?.let { adapter.notifyItemChanged(it)}
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Empty open hook; the playlist it receives holds only completed downloads.
     */
    open fun openPlayer(media: OfflineMedia, playlist: List<OfflineMedia>) {
        // This needs to be implemented in the app using this library
    }
}
