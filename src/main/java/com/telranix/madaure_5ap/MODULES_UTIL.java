/*
 * Records which modules are installed in one small state file per module, read and written through
 * FILE_MANAGEMENT. A module counts as installed when its file reads as anything other than an
 * empty string, and the setters write "true" into it.
 */
package com.telranix.madaure_5ap;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.util.HashMap;
import java.util.List;

public class MODULES_UTIL {

    public static String PROGRAM_BOOK = "Programs_Book";
    public static String CHART = "Chart_Ranking";
    public static String ARABIC_SECTION_1 = "Arabic_Section1";
    /**
     * Rebuilt by FILL_MODULE_STATE_FILE at the start of every public method, so it is never read
     * before being filled.
     */
    private static HashMap<String, String> MODULE_STATE_FILES;

    public static boolean IS_MODULE_INSTALLED(Context context, String module_name) {
        FILL_MODULE_STATE_FILE();
        String content_state = FILE_MANAGEMENT.READ_FROM_FILE(context, MODULE_STATE_FILES.get(module_name));
        return (!content_state.equals(""));
    }
    /**
     * Stops at the first module whose file is empty; an empty list returns true.
     */
    public static boolean IS_MODULES_INSTALLED(Context context, List<String> list_of_modules) {
        FILL_MODULE_STATE_FILE();
        for (String module_name: list_of_modules){
            String content_state = FILE_MANAGEMENT.READ_FROM_FILE(context, MODULE_STATE_FILES.get(module_name));
            if (content_state.equals("")) {
                return false;
            }
        }
        return true;
    }
    public static  void SET_MODULE_INSTALLED(Context context, String module_name) {
        FILL_MODULE_STATE_FILE();
        FILE_MANAGEMENT.WRITE_TO_FILE("true", context, MODULE_STATE_FILES.get(module_name));
    }
    public static  void SET_MODULES_INSTALLED(Context context, List<String> list_of_modules) {
        FILL_MODULE_STATE_FILE();
        for (String module_name: list_of_modules){
            FILE_MANAGEMENT.WRITE_TO_FILE("true", context, MODULE_STATE_FILES.get(module_name));
        }
    }

    /**
     * Maps each module key to its file name, for example CHART to chart.state; a key not listed
     * here yields a null file name.
     */
    private static void FILL_MODULE_STATE_FILE() {
        MODULE_STATE_FILES = new HashMap<>();
        MODULE_STATE_FILES.put(PROGRAM_BOOK, "Program" + ".state");
        MODULE_STATE_FILES.put(CHART, "chart" + ".state");
        MODULE_STATE_FILES.put(ARABIC_SECTION_1, "Ara_Sect1" + ".state");
    }
}
