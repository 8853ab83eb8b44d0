/*
 * Fragment base class that writes a Timber debug line with the callback name and the instance for
 * each lifecycle callback, but only while logLifecycle is true. From onAttach until the host
 * activity first reaches ON_START, it watches the activity's lifecycle. At that event it calls the
 * overridable onActivityStateCreated hook once and stops watching. Subclasses that override
 * onAttach or onDetach must call super to keep this add and remove pairing.
 */
package ch.rts.shared.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber

/**
 * contentLayoutId is passed straight to Fragment, which inflates that layout as the fragment's
 * view.
 */
open class LifecycleLogFragment(
    contentLayoutId: Int
) : Fragment(contentLayoutId) {
    /**
     * On set la variable à true quand on veut que le fragment soit loggué.
     */
    open var logLifecycle: Boolean = false

    /**
     * Hook for subclasses that runs once per attach, when the activity reaches ON_START; the
     * default only logs.
     */
    open fun onActivityStateCreated() {
        if (logLifecycle) Timber.d("onActivityStateCreated $this")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity has already started, the lifecycle replays ON_START to the new observer
        // at once, so the hook still runs.
        activity?.lifecycle?.addObserver(activityCreationObserver)
        if (logLifecycle) Timber.d("onAttach $this")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (logLifecycle) Timber.d("onCreate $this")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (logLifecycle) Timber.d("onViewCreated $this")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (logLifecycle) Timber.d("onActivityCreated $this")


    }

    override fun onStart() {
        super.onStart()
        if (logLifecycle) Timber.d("onStart $this")
    }

    override fun onResume() {
        super.onResume()
        if (logLifecycle) Timber.d("onResume $this")
    }

    override fun onPause() {
        super.onPause()
        if (logLifecycle) Timber.d("onPause $this")
    }

    override fun onStop() {
        super.onStop()
        if (logLifecycle) Timber.d("onStop $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (logLifecycle) Timber.d("onDestroyView $this")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (logLifecycle) Timber.d("onDestroy $this")
    }

    override fun onDetach() {
        // Covers detaching before ON_START ever arrived; it does nothing if the observer already
        // removed itself.
        activity?.lifecycle?.removeObserver(activityCreationObserver)
        super.onDetach()
        if (logLifecycle) Timber.d("onDetach $this")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (logLifecycle) Timber.d("onSaveInstanceState $this")
    }

    private val activityCreationObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun activityCreated() {
            onActivityStateCreated()

            // Removing itself makes the hook fire once per attach, not again on each later restart
            // of the activity.
            activity?.lifecycle?.removeObserver(this)
        }
    }
}
