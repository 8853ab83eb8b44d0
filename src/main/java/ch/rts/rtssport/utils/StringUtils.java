package ch.rts.rtssport.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class StringUtils {

    /**
     * Reads the whole stream with the platform default charset and drops line breaks: "a\nb" gives
     * "ab". On a read error the partial text is discarded and "" is returned. The stream is not
     * closed here.
     */
    public static String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    /**
     * Edit distance that keeps only two rows, so memory grows with lhs alone: "kitten" to
     * "sitting" gives 3.
     */
    public static int levenshteinDistance(CharSequence lhs, CharSequence rhs) {
        int len0 = lhs.length() + 1;
        int len1 = rhs.length() + 1;

        // the array of distances
        int[] cost = new int[len0];
        int[] newcost = new int[len0];

        // initial cost of skipping prefix in lhs
        for (int i = 0; i < len0; i++) cost[i] = i;

        // dynamically computing the array of distances

        // transformation cost for each letter in rhs
        for (int j = 1; j < len1; j++) {
            // initial cost of skipping prefix in rhs
            newcost[0] = j;

            // transformation cost for each letter in lhs
            for (int i = 1; i < len0; i++) {
                // matching current letters in both strings
                int match = (lhs.charAt(i - 1) == rhs.charAt(j - 1)) ? 0 : 1;

                // computing cost for each transformation
                int cost_replace = cost[i - 1] + match;
                int cost_insert = cost[i] + 1;
                int cost_delete = newcost[i - 1] + 1;

                // keep minimum cost
                newcost[i] = Math.min(Math.min(cost_insert, cost_delete), cost_replace);
            }

            // swap cost/newcost arrays
            int[] swap = cost;
            cost = newcost;
            newcost = swap;
        }

        // the distance is the cost for transforming all letters in both strings
        return cost[len0 - 1];
    }

    /**
     * Scores query characters found in term in order, ignoring case. Each match gives 1, plus 2
     * more when it directly follows the previous match: "wo" in "Workshop" scores 1 + 3 = 4.
     */
    public static int fuzzyScore(CharSequence term, CharSequence query, Locale locale) {
        if (term == null || query == null) {
            throw new IllegalArgumentException("Strings must not be null");
        }
        // fuzzy logic is case in-sensitive
        String termLowerCase = term.toString().toLowerCase(locale);
        String queryLowerCase = query.toString().toLowerCase(locale);

        int score = 0;
        int termIndex = 0;
        // MIN_VALUE keeps the first match from ever earning the adjacency bonus.
        int previousMatchingCharacterIndex = Integer.MIN_VALUE;

        for (int queryIndex = 0; queryIndex < queryLowerCase.length(); queryIndex++) {
            char queryChar = queryLowerCase.charAt(queryIndex);

            boolean termCharacterMatchFound = false;
            // termIndex never rewinds, so each query character is searched for only after the last
            // match. A query character with no match uses up the rest of the term.
            for (; termIndex < termLowerCase.length() && !termCharacterMatchFound; termIndex++) {
                char termChar = termLowerCase.charAt(termIndex);

                if (queryChar == termChar) {
                    // simple character matches result in one point
                    score++;

                    // subsequent character matches further improve the score.
                    if (previousMatchingCharacterIndex + 1 == termIndex) {
                        score += 2;
                    }

                    previousMatchingCharacterIndex = termIndex;

                    termCharacterMatchFound = true;
                }
            }
        }
        return score;
    }
}
