/*
 * Holds three flags for a data-bound load-more item. Each setter first stores the value and then
 * notifies by its BR id, even when the value has not changed.
 */
package ch.rts.shared.ui.views

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import ch.rts.shared.BR

/**
 * State of the "load more" item at the end of a feed.
 */
class LoadMoreStateObservable(isLoading: Boolean, isRetryable: Boolean, isVisible: Boolean) : BaseObservable() {

    @get:Bindable
    var isLoading = isLoading
        set(value) {
            field = value
            // Data binding names the isLoading getter "loading", hence the id BR.loading.
            notifyPropertyChanged(BR.loading)
        }

    @get:Bindable
    var isRetryable = isRetryable
        set(value) {
            field = value
            notifyPropertyChanged(BR.retryable)
        }

    @get:Bindable
    var isVisible = isVisible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }
}
