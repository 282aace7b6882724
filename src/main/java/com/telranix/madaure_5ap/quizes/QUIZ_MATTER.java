/*
 * Holds a list of QUIZ_SECTION objects, which stays null until assigned.
 */
package com.telranix.madaure_5ap.quizes;

import java.util.ArrayList;

public class QUIZ_MATTER {
    ArrayList<QUIZ_SECTION> sections;
}
