/*
 * Names the twelve kinds of user data the synchronizer uploads and fetches.
 */
package com.telranix.madaure_5ap.synchronizer;

public enum ObjectType {
    history, gainedCoins, gainedCoinsMap, challengesCoins, spentCoins, expPoints, checkIn, dailyCheckInTask,
    precisionTask, solveQuizTask, expTask, correctedAnswers
}
