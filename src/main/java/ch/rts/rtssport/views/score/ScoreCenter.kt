package ch.rts.rtssport.views.score

import android.content.Context
import android.text.TextUtils
import android.view.View
import ch.rts.domain.Result
import ch.rts.domain.model.sport.SwisstxtEvent
import ch.rts.domain.repository.HummingbirdRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Provides utilities to enable and configure scoreboards
 */
object ScoreCenter {

    /**
     * An empty state counts as unknown. onSwisstxtEventLoaded leaves the scoreboard as it is for
     * such an event.
     */
    const val SWISSTXT_UNKNOWN_STATE = ""
    const val SWISSTXT_LIVE = "live"
    const val SWISSTXT_PLANNED = "planned"
    const val SWISSTXT_FINISHED = "finished"
    const val SWISSTXT_DETAIL_INTERRUPTED = "interrupted"
    const val SWISSTXT_DETAIL_FORFAIT = "forfait"

    // Configuration flags
    const val FLAG_STANDARD = 1
    /**
     * Bit values: combine them with or. Views test them with and.
     */
    const val FLAG_TICKER = 32
    const val FLAG_NO_STATUS = 64
    const val FLAG_COMPACT = 128
    const val FLAG_WHITE_RED_TRANSPARENT = 256
    const val FLAG_PREVENT_CLICK = 1024

    /**
     * The waiting time between status polls
     */
    private const val REFRESH_INTERVAL = 10000L

    /**
     * Provides fluent interface to build it
     *
     * @param context The context to use
     * @return The fluent builder
     */
    fun with(context: Context?): ScoreRequestBuilder {
        return ScoreRequestBuilder(context)
    }

    /**
     * Holds the scoreboard and separator by weak reference, so a pending poll does not keep views
     * alive. As a Runnable it is posted on the scoreboard to poll again.
     */
    class ScoreRequest(
        context: Context?,
        scoreboard: Scoreboard,
        separator: View?,
        val swisstxtEvent: SwisstxtEvent?,
        flags: Int
    ) : Runnable, KoinComponent {

        private val scoreboardRef: WeakReference<Scoreboard> = WeakReference(scoreboard)
        private val separatorRef: WeakReference<View?> = WeakReference(separator)

        /**
         * Cancelling this job cancels pending loads, and run() then stops polling.
         */
        private val job = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.Main + job)

        /**
         * The flags of this request
         */
        private var flags: Int = FLAG_STANDARD

        /**
         * The context in which the request setup
         */
        private var context: Context? = null

        // The request is attached to the given Scoreboard, replacing and releasing any request
        // previously attached to it. It keeps polling until it is released or its job cancelled,
        // or until the scoreboard no longer points to it.
        init {
            // Register the request
            if (swisstxtEvent != null && !TextUtils.isEmpty(swisstxtEvent.eventId)) {
                Timber.v("Binding " + swisstxtEvent.eventId)
            }
            this.flags = flags
            this.context = context
            // Releases the old request, so its job is cancelled and its queued run() does nothing.
            if (scoreboard.scoreRequest != null && scoreboard.scoreRequest!!.swisstxtEvent != null) {
                Timber.v("Cancelling previously attached scorerequest (" + scoreboard.scoreRequest!!.swisstxtEvent!!.eventId + ")")
                scoreboard.scoreRequest!!.release()
            }
            // Must be set before loading; otherwise validAttachment() rejects this request and
            // nothing is shown.
            scoreboard.scoreRequest = this
            if (swisstxtEvent == null) {
                // Hard reset of the scoreboard
                hide()
            } else {
                // Async request to the requested event
                if (swisstxtEvent.state == SWISSTXT_LIVE) {
                    request()
                } else {
                    onSwisstxtEventLoaded(swisstxtEvent)
                }
            }
        }

