/*
 * Adds two helpers to AppRun's app set-up for the detail tests. One navigates the main activity's
 * nav host and then settles. The other is a depth-first search of the view tree for a shown
 * TextView whose text matches exactly.
 */
package ch.rts.rtssport.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import ch.rts.rtssport.MainActivity
import ch.rts.rtssport.R
import ch.rts.rtssport.AppRun

/** Helpers of the detail screens' tests, on the app started as AppRun does it. */
abstract class DetailTestBase : AppRun() {

    protected fun MainActivity.go(directions: NavDirections) {
        findNavController(R.id.nav_host_fragment).navigate(directions)
        settle()
    }

    protected fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
