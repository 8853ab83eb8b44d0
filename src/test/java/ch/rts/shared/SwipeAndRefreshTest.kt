/*
 * Tests SwipeableItemsCallback and BaseRefreshableFragment inside a plain Robolectric
 * FragmentActivity, moving the main looper forward with idle so delayed posts and animations run.
 * The swipe test builds a four-row list that alternates a plain holder with a registered one,
 * attaches an ItemTouchHelper, and sends synthetic touch sequences. The refresh tests host a
 * minimal Screen, start refreshes by clicking the empty view's button and end them through loaded.
 * They then check the spinner, label and button at fixed points in time.
 */
package ch.rts.shared

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.rts.shared.ui.BaseRefreshableFragment
import ch.rts.shared.ui.recyclerview.SwipeDirsListener
import ch.rts.shared.ui.recyclerview.SwipeableItemsCallback
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar

/**
 * Swipe to delete in the notification and offline lists, and the pull-to-refresh state of the
 * feed screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwipeAndRefreshTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Robolectric runs the queued and delayed messages that fall due within the given time, so the
     * tests advance the clock step by step.
     */
    private fun idle(ms: Long) = shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(ms))

    /**
     * Both holders wrap the same kind of view. Only SwipeableRow gets registered, so the callback
     * tells rows apart by holder class alone.
     */
    private class Row(view: View) : RecyclerView.ViewHolder(view)
    private class SwipeableRow(view: View) : RecyclerView.ViewHolder(view)

    /** Drags the row at [y] from the right edge to the left one, as a finger would. */
    private fun swipeLeft(list: RecyclerView, y: Float) {
        // Five events 20 ms apart share one down time, as a single gesture requires. The 1000 ms
        // idle lets the swipe finish before the listener is checked.
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 280f, MotionEvent.ACTION_MOVE to 150f,
            MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_UP to 20f).forEachIndexed { i, (action, x) ->
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, x, y, 0))
        }
        idle(1000)
    }

    @Test
    fun onlyRegisteredRowsSwipeAndASwipeHandsOnItsPosition() {
        val swiped = mutableListOf<Int>()
        val callback = SwipeableItemsCallback(activity, object : SwipeDirsListener {
            override fun onItemSwiped(position: Int) { swiped.add(position) }
        }, R.drawable.ic_delete_regular, R.color.base_red_02)
        // Registration is by holder class, not by position.
        callback.registerViewHolder(SwipeableRow::class.java)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 4
                // Even positions get type 0 and a Row, odd positions a SwipeableRow. Each row is
                // 50 px high, so y 125 falls in row 2 and y 175 in row 3.
                override fun getItemViewType(position: Int) = position % 2
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val view = View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) }
                    return if (viewType == 0) Row(view) else SwipeableRow(view)
                }
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
        }
        activity.setContentView(list)
        // Attached after setContentView. The 10 ms idle lets the list lay out its rows before any
        // touches.
        ItemTouchHelper(callback).attachToRecyclerView(list)
        idle(10)

        swipeLeft(list, 125f) // row 2, not registered
        swipeLeft(list, 175f) // row 3
        // Only row 3's position reaches the listener.
        assertEquals(listOf(3), swiped)
    }

    /**
     * initRefreshableViews fills the base class's view fields. The label container starts GONE and
     * holds a single TextView.
     */
    class Screen : BaseRefreshableFragment(R.layout.shared_layout_nodata) {
        /**
         * Yesterday at 14:30 local time, which the label renders as Mis à jour hier à 14h30.
         */
        override fun getLastUpdateTime() = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 14)
            set(Calendar.MINUTE, 30)
        }.timeInMillis
        override fun getOrigin() = "sport"
        override fun getLoadingText() = "loading"
        override fun getEmptyText() = "empty"
        override fun initRefreshableViews(view: View) {
            val root = view as ViewGroup
            swipeRefreshLayout = SwipeRefreshLayout(view.context).also { root.addView(it) }
            swipeRefreshContainer = FrameLayout(view.context).apply { visibility = View.GONE }.also { root.addView(it) }
            swipeRefreshLabel = TextView(view.context).also { swipeRefreshContainer!!.addView(it) }
            emptyViewText = view.findViewById(R.id.nodata_empty_title)
            emptyViewButton = view.findViewById(R.id.nodata_empty_button)
        }
        /**
         * doRefresh only marks the refresh as started. loaded is how the test ends it.
         */
        override fun doRefresh() = refreshStarting()
        fun loaded() = refreshDone()
        override fun applyEmptyIcon(destinationView: LottieAnimationView) = Unit
        override fun applyEmptyIcon(destinationView: ImageView?) = Unit
        override fun scrollToTop() = Unit
        override fun scrollToTopWithRefresh() = Unit
        /**
         * Always reports being at the top, and the scroll overrides do nothing.
         */
        override fun isScrolledToTop() = true
    }

    @Test
    fun refreshShowsTheLastUpdateAndKeepsTheSpinnerForTheReadingTime() {
        val screen = Screen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val button = screen.requireView().findViewById<View>(R.id.nodata_empty_button)
        val title = screen.requireView().findViewById<TextView>(R.id.nodata_empty_title)
        // The layout's icon, title and button, then the two views the screen adds.
        val spinner = (screen.requireView() as ViewGroup).getChildAt(3) as SwipeRefreshLayout
        val label = (screen.requireView() as ViewGroup).getChildAt(4) as ViewGroup

        // A click starts a refresh. The spinner turns on, the button is disabled, the title shows
        // the loading text, and the label appears with the last update time.
        button.performClick()
        assertTrue(spinner.isRefreshing)
        assertFalse(button.isEnabled)
        assertEquals("loading", title.text)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Mis à jour hier à 14h30", (label.getChildAt(0) as TextView).text)

        screen.loaded()
        // After loaded, the spinner is still up at 1000 ms and down by 1600 ms. At that point the
        // label is hidden, the button is enabled again and the title shows the empty text.
        idle(1000)
        assertTrue(spinner.isRefreshing)
        idle(600)
        assertFalse(spinner.isRefreshing)
        assertEquals(View.GONE, label.visibility)
        assertTrue(button.isEnabled)
        assertEquals("empty", title.text)
    }

    @Test
    fun aRefreshStartedAgainKeepsItsSpinnerAndLabelUp() {
        val screen = Screen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val button = screen.requireView().findViewById<View>(R.id.nodata_empty_button)
        val spinner = (screen.requireView() as ViewGroup).getChildAt(3) as SwipeRefreshLayout
        val label = (screen.requireView() as ViewGroup).getChildAt(4) as ViewGroup

        // A refresh started 500 ms after the previous one ended is still spinning 1100 ms later
        // with its label shown, so the end of the first refresh does not take down the second one.
        button.performClick()
        screen.loaded()
        idle(500)
        button.performClick()
        idle(1100)
        assertTrue(spinner.isRefreshing)
        assertEquals(View.VISIBLE, label.visibility)

        // Started again while the label fades out.
        screen.loaded()
        idle(200)
        button.performClick()
        idle(500)
        // Alpha back at 1 means the restart reverses a partial fade, not only the visibility.
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(1f, label.alpha)
    }
}