        /**
         * Requests the score
         */
        private fun request() {
            // An event without an id cannot be fetched, so the scoreboard is hidden.
            if (!TextUtils.isEmpty(swisstxtEvent?.eventId)) {
                swisstxtEvent?.let { event ->
                    Timber.v("Requesting score for " + event.eventId)
                    val hummingbirdRepository: HummingbirdRepository =
                        getKoin().get(HummingbirdRepository::class)
                    scope.launch {
                        // Results other than success are ignored. The scoreboard keeps its last
                        // score, and nothing is reposted, so polling stops.
                        when (val response = hummingbirdRepository.getSwisstxtEvent(event.eventId)) {
                            is Result.Success -> onSwisstxtEventLoaded(response.data)
                        }
                    }
                }
            } else {
                hide()
            }
        }

        /**
         * Hiding...
         */
        private fun hide() {
            val scoreboard = scoreboardRef.get()
            scoreboard?.visibility = View.GONE
        }

        /**
         * Should be called when a response has been received, the scoreboard is attached and the
         * event information has been received
         */
        fun onSwisstxtEventLoaded(swisstxtEvent: SwisstxtEvent) {
            // Any exception while applying the score is logged
            try {
                // Nothing is applied if the scoreboard was collected or another request is now
                // attached to it.
                validAttachment()?.also { scoreboard ->
                    val finished = swisstxtEvent.state == SWISSTXT_FINISHED
                    val live = swisstxtEvent.state == SWISSTXT_LIVE
                    val planned = SWISSTXT_PLANNED == swisstxtEvent.state
                    val unknown = SWISSTXT_UNKNOWN_STATE == swisstxtEvent.state

                    // Load result
                    val results = swisstxtEvent.resultsType
                    // For an unknown state, visibility stays unchanged and polling stops.
                    if (!unknown) {
                        separatorRef.get()?.visibility = View.VISIBLE
                        Timber.v("Applying score for " + swisstxtEvent.eventId)
                        scoreboard.visibility = View.VISIBLE
                        scoreboard.setScore(
                            results,
                            finished,
                            swisstxtEvent,
                            flags
                        )

                        // Update if needed
                        if (live && !job.isCancelled) {
                            scoreboard.postDelayed(this, REFRESH_INTERVAL)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to apply score for " + swisstxtEvent.eventId)
            }
        }

        private fun validAttachment(): Scoreboard? {
            val scoreboard = scoreboardRef.get()
            // Identity check: a newer request attached to the same scoreboard makes this one
            // stale.
            return if (scoreboard?.scoreRequest === this) scoreboardRef.get() else null
        }

        /**
         * Cancels the request
         */
        private fun release() {
            job.cancel()
            context = null
            flags = FLAG_STANDARD
        }

        override fun run() {
            // Stale or collected attachment: cancels the job so the check below stops the loop.
            if (validAttachment() == null) {
                Timber.v("Cancelling request because no valid attachment (" + swisstxtEvent!!.eventId + ")")

                // Scorebar has been released
                release()
            }
            if (!job.isCancelled) {
                request()
            }
        }

        /**
         * Enable the live state
         *
         * @param onScreen True if on screen
         */
        fun onScreen(onScreen: Boolean) {
            if (onScreen && job.isCancelled) {
                // Earlier release was too hasty? Renew it!
                request()
            }
        }
    }

    /**
     * into() builds a request that attaches itself to the scoreboard, so nothing needs to be
     * returned or kept.
     */
    class ScoreRequestBuilder(private val context: Context?) {
        private var separator: View? = null
        private var swisstxtEvent: SwisstxtEvent? = null
        private var flags = FLAG_STANDARD

        fun separator(separator: View?): ScoreRequestBuilder {
            this.separator = separator
            return this
        }

        fun load(swisstxtEvent: SwisstxtEvent?): ScoreRequestBuilder {
            this.swisstxtEvent = swisstxtEvent
            return this
        }

        fun withFlags(flags: Int): ScoreRequestBuilder {
            this.flags = flags
            return this
        }

        fun into(scoreboard: Scoreboard) {
            ScoreRequest(
                context,
                scoreboard,
                separator,
                swisstxtEvent,
                flags
            )
        }
    }
}
