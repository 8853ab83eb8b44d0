/*
 * Fills a full two-competitor scoreboard: team names and flags, the score, a live or start-date
 * line, and up to three ticker lines while live. processSwisstxtEvent sets names and flags and
 * calls updateSwisstxtEvent for everything that changes during a match, so a refresh can call the
 * update alone. The state string drives the score and status views: "live", "finished" and
 * "planned" each restyle them, and any other state leaves them as they were. Start dates for
 * planned events come from ScoreDateHelper.
 */
package ch.rts.rtssport.views.score;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.rts.domain.model.sport.SwisstxtCompetitor;
import ch.rts.domain.model.sport.SwisstxtEvent;
import ch.rts.domain.model.sport.Ticker;
import ch.rts.rtssport.R;
import ch.rts.shared.images.GlideApp;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The view for a football/hockey scoreboard
 */
public class DualScore extends ScoreView {

    public DualScore(Context context) {
        this(context, null);
    }

    public DualScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.scoreboard_dual, this, true);
    }

    @Override
    public void processSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean portrait) {
        // Each name is read independently, so a single competitor still fills the left side and
        // leaves the right one blank.
        String team1 = !event.getCompetitors().isEmpty() ? event.getCompetitors().get(0).getName() : "";
        String team2 = event.getCompetitors().size() > 1 ? event.getCompetitors().get(1).getName() : "";
        TextView textTeam1 = findViewById(R.id.scoreboard_foothockey_team1);
        TextView textTeam2 = findViewById(R.id.scoreboard_foothockey_team2);

        // Comportement rapetissement texte : chaque equipe est sur deux lignes si son nom contient un espace, sinon sur une seule.
        textTeam1.setMaxLines(team1.contains(" ") ? 2 : 1);
        textTeam2.setMaxLines(team2.contains(" ") ? 2 : 1);

        textTeam1.setText(team1);
        textTeam2.setText(team2);
        updateSwisstxtEvent(event, locationPermissionGranted, portrait);

        // Both flags are loaded only when both competitors have an image URL; if either is
        // missing, both are hidden with INVISIBLE, which keeps their space in the layout.
        String url1 = !event.getCompetitors().isEmpty() ? event.getCompetitors().get(0).getImageUrl() : "";
        String url2 = event.getCompetitors().size() > 1 ? event.getCompetitors().get(1).getImageUrl() : "";
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            findViewById(R.id.flag_team1).setVisibility(View.INVISIBLE);
            findViewById(R.id.flag_team2).setVisibility(View.INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(url1)) {
                ImageView team1Flag = findViewById(R.id.flag_team1);
                GlideApp.with(getContext()).load(url1).fitCenter().into(team1Flag);
                team1Flag.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(url2)) {
                ImageView team2Flag = findViewById(R.id.flag_team2);
                GlideApp.with(getContext()).load(url2).fitCenter().into(team2Flag);
                team2Flag.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void updateSwisstxtEvent(SwisstxtEvent event, boolean locationPermissionGranted, boolean portrait) {
        TextView score = findViewById(R.id.scoreboard_foothockey_score);
        TextView liveStatus = findViewById(R.id.scoreboard_foothockey_score_live_indicator);
        boolean isLive = "live".equals(event.getState());
        // A parse failure of the scores, such as a missing "scores" key, leaves the score text
        // empty, and the state and ticker updates still run.
        try {
            JSONObject results = event.getResults();
            String scoreText = "";
            if (results != null) {
                try {
                    JSONArray formattedScores = results.getJSONArray("scores");
                    // The text is built piece by piece, so a missing second entry throws after "2"
                    // and the separator are already appended; the catch resets it so a partial
                    // "2-" is never shown.
                    scoreText += formattedScores.getJSONObject(0).getString("text");
                    scoreText += results.getString("separator");
                    scoreText += results.getJSONArray("scores").getJSONObject(1).getString("text");
                } catch (Exception e) {
                    Timber.e(e, "Error Parsing JSON in DualScore.updateSwisstxtEvent");
                    scoreText = "";
                }
            }

            if (isLive) {
                liveStatus.setText(R.string.in_live);
                liveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red_primary));
                liveStatus.setVisibility(View.VISIBLE);

                score.setText(scoreText);
                score.setVisibility(VISIBLE);
                // The score style is applied on each live update because a planned event switches
                // the same view to the planned-time style.
                score.setTextAppearance(getContext(), R.style.Scoreboard_FootHockey_Score);
                // The red color is set after the text appearance so it overrides any color the
                // style carries.
                score.setTextColor(ContextCompat.getColor(getContext(), R.color.red_primary));
                score.setVisibility(VISIBLE);
            } else if ("finished".equals(event.getState())) {
                // Finished hides the live indicator entirely with GONE, while planned reuses it to
                // show the start date.
                liveStatus.setVisibility(View.GONE);
                score.setText(scoreText);
                score.setVisibility(VISIBLE);
                score.setTextAppearance(getContext(), R.style.Scoreboard_FootHockey_Score);
            } else if ("planned".equals(event.getState())) {
                score.setText("-");
                score.setTextAppearance(getContext(), R.style.Scoreboard_FootHockey_Planned_Time);
                score.setVisibility(VISIBLE);
                liveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.gris_moyen));
                liveStatus.setVisibility(View.VISIBLE);
                // ScoreDateHelper unboxes the start timestamp; a planned event without one throws
                // here, and the outer catch logs it after the dash is already shown.
                liveStatus.setText(ScoreDateHelper.getUserReadableDateFromEvent(event));
            }

            final int MAX_TICKER_LINES = 3;
            // At most three tickers are shown, taken from the start of the list, e.g. five tickers
            // give three lines.
            int numTickers = Math.min(MAX_TICKER_LINES, event.getTickers().size());
            // Outside the live state the ticker block and its separator are hidden even when
            // tickers exist.
            if (!isLive || numTickers <= 0) {
                findViewById(R.id.scoreboard_foothockey_ticker_sep).setVisibility(View.GONE);
                findViewById(R.id.scoreboard_foothockey_ticker).setVisibility(View.GONE);
            } else {
                findViewById(R.id.scoreboard_foothockey_ticker_sep).setVisibility(View.VISIBLE);
                findViewById(R.id.scoreboard_foothockey_ticker).setVisibility(View.VISIBLE);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (int i = 0; i < numTickers; i++) {
                    Ticker ticker = event.getTickers().get(i);
                    String preText = "";
                    if (!TextUtils.isEmpty(ticker.getDisplayTime())) {
                        preText += ticker.getDisplayTime();
                        preText += " : ";
                    }
                    // The span starts at the builder's current end so only this line's time prefix
                    // is bold, e.g. a time of 45 gives the bold "45 : "; with no display time the
                    // span is empty.
                    int start = sb.length();
                    sb.append(preText);
                    sb.setSpan(new StyleSpan(Typeface.BOLD), start, start + preText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The title is preferred, then the content, and a ticker with neither
                    // contributes only its prefix.
                    String tickerText = !TextUtils.isEmpty(ticker.getTitle()) ? ticker.getTitle() :
                            !TextUtils.isEmpty(ticker.getContent()) ? ticker.getContent() : "";
                    sb.append(tickerText);
                    // Lines are separated by newlines with none after the last, so the text ends
                    // without a blank line.
                    if (i < numTickers - 1) {
                        sb.append("\n");
                    }
                }
                TextView ticker = findViewById(R.id.scoreboard_foothockey_ticker);
                ticker.setText(sb, TextView.BufferType.SPANNABLE);
            }
        } catch (Exception e) {
            Timber.e(e, "Error Parsing JSON in DualScore.updateSwisstxtEvent");
        }
    }

}
