/*
 * Static lookup from matter name and section number to the fully qualified activity class that
 * PRIZE_LAYOUT.navigate_to_next_intent starts with setClassName. The table is filled once in the
 * static initializer. ARABIC has sections 1 to 8, MATH has 1 to 4, and each other matter has only
 * section 1, which is why that caller always asks those matters for entry 1.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.util.HashMap;
import java.util.Map;

public class QUIZ_UTIL {

    /**
     * Public and mutable; get returns null for an unknown matter, and also for a section number
     * missing under a known matter.
     */
    public static Map<String, Map<Integer,String>> CLASS_NAMES = new HashMap<>();
    static {

        // Keys are the section numbers from the section extra, e.g. section 5 maps to
        // Lien_Arab_Section5.
        Map<Integer, String> arabic_sections_class_names = new HashMap<>();
        arabic_sections_class_names.put(1,"com.telranix.arabic_section1.Lien_Arab_Section1");
        arabic_sections_class_names.put(2,"com.telranix.arabic_section2.Lien_Arab_Section2");
        arabic_sections_class_names.put(3,"com.telranix.arabic_section3.Lien_Arab_Section3");
        arabic_sections_class_names.put(4,"com.telranix.arabic_section4.Lien_Arab_Section4");
        arabic_sections_class_names.put(5,"com.telranix.arabic_section5.Lien_Arab_Section5");
        arabic_sections_class_names.put(6,"com.telranix.arabic_section6.Lien_Arab_Section6");
        arabic_sections_class_names.put(7,"com.telranix.arabic_section7.Lien_Arab_Section7");
        arabic_sections_class_names.put(8,"com.telranix.arabic_section8.Lien_Arab_Section8");

        CLASS_NAMES.put("ARABIC",arabic_sections_class_names);


        // Only sections 1 to 4 exist for MATH, so a higher section extra finds no class.
        Map<Integer,String> math_sections_class_names = new HashMap<>();
        math_sections_class_names.put(1,"com.telranix.math_section1.Lien_Math_Section1");
        math_sections_class_names.put(2,"com.telranix.math_section2.Lien_Math_Section2");
        math_sections_class_names.put(3,"com.telranix.math_section3.Lien_Math_Section3");
        math_sections_class_names.put(4,"com.telranix.math_section4.Lien_Math_Section4");



        CLASS_NAMES.put("MATH",math_sections_class_names);

        // Each remaining matter maps only key 1.
        Map<Integer,String> science_sections_class_names = new HashMap<>();
        science_sections_class_names.put(1,"com.telranix.science_all_sections.Lien_Science");

        CLASS_NAMES.put("SCIENCE", science_sections_class_names);


        Map<Integer,String> history_sections_class_names = new HashMap<>();
        history_sections_class_names.put(1,"com.telranix.story_all_sections.Lien_Histoire");

        CLASS_NAMES.put("HISTORY",history_sections_class_names);

        Map<Integer, String> french_sections_class_names  = new HashMap<>();
        french_sections_class_names.put(1,"com.telranix.francais_corss.Lien_french");



        CLASS_NAMES.put("FRENCH",french_sections_class_names);

        Map<Integer,String> geo_sections_class_names = new HashMap<>();
        geo_sections_class_names.put(1,"com.telranix.geography_all_sections.Lien_Geography");


        CLASS_NAMES.put("GEO",geo_sections_class_names);

        Map<Integer,String> eng_sections_class_name = new HashMap<>();
        eng_sections_class_name.put(1,"com.telranix.englais_corss.Lien_englais");

        CLASS_NAMES.put("ENGLISH",eng_sections_class_name);



    }
}
