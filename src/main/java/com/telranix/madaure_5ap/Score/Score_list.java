/*
 * Wraps a linked list of scores, keeping the caller's own list rather than a copy, and turns it
 * into text through SCORE_CONVERTER.
 */
package com.telranix.madaure_5ap.Score;

import java.util.LinkedList;

public class Score_list {
    LinkedList<Score> scores;

    public Score_list(LinkedList<Score> scores) {
        this.scores = scores;
    }

    public String CONVERT_TO_STRING() {
        return SCORE_CONVERTER.CONVERT_SCORE_LIST_TO_STRING(scores);
    }
}
