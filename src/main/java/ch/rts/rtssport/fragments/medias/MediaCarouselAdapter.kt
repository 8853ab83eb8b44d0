/*
 * Shows one horizontal row of media elements as cards, using an episode layout for elements of
 * type episode and a media layout for every other type. getItemViewType returns a layout resource,
 * onCreateViewHolder inflates that same resource and picks the matching holder, and
 * onBindViewHolder hands the element to that holder's bind. Both holders load the element image
 * through Glide and forward card clicks to the element handler together with the row's
 * swimLanePosition. setList replaces the held copy of the list and redraws all cards.
 */
package ch.rts.rtssport.fragments.medias

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ch.rts.domain.model.Element
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.CarouselEpisodeCardBinding
import ch.rts.rtssport.databinding.CarouselMediaCardBinding
import ch.rts.rtssport.utils.CustomBindingAdapter
import ch.rts.shared.images.EscenicImageUri
import ch.rts.shared.images.GlideApp
import ch.rts.shared.ui.recyclerview.BindableViewHolder

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class MediaCarouselAdapter(
        private val elementHandler: MediasFragment.ElementHandler,
        elements: List<Element>,
        val swimLanePosition: Int
) :
        RecyclerView.Adapter<BindableViewHolder<Element>>() {

    /**
     * Copied into its own ArrayList so setList can clear and refill it without changing the list
     * passed to the constructor.
     */
    private val elements: ArrayList<Element> = ArrayList(elements)

    fun setList(elements: List<Element>) {
        this.elements.clear()
        this.elements.addAll(elements)
        // Redraws every card, because no finer change is worked out between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            @LayoutRes viewType: Int
    ): BindableViewHolder<Element> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val viewHolder: BindableViewHolder<Element>
        // viewType is the layout resource returned by getItemViewType, so one value picks both the
        // inflated layout and the holder; any layout other than the episode card gets a
        // MediaViewHolder.
        when (viewType) {
            R.layout.carousel_episode_card ->
                viewHolder = EpisodeViewHolder(view)
            else ->
                viewHolder = MediaViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: BindableViewHolder<Element>, position: Int) {
        val element = elements[position]
        viewHolder.bind(element)
    }

    override fun getItemViewType(position: Int): Int {
        val element = elements[position]
        return when (element.type) {
            Element.Type.episode ->
                R.layout.carousel_episode_card
            else ->
                R.layout.carousel_media_card
        }
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun getItemId(position: Int): Long {
        return elements[position].id.toLong()
    }

    inner class EpisodeViewHolder(view: View) : BindableViewHolder<Element>(view) {

        private val binding: CarouselEpisodeCardBinding

        init {
            binding = CarouselEpisodeCardBinding.bind(view)
        }

        override fun bind(element: Element) {
            GlideApp.with(binding.carouselEpisodeCardImage)
                    .load(EscenicImageUri.create(element.imageUrl))
                    .placeholder(R.color.gris_clair)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.carouselEpisodeCardImage)
            // The listener is set again on every bind, so a recycled card opens the element it now
            // shows rather than the one it showed before.
            binding.carouselEpisodeCard.setOnClickListener { v -> elementHandler.openElement(v, element, swimLanePosition) }
            // On the episode card, the title view shows the publication date from dateTime instead
            // of the element title.
            CustomBindingAdapter.publicationDate(binding.carouselEpisodeCardTitle, element.dateTime)
        }
    }

    inner class MediaViewHolder(view: View) : BindableViewHolder<Element>(view) {

        private val binding: CarouselMediaCardBinding

        init {
            binding = CarouselMediaCardBinding.bind(view)
        }

        override fun bind(element: Element) {
            GlideApp.with(binding.carouselMediaCardImage)
                    .load(EscenicImageUri.create(element.imageUrl))
                    .placeholder(R.color.gris_clair)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.carouselMediaCardImage)
            binding.carouselMediaCard.setOnClickListener { v -> elementHandler.openElement(v, element, swimLanePosition) }
            binding.carouselMediaCardTitle.setText(element.title)
        }
    }
}
