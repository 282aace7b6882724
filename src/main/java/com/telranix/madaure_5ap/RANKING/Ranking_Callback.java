/*
 * Receives the user's ranking position that RANKIN_ROUTINE fetches, called on its worker thread.
 */
package com.telranix.madaure_5ap.RANKING;

public interface Ranking_Callback {
    void onRankingFetched(int ranking);
}
