/*
 * Fills a ranking scoreboard with up to three ranked rows, an optional row for the next
 * competitor, and an info line. processSwisstxtEvent delegates to updateSwisstxtEvent, which
 * rebuilds every row from the event. Ranked row i combines competitor i, for flag and name, with
 * entry i of the results "scores" array, for rank and result text; the next row reads the first
 * upcoming competitor's own fields instead. The info line depends on the event state and the
 * full-screen flag.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.rts.domain.model.sport.SwisstxtCompetitor;
import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.rtssport.R;
import ch.rts.shared.images.GlideApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The view for a ranking scoreboard
 */
public class RankingScore extends ScoreView {

    public RankingScore(Context context) {
        this(context, null);
    }

    public RankingScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scoreboard_ranking, this, true);
    }

    @Override
    public void processSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean isInFullScreenMode) {
        updateSwisstxtEvent(event, locationPermissionGranted, isInFullScreenMode);
    }

    @Override
    public void updateSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean isInFullScreenMode) {
        // Stays null when results are missing or lack a "scores" array; rows are then still shown
        // with names and flags, but their rank and result texts are not touched.
        JSONArray formattedScores = null;
        try {
            if (event.getResults() != null) {
                formattedScores = event.getResults().getJSONArray("scores");
            }
        } catch (Exception e) {
            Timber.e(e, "Error Parsing JSON in RankingScore.updateSwisstxtEvent");
        }
        // The four arrays are indexed by row, so position i in each belongs to the same
        // competitor.
        final int[] TEXT_IDS_RANK = new int[] {
                R.id.scoreboard_ranking_rank_1,
                R.id.scoreboard_ranking_rank_2,
                R.id.scoreboard_ranking_rank_3
        };
        final int[] TEXT_IDS_FLAG = new int[] {
                R.id.scoreboard_ranking_flag_1,
                R.id.scoreboard_ranking_flag_2,
                R.id.scoreboard_ranking_flag_3
        };
        final int[] TEXT_IDS_PLAYER = new int[] {
                R.id.scoreboard_ranking_name_1,
                R.id.scoreboard_ranking_name_2,
                R.id.scoreboard_ranking_name_3
        };
        final int[] TEXT_IDS_STATS = new int[] {
                R.id.scoreboard_ranking_text_1,
                R.id.scoreboard_ranking_text_2,
                R.id.scoreboard_ranking_text_3
        };

        int numTeams = event.getCompetitors().size();
        // Exactly three rows are filled; with two competitors the third is hidden, and competitors
        // past the third are not shown.
        for (int i=0; i<3; i++) {
            TextView textRank = findViewById(TEXT_IDS_RANK[i]);
            ImageView imageFlag = findViewById(TEXT_IDS_FLAG[i]);
            TextView textPlayer = findViewById(TEXT_IDS_PLAYER[i]);
            TextView textStats = findViewById(TEXT_IDS_STATS[i]);
            if (i < numTeams) {
                try {
                    // Views are made visible first since an earlier update may have hidden this
                    // row.
                    textRank.setVisibility(View.VISIBLE);
                    imageFlag.setVisibility(View.VISIBLE);
                    textPlayer.setVisibility(View.VISIBLE);
                    textStats.setVisibility(View.VISIBLE);
                    String flagUrl = event.getCompetitors().get(i).getImageUrl();
                    if (!TextUtils.isEmpty(flagUrl)) {
                        // centerCrop fills the flag view and crops the overflow.
                        GlideApp.with(getContext()).load(flagUrl).centerCrop().into(imageFlag);
                        imageFlag.setVisibility(VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the flag's space in the row.
                        imageFlag.setVisibility(INVISIBLE);
                    }
                    textPlayer.setText(event.getCompetitors().get(i).getName());
                    JSONObject score = null;
                    if (formattedScores != null) {
                        try {
                            score = formattedScores.getJSONObject(i);
                            // The result text is set before the rank, so an entry without "text"
                            // throws straight to the catch and both texts are cleared; an entry
                            // missing "rank" also clears the text already set.
                            textStats.setText(score.getString("text"));
                            String rank;
                            try {
                                // An integer rank is shown as its number, e.g. 1 gives "1"; if it
                                // is not an integer, the raw string is shown as is.
                                rank = String.valueOf(score.getInt("rank"));
                            } catch (Exception e) {
                                rank = score.getString("rank");
                            }
                            textRank.setText(rank);
                        } catch (Exception e) {
                            textRank.setText("");
                            textStats.setText("");
                        }
                    }
                } catch (Exception e) {
                    // A failure outside the score parsing, such as reading a competitor, hides the
                    // whole row.
                    textRank.setVisibility(View.GONE);
                    imageFlag.setVisibility(View.GONE);
                    textPlayer.setVisibility(View.GONE);
                    textStats.setVisibility(View.GONE);
                }
            } else {
                textRank.setVisibility(View.GONE);
                imageFlag.setVisibility(View.GONE);
                textPlayer.setVisibility(View.GONE);
                textStats.setVisibility(View.GONE);
            }
        }

        TextView nextTextRank = findViewById(R.id.scoreboard_ranking_rank_next);
        ImageView nextImageFlag = findViewById(R.id.scoreboard_ranking_flag_next);
        TextView nextTextPlayer = findViewById(R.id.scoreboard_ranking_name_next);
        TextView nextTextStats = findViewById(R.id.scoreboard_ranking_text_next);
        if (!event.getUpcomingCompetitors().isEmpty()) {
            try {
                nextTextRank.setVisibility(View.VISIBLE);
                nextImageFlag.setVisibility(View.VISIBLE);
                nextTextPlayer.setVisibility(View.VISIBLE);
                nextTextStats.setVisibility(View.VISIBLE);
                // Only the first upcoming competitor is shown.
                SwisstxtCompetitor nextCompetitor = event.getUpcomingCompetitors().get(0);
                String flagUrl = nextCompetitor.getImageUrl();
                if (!TextUtils.isEmpty(flagUrl)) {
                    GlideApp.with(getContext()).load(flagUrl).centerCrop().into(nextImageFlag);
                    nextImageFlag.setVisibility(VISIBLE);
                } else {
                    nextImageFlag.setVisibility(INVISIBLE);
                }
                nextTextPlayer.setText(nextCompetitor.getName() != null ? nextCompetitor.getName() : "");
                // A position of null, zero or below leaves the rank blank, e.g. position 4 shows
                // "4" but 0 shows nothing.
                if (nextCompetitor.getPosition() != null && nextCompetitor.getPosition() > 0) {
                    nextTextRank.setText(nextCompetitor.getPosition()+"");
                } else {
                    nextTextRank.setText("");
                }
                // The state label, when present, takes the place of the result text used by ranked
                // rows.
                if (nextCompetitor.getCurrentStateLabel() != null) {
                    nextTextStats.setText(nextCompetitor.getCurrentStateLabel());
                } else {
                    nextTextStats.setText("");
                }
            } catch (Exception e) {
                // Any failure while filling the next row hides all four of its views.
                nextTextRank.setVisibility(View.GONE);
                nextImageFlag.setVisibility(View.GONE);
                nextTextPlayer.setVisibility(View.GONE);
                nextTextStats.setVisibility(View.GONE);
            }
        } else {
            nextTextRank.setVisibility(View.GONE);
            nextImageFlag.setVisibility(View.GONE);
            nextTextPlayer.setVisibility(View.GONE);
            nextTextStats.setVisibility(View.GONE);
        }

        TextView textInfos = findViewById(R.id.scoreboard_ranking_game_infos);
        // Three states are handled; "finished" and any other state both hide the info line.
        switch (event.getState()) {
            case "live":
                textInfos.setText(R.string.in_live);
                textInfos.setTextColor(ContextCompat.getColor(getContext(), R.color.red_primary));
                // The live label is hidden in full-screen mode and shown otherwise.
                textInfos.setVisibility(isInFullScreenMode ? View.GONE : View.VISIBLE);
                break;
            case "planned":
                // A planned event without a positive start timestamp hides the line instead of
                // showing a time. The time uses SimpleDateFormat's default zone and locale, e.g. a
                // start at 18:30 local time shows "18h30".
                if (event.getStartTimestamp() !=  null && event.getStartTimestamp() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH'h'mm");
                    Date resultdate = new Date(event.getStartTimestamp());
                    textInfos.setText(sdf.format(resultdate));
                    textInfos.setTextColor(ContextCompat.getColor(getContext(), R.color.gris_moyen));
                    textInfos.setVisibility(View.VISIBLE);
                } else {
                    textInfos.setVisibility(View.GONE);
                }
                break;
            case "finished":
            default:
                textInfos.setVisibility(View.GONE);
                break;
        }
    }

}
