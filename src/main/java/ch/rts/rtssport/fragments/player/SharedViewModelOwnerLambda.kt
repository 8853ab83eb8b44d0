package ch.rts.rtssport.fragments.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * View model owners (used to get the shared view model for this fragment, i.e. from the activity)
 */
class SharedViewModelOwnerLambda(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    /**
     * Throws if called while the fragment has no activity, because the cast target is non-null.
     */
    override fun invoke() = fragment.activity as ViewModelStoreOwner
}
