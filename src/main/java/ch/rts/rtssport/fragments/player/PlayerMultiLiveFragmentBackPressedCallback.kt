/*
 * Back-press callback, created disabled, that records a close-player event and returns the
 * fragment to the main stream when a satellite feed is playing.
 */
package ch.rts.rtssport.fragments.player

import androidx.activity.OnBackPressedCallback

class PlayerMultiLiveFragmentBackPressedCallback(private val fragment: PlayerMultiLiveFragment) :
    OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.viewModel.trackClosePlayer("button_back")
        if (fragment.playingSatellite) {
            fragment.returnToEarth()
        }
    }
}
