// Stand-in for the SRG Letterbox player SDK's FullScreenButtonState: what the full-screen button does.
package ch.srg.srgmediaplayer.fragment.controllers;

public enum FullScreenButtonState {
    BUTTON_MAXIMIZE, BUTTON_ORIENTATION
}
