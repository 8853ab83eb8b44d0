/*
 * Yields the PlayerViewModel from Koin for the given owner when invoked, passing the qualifier and
 * parameter factory through.
 */
package ch.rts.rtssport.fragments.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The created / injected player view model
 */
class PlayerViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The cast requires the owner to be a Fragment; any other LifecycleOwner throws
     * ClassCastException here.
     */
    override fun invoke(): ViewModel = (owner as Fragment).getViewModel<PlayerViewModel>(qualifier, parameters = function)
}
