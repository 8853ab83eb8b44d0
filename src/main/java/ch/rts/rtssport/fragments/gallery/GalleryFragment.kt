/*
 * Shows a swipeable full-screen image gallery with a thumbnail strip, driven by GalleryViewModel's
 * LiveData. onViewCreated binds the layout, sets up the toolbar and pager, then observes the view
 * model, and onResume asks the view model to load the gallery named by the navigation arguments.
 * When the list arrives it fills both the thumbnail adapter and the pager adapter, then selects
 * the requested index. The selected index then updates the title, the thumbnail scroll and the
 * pager page, while swipes feed the new page back through selectItem. Tapping an image toggles the
 * UI overlay.
 */
package ch.rts.rtssport.fragments.gallery

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.Element
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.FragmentGalleryBinding
import ch.rts.rtssport.fragments.detail.NewsDetailPagerFragment
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.extensions.gone
import ch.rts.shared.images.GlideApp
import com.github.chrisbanes.photoview.PhotoView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GalleryFragment: Fragment(R.layout.fragment_gallery), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentGalleryBinding

    private val args: GalleryFragmentArgs by navArgs()
    /**
     * The view model is built with the gallery id and initial UI visibility from the navigation
     * arguments.
     */
    private val viewModel: GalleryViewModel by viewModel { parametersOf(args.sourceId, args.uiVisible) }
    private val analyticsProxy: AnalyticsProxy by inject()

    private lateinit var galleryPagerAdapter: GalleryPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentGalleryBinding.bind(view)

        initUI()
        subscribeUI()
    }

    /**
     * start runs on every resume with the same arguments, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.start(
            galleryId = args.sourceId,
            uiVisible = args.uiVisible
        )
    }

    /**
     * Must run before subscribeUI, because the observers read galleryPagerAdapter, which is
     * assigned here.
     */
    private fun initUI() {
        if (parentFragment is NewsDetailPagerFragment) {
            // if the gallery is accessed from the detail screen, do not display the toolbar
            binding.toolbar.gone()
        } else {
            // otherwise, display a toolbar with a back button.
            requireMainActivity().apply {
                setSupportActionBar(binding.toolbar)
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setDisplayShowTitleEnabled(false)
                }
                binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            }
        }

        galleryPagerAdapter = GalleryPagerAdapter()
        binding.galleryPager.apply {
            adapter = galleryPagerAdapter
            addOnPageChangeListener(this@GalleryFragment)
            // The page margin adds a small separator between two pictures in the gallery,
            // it has to be set in pixels.
            pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        }
    }

    private fun subscribeUI() {

        val thumbnailsAdapter = GalleryThumbnailsAdapter(viewModel)
        binding.galleryThumbnailsRv.setHasFixedSize(true)
        binding.galleryThumbnailsRv.adapter = thumbnailsAdapter

        // get metrics to calculate middle of screen to scroll RecyclerView at the middle.
        val displayMetrics = resources.displayMetrics
        // Screen width minus 54dp in pixels, halved, gives the left offset that puts a 54dp-wide
        // item in the middle. For example, a 1080px screen at density 3 gives (1080 - 162) / 2 =
        // 459px.
        val middleOfScreenOffset = (displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f, displayMetrics).toInt()) / 2

        viewModel.selectedItem.observe(viewLifecycleOwner) {
            val totalGalleryItems = galleryPagerAdapter.count
            // Indices at or past the pager's count are ignored, so a selection that arrives before
            // the list is loaded does nothing.
            if(totalGalleryItems > it) {
                // set the title
                galleryPagerAdapter.getElement(it)?.let { element ->
                    binding.imageTitle.text = element.imageAlt
                }

                // Selection 0 moves the thumbnail strip and pager only when the pager is not already on it.
                if (it != 0 || binding.galleryPager.currentItem != 0) {
                    (binding.galleryThumbnailsRv.layoutManager as LinearLayoutManager).apply {
                        scrollToPositionWithOffset(it, middleOfScreenOffset)
                    }
                    binding.galleryPager.currentItem = it
                }
            }
        }

        // Hides the title and app bar when the overlay is off. The thumbnail strip is shown only
        // when the overlay is on and there is more than one thumbnail.
        viewModel.uiVisible.observe(viewLifecycleOwner) {
            val transparent = 4
            val uiVisible = 0
            binding.apply {
                imageTitle.visibility = if (it) uiVisible else transparent
                galleryThumbnailsRv.visibility = if (thumbnailsAdapter.itemCount > 1 && it) uiVisible else View.GONE
                appBar.visibility = if (it) uiVisible else transparent
            }
        }

        viewModel.article.observe(viewLifecycleOwner) { article ->
            val shouldTrack = viewModel.shouldTrack.getAndSet(false)
            analyticsProxy.trackArticleView(shouldTrack, article, args.isPush)
        }

        // The list goes into the pager adapter before selectItem is called, so the selectedItem
        // observer sees a count large enough to accept args.index.
        viewModel.gallery.observe(viewLifecycleOwner) { list ->
            binding.galleryThumbnailsRv.visibility = if (list.size > 1 && viewModel.uiVisible.value!!) View.VISIBLE else View.GONE

            thumbnailsAdapter.submitList(list)
            galleryPagerAdapter.setElementList(list)
            viewModel.selectItem(args.index)
        }
    }

    /**
     * These two callbacks are required by ViewPager.OnPageChangeListener and do nothing here.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Swipes report the new page to the view model. The view model echoes it through selectedItem,
     * which keeps the title and the thumbnails in step.
     */
    override fun onPageSelected(position: Int) {
        try {
            viewModel.selectItem(position)
        } catch (e: Exception) {
        }
    }

    /**
     * Declared inner so each page's click listener can reach the fragment's viewModel.
     */
    inner class GalleryPagerAdapter: PagerAdapter() {
        private var elementList = listOf<Element>()

        /**
         * Replaces the whole list and redraws every page, with no diffing.
         */
        fun setElementList(elementList: List<Element>) {
            this.elementList = elementList
            notifyDataSetChanged()
        }

        override fun getCount(): Int = elementList.size

        /**
         * Returns null instead of throwing when the position is outside the current list.
         */
        fun getElement(position: Int): Element? {
            return try {
                elementList[position]
            } catch (e: Exception) {
                null
            }
        }

        /**
         * instantiateItem returns the page view itself as the key object, so an identity
         * comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val img = elementList[position].imageUrl

            // Inflated without a parent and then attached with explicit MATCH_PARENT sizes in the
            // addView call below.
            val itemView = (container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.gallery_image_viewer, null)
                .also {
                    val image = it.findViewById<PhotoView>(R.id.element_image)
                    image.setOnClickListener {
                        viewModel.toggleUiVisible()
                    }
                }

            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)


            // A spinning progress drawable serves as the placeholder until Glide finishes loading
            // the image into the PhotoView.
            CircularProgressDrawable(container.context).apply {
                setStyle(CircularProgressDrawable.LARGE)
                start()
            }.let { progress ->
                GlideApp
                    .with(container.context)
                    .load(img)
                    .placeholder(progress)
                    .fitCenter()
                    .into(itemView.findViewById<PhotoView>(R.id.element_image))
            }

            return itemView
        }

        /**
         * The key object is the view added in instantiateItem, so removing it detaches exactly
         * that page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (`object` as View).also {
                container.removeView(it)
            }
        }
    }
}
