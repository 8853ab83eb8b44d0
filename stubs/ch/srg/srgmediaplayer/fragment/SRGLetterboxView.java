// Stand-in for the SRG Letterbox player SDK's SRGLetterboxView: the view that shows a controller's
// player. With nothing rendered, it is a plain black view, no art.
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SRGLetterboxView extends FrameLayout {
    private SRGLetterboxController letterboxController;

    public SRGLetterboxView(Context context) {
        this(context, null);
    }

    public SRGLetterboxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SRGLetterboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public SRGLetterboxController getLetterboxController() {
        return letterboxController;
    }

    public void setLetterboxController(SRGLetterboxController letterboxController) {
        if (this.letterboxController == letterboxController) return;
        if (this.letterboxController != null) this.letterboxController.detachPlayerView(this);
        this.letterboxController = letterboxController;
        if (letterboxController != null) letterboxController.attachPlayerView(this);
    }
}
