/*
 * Fills a compact two-competitor row for a score list with the two names and one score or
 * start-time text. processSwisstxtEvent writes the names and then calls updateSwisstxtEvent, which
 * only touches the score text, so a refresh can run the update alone. Live and finished events
 * show the two score texts joined by the results separator, and planned events show the start
 * time.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import ch.rts.domain.model.sport.SwisstxtCompetitor;
import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.rtssport.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Vue affichée pour un score deux équipes compact (liste des scores)
 */
public class DualCompactScore extends ScoreView {

    public DualCompactScore(Context context) {
        this(context, null);
    }

    public DualCompactScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualCompactScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the inflated layout to this view is what lets every later findViewById call in
        // this class find the row's children.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scoreboard_compact_dual, this, true);
    }

    @Override
    public final void applyColors(int primaryColor, int secondaryColor, int backgroundColor) {
        findViewById(R.id.dual_compact_container).setBackgroundColor(backgroundColor);
        ((TextView) findViewById(R.id.dual_compact_left_name)).setTextColor(primaryColor);
        ((TextView) findViewById(R.id.dual_compact_right_name)).setTextColor(primaryColor);
        ((TextView) findViewById(R.id.dual_compact_result)).setTextColor(primaryColor);
    }

    @Override
    public void processSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean portrait) {
        String team1 = "";
        String team2 = "";
        // Names are read only when there are at least two competitors; with zero or one, both
        // sides are set blank instead of showing a lone name.
        if (event.getCompetitors().size() > 1) {
            team1 = event.getCompetitors().get(0).getName();
            team2 = event.getCompetitors().get(1).getName();
        }
        TextView eventTeam1 = findViewById(R.id.dual_compact_left_name);
        TextView eventTeam2 = findViewById(R.id.dual_compact_right_name);
        eventTeam1.setText(team1);
        eventTeam2.setText(team2);

        updateSwisstxtEvent(event, locationPermissionGranted, portrait);
    }

    @Override
    public void updateSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean portrait) {
        TextView score = findViewById(R.id.dual_compact_result);
        if ("live".equals(event.getState()) || "finished".equals(event.getState())) {
            JSONObject results = event.getResults();
            // With null results the score view keeps whatever text it already had.
            if (results != null) {
                StringBuilder scoreText = new StringBuilder();
                try {
                    JSONArray formattedScores = results.getJSONArray("scores");
                    // Fewer than two scores leave the score blank instead of showing a partial
                    // score with a separator.
                    if (formattedScores.length() > 1) {
                        // For example, texts "2" and "1" with separator ":" give "2:1"; get
                        // returns an Object, which append turns into its string form.
                        scoreText.append(formattedScores.getJSONObject(0).get("text"));
                        scoreText.append(results.getString("separator"));
                        scoreText.append(formattedScores.getJSONObject(1).get("text"));
                    }   // else, scoreText reste vide
                } catch (Exception e) {
                    Timber.e(e, "Error Parsing JSON in DualCompactScore.updateSwisstxtEvent");
                }
                // Written even when empty, so a failed parse or a short scores array clears any
                // earlier score.
                score.setText(scoreText.toString());
            }
        } else if ("planned".equals(event.getState())) {
            // The dash stays only when there is no start timestamp; otherwise the millisecond
            // timestamp is formatted in the device's default zone and locale, e.g. a start at
            // 20:05 local time gives "20h05".
            score.setText("-");
            if (event.getStartTimestamp() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH'h'mm");
                Date resultdate = new Date(event.getStartTimestamp());
                score.setText(sdf.format(resultdate));
            }
        }
    }
}
