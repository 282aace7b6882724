/*
 * Builds the per-subject stats record: a subject key such as "QUIZ/MATH" picks a fixed list of
 * section entries, each named from the key plus a section name looked up by position, and any
 * other key is rejected with a checked exception. The object is Serializable so it can be stored
 * whole, and only the key constructor fills the section list.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;
import java.util.ArrayList;

public class MATTERS_QUIZ_STATS implements Serializable {
    private String matter_name;
    private ArrayList<SECTION_QUIZ_STATS> sections;

    /**
     * Leaves both fields null, and no setter exists for sections, so an object built this way
     * returns null from getSections.
     */
    public MATTERS_QUIZ_STATS() {

    }

    /**
     * Each accepted key yields between three and eight sections, added in index order starting at
     * 1; when the switch throws, no object reaches the caller even though matter_name was already
     * assigned.
     */
    public MATTERS_QUIZ_STATS(String matter_name) throws MATTER_DO_NOT_EXIST_EXCEPTION {
        this.matter_name = matter_name;
        ArrayList<SECTION_QUIZ_STATS> section = new ArrayList<>();

        // A String switch compares with equals, so keys are exact and case-sensitive: "quiz/math"
        // or "QUIZ/MATH " fall to default, and a null matter_name throws NullPointerException
        // instead of MATTER_DO_NOT_EXIST_EXCEPTION.
        switch (matter_name) {
            case "QUIZ/ENGLISH":
                // Each entry name is the subject key, a slash, then the section name for that
                // index, so index 1 here gives "QUIZ/ENGLISH/" followed by whatever
                // GET_SECTION_NAME_IN_DATABASE(1) returns; the second argument varies per section
                // and is passed as written.
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 3));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 5));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 4));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(4), 4));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(5), 3));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(6), 3));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(7), 4));

                this.sections = section;
                break;

            case "QUIZ/GEO":
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 8));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 3));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 4));

                this.sections = section;
                break;

            case "QUIZ/MATH":
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 10));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 10));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 11));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(4), 5));

                this.sections = section;
                break;
            case "QUIZ/HISTORY":
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 7));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 4));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 7));

                this.sections = section;
                break;
            case "QUIZ/ARABIC":
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 5));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 6));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 6));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(4), 6));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(5), 6));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(6), 6));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(7), 6));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(8), 4));

                this.sections = section;
                break;
            case "QUIZ/FRENCH":
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 10));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 7));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 9));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(4), 9));

                this.sections = section;
                break;

            case "QUIZ/SCIENCE":
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(1), 5));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(2), 4));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(3), 9));
                section.add(new SECTION_QUIZ_STATS(matter_name + "/" + SECTION_NAMES.GET_SECTION_NAME_IN_DATABASE(4), 2));

                this.sections = section;
                break;

            // Any key outside the seven listed subjects ends construction here.
            default:
                throw new MATTER_DO_NOT_EXIST_EXCEPTION();
        }
    }

    public String getMatter_name() {
        return matter_name;
    }

    /**
     * Renaming does not rebuild sections, so existing section names keep the old subject prefix.
     */
    public void setMatter_name(String matter_name) {
        this.matter_name = matter_name;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's sections.
     */
    public ArrayList<SECTION_QUIZ_STATS> getSections() {
        return sections;
    }
}
