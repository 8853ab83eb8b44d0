/*
 * Keeps one score child view that matches the event's discipline ("sets", "dual" or "competition")
 * and the compact flag. It reuses the current child when its class already matches and replaces it
 * otherwise. The chosen child then gets its colours from the dark flag and the event through
 * setSwisstxtEvent. Separately, the attach, detach and visibility callbacks tell the score request
 * whether the board is on screen. Any exception in setScore is logged and swallowed, so the board
 * stays as it was at the point of failure.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.rtssport.R;

/**
 * Hosts at most one ScoreView child, chosen from the discipline and the compact bit of flags,
 * and reports on-screen changes to the optional scoreRequest.
 */
public class Scoreboard extends RelativeLayout {

    /**
     * Optional listener. When it is null, the lifecycle callbacks below skip reporting, so a board
     * without a request still works.
     */
    private ScoreCenter.ScoreRequest scoreRequest;
    /**
     * The single child added by setScore. It is null before the first call and after a discipline
     * that matches no branch. Whenever it is non-null it is also a child of this layout.
     */
    private ScoreView scoreView;

    public Scoreboard(Context context) {
        this(context, null);
    }

    public Scoreboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Scoreboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScoreCenter.ScoreRequest getScoreRequest() {
        return scoreRequest;
    }

    public void setScoreRequest(ScoreCenter.ScoreRequest scoreRequest) {
        this.scoreRequest = scoreRequest;
    }

    /**
     * The six branches pair each discipline with the compact bit. The compare ignores case, so
     * "SETS" matches too. A null discipline matches none of the literals, because
     * equalsIgnoreCase(null) is false, so it ends in the final branch. The result parameter is not
     * read here.
     */
    public void setScore(String discipline, boolean result, SwisstxtEvent swisstxtEvent, int flags) {
        // The FLAG_COMPACT bit of flags selects the compact variant and the FLAG_WHITE_RED_TRANSPARENT
        // bit the dark colours, so for example flags with both bits set give a dark compact view.
        boolean compact = (flags & ScoreCenter.FLAG_COMPACT) > 0;
        // Child construction, layout changes and the child's own event handling all run inside
        // this try. A failure is logged and never reaches the caller.
        try {
            if ("sets".equalsIgnoreCase(discipline) && compact) {
                // A child of the wrong kind is removed before a new one is built. Otherwise two
                // score views would stack inside the RelativeLayout. A child of the right kind is
                // kept, so repeated updates reuse its inflated layout.
                if (scoreView != null && !TennisCompactScore.class.isInstance(scoreView)) {
                    removeView(scoreView);
                    scoreView = null;
                }
                if (scoreView == null) {
                    scoreView = new TennisCompactScore(getContext());
                    addView(scoreView);
                    // The width and height are set after addView, because addView gives the child
                    // default layout params. A freshly built view has none before that, so
                    // getLayoutParams would return null.
                    scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if ("sets".equalsIgnoreCase(discipline) && !compact) {
                if (scoreView != null && !TennisScore.class.isInstance(scoreView)) {
                    removeView(scoreView);
                    scoreView = null;
                }
                if (scoreView == null) {
                    scoreView = new TennisScore(getContext());
                    addView(scoreView);
                    scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if ("dual".equalsIgnoreCase(discipline) && compact) {
                if (scoreView != null && !DualCompactScore.class.isInstance(scoreView)) {
                    removeView(scoreView);
                    scoreView = null;
                }
                if (scoreView == null) {
                    scoreView = new DualCompactScore(getContext());
                    addView(scoreView);
                    scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if ("dual".equalsIgnoreCase(discipline) && !compact) {
                if (scoreView != null && !DualScore.class.isInstance(scoreView)) {
                    removeView(scoreView);
                    scoreView = null;
                }
                if (scoreView == null) {
                    scoreView = new DualScore(getContext());
                    addView(scoreView);
                    scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if ("competition".equalsIgnoreCase(discipline) && compact) {
                if (scoreView != null && !RankingCompactScore.class.isInstance(scoreView)) {
                    removeView(scoreView);
                    scoreView = null;
                }
                if (scoreView == null) {
                    scoreView = new RankingCompactScore(getContext());
                    addView(scoreView);
                    scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else if ("competition".equalsIgnoreCase(discipline) && !compact) {
                if (scoreView != null && !RankingScore.class.isInstance(scoreView)) {
                    removeView(scoreView);
                    scoreView = null;
                }
                if (scoreView == null) {
                    scoreView = new RankingScore(getContext());
                    addView(scoreView);
                    scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                // An unknown or null discipline removes the current child, so the board shows
                // nothing.
                if (scoreView != null) {
                    removeView(scoreView);
                    scoreView = null;
                }
            }

            // The child is non-null here only when one of the six discipline branches ran.
            if (scoreView != null) {
                boolean dark = (flags & ScoreCenter.FLAG_WHITE_RED_TRANSPARENT) > 0;
                if (dark) {
                    // White, rouge_rts_peps and transparent are passed in that order as the three
                    // colour arguments of applyColors.
                    scoreView.applyColors(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.rouge_rts_peps), ContextCompat.getColor(getContext(), R.color.transparent));
                } else {
                    // Without the dark bit, the child falls back to its own default colours.
                    scoreView.defaultColors();
                }
                // The size is reapplied on every call, so a reused child is also forced back to
                // full width and wrapped height.
                scoreView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                scoreView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The flags go to the child unchanged, after its colours are set.
                scoreView.setSwisstxtEvent(swisstxtEvent, flags);
            }
        } catch (Exception ex) {
            Log.e("Scoreboard", ex.getLocalizedMessage(), ex);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (scoreRequest != null) {
            // This also runs when an ancestor's visibility changes. The value reported is the
            // visibility of changedView, not this view's own.
            scoreRequest.onScreen(visibility == VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scoreRequest != null) {
            // On attach, the board's own visibility decides the first report, because no
            // visibility change may follow.
            scoreRequest.onScreen(getVisibility() == VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scoreRequest != null) {
            // After detach the board cannot be seen, so the report is false whatever its
            // visibility field holds.
            scoreRequest.onScreen(false);
        }
    }
}
