/*
 * Shows gallery elements as a RecyclerView list of thumbnails. submitList replaces the adapter's
 * own copy of the elements and rebinds every row. Each holder loads its element's image with
 * Glide, then binds its position, the shared GalleryViewModel and that view model's
 * selectedItemObservable into the layout. All holders share the single view model passed to the
 * constructor.
 */
package ch.rts.rtssport.fragments.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.rts.domain.model.Element
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.GalleryThumbnailBinding
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.images.GlideApp
import ch.rts.shared.ui.recyclerview.BindableViewHolder

class GalleryThumbnailsAdapter(
    private val galViewModel: GalleryViewModel
) : RecyclerView.Adapter <BindableViewHolder <Element>>() {

    private val elements = ArrayList <Element>()

    // viewType is the layout resource returned by getItemViewType
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int)
            : BindableViewHolder <Element> {
        val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        return ThumbnailViewHolder(view)
    }

    override fun onBindViewHolder(holder : BindableViewHolder <Element>, position : Int) {
        val element = elements[position]
        holder.bind(element)
    }

    override fun getItemCount() : Int {
        return elements.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown until submitList is called again. An empty list clears every row.
     */
    fun submitList(elements : List <Element>) {
        this.elements.apply {
            clear()
            addAll(elements)
        }
        notifyDataSetChanged()
    }

    /**
     * Converts the element's id with toLong(). RecyclerView reads item ids only when stable ids
     * are enabled.
     */
    override fun getItemId(position : Int) : Long {
        return elements[position].id.toLong()
    }

    override fun getItemViewType(position : Int) : Int {
        return R.layout.gallery_thumbnail
    }

    inner class ThumbnailViewHolder(
        itemView : View
    ) : BindableViewHolder <Element>(itemView) {
        var binding : GalleryThumbnailBinding = GalleryThumbnailBinding.bind(itemView)

        override fun bind(element : Element) {
            GlideApp
                    .with(itemView.context)
                    .load(EscenicImageUri.create(element.imageUrl))
                    .fitCenter()
                    .into(binding.thumbnailPv)

            // The position is captured at bind time. Because submitList rebinds all rows, it is
            // refreshed whenever the list is replaced.
            binding.representedPosition = adapterPosition
            binding.viewModel = galViewModel
            binding.observableSelectedPosition = galViewModel.selectedItemObservable
        }
    }
}
