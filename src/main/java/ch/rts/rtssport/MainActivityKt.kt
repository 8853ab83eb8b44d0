@file:JvmName("MainActivityKt")

package ch.rts.rtssport

import androidx.fragment.app.Fragment

/**
 * Helper to have a "strongly typed" MainActivity on Fragments.
 */
fun Fragment.requireMainActivity(): MainActivity = requireActivity() as MainActivity

/**
 * Inlined, so the block runs only in debug builds without allocating a lambda.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun debug(func: () -> Unit) {
  if (BuildConfig.DEBUG) {
    func()
  }
}
