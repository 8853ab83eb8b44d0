/*
 * Supplies the fragment's argument bundle when invoked, throwing IllegalStateException if the
 * fragment has no arguments.
 */
package ch.rts.rtssport.fragments.player

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Bundle arguments used by the fragment
 */
class NavArgsLambda(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
