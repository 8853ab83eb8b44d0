/*
 * Draws the full tennis scoreboard: names, flag images, a status line or date, up to five set
 * columns, and win indicators. processSwisstxtEvent only delegates to updateSwisstxtEvent. On each
 * call, that method looks up its views again, writes the names and flags, then takes one branch.
 * It checks stateDetail "forfait" or "interrupted" first, then state "planned", "live" or
 * "finished", and otherwise clears the cells. Branches that have scores hand the "scores" array to
 * displayTennisSets. That method fills the columns with games, an optional tiebreak superscript
 * and winner or loser colours. Every branch sets the name colours again, because the same views
 * are reused across updates.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.rtssport.R;
import ch.rts.shared.images.GlideApp;

import org.json.JSONArray;

import timber.log.Timber;

public class TennisScore extends ScoreView {

    /**
     * The three colours are read once in the constructor. looserColor marks lost sets and
     * placeholder cells, winnerColor is the normal name and set colour, and liveColor marks the
     * set in play.
     */
    private int looserColor = 0;
    private int winnerColor = 0;
    private int liveColor = 0;
    
    public TennisScore(Context context) {
        this(context, null);
    }

    public TennisScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TennisScore(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scoreboard_tennis, this, true);

        looserColor = getResources().getColor(R.color.score_looser);
        winnerColor = getResources().getColor(R.color.score_winner);
        liveColor = getResources().getColor(R.color.score_live);
    }

    @Override
    public void processSwisstxtEvent(SwisstxtEvent swisstxtEvent, boolean priority, boolean detail)
    {
        // Unlike the compact view, the first event and later updates take the same path.
        // updateSwisstxtEvent writes the names itself.
        updateSwisstxtEvent(swisstxtEvent, priority, detail);
    }

    @Override
    public void updateSwisstxtEvent(SwisstxtEvent swisstxtEvent, boolean priority, boolean detail)
    {
        TextView gameInfos = findViewById(R.id.scoreboard_tennis_game_infos);
        TextView gameDate = findViewById(R.id.scoreboard_tennis_game_date);
        TextView player1Name = findViewById(R.id.scoreboard_tennis_player1);
        TextView player2Name = findViewById(R.id.scoreboard_tennis_player2);
        View player1WinIndicator = findViewById(R.id.scoreboard_tennis_player1_win_indicator);
        View player2WinIndicator = findViewById(R.id.scoreboard_tennis_player2_win_indicator);
        Group gameSets = findViewById(R.id.scoreboard_tennis_game_sets);
        // There is one row per set number and one column per player (0 for player 1, 1 for player
        // 2). Because the array is fixed, at most five sets can be shown.
        TextView[][] tennisSets = new TextView[][] {
                new TextView[] {findViewById(R.id.tennis_set_1_p1), findViewById(R.id.tennis_set_1_p2)},
                new TextView[] {findViewById(R.id.tennis_set_2_p1), findViewById(R.id.tennis_set_2_p2)},
                new TextView[] {findViewById(R.id.tennis_set_3_p1), findViewById(R.id.tennis_set_3_p2)},
                new TextView[] {findViewById(R.id.tennis_set_4_p1), findViewById(R.id.tennis_set_4_p2)},
                new TextView[] {findViewById(R.id.tennis_set_5_p1), findViewById(R.id.tennis_set_5_p2)}
        };

        // Missing competitors give empty names, the same as in the compact view.
        String player1LabelTmp = !swisstxtEvent.getCompetitors().isEmpty() ?
                swisstxtEvent.getCompetitors().get(0).getName() : "";
        String player2LabelTmp = swisstxtEvent.getCompetitors().size() > 1 ?
                swisstxtEvent.getCompetitors().get(1).getName() : "";

        final String player1Label = player1LabelTmp; 
        final String player2Label = player2LabelTmp; 

        player1Name.setText(player1Label);
        player2Name.setText(player2Label);

        String player1ImageUrlTmp = !swisstxtEvent.getCompetitors().isEmpty() ?
                swisstxtEvent.getCompetitors().get(0).getImageUrl() : "";
        String player2ImageUrlTmp = swisstxtEvent.getCompetitors().size() > 1 ?
                swisstxtEvent.getCompetitors().get(1).getImageUrl() : "";

        final String player1ImageUrl = player1ImageUrlTmp; 
        final String player2ImageUrl = player2ImageUrlTmp; 

        // TextUtils.isEmpty treats null and "" alike, so a missing competitor or image hides the
        // flag. INVISIBLE still keeps its space in the layout.
        if(!TextUtils.isEmpty(player1ImageUrl)) {
            final ImageView countryFlagPlayer1 = findViewById(R.id.country_flag_player1);
            GlideApp.with(getContext()).load(player1ImageUrl).fitCenter().into(countryFlagPlayer1);
            countryFlagPlayer1.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.country_flag_player1).setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(player2ImageUrl)) {
            final ImageView countryFlagPlayer2 = findViewById(R.id.country_flag_player2);
            GlideApp.with(getContext()).load(player2ImageUrl).fitCenter().into(countryFlagPlayer2);
            countryFlagPlayer2.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.country_flag_player2).setVisibility(View.INVISIBLE);
        }

        // stateDetail is checked before state, so a forfeit or interruption takes this path
        // whatever state says.
        if ("forfait".equals(swisstxtEvent.getStateDetail()))
        {
            gameDate.setVisibility(TextView.GONE);
            gameInfos.setText(R.string.forfait);
            gameInfos.setTextColor(ContextCompat.getColor(getContext(), R.color.gris_moyen)); 
            gameInfos.setVisibility(TextView.VISIBLE);
            // The outcome is not decided here, so neither name is dimmed and neither win indicator
            // shows.
            player1Name.setTextColor(winnerColor);
            player2Name.setTextColor(winnerColor);
            player1WinIndicator.setVisibility(View.INVISIBLE);
            player2WinIndicator.setVisibility(View.INVISIBLE);

            try
            {
                // A missing "scores" key or null results throws before the sets group is shown, so
                // the group keeps its previous visibility.
                JSONArray scoreArray = swisstxtEvent.getResults().getJSONArray("scores");
                gameSets.setVisibility(Group.VISIBLE);
                displayTennisSets(scoreArray, tennisSets, false);
            } catch (Exception e)
            {
                Timber.e(e, "Error Parsing JSON in TennisScore.updateSwisstxtEvent");
            }


        } else if ("interrupted".equals(swisstxtEvent.getStateDetail()))
        {
            // This is the same handling as the forfeit case, with a different status text.
            gameDate.setVisibility(TextView.GONE);
            gameInfos.setText(R.string.interrupted);
            gameInfos.setTextColor(ContextCompat.getColor(getContext(), R.color.gris_moyen));
            gameInfos.setVisibility(TextView.VISIBLE);
            player1Name.setTextColor(winnerColor);
            player2Name.setTextColor(winnerColor);
            player1WinIndicator.setVisibility(View.INVISIBLE);
            player2WinIndicator.setVisibility(View.INVISIBLE);

            try {
                JSONArray scoreArray = swisstxtEvent.getResults().getJSONArray("scores");
                gameSets.setVisibility(Group.VISIBLE);
                displayTennisSets(scoreArray, tennisSets, false);
            } catch (Exception e)
            {
                Timber.e(e, "Error Parsing JSON in TennisScore.updateSwisstxtEvent");
            }

        } else if ("planned".equals(swisstxtEvent.getState()))
        {
            // A planned match shows its date instead of a status line. The sets group becomes
            // INVISIBLE, which keeps the row height.
            String date = ScoreDateHelper.getUserReadableDateFromEvent(swisstxtEvent);

            gameDate.setVisibility(TextView.VISIBLE);
            gameDate.setText(date);
            gameDate.setTextColor(ContextCompat.getColor(getContext(), R.color.gris_moyen));
            player1Name.setTextColor(winnerColor);
            player2Name.setTextColor(winnerColor);
            player1WinIndicator.setVisibility(View.INVISIBLE);
            player2WinIndicator.setVisibility(View.INVISIBLE);
            gameInfos.setVisibility(TextView.GONE);
            gameSets.setVisibility(Group.INVISIBLE);
        } else if ("live".equals(swisstxtEvent.getState()))
        {
            gameDate.setVisibility(TextView.GONE);
            gameInfos.setText(R.string.in_live);
            gameInfos.setTextColor(ContextCompat.getColor(getContext(), R.color.red_primary));
            // In the detail view the in-live label is hidden, while the sets still update.
            gameInfos.setVisibility(detail ? TextView.GONE : TextView.VISIBLE);

            player1Name.setTextColor(winnerColor);
            player2Name.setTextColor(winnerColor);
            player1WinIndicator.setVisibility(View.INVISIBLE);
            player2WinIndicator.setVisibility(View.INVISIBLE);

            try
            {
                JSONArray scoreArray = swisstxtEvent.getResults().getJSONArray("scores");
                gameSets.setVisibility(Group.VISIBLE);
                // With true, the last set column is coloured as the set in play.
                displayTennisSets(scoreArray, tennisSets, true);
            } catch (Exception e)
            {
                Timber.e(e, "Error Parsing JSON in TennisScore.updateSwisstxtEvent");
            }
        } else if ("finished".equals(swisstxtEvent.getState()))
        {
            gameDate.setVisibility(TextView.GONE);
            gameInfos.setVisibility(TextView.GONE);
            // The group is shown before results is checked. With null results nothing else in this
            // branch runs, so the cells, names and indicators keep whatever an earlier call set.
            gameSets.setVisibility(Group.VISIBLE);
            if(swisstxtEvent.getResults() != null){
                if (swisstxtEvent.getResults().has("scores"))
                {
                    try
                    {
                        JSONArray scoreArray = swisstxtEvent.getResults().getJSONArray("scores");
                        displayTennisSets(scoreArray, tennisSets, false);
                    } catch (Exception e)
                    {
                        Timber.e(e, "Error Parsing JSON in TennisScore.updateSwisstxtEvent");
                    }
                } else
                {
                    // Without "scores", all five columns show dashes in the loser colour.
                    for (int index = 0; index < 5; index++) {
                        tennisSets[index][0].setText("-");
                        tennisSets[index][1].setText("-");
                        tennisSets[index][0].setTextColor(looserColor);
                        tennisSets[index][1].setTextColor(looserColor);
                    }
                }

                // These defaults stay in place when there is no "winner" key or it cannot be read:
                // no indicator shows and both names keep the winner colour.
                boolean visible1 = false;
                boolean visible2 = false;
                int player1Color = winnerColor, player2Color = winnerColor;
                if (swisstxtEvent.getResults().has("winner"))
                {
                    try {
                        String winner = swisstxtEvent.getResults().getString("winner");
                        // "competitor1" and "competitor2" match ignoring case. Any other value
                        // marks no winner.
                        if ("competitor1".equalsIgnoreCase(winner))
                        {
                            player1Color = winnerColor;
                            player2Color = looserColor;
                            visible1 = true;
                            visible2 = false;
                        } else if ("competitor2".equalsIgnoreCase(winner))
                        {
                            player1Color = looserColor;
                            player2Color = winnerColor;
                            visible1 = false;
                            visible2 = true;
                        } else
                        {
                            player1Color = winnerColor;
                            player2Color = winnerColor;
                            visible1 = false;
                            visible2 = false;
                        }
                    } catch (Exception e) {
                        Timber.e(e, "Error Parsing JSON in TennisScore.updateSwisstxtEvent");
                    }
                }

                // The indicators and colours are applied after the try, so a failed read still
                // resets them to the defaults above.
                player1WinIndicator.setVisibility(visible1 ? View.VISIBLE : View.INVISIBLE);
                player2WinIndicator.setVisibility(visible2 ? View.VISIBLE : View.INVISIBLE);
                player1Name.setTextColor(player1Color);
                player2Name.setTextColor(player2Color);
            }

        } else
        {
            // An unknown state empties the set cells. It leaves the date text and the sets group
            // visibility as earlier calls set them.
            gameInfos.setVisibility(TextView.GONE);
            player1Name.setTextColor(winnerColor);
            player2Name.setTextColor(winnerColor);
            player1WinIndicator.setVisibility(View.INVISIBLE);
            player2WinIndicator.setVisibility(View.INVISIBLE);

            for (int index = 0; index < 5; index++) {
                tennisSets[index][0].setText("");
                tennisSets[index][1].setText("");
                tennisSets[index][0].setTextColor(looserColor);
                tennisSets[index][1].setTextColor(looserColor);
            }
        }
    }

    /**
     * The number of sets comes from player 1's array. With more than five sets, indexing
     * tennisSets throws once the fifth is written, and the catch below logs it. Any exception
     * stops the fill, so later columns keep their text from the previous call.
     */
    private void displayTennisSets(JSONArray scores, TextView[][] tennisSets, boolean live)
    {
        try {
            int count = scores.getJSONArray(0).length();

            int i = 0;
            for (; i < count; i++)
            {
                String score1Raw = scores.getJSONArray(0).getJSONObject(i).getString("games");
                int player1Points = Integer.parseInt(score1Raw);
                String score2Raw = scores.getJSONArray(1).getJSONObject(i).getString("games");
                int player2Points = Integer.parseInt(score2Raw);

                // A tiebreak is drawn only when both players' set objects carry the key. Otherwise
                // the plain games text is used.
                if (scores.getJSONArray(0).getJSONObject(i).has("tiebreak") &&
                        scores.getJSONArray(1).getJSONObject(i).has("tiebreak")) {

                    String tiebreak1 = scores.getJSONArray(0).getJSONObject(i).getString("tiebreak");
                    String tiebreak2 = scores.getJSONArray(1).getJSONObject(i).getString("tiebreak");

                    // Tiebreak points are shown as a small superscript after the games
                    SpannableString score1String = new SpannableString(score1Raw + tiebreak1);
                    // The span starts after the games text, so it covers the tiebreak only.
                    // For example, "7" + "5" gives "75", with the span over 1..2 ("5").
                    score1String.setSpan(new SuperscriptSpan(), score1Raw.length(), score1String.length(), 0);
                    score1String.setSpan(new RelativeSizeSpan(0.5f), score1Raw.length(), score1String.length(), 0);

                    SpannableString score2String = new SpannableString(score2Raw + tiebreak2);
                    score2String.setSpan(new SuperscriptSpan(), score2Raw.length(), score2String.length(), 0);
                    score2String.setSpan(new RelativeSizeSpan(0.5f), score2Raw.length(), score2String.length(), 0);

                    tennisSets[i][0].setText(score1String);
                    tennisSets[i][1].setText(score2String);
                } else {
                    tennisSets[i][0].setText(score1Raw);
                    tennisSets[i][1].setText(score2Raw);
                }

                // While live, the last set is drawn in the live colour whoever leads it.
                if (live && i == count - 1) {
                    tennisSets[i][0].setTextColor(liveColor);
                    tennisSets[i][1].setTextColor(liveColor);
                } else {
                    // A player's cell gets the winner colour when their games are at least the
                    // opponent's. For example, 6-4 gives player 1 the winner colour and player 2
                    // the loser colour, and a 6-6 tie gives both the winner colour.
                    tennisSets[i][0].setTextColor(player1Points >= player2Points ? winnerColor : looserColor);
                    tennisSets[i][1].setTextColor(player1Points <= player2Points ? winnerColor : looserColor);
                }
            }
            // The rest of the five columns are filled with dashes. For example, a three-set match
            // leaves columns 4 and 5 as "-" in the loser colour.
            for (; i < 5; i++) {
                tennisSets[i][0].setText("-");
                tennisSets[i][1].setText("-");
                tennisSets[i][0].setTextColor(looserColor);
                tennisSets[i][1].setTextColor(looserColor);
            }

        } catch (Exception e)
        {
            Timber.e(e, "Error Parsing JSON in TennisScore.displayTennisSets");
        }
    }
}
