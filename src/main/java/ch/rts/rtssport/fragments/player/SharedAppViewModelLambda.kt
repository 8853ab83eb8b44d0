/*
 * Resolves the AppViewModel through Koin's shared view-model lookup, so it is stored with the
 * owner returned by from rather than with the fragment itself.
 */
package ch.rts.rtssport.fragments.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import ch.rts.rtssport.AppViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Shared view model scoped to the activity
 */
class SharedAppViewModelLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val from: () -> ViewModelStoreOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * from is called only inside the owner lambda passed to Koin, not when this object is built.
     */
    override fun invoke(): ViewModel = fragment.getSharedViewModel<AppViewModel>(
        qualifier,
        { ViewModelOwner.from(from()) },
        parameters
    )
}
