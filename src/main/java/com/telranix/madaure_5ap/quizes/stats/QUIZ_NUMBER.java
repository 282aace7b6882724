/*
 * Serializable pair of a QUIZ_VERSION and a list of matters, both null until set. getMatters
 * returns the stored list itself, so changes made through it reach this holder.
 */
package com.telranix.madaure_5ap.quizes.stats;

import com.telranix.madaure_5ap.quizes.QUIZ_VERSION;

import java.io.Serializable;
import java.util.ArrayList;

public class QUIZ_NUMBER implements Serializable {
    private QUIZ_VERSION version;

    public QUIZ_VERSION getVersion() {
        return version;
    }

    public void setVersion(QUIZ_VERSION version) {
        this.version = version;
    }

    public ArrayList<MATTERS_QUIZ_STATS> getMatters() {
        return matters;
    }

    public void setMatters(ArrayList<MATTERS_QUIZ_STATS> matters) {
        this.matters = matters;
    }

    private ArrayList<MATTERS_QUIZ_STATS> matters;
}
