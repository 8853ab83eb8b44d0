/*
 * Fills a compact two-row ranking entry for a score list, each row holding a competitor name
 * prefixed by its rank and a result text. processSwisstxtEvent simply delegates to
 * updateSwisstxtEvent, so both rebuild every row from the event. Row i pairs competitor i with
 * entry i of the results "scores" array; rows without a competitor or a readable score entry are
 * hidden.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ch.rts.domain.model.sport.SwisstxtCompetitor;
import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.rtssport.R;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Vue affichée pour un score de type "ranking" compact (liste des scores)
 */
public class RankingCompactScore extends ScoreView {

    public RankingCompactScore(Context context) {
        this(context, null);
    }

    public RankingCompactScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingCompactScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scoreboard_compact_ranking, this, true);
    }

    @Override
    public final void applyColors(int primaryColor, int secondaryColor, int backgroundColor) {
        // All four texts take the primary color and the container takes the background color.
        findViewById(R.id.ranking_compact_container).setBackgroundColor(backgroundColor);
        ((TextView) findViewById(R.id.ranking_compact_player1_name)).setTextColor(primaryColor);
        ((TextView) findViewById(R.id.ranking_compact_player2_name)).setTextColor(primaryColor);
        ((TextView) findViewById(R.id.ranking_compact_player1_ranking)).setTextColor(primaryColor);
        ((TextView) findViewById(R.id.ranking_compact_player2_ranking)).setTextColor(primaryColor);
    }

    @Override
    public void processSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean portrait) {
        updateSwisstxtEvent(event, locationPermissionGranted, portrait);
    }

    @Override
    public void updateSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean portrait) {
        try {
            // A null results object or a missing "scores" array throws here. The outer catch then
            // hides both rows.
            JSONArray formattedScores = event.getResults().getJSONArray("scores");
            // Positions in these arrays match the row index, which is also the competitor and
            // score index.
            final int[] TEXT_IDS_NAME = new int[] {
                    R.id.ranking_compact_player1_name,
                    R.id.ranking_compact_player2_name
            };
            final int[] TEXT_IDS_RANK = new int[] {
                    R.id.ranking_compact_player1_ranking,
                    R.id.ranking_compact_player2_ranking
            };

            int numTeams = event.getCompetitors().size();
            // Exactly two rows are handled whatever the competitor count; extra competitors are
            // not displayed.
            for (int i=0; i<2; i++) {
                TextView textName = findViewById(TEXT_IDS_NAME[i]);
                TextView textRank = findViewById(TEXT_IDS_RANK[i]);
                if (i < numTeams) {
                    try {
                        // Visibility is restored first because an earlier update may have hidden
                        // the row.
                        textName.setVisibility(View.VISIBLE);
                        textRank.setVisibility(View.VISIBLE);
                        String teamName = event.getCompetitors().get(i).getName();
                        // A scores array shorter than the competitor list throws here and hides
                        // only this row.
                        JSONObject score = formattedScores.getJSONObject(i);
                        try {
                            // For example rank 3 and name "Team A" give "3. Team A"; a missing or
                            // non-numeric rank falls back to the bare name.
                            textName.setText(String.valueOf(score.getInt("rank")) + ". " + teamName);
                        } catch (Exception e) {
                            textName.setText(teamName);
                        }
                        try {
                            // A missing result text blanks the rank view instead of hiding the
                            // row.
                            textRank.setText(score.getString("text"));
                        } catch (Exception e) {
                            textRank.setText("");
                        }
                    } catch (Exception e) {
                        textName.setVisibility(View.GONE);
                        textRank.setVisibility(View.GONE);
                    }
                } else {
                    // Rows beyond the competitor count, e.g. the second row with one competitor,
                    // are hidden.
                    textName.setVisibility(View.GONE);
                    textRank.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error Parsing JSON in RankingCompactScore.updateSwisstxtEvent");
            // All four views are hidden, so a failure leaves no stale row from an earlier event.
            findViewById(R.id.ranking_compact_player1_name).setVisibility(View.GONE);
            findViewById(R.id.ranking_compact_player1_ranking).setVisibility(View.GONE);
            findViewById(R.id.ranking_compact_player2_name).setVisibility(View.GONE);
            findViewById(R.id.ranking_compact_player2_ranking).setVisibility(View.GONE);
        }
    }

}
