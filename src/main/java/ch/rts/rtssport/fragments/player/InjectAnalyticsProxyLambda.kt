/*
 * Supplies an AnalyticsProxy on demand from the Koin instance reachable through the given
 * component callbacks, passing the optional qualifier and parameter factory through unchanged.
 */
package ch.rts.rtssport.fragments.player

import android.content.ComponentCallbacks

import ch.rts.analytics.AnalyticsProxy

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Analytics proxy resolved from the Koin root scope
 */
class InjectAnalyticsProxyLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> AnalyticsProxy {
    override fun invoke(): AnalyticsProxy = callbacks.getKoin().get(AnalyticsProxy::class, qualifier, function)
}
