/*
 * Serializable holder for one section's name and its ordered list of lesson stats, where the list
 * is built up front with one path-named entry per lesson.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;
import java.util.ArrayList;

public class SECTION_QUIZ_STATS implements Serializable {

    //--------------------------------------------------------------------------------------------------//

    private String section_name;
    private java.util.ArrayList<LESSON_QUIZ_STATS> lessons;

    //--------------------------------------------------------------------------------------------------//

    public SECTION_QUIZ_STATS() {}
    /**
     * Lessons are numbered from 1 up to lesson_Number, and each name joins the section name, a
     * slash and the lesson key. For example, "SECTION_2" with 3 gives SECTION_2/LESSON_1 to
     * SECTION_2/LESSON_3, and a count of 0 or less gives an empty list.
     */
    public SECTION_QUIZ_STATS(String section_name, int lesson_Number) {

        this.section_name = section_name;

        java.util.ArrayList<LESSON_QUIZ_STATS> _lessons = new ArrayList<>();

        for (int i = 1; i < (lesson_Number+1); i++) {
            LESSON_QUIZ_STATS lesson = new LESSON_QUIZ_STATS(section_name+"/"+"LESSON_"+i);
            _lessons.add(lesson);
        }

        this.lessons = _lessons;

    }

    //--------------------------------------------------------------------------------------------------//

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    /**
     * Returns the list held by this object, so changes made by the caller change this section. It
     * is null when the no-argument constructor was used.
     */
    public java.util.ArrayList<LESSON_QUIZ_STATS> getLessons() {
        return lessons;
    }

}
