/*
 * Ties a swipe-to-refresh gesture and an empty-state view to the loading logic, texts and icons
 * that a subclass supplies. Subclasses bind the views in initRefreshableViews, start work in
 * doRefresh, and report progress through refreshStarting, refreshDone or refreshFailed, which all
 * lead to setUiRefreshing(RefreshState). That method starts the spinner and, on forced loads,
 * briefly shows a last-update label. It also keeps the spinner up for at least
 * READING_TIME_ON_SCREEN ms by posting two Runnables. applyFragmentStateHasData switches the empty
 * view, and onDestroyView cancels pending Runnables and drops the view references.
 */
package ch.rts.shared.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.rts.shared.R
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.isInternetAvailable
import ch.rts.shared.extensions.visible
import ch.rts.shared.model.RefreshState
import ch.rts.shared.ui.views.TopScrollable
import ch.rts.shared.utils.LifecycleLogFragment
import ch.rts.shared.utils.MultiDateFormatter

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar

import java.util.Locale

abstract class BaseRefreshableFragment(@LayoutRes contentLayoutId: Int) :
    LifecycleLogFragment(contentLayoutId), TopScrollable {
    companion object {
        /**
         * Minimum time in ms the spinner stays up after a refresh starts, and how long the
         * last-update label stays visible on a forced refresh.
         */
        protected val READING_TIME_ON_SCREEN = 1200L
        protected val NEW_ELEMENT_TIME_ON_SCREEN = 7000L
    }

    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
    protected var swipeRefreshContainer: FrameLayout? = null
    protected var emptyView: View? = null
    protected var emptyViewButton: Button? = null
    protected var swipeRefreshLabel: TextView? = null
    protected var emptyViewIcon: ImageView? = null
    protected var emptyViewText: TextView? = null
    protected var showRefreshLabel = true
    /**
     * Set when a refresh begins and read on NOT_LOADING to measure elapsed time; while it is still
     * 0, the difference is far above 1200, so the spinner is hidden at once.
     */
    private var uiRefreshingStartTimestamp: Long = 0
    /**
     * Posted on swipeRefreshContainer so that only the label hides after the reading time, leaving
     * the spinner alone.
     */
    private val labelHider = Runnable {
        swipeRefreshContainer?.gone(true)
    }
    /**
     * Posted on swipeRefreshLayout to stop the spinner and hide the label once the minimum display
     * time has passed.
     */
    private val refreshHider = Runnable {
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshContainer?.gone(true)
    }

    /**
     * @return the time of the last data update, shown in the refresh label when refreshing
     * Can return 0
     */
    abstract fun getLastUpdateTime(): Long

    abstract fun getOrigin(): String

    /**
     * @return the text to show when refreshing and data is not yet available
     */
    abstract fun getLoadingText(): String

    /**
     * @return the text to show when loading view is displayed but not updating (no data)
     */
    abstract fun getEmptyText(): String


    /**
     * initRefreshableViews must run first because the listeners below attach to the fields it
     * assigns; any field it leaves null is skipped by the safe calls.
     */
    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshableViews(view)
        swipeRefreshLayout?.run {
            // A pull refreshes only when online; otherwise alertThatOffline resets the spinner and
            // shows a snackbar.
            setOnRefreshListener {
                if (isInternetAvailable()) {
                    doRefresh()
                } else {
                    alertThatOffline()
                }
            }
            setProgressViewOffset(false,
                resources.getDimensionPixelSize(R.dimen.refresher_offset),
                resources.getDimensionPixelSize(R.dimen.refresher_offset_end))
        }
        // Unlike the pull gesture, the empty-view button refreshes without a connectivity check.
        emptyViewButton?.setOnClickListener {
            doRefresh()
        }
    }

    abstract fun initRefreshableViews(view: View)

    abstract fun doRefresh()

    protected fun refreshStarting() {
        setUiRefreshing(true)
    }

    protected fun refreshDone() {
        setUiRefreshing(false)
    }

    /**
     * Example: with errorMessage "timeout", the snackbar shows the connection_unavailable text
     * followed by "[timeout]"; nothing is shown when the view is gone.
     */
    fun refreshFailed(errorMessage: String) {
        refreshDone()
        var errorMsg = getString(R.string.connection_unavailable)
        if (!TextUtils.isEmpty(errorMessage)) {
            errorMsg += "[$errorMessage]"
        }
        view?.let { Snackbar.make(it, errorMsg, Snackbar.LENGTH_LONG).show() }
    }

    /**
     * true maps to FORCED_LOADING, so refreshStarting always tries to show the last-update label.
     */
    protected fun setUiRefreshing(refreshing: Boolean) {
        setUiRefreshing(if (refreshing) RefreshState.FORCED_LOADING else RefreshState.NOT_LOADING)
    }


    @SuppressWarnings("ConstantConditions")
    protected fun setUiRefreshing(refreshState: RefreshState) {
        // Removing a pending refreshHider stops a delayed hide from an earlier refresh from
        // stopping this new spinner.
        val refreshing = refreshState == RefreshState.LOADING || refreshState == RefreshState.FORCED_LOADING
        if (refreshing) {
            uiRefreshingStartTimestamp = System.currentTimeMillis()
            swipeRefreshLayout?.removeCallbacks(refreshHider)
            swipeRefreshLayout?.isRefreshing = true
        }
        // An empty origin forces lastUpdate to 0, which suppresses the label.
        val lastUpdate = if (TextUtils.isEmpty(getOrigin())) 0L else getLastUpdateTime()
        if (refreshState == RefreshState.FORCED_LOADING) {
            if (lastUpdate > 0 && showRefreshLabel) {
                swipeRefreshContainer?.visible(true)
                swipeRefreshContainer?.removeCallbacks(labelHider)
                // Removing and reposting restarts the 1200 ms timer when forced refreshes follow
                // each other.
                swipeRefreshContainer?.postDelayed(labelHider, READING_TIME_ON_SCREEN)
                swipeRefreshLabel?.run {
                    val lastDataUpdate = getString(R.string.last_data_update)
                    text = java.lang.String.format(
                        lastDataUpdate,
                        MultiDateFormatter.format(lastUpdate).lowercase( Locale.FRANCE))
                }
            }
        } else if (refreshState == RefreshState.NOT_LOADING) {
            val timeDiff = System.currentTimeMillis() - uiRefreshingStartTimestamp
            // Example: started at t=1000 and done at t=1500 gives timeDiff 500 < 1200, so
            // refreshHider is posted with a delay of 1000+1200-1500 = 700 and the spinner stops at
            // t=2200.
            if (timeDiff < READING_TIME_ON_SCREEN) {
                // delay stopping refreshing animation
                val deltaTime = uiRefreshingStartTimestamp +
                        READING_TIME_ON_SCREEN - System.currentTimeMillis()
                swipeRefreshLayout?.postDelayed(refreshHider, deltaTime)
            } else {
                // stop refreshing animation without delay
                swipeRefreshLayout?.isRefreshing = false
                swipeRefreshContainer?.gone(true)
            }
        }
        if (refreshing) {
            emptyViewText?.text = getLoadingText()
        } else {
            emptyViewText?.text = getEmptyText()
        }
        // The button stays disabled while loading so it cannot start a second refresh.
        emptyViewButton?.isEnabled = !refreshing
    }

    protected open fun applyFragmentStateHasData(hasData: Boolean, animate: Boolean = false) {
        if (hasData) {
            // with data : display data and no loader/empty view
            emptyViewButton?.isEnabled = false
            emptyView?.gone(animate)
        } else {
            // no data : display loader/empty view
            emptyViewText?.text = getEmptyText()
            // A LottieAnimationView icon goes to the Lottie overload; anything else, including
            // null, goes to the ImageView? overload.
            if (emptyViewIcon is LottieAnimationView) {
                applyEmptyIcon(emptyViewIcon as LottieAnimationView)
            } else {
                applyEmptyIcon(emptyViewIcon)
            }
            emptyViewButton?.isEnabled = true
            emptyView?.visible(animate)
        }
    }

    abstract fun applyEmptyIcon(destinationView: LottieAnimationView)
    abstract fun applyEmptyIcon(destinationView: ImageView?)

    /**
     * Passing false (NOT_LOADING) stops the spinner started by the pull, subject to the minimum
     * display delay.
     */
    open fun alertThatOffline() {
        setUiRefreshing(false)
        view?.let {
            Snackbar.make(it, R.string.connection_need_check, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Pending hides are cancelled while the views still exist; once the fields are null, later
     * safe calls from subclasses do nothing instead of touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        swipeRefreshLayout?.run {
            setOnRefreshListener(null)
            removeCallbacks(refreshHider)
        }
        swipeRefreshContainer?.removeCallbacks(labelHider)
        emptyView = null
        emptyViewButton = null
        swipeRefreshLayout = null
        swipeRefreshContainer = null
        swipeRefreshLabel = null
        emptyViewIcon = null
        emptyViewText = null
    }

    abstract override fun scrollToTop()

    abstract override fun scrollToTopWithRefresh()
}
