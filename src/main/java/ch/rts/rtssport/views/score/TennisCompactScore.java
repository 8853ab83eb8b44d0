/*
 * Shows a compact tennis row. It gives each player's name, the number of sets they have won and,
 * while the match is live, the games of the set in play. The constructor inflates the row into
 * this view. applyColors recolours it. processSwisstxtEvent writes the names and then calls
 * updateSwisstxtEvent, which reads the "scores" array of the event results and counts sets. A
 * state other than live or finished, or any parse failure, falls back to showNoScore, which shows
 * dashes and hides the current games.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.rtssport.R;

import org.json.JSONArray;

import timber.log.Timber;

public class TennisCompactScore extends ScoreView {

    public TennisCompactScore(Context context) {
        this(context, null);
    }

    public TennisCompactScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TennisCompactScore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so every findViewById in this class finds its
        // children directly.
        inflater.inflate(R.layout.scoreboard_compact_tennis, this, true);
    }

    /**
     * currentGamesColor does two jobs. It is the background of the current-set boxes and the text
     * colour of the names and won-set counts. With Scoreboard's dark flag, the names and counts
     * become white, and the current-set boxes show rouge text on white over a transparent
     * container.
     */
    @Override
    public final void applyColors(int currentGamesColor, int fontColor, int backgroundColor) {

        findViewById(R.id.tennis_compact_container).setBackgroundColor(backgroundColor);
        TextView player1CurrentSet = findViewById(R.id.tennis_compact_player1_current_set);
        player1CurrentSet.setTextColor(fontColor);
        player1CurrentSet.setBackgroundColor(currentGamesColor);
        TextView player2CurrentSet = findViewById(R.id.tennis_compact_player2_current_set);
        player2CurrentSet.setTextColor(fontColor);
        player2CurrentSet.setBackgroundColor(currentGamesColor);

        ((TextView) findViewById(R.id.tennis_compact_player1_won_set)).setTextColor(currentGamesColor);
        ((TextView) findViewById(R.id.tennis_compact_player2_won_set)).setTextColor(currentGamesColor);
        ((TextView) findViewById(R.id.tennis_compact_player1_name)).setTextColor(currentGamesColor);
        ((TextView) findViewById(R.id.tennis_compact_player2_name)).setTextColor(currentGamesColor);
    }

    @Override
    public void processSwisstxtEvent(SwisstxtEvent swisstxtEvent, boolean priority, boolean detail) {
        TextView player1Name = findViewById(R.id.tennis_compact_player1_name);
        TextView player2Name = findViewById(R.id.tennis_compact_player2_name);

        // An empty competitor list gives empty labels. A list with one entry leaves player 2
        // blank.
        String player1Label = !swisstxtEvent.getCompetitors().isEmpty() ?
                swisstxtEvent.getCompetitors().get(0).getName() : "";
        String player2Label = swisstxtEvent.getCompetitors().size() > 1 ?
                swisstxtEvent.getCompetitors().get(1).getName() : "";

        player1Name.setText(player1Label);
        player2Name.setText(player2Label);

        // The names are written first, so they still show when the score parsing below fails.
        updateSwisstxtEvent(swisstxtEvent, priority, detail);
    }

    @Override
    public void updateSwisstxtEvent(SwisstxtEvent swisstxtEvent, boolean priority, boolean detail) {
        TextView player1CurrentSet = findViewById(R.id.tennis_compact_player1_current_set);
        TextView player2CurrentSet = findViewById(R.id.tennis_compact_player2_current_set);
        TextView player1WonSet = findViewById(R.id.tennis_compact_player1_won_set);
        TextView player2WonSet = findViewById(R.id.tennis_compact_player2_won_set);

        try
        {
            // "scores" holds two parallel arrays, index 0 for player 1 and index 1 for player 2.
            // Each array has one object per set, and that object's "games" value is a numeric
            // string.
            JSONArray scoreArray = swisstxtEvent.getResults().getJSONArray("scores");
            // The set count comes from player 1's array only. If player 2's array is shorter,
            // getJSONObject throws and the catch shows no score.
            int totalSets = scoreArray.getJSONArray(0).length();
            boolean live = "live".equals(swisstxtEvent.getState());

            // While live, the last set is still being played and is not counted as won
            int countedSets = live ? totalSets - 1 : totalSets;
            // These count sets won, not points. A set with equal games counts for neither player.
            int player1TotalPoints = 0;
            int player2TotalPoints = 0;
            int setIndex = 0;
            // Example of a finished match with games 6-4, 3-6 and 7-6: the loop gives player 1 two
            // sets and player 2 one. Example of a live match with 6-4 and 2-3: countedSets is 1,
            // so the totals are 1-0.
            for (; setIndex < countedSets; setIndex++)
            {
                String points1 = scoreArray.getJSONArray(0).getJSONObject(setIndex).getString("games");
                // Text that is not a number makes parseInt throw, and the catch below then shows
                // no score.
                int player1Points = Integer.parseInt(points1);
                String point2 = scoreArray.getJSONArray(1).getJSONObject(setIndex).getString("games");
                int player2Points = Integer.parseInt(point2);

                if (player1Points > player2Points) {
                    player1TotalPoints++;
                } else if (player1Points < player2Points) {
                    player2TotalPoints++;
                }
            }
            int player1FinalPoints = 0;
            int player2FinalPoints = 0;
            // After the loop, setIndex equals countedSets and so points at the set in play. For
            // the live 6-4, 2-3 example it reads 2 and 3. For a live match with an empty array,
            // countedSets is -1 and setIndex stays 0, so the guard fails and the row shows 0-0 in
            // both places.
            if (live && setIndex < totalSets)
            {
                String player1FinalPointsRaw = scoreArray.getJSONArray(0).getJSONObject(setIndex).getString("games");
                player1FinalPoints = Integer.parseInt(player1FinalPointsRaw);
                String player2FinalPointsRaw = scoreArray.getJSONArray(1).getJSONObject(setIndex).getString("games");
                player2FinalPoints = Integer.parseInt(player2FinalPointsRaw);
            }

            if (live) {
                player1WonSet.setVisibility(TextView.VISIBLE);
                player2WonSet.setVisibility(TextView.VISIBLE);
                player1WonSet.setText(player1TotalPoints + "");
                player2WonSet.setText(player2TotalPoints + "");

                player1CurrentSet.setVisibility(TextView.VISIBLE);
                player2CurrentSet.setVisibility(TextView.VISIBLE);
                player1CurrentSet.setText(player1FinalPoints + "");
                player2CurrentSet.setText(player2FinalPoints + "");
            } else if ("finished".equals(swisstxtEvent.getState()))
            {
                // A finished match has no set in play, so only the won-set counts stay visible.
                player1WonSet.setVisibility(TextView.VISIBLE);
                player2WonSet.setVisibility(TextView.VISIBLE);
                player1WonSet.setText(player1TotalPoints + "");
                player2WonSet.setText(player2TotalPoints + "");

                player1CurrentSet.setVisibility(TextView.GONE);
                player2CurrentSet.setVisibility(TextView.GONE);
            } else
            {
                // Planned or any other state shows the placeholder instead of counts.
                showNoScore(player1WonSet, player2WonSet, player1CurrentSet, player2CurrentSet);
            }
        } catch (Exception e)
        {
            // On a parse or missing-key failure the views show no score.
            Timber.e(e, "Error Parsing JSON in TennisCompactScore.updateSwisstxtEvent");
            showNoScore(player1WonSet, player2WonSet, player1CurrentSet, player2CurrentSet);
        }
    }

    /**
     * Shows "-" for each player's won sets and hides the current games.
     */
    private static void showNoScore(TextView player1WonSet, TextView player2WonSet,
                                    TextView player1CurrentSet, TextView player2CurrentSet) {
        // Both the unknown-state branch and the error path use this, so they leave the row in the
        // same state.
        player1WonSet.setVisibility(TextView.VISIBLE);
        player2WonSet.setVisibility(TextView.VISIBLE);
        player1WonSet.setText("-");
        player2WonSet.setText("-");
        player1CurrentSet.setVisibility(TextView.GONE);
        player2CurrentSet.setVisibility(TextView.GONE);
    }
}
