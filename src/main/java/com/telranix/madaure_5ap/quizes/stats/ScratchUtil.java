/*
 * Keeps the list of scratch elements in one file. Reading returns the saved list, or, when reading
 * gives null, builds, saves and returns the default list, so later reads find the file.
 */
package com.telranix.madaure_5ap.quizes.stats;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.util.ArrayList;

public class ScratchUtil {

    //------------------------------------------------------------------------------//
    public static final String ScratchingElementsFilePath = "Scratching.elem";
    //------------------------------------------------------------------------------//

    public static ArrayList<ScratchingElement> getScratchingElements(Context ctx) {

        // Unchecked cast: the file is assumed to hold a list of ScratchingElement.
        ArrayList<ScratchingElement> elements = (ArrayList<ScratchingElement>) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(ctx, ScratchingElementsFilePath);

        if (elements == null) {
            // The default list is written to the file inside InitScratchingElements before it is
            // returned here.
            elements = InitScratchingElements(ctx);
            return elements;
        }

        return elements;
    }

    public static void saveScratchingElements(Context ctx, ArrayList<ScratchingElement> elements) {
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(elements, ctx, ScratchingElementsFilePath);
    }

    /**
     * Builds six unscratched elements in ascending order with percentages 0, 20, 40, 60, 80 and
     * 100, then saves them. Any list already stored is overwritten.
     */
    public static ArrayList<ScratchingElement> InitScratchingElements(Context ctx) {

        ArrayList<ScratchingElement> list = new ArrayList<>();

        ScratchingElement scratchingElement1 = new ScratchingElement(0, false);
        ScratchingElement scratchingElement2 = new ScratchingElement(20, false);
        ScratchingElement scratchingElement3 = new ScratchingElement(40, false);
        ScratchingElement scratchingElement4 = new ScratchingElement(60, false);
        ScratchingElement scratchingElement5 = new ScratchingElement(80, false);
        ScratchingElement scratchingElement6 = new ScratchingElement(100, false);

        list.add(scratchingElement1);
        list.add(scratchingElement2);
        list.add(scratchingElement3);
        list.add(scratchingElement4);
        list.add(scratchingElement5);
        list.add(scratchingElement6);

        saveScratchingElements(ctx, list);

        return list;
    }
}
