/*
 * Shows an empty-results message inside a ConstraintLayout whose layout it inflates into itself.
 * Assigning state drives everything: a null state hides the view, and any other state refreshes
 * the message, the optional action button and the icon, then applies isVisible. The button's click
 * handler reads state at the moment of the click, so it reports the newest state even if state was
 * replaced after the listener was set.
 */
package ch.rts.rtssport.fragments.epg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.rts.domain.model.event.EventAction
import ch.rts.rtssport.R
import ch.rts.rtssport.databinding.NoResultsForFiltersEpgBinding
import ch.rts.rtssport.utils.CustomBindingAdapter
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.utils.bindImage

class NoResultsForFiltersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        NoResultsForFiltersEpgBinding.inflate(LayoutInflater.from(context), this, true)
    private var action: EventAction? = null

    var noResultsListener: OnNoResultsForFiltersListener? = null
        set(value) {
            field = value
            // The old handler is cleared first so only one stays attached. The lambda reads the
            // property each time, so a null listener makes clicks do nothing.
            binding.nextButton.setOnClickListener(null)
            binding.nextButton.setOnClickListener {
                noResultsListener?.onUpcomingLivesButtonClicked(state)
            }
        }

    var state: NoResultsState? = null
        set(value) {
            // This must be assigned before the text is built, because stringForSelectedFilters
            // reads the title back from this field.
            field = value
            if (value == null) {
                visibleOrGone(false)
                return
            }
            binding.text.setText(stringForSelectedFilters(value.selectedFilters))
            value.noResultsViewMeta?.actions?.firstOrNull()?.let {
                action = it
                CustomBindingAdapter.setCardAction(binding.nextButton, it)
            } ?: binding.nextButton.gone()
            // When no icon URL is given, the image from an earlier state stays in place.
            value.noResultsViewMeta?.iconImgUrl?.let {
                bindImage(
                    binding.imageEmptyResults,
                    imageUrl = it,
                    placeholder = R.drawable.ic_lives_empty_list,
                    listener = null,
                )
            }
            visibleOrGone(value.isVisible)
        }

    private fun stringForSelectedFilters(selectedFilters: List<String>): String {
        // With no filters this shows the meta title, or the generic message when there is no
        // title. Any selection, such as ["football"], shows the filters message and ignores the
        // title.
        return if (selectedFilters.isEmpty()) {
            state?.noResultsViewMeta?.title ?: context.getString(R.string.no_results_generic_message)
        } else {
            context.getString(R.string.no_results_with_filters_message)
        }
    }

}
