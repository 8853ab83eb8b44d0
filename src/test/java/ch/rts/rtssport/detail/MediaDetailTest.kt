/*
 * Robolectric tests of the gallery and story screens, each opened by navigation after serve() and
 * start(). The gallery test works the pager through clicks on its image and thumbnails and reads
 * the visibility of the app bar and thumbnail strip. The story test taps the right and left edges
 * with synthetic touch events and works its view models directly.
 */
package ch.rts.rtssport.detail

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.fragments.story.StoryPagerFragment
import ch.rts.shared.ui.stories.BaseStoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MediaDetailTest : DetailTestBase() {

    @Test
    fun galleryShowsItsImagesKeepsTheIndexAndTapTogglesTheUi() {
        serve()
        val activity = start()
        // Opening gallery 1005 at index 2 must put the pager on the third of its three images.
        activity.go(NavGraphDirections.toGallery("1005", index = 2))
        val view = screen.requireView()
        val pager = view.findViewById<ViewPager>(R.id.gallery_pager)

        assertEquals(3, pager.adapter!!.count)
        assertEquals(3, view.findViewById<RecyclerView>(R.id.gallery_thumbnails_rv).adapter!!.itemCount)
        assertEquals(2, pager.currentItem)

        (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.element_image) }.first().performClick()
        settle(5)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.app_bar).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.gallery_thumbnails_rv).visibility)
        // Hiding the UI leaves the current image unchanged.
        assertEquals(2, pager.currentItem)

        // With the UI shown again, the first thumbnail shows the first image.
        (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.element_image) }.first().performClick()
        settle(5)
        val thumbnails = view.findViewById<RecyclerView>(R.id.gallery_thumbnails_rv)
        // The strip is measured and laid out by hand in a 1000 by 200 box so that
        // findViewHolderForAdapterPosition(0) finds a bound holder to click.
        thumbnails.measure(0, 0); thumbnails.layout(0, 0, 1000, 200)
        thumbnails.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.thumbnail_border).performClick()
        settle(5)
        assertEquals(0, pager.currentItem)
    }

    /**
     * Sends a down event and an up event at the same instant, at x and 10 px from the top, as one
     * tap on the story view; settle(3) then lets the pager respond.
     */
    private fun tap(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 10f, 0))
        settle(3)
    }

    @Test
    fun storyStepsThroughItsSegmentsMutesAndTogglesTheReminder() {
        serve()
        val activity = start()
        activity.go(NavGraphDirections.toStory("1006"))
        val fragment = screen as StoryPagerFragment
        val view = fragment.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        // The story view model is scoped to the pager fragment; story 1006 has three segments.
        val viewModel = ViewModelProvider(fragment).get(BaseStoryViewModel::class.java)
        assertEquals(3, viewModel.storiesCount)

        val width = view.resources.displayMetrics.widthPixels.toFloat()
        // A tap 10 px from the right edge steps forward one page, and a tap 10 px from the left
        // edge steps back.
        tap(view, width - 10)
        assertEquals(1, pager.currentItem)
        tap(view, 10f)
        assertEquals(0, pager.currentItem)

        // Mute state lives in the activity's AppViewModel. Only a change is asserted, so the test
        // holds whatever the starting value is.
        val muted = activity.getViewModel<AppViewModel>().playerMuted
        val before = muted.value
        view.findViewById<View>(R.id.sound_toggle).performClick()
        settle(3)
        assertNotEquals(before, muted.value)

        // The reminder is switched on through the view model directly, and pushActivated must then
        // read true.
        viewModel.updatePushTagState(view, true)
        settle(3)
        assertEquals(true, viewModel.pushActivated.value)
    }
}
