/*
 * Function object that resolves AppViewModel through Koin, scoped to the given activity, so it can
 * be passed wherever a () -> AppViewModel factory is expected; qualifier and parameters are
 * forwarded unchanged.
 */
package ch.rts.rtssport

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Initializer for AppViewModel.
 */
class AppViewModelInitializer(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> AppViewModel {
    override fun invoke(): AppViewModel =
        owner.getViewModel(qualifier, parameters = parameters)
}
