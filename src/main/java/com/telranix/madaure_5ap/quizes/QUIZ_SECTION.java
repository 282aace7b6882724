/*
 * Holds a list of QUIZ_LESSON objects, which stays null until assigned.
 */
package com.telranix.madaure_5ap.quizes;

import java.util.ArrayList;

public class QUIZ_SECTION {
    ArrayList<QUIZ_LESSON> quiz_lessons;
}
