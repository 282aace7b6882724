/*
 * Maps a commune_name string to one of 58 string literals, one per string-array resource, by
 * finding which array holds the name, and returns a 59th literal when no array does. Both public
 * overloads take a name plus a source of Resources. Each loads every array from
 * R.array.algerian_commune1 to R.array.algerian_commune58 into the shared static fields, then
 * scans those fields in numeric order with exact String.equals and returns at the first hit. Every
 * field is assigned at the start of each call before any is read, so no prior call or setup order
 * is needed. The two overloads differ only in where Resources comes from.
 */
package com.telranix.profile_management;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * Has only static members, so callers use the class name directly. An instance would add nothing,
 * since all state lives in the static fields that every caller shares.
 */
public class STATE_PROVINCE_SELECTOR {
    /**
     * commune1 to commune58 form one ordered list of lookup tables, one per resource array. The
     * number in each name is both the resource suffix and the search position, so the lower number
     * wins when a name appears in more than one array. Because the fields are static, both
     * overloads and all callers write and read the same references.
     */
    private static String [] commune1;
    private static String [] commune2;
    private static String [] commune3;
    private static String [] commune4;
    private static String [] commune5;
    private static String [] commune6;
    private static String [] commune7;
    private static String [] commune8;
    private static String [] commune9;

    private static String [] commune10;
    private static String [] commune11;
    private static String [] commune12;
    private static String [] commune13;
    private static String [] commune14;
    private static String [] commune15;
    private static String [] commune16;
    private static String [] commune17;
    private static String [] commune18;
    private static String [] commune19;

    /**
     * Each field is replaced on every call, so between calls it just holds whatever the last call
     * loaded. Neither method reads a field before assigning it in the same call.
     */
    private static String [] commune20;
    private static String [] commune21;
    private static String [] commune22;
    private static String [] commune23;
    private static String [] commune24;
    private static String [] commune25;
    private static String [] commune26;
    private static String [] commune27;
    private static String [] commune28;
    private static String [] commune29;

    private static String [] commune30;
    private static String [] commune31;
    private static String [] commune32;
    private static String [] commune33;
    private static String [] commune34;
    private static String [] commune35;
    private static String [] commune36;
    private static String [] commune37;
    private static String [] commune38;
    private static String [] commune39;

    private static String [] commune40;
    private static String [] commune41;
    private static String [] commune42;
    private static String [] commune43;
    private static String [] commune44;
    private static String [] commune45;
    private static String [] commune46;
    private static String [] commune47;
    private static String [] commune48;
    private static String [] commune49;

    /**
     * commune58 is the last table searched. Only after a name fails to match here does a call
     * reach the fallback return.
     */
    private static String [] commune50;
    private static String [] commune51;
    private static String [] commune52;
    private static String [] commune53;
    private static String [] commune54;
    private static String [] commune55;
    private static String [] commune56;
    private static String [] commune57;
    private static String [] commune58;


    /**
     * Resolves commune_name using the Activity's resources. All 58 arrays are loaded on every
     * call, and a name absent from every array is compared against every entry before the fallback
     * is returned. A null commune_name throws NullPointerException at the first comparison. If
     * every array were empty, no comparison would run and the fallback would come back instead.
     */
    public static String SELECT_PROVINCE_STATE(Activity activity, String commune_name)
    {
            // Activity.getResources() gives the resources for the activity's current
            // configuration. If the arrays have configuration-specific variants, the tables loaded
            // here follow that configuration.
            Resources resources = activity.getResources();
            // getStringArray throws Resources.NotFoundException when an id does not resolve to an
            // array. Because all 58 loads run before any search, such a failure aborts the call
            // even when the name would have matched an earlier table.
            commune1 = resources.getStringArray(R.array.algerian_commune1);
            commune2 = resources.getStringArray(R.array.algerian_commune2);
            commune3 = resources.getStringArray(R.array.algerian_commune3);
            commune4 = resources.getStringArray(R.array.algerian_commune4);
            commune5 = resources.getStringArray(R.array.algerian_commune5);
            commune6 = resources.getStringArray(R.array.algerian_commune6);
            commune7 = resources.getStringArray(R.array.algerian_commune7);
            commune8 = resources.getStringArray(R.array.algerian_commune8);
            commune9 = resources.getStringArray(R.array.algerian_commune9);
            commune10 = resources.getStringArray(R.array.algerian_commune10);
            commune11 = resources.getStringArray(R.array.algerian_commune11);
            commune12 = resources.getStringArray(R.array.algerian_commune12);
            commune13 = resources.getStringArray(R.array.algerian_commune13);
            commune14 = resources.getStringArray(R.array.algerian_commune14);
            commune15 = resources.getStringArray(R.array.algerian_commune15);
            commune16 = resources.getStringArray(R.array.algerian_commune16);
            commune17 = resources.getStringArray(R.array.algerian_commune17);
            commune18 = resources.getStringArray(R.array.algerian_commune18);
            commune19 = resources.getStringArray(R.array.algerian_commune19);
            commune20 = resources.getStringArray(R.array.algerian_commune20);
            commune21 = resources.getStringArray(R.array.algerian_commune21);
            commune22 = resources.getStringArray(R.array.algerian_commune22);
            commune23 = resources.getStringArray(R.array.algerian_commune23);
            commune24 = resources.getStringArray(R.array.algerian_commune24);
            commune25 = resources.getStringArray(R.array.algerian_commune25);
            commune26 = resources.getStringArray(R.array.algerian_commune26);
            commune27 = resources.getStringArray(R.array.algerian_commune27);
            commune28 = resources.getStringArray(R.array.algerian_commune28);
            commune29 = resources.getStringArray(R.array.algerian_commune29);
            commune30 = resources.getStringArray(R.array.algerian_commune30);
            commune31 = resources.getStringArray(R.array.algerian_commune31);
            commune32 = resources.getStringArray(R.array.algerian_commune32);
            commune33 = resources.getStringArray(R.array.algerian_commune33);
            commune34 = resources.getStringArray(R.array.algerian_commune34);
            commune35 = resources.getStringArray(R.array.algerian_commune35);
            commune36 = resources.getStringArray(R.array.algerian_commune36);
            commune37 = resources.getStringArray(R.array.algerian_commune37);
            commune38 = resources.getStringArray(R.array.algerian_commune38);
            commune39 = resources.getStringArray(R.array.algerian_commune39);
            commune40 = resources.getStringArray(R.array.algerian_commune40);
            commune41 = resources.getStringArray(R.array.algerian_commune41);
            commune42 = resources.getStringArray(R.array.algerian_commune42);
            commune43 = resources.getStringArray(R.array.algerian_commune43);
            commune44 = resources.getStringArray(R.array.algerian_commune44);
            commune45 = resources.getStringArray(R.array.algerian_commune45);
            commune46 = resources.getStringArray(R.array.algerian_commune46);
            commune47 = resources.getStringArray(R.array.algerian_commune47);
            commune48 = resources.getStringArray(R.array.algerian_commune48);
            commune49 = resources.getStringArray(R.array.algerian_commune49);
            commune50 = resources.getStringArray(R.array.algerian_commune50);
            commune51 = resources.getStringArray(R.array.algerian_commune51);
            commune52 = resources.getStringArray(R.array.algerian_commune52);
            commune53 = resources.getStringArray(R.array.algerian_commune53);
            commune54 = resources.getStringArray(R.array.algerian_commune54);
            commune55 = resources.getStringArray(R.array.algerian_commune55);
            commune56 = resources.getStringArray(R.array.algerian_commune56);
            commune57 = resources.getStringArray(R.array.algerian_commune57);
            // Adding a table means adding a field, a load line and a search loop to both
            // overloads, plus a matching array resource. An R.array reference to a missing
            // resource does not compile.
            commune58 = resources.getStringArray(R.array.algerian_commune58);

        // The search follows field-number order, and this loop runs first, so a name in commune1
        // returns its literal whatever later arrays contain. commune_name.equals(element) is exact
        // and sensitive to case and whitespace, so "Abc" matches neither "abc" nor "Abc ".
        for (int i = 0;i<commune1.length;i++) {
            if (commune_name.equals(commune1[i])) {
                return "\u0623\u062f\u0631\u0627\u0631";
            }

        }

        // Reached only when commune1 had no match. Because equals is called on commune_name, a
        // null element inside the array compares false instead of throwing.
        for (int i = 0;i<commune2.length;i++) {
            if (commune_name.equals(commune2[i])) {
                return "\u0627\u0644\u0634\u0644\u0641";
            }

        }


        // Each loop declares its own i, bounded by that array's own length, so arrays of different
        // sizes need no shared index. An empty array skips straight to the next loop.
        for (int i = 0;i<commune3.length;i++) {
            if (commune_name.equals(commune3[i])) {
                return "\u0627\u0644\u0623\u063a\u0648\u0627\u0637";
            }

        }


        // Worked cost: if commune1 to commune3 hold 10, 12 and 8 entries and the name sits at
        // index 2 of commune4, the method makes 10 + 12 + 8 + 3 = 33 comparisons before returning
        // here.
        for (int i = 0;i<commune4.length;i++) {
            if (commune_name.equals(commune4[i])) {
                // Some literals put a plain space between runs of escapes. That space is part of
                // the returned value and must be kept wherever the result is matched.
                return "\u0623\u0645 \u0627\u0644\u0628\u0648\u0627\u0642\u064a";
            }

        }


        for (int i = 0;i<commune5.length;i++) {
            if (commune_name.equals(commune5[i])) {
                return "\u0628\u0627\u062a\u0646\u0629";
            }

        }


        // A match ends the whole method at once, so arrays from commune7 onward are never scanned.
        // A copy of this name in a later array cannot affect the result.
        for (int i = 0;i<commune6.length;i++) {
            if (commune_name.equals(commune6[i])) {
                return "\u0628\u062c\u0627\u064a\u0629";
            }

        }


        for (int i = 0;i<commune7.length;i++) {
            if (commune_name.equals(commune7[i])) {
                return "\u0628\u0633\u0643\u0631\u0629";
            }

        }


        for (int i = 0;i<commune8.length;i++) {
            if (commune_name.equals(commune8[i])) {
                return "\u0628\u0634\u0627\u0631";
            }

        }


        for (int i = 0;i<commune9.length;i++) {
            if (commune_name.equals(commune9[i])) {
                return "\u0627\u0644\u0628\u0644\u064a\u062f\u0629";
            }

        }


        // Every index in this loop returns the same literal, so only the first equal element
        // matters. Repeated entries inside commune10 change only the number of comparisons.
        for (int i = 0;i<commune10.length;i++) {
            if (commune_name.equals(commune10[i])) {
                return "\u0627\u0644\u0628\u0648\u064a\u0631\u0629";
            }

        }


        for (int i = 0;i<commune11.length;i++) {
            if (commune_name.equals(commune11[i])) {
                return "\u062a\u0645\u0646\u0631\u0627\u0633\u062a";
            }

        }


        for (int i = 0;i<commune12.length;i++) {
            if (commune_name.equals(commune12[i])) {
                return "\u062a\u0628\u0633\u0629";
            }

        }

        // The loop's position fixes precedence. Moving this block above an earlier one would
        // change the result for any name present in both arrays, with neither array nor literal
        // touched.
        for (int i = 0;i<commune13.length;i++) {
            if (commune_name.equals(commune13[i])) {
                return "\u062a\u0644\u0645\u0633\u0627\u0646";
            }

        }


        for (int i = 0;i<commune14.length;i++) {
            if (commune_name.equals(commune14[i])) {
                return "\u062a\u064a\u0627\u0631\u062a";
            }

        }


        for (int i = 0;i<commune15.length;i++) {
            if (commune_name.equals(commune15[i])) {
                return "\u062a\u064a\u0632\u064a \u0648\u0632\u0648";
            }

        }


        // A name found in commune16 and in no array numbered 1 to 15 returns from this loop. A
        // name in both commune5 and commune16 returns from the commune5 loop, and this one is
        // never reached.
        for (int i = 0;i<commune16.length;i++) {
            if (commune_name.equals(commune16[i])) {
                return "\u0627\u0644\u062c\u0632\u0627\u0626\u0631";
            }

        }


        for (int i = 0;i<commune17.length;i++) {
            if (commune_name.equals(commune17[i])) {
                return "\u0627\u0644\u062c\u0644\u0641\u0629";
            }

        }


        for (int i = 0;i<commune18.length;i++) {
            if (commune_name.equals(commune18[i])) {
                return "\u062c\u064a\u062c\u0644";
            }

        }


        for (int i = 0;i<commune19.length;i++) {
            if (commune_name.equals(commune19[i])) {
                return "\u0633\u0637\u064a\u0641";
            }

        }


        // Each table is tied to its literal only by its position in this chain; the resource array
        // carries no link to the returned string. Swapping the contents of two resource arrays
        // silently swaps the literals their names produce.
        for (int i = 0;i<commune20.length;i++) {
            if (commune_name.equals(commune20[i])) {
                return "\u0633\u0639\u064a\u062f\u0629";
            }

        }

        for (int i = 0;i<commune21.length;i++) {
            if (commune_name.equals(commune21[i])) {
                return "\u0633\u0643\u064a\u0643\u062f\u0629";
            }

        }


        for (int i = 0;i<commune22.length;i++) {
            if (commune_name.equals(commune22[i])) {
                return "\u0633\u064a\u062f\u064a \u0628\u0644\u0639\u0628\u0627\u0633";
            }

        }


        for (int i = 0;i<commune23.length;i++) {
            if (commune_name.equals(commune23[i])) {
                return "\u0639\u0646\u0627\u0628\u0629";
            }

        }


        // Nothing trims commune_name before equals, so leading or trailing spaces prevent a match.
        // Text that is not exactly equal to an entry falls through to the fallback.
        for (int i = 0;i<commune24.length;i++) {
            if (commune_name.equals(commune24[i])) {
                return "\u0642\u0627\u0644\u0645\u0629";
            }

        }


        for (int i = 0;i<commune25.length;i++) {
            if (commune_name.equals(commune25[i])) {
                return "\u0642\u0633\u0646\u0637\u064a\u0646\u0629";
            }

        }


        for (int i = 0;i<commune26.length;i++) {
            if (commune_name.equals(commune26[i])) {
                return "\u0627\u0644\u0645\u062f\u064a\u0629";
            }

        }


        for (int i = 0;i<commune27.length;i++) {
            if (commune_name.equals(commune27[i])) {
                return "\u0645\u0633\u062a\u063a\u0627\u0646\u0645";
            }

        }


        // Matching is whole-element, not substring. A name that is a prefix of an entry, or an
        // entry that is a prefix of the name, does not match.
        for (int i = 0;i<commune28.length;i++) {
            if (commune_name.equals(commune28[i])) {
                return "\u0627\u0644\u0645\u0633\u064a\u0644\u0629";
            }

        }


        for (int i = 0;i<commune29.length;i++) {
            if (commune_name.equals(commune29[i])) {
                return "\u0645\u0639\u0633\u0643\u0631";
            }

        }


        for (int i = 0;i<commune30.length;i++) {
            if (commune_name.equals(commune30[i])) {
                return "\u0648\u0631\u0642\u0644\u0629";
            }

        }

        for (int i = 0;i<commune31.length;i++) {
            if (commune_name.equals(commune31[i])) {
                return "\u0648\u0647\u0631\u0627\u0646";
            }

        }


        // Loops from here on run only after commune1 to commune31 were each scanned in full, so
        // their cost adds the sizes of all those arrays.
        for (int i = 0;i<commune32.length;i++) {
            if (commune_name.equals(commune32[i])) {
                return "\u0627\u0644\u0628\u064a\u0636";
            }

        }


        for (int i = 0;i<commune33.length;i++) {
            if (commune_name.equals(commune33[i])) {
                return "\u0625\u064a\u0644\u064a\u0632\u064a";
            }

        }


        for (int i = 0;i<commune34.length;i++) {
            if (commune_name.equals(commune34[i])) {
                return "\u0628\u0631\u062c \u0628\u0648\u0639\u0631\u064a\u0631\u064a\u062c";
            }

        }


        for (int i = 0;i<commune35.length;i++) {
            if (commune_name.equals(commune35[i])) {
                return "\u0628\u0648\u0645\u0631\u062f\u0627\u0633";
            }

        }


        // The return value depends only on which array holds the name, never on its index within
        // that array.
        for (int i = 0;i<commune36.length;i++) {
            if (commune_name.equals(commune36[i])) {
                return "\u0627\u0644\u0637\u0627\u0631\u0641";
            }

        }


        for (int i = 0;i<commune37.length;i++) {
            if (commune_name.equals(commune37[i])) {
                return "\u062a\u0646\u062f\u0648\u0641";
            }

        }


        for (int i = 0;i<commune38.length;i++) {
            if (commune_name.equals(commune38[i])) {
                return "\u062a\u064a\u0633\u0645\u0633\u064a\u0644\u062a";
            }

        }


        for (int i = 0;i<commune39.length;i++) {
            if (commune_name.equals(commune39[i])) {
                return "\u0627\u0644\u0648\u0627\u062f\u064a";
            }

        }


        // An empty commune_name matches only if some array holds an equal empty entry. Otherwise
        // it runs every loop and gets the fallback.
        for (int i = 0;i<commune40.length;i++) {
            if (commune_name.equals(commune40[i])) {
                return "\u062e\u0646\u0634\u0644\u0629";
            }

        }


        for (int i = 0;i<commune41.length;i++) {
            if (commune_name.equals(commune41[i])) {
                return "\u0633\u0648\u0642 \u0623\u0647\u0631\u0627\u0633";
            }

        }


        for (int i = 0;i<commune42.length;i++) {
            if (commune_name.equals(commune42[i])) {
                return "\u062a\u064a\u0628\u0627\u0632\u0629";
            }

        }


        for (int i = 0;i<commune43.length;i++) {
            if (commune_name.equals(commune43[i])) {
                return "\u0645\u064a\u0644\u0629";
            }

        }


        // Equality compares String content char by char. Two names that look alike but use
        // different code points or normalisation forms compare unequal and fall through.
        for (int i = 0;i<commune44.length;i++) {
            if (commune_name.equals(commune44[i])) {
                return "\u0639\u064a\u0646 \u0627\u0644\u062f\u0641\u0644\u0649";
            }

        }


        for (int i = 0;i<commune45.length;i++) {
            if (commune_name.equals(commune45[i])) {
                return "\u0627\u0644\u0646\u0639\u0627\u0645\u0629";
            }

        }


        for (int i = 0;i<commune46.length;i++) {
            if (commune_name.equals(commune46[i])) {
                return "\u0639\u064a\u0646 \u062a\u064a\u0645\u0648\u0634\u0646\u062a";
            }

        }


        for (int i = 0;i<commune47.length;i++) {
            if (commune_name.equals(commune47[i])) {
                return "\u063a\u0631\u062f\u0627\u064a\u0629";
            }

        }


        // No result is cached between calls. Passing the same name twice repeats all 58 loads and
        // every comparison.
        for (int i = 0;i<commune48.length;i++) {
            if (commune_name.equals(commune48[i])) {
                return "\u063a\u0644\u064a\u0632\u0627\u0646";
            }

        }


        for (int i = 0;i<commune49.length;i++) {
            if (commune_name.equals(commune49[i])) {
                return "\u062a\u064a\u0645\u064a\u0645\u0648\u0646";
            }

        }


        for (int i = 0;i<commune50.length;i++) {
            if (commune_name.equals(commune50[i])) {
                return "\u0628\u0631\u062c \u0628\u0627\u062c\u064a \u0645\u062e\u062a\u0627\u0631";
            }

        }


        for (int i = 0;i<commune51.length;i++) {
            if (commune_name.equals(commune51[i])) {
                return "\u0623\u0648\u0644\u0627\u062f \u062c\u0644\u0627\u0644";
            }

        }


        // Changing only the content of the commune52 resource array changes which names return
        // this literal; no code edit is needed.
        for (int i = 0;i<commune52.length;i++) {
            if (commune_name.equals(commune52[i])) {
                return "\u0628\u0646\u064a \u0639\u0628\u0627\u0633";
            }

        }


        for (int i = 0;i<commune53.length;i++) {
            if (commune_name.equals(commune53[i])) {
                return "\u0639\u064a\u0646 \u0635\u0627\u0644\u062d";
            }

        }


        for (int i = 0;i<commune54.length;i++) {
            if (commune_name.equals(commune54[i])) {
                return "\u0639\u064a\u0646 \u0642\u0632\u0627\u0645";
            }

        }


        for (int i = 0;i<commune55.length;i++) {
            if (commune_name.equals(commune55[i])) {
                return "\u062a\u0642\u0631\u062a";
            }

        }


        // A name returns here only if none of the 55 earlier arrays contains it.
        for (int i = 0;i<commune56.length;i++) {
            if (commune_name.equals(commune56[i])) {
                return "\u062c\u0627\u0646\u062a";
            }

        }


        for (int i = 0;i<commune57.length;i++) {
            if (commune_name.equals(commune57[i])) {
                return "\u0627\u0644\u0645\u063a\u064a\u0631";
            }

        }
            // The indentation differs from the loops above, but the logic is the same. A match
            // returns this literal; otherwise control falls through to the fallback.
            for (int i = 0;i<commune58.length;i++) {
                if (commune_name.equals(commune58[i])) {
                    return "\u0627\u0644\u0645\u0646\u064a\u0639\u0629";
                }
            }
        // Returned when no array holds commune_name, including when all 58 arrays are empty. It is
        // an ordinary non-null string, so a caller can tell "not found" only by comparing against
        // this same literal.
        return "\u0623\u062e\u062a\u0627\u0631 \u0627\u0644\u0648\u0644\u0627\u064a\u0629";

    }

    /**
     * Runs the same lookup from a View's resources. This body must stay in step with the Activity
     * overload. Reordering a loop, changing a literal or adding a table in only one of them makes
     * the same name give different results depending on the overload called.
     */
    public static String SELECT_PROVINCE_STATE(View view, String commune_name)
    {
        // View.getResources() returns the resources of the view's context, so the loaded tables
        // follow that context's configuration.
        Resources resources = view.getResources();
        // Writes the same static fields the Activity overload uses. All 58 are reassigned here
        // before any loop reads them, so an earlier call of either overload does not affect this
        // lookup's input.
        commune1 = resources.getStringArray(R.array.algerian_commune1);
        commune2 = resources.getStringArray(R.array.algerian_commune2);
        commune3 = resources.getStringArray(R.array.algerian_commune3);
        commune4 = resources.getStringArray(R.array.algerian_commune4);
        commune5 = resources.getStringArray(R.array.algerian_commune5);
        commune6 = resources.getStringArray(R.array.algerian_commune6);
        commune7 = resources.getStringArray(R.array.algerian_commune7);
        commune8 = resources.getStringArray(R.array.algerian_commune8);
        commune9 = resources.getStringArray(R.array.algerian_commune9);
        commune10 = resources.getStringArray(R.array.algerian_commune10);
        commune11 = resources.getStringArray(R.array.algerian_commune11);
        commune12 = resources.getStringArray(R.array.algerian_commune12);
        commune13 = resources.getStringArray(R.array.algerian_commune13);
        commune14 = resources.getStringArray(R.array.algerian_commune14);
        commune15 = resources.getStringArray(R.array.algerian_commune15);
        commune16 = resources.getStringArray(R.array.algerian_commune16);
        commune17 = resources.getStringArray(R.array.algerian_commune17);
        commune18 = resources.getStringArray(R.array.algerian_commune18);
        commune19 = resources.getStringArray(R.array.algerian_commune19);
        commune20 = resources.getStringArray(R.array.algerian_commune20);
        commune21 = resources.getStringArray(R.array.algerian_commune21);
        commune22 = resources.getStringArray(R.array.algerian_commune22);
        commune23 = resources.getStringArray(R.array.algerian_commune23);
        commune24 = resources.getStringArray(R.array.algerian_commune24);
        commune25 = resources.getStringArray(R.array.algerian_commune25);
        commune26 = resources.getStringArray(R.array.algerian_commune26);
        commune27 = resources.getStringArray(R.array.algerian_commune27);
        commune28 = resources.getStringArray(R.array.algerian_commune28);
        commune29 = resources.getStringArray(R.array.algerian_commune29);
        commune30 = resources.getStringArray(R.array.algerian_commune30);
        commune31 = resources.getStringArray(R.array.algerian_commune31);
        commune32 = resources.getStringArray(R.array.algerian_commune32);
        commune33 = resources.getStringArray(R.array.algerian_commune33);
        commune34 = resources.getStringArray(R.array.algerian_commune34);
        commune35 = resources.getStringArray(R.array.algerian_commune35);
        commune36 = resources.getStringArray(R.array.algerian_commune36);
        commune37 = resources.getStringArray(R.array.algerian_commune37);
        commune38 = resources.getStringArray(R.array.algerian_commune38);
        commune39 = resources.getStringArray(R.array.algerian_commune39);
        commune40 = resources.getStringArray(R.array.algerian_commune40);
        commune41 = resources.getStringArray(R.array.algerian_commune41);
        commune42 = resources.getStringArray(R.array.algerian_commune42);
        commune43 = resources.getStringArray(R.array.algerian_commune43);
        commune44 = resources.getStringArray(R.array.algerian_commune44);
        commune45 = resources.getStringArray(R.array.algerian_commune45);
        commune46 = resources.getStringArray(R.array.algerian_commune46);
        commune47 = resources.getStringArray(R.array.algerian_commune47);
        commune48 = resources.getStringArray(R.array.algerian_commune48);
        commune49 = resources.getStringArray(R.array.algerian_commune49);
        commune50 = resources.getStringArray(R.array.algerian_commune50);
        commune51 = resources.getStringArray(R.array.algerian_commune51);
        commune52 = resources.getStringArray(R.array.algerian_commune52);
        commune53 = resources.getStringArray(R.array.algerian_commune53);
        commune54 = resources.getStringArray(R.array.algerian_commune54);
        commune55 = resources.getStringArray(R.array.algerian_commune55);
        commune56 = resources.getStringArray(R.array.algerian_commune56);
        commune57 = resources.getStringArray(R.array.algerian_commune57);
        commune58 = resources.getStringArray(R.array.algerian_commune58);

        // From here the search chain matches the Activity overload loop for loop: same order, same
        // literals, same fallback.
        for (int i = 0;i<commune1.length;i++) {
            if (commune_name.equals(commune1[i])) {
                return "\u0623\u062f\u0631\u0627\u0631";
            }

        }

        for (int i = 0;i<commune2.length;i++) {
            if (commune_name.equals(commune2[i])) {
                return "\u0627\u0644\u0634\u0644\u0641";
            }

        }


        for (int i = 0;i<commune3.length;i++) {
            if (commune_name.equals(commune3[i])) {
                return "\u0627\u0644\u0623\u063a\u0648\u0627\u0637";
            }

        }


        for (int i = 0;i<commune4.length;i++) {
            if (commune_name.equals(commune4[i])) {
                return "\u0623\u0645 \u0627\u0644\u0628\u0648\u0627\u0642\u064a";
            }

        }


        for (int i = 0;i<commune5.length;i++) {
            if (commune_name.equals(commune5[i])) {
                return "\u0628\u0627\u062a\u0646\u0629";
            }

        }


        for (int i = 0;i<commune6.length;i++) {
            if (commune_name.equals(commune6[i])) {
                return "\u0628\u062c\u0627\u064a\u0629";
            }

        }


        // As in the first overload, a hit here returns before commune8 onward are read.
        for (int i = 0;i<commune7.length;i++) {
            if (commune_name.equals(commune7[i])) {
                return "\u0628\u0633\u0643\u0631\u0629";
            }

        }


        for (int i = 0;i<commune8.length;i++) {
            if (commune_name.equals(commune8[i])) {
                return "\u0628\u0634\u0627\u0631";
            }

        }


        for (int i = 0;i<commune9.length;i++) {
            if (commune_name.equals(commune9[i])) {
                return "\u0627\u0644\u0628\u0644\u064a\u062f\u0629";
            }

        }


        for (int i = 0;i<commune10.length;i++) {
            if (commune_name.equals(commune10[i])) {
                return "\u0627\u0644\u0628\u0648\u064a\u0631\u0629";
            }

        }


        for (int i = 0;i<commune11.length;i++) {
            if (commune_name.equals(commune11[i])) {
                return "\u062a\u0645\u0646\u0631\u0627\u0633\u062a";
            }

        }


        for (int i = 0;i<commune12.length;i++) {
            if (commune_name.equals(commune12[i])) {
                return "\u062a\u0628\u0633\u0629";
            }

        }

        for (int i = 0;i<commune13.length;i++) {
            if (commune_name.equals(commune13[i])) {
                return "\u062a\u0644\u0645\u0633\u0627\u0646";
            }

        }


        // The tables searched are the ones loaded at the top of this call. Values left by any
        // previous call are already overwritten by this point.
        for (int i = 0;i<commune14.length;i++) {
            if (commune_name.equals(commune14[i])) {
                return "\u062a\u064a\u0627\u0631\u062a";
            }

        }


        for (int i = 0;i<commune15.length;i++) {
            if (commune_name.equals(commune15[i])) {
                return "\u062a\u064a\u0632\u064a \u0648\u0632\u0648";
            }

        }


        for (int i = 0;i<commune16.length;i++) {
            if (commune_name.equals(commune16[i])) {
                return "\u0627\u0644\u062c\u0632\u0627\u0626\u0631";
            }

        }


        for (int i = 0;i<commune17.length;i++) {
            if (commune_name.equals(commune17[i])) {
                return "\u0627\u0644\u062c\u0644\u0641\u0629";
            }

        }


        for (int i = 0;i<commune18.length;i++) {
            if (commune_name.equals(commune18[i])) {
                return "\u062c\u064a\u062c\u0644";
            }

        }


        for (int i = 0;i<commune19.length;i++) {
            if (commune_name.equals(commune19[i])) {
                return "\u0633\u0637\u064a\u0641";
            }

        }


        for (int i = 0;i<commune20.length;i++) {
            if (commune_name.equals(commune20[i])) {
                return "\u0633\u0639\u064a\u062f\u0629";
            }

        }

        for (int i = 0;i<commune21.length;i++) {
            if (commune_name.equals(commune21[i])) {
                return "\u0633\u0643\u064a\u0643\u062f\u0629";
            }

        }


        // Worked case: a name present in both commune22 and commune45 returns commune22's literal
        // here. Removing it from commune22's resource makes the same input return commune45's
        // literal instead.
        for (int i = 0;i<commune22.length;i++) {
            if (commune_name.equals(commune22[i])) {
                return "\u0633\u064a\u062f\u064a \u0628\u0644\u0639\u0628\u0627\u0633";
            }

        }


        for (int i = 0;i<commune23.length;i++) {
            if (commune_name.equals(commune23[i])) {
                return "\u0639\u0646\u0627\u0628\u0629";
            }

        }


        for (int i = 0;i<commune24.length;i++) {
            if (commune_name.equals(commune24[i])) {
                return "\u0642\u0627\u0644\u0645\u0629";
            }

        }


        for (int i = 0;i<commune25.length;i++) {
            if (commune_name.equals(commune25[i])) {
                return "\u0642\u0633\u0646\u0637\u064a\u0646\u0629";
            }

        }


        for (int i = 0;i<commune26.length;i++) {
            if (commune_name.equals(commune26[i])) {
                return "\u0627\u0644\u0645\u062f\u064a\u0629";
            }

        }


        for (int i = 0;i<commune27.length;i++) {
            if (commune_name.equals(commune27[i])) {
                return "\u0645\u0633\u062a\u063a\u0627\u0646\u0645";
            }

        }


        for (int i = 0;i<commune28.length;i++) {
            if (commune_name.equals(commune28[i])) {
                return "\u0627\u0644\u0645\u0633\u064a\u0644\u0629";
            }

        }


        for (int i = 0;i<commune29.length;i++) {
            if (commune_name.equals(commune29[i])) {
                return "\u0645\u0639\u0633\u0643\u0631";
            }

        }


        // Each bound is read from the array at run time, so growing or shrinking commune30's
        // resource needs no code change.
        for (int i = 0;i<commune30.length;i++) {
            if (commune_name.equals(commune30[i])) {
                return "\u0648\u0631\u0642\u0644\u0629";
            }

        }

        for (int i = 0;i<commune31.length;i++) {
            if (commune_name.equals(commune31[i])) {
                return "\u0648\u0647\u0631\u0627\u0646";
            }

        }


        for (int i = 0;i<commune32.length;i++) {
            if (commune_name.equals(commune32[i])) {
                return "\u0627\u0644\u0628\u064a\u0636";
            }

        }


        for (int i = 0;i<commune33.length;i++) {
            if (commune_name.equals(commune33[i])) {
                return "\u0625\u064a\u0644\u064a\u0632\u064a";
            }

        }


        for (int i = 0;i<commune34.length;i++) {
            if (commune_name.equals(commune34[i])) {
                return "\u0628\u0631\u062c \u0628\u0648\u0639\u0631\u064a\u0631\u064a\u062c";
            }

        }


        for (int i = 0;i<commune35.length;i++) {
            if (commune_name.equals(commune35[i])) {
                return "\u0628\u0648\u0645\u0631\u062f\u0627\u0633";
            }

        }


        for (int i = 0;i<commune36.length;i++) {
            if (commune_name.equals(commune36[i])) {
                return "\u0627\u0644\u0637\u0627\u0631\u0641";
            }

        }


        for (int i = 0;i<commune37.length;i++) {
            if (commune_name.equals(commune37[i])) {
                return "\u062a\u0646\u062f\u0648\u0641";
            }

        }


        // A name in no array numbered up to 37 reaches this loop after as many comparisons as
        // those 37 arrays have entries in total.
        for (int i = 0;i<commune38.length;i++) {
            if (commune_name.equals(commune38[i])) {
                return "\u062a\u064a\u0633\u0645\u0633\u064a\u0644\u062a";
            }

        }


        for (int i = 0;i<commune39.length;i++) {
            if (commune_name.equals(commune39[i])) {
                return "\u0627\u0644\u0648\u0627\u062f\u064a";
            }

        }


        for (int i = 0;i<commune40.length;i++) {
            if (commune_name.equals(commune40[i])) {
                return "\u062e\u0646\u0634\u0644\u0629";
            }

        }


        for (int i = 0;i<commune41.length;i++) {
            if (commune_name.equals(commune41[i])) {
                return "\u0633\u0648\u0642 \u0623\u0647\u0631\u0627\u0633";
            }

        }


        for (int i = 0;i<commune42.length;i++) {
            if (commune_name.equals(commune42[i])) {
                return "\u062a\u064a\u0628\u0627\u0632\u0629";
            }

        }


        for (int i = 0;i<commune43.length;i++) {
            if (commune_name.equals(commune43[i])) {
                return "\u0645\u064a\u0644\u0629";
            }

        }


        for (int i = 0;i<commune44.length;i++) {
            if (commune_name.equals(commune44[i])) {
                return "\u0639\u064a\u0646 \u0627\u0644\u062f\u0641\u0644\u0649";
            }

        }


        for (int i = 0;i<commune45.length;i++) {
            if (commune_name.equals(commune45[i])) {
                return "\u0627\u0644\u0646\u0639\u0627\u0645\u0629";
            }

        }


        // A null element in commune46 compares false here, as in every other loop, because equals
        // is called on commune_name.
        for (int i = 0;i<commune46.length;i++) {
            if (commune_name.equals(commune46[i])) {
                return "\u0639\u064a\u0646 \u062a\u064a\u0645\u0648\u0634\u0646\u062a";
            }

        }


        for (int i = 0;i<commune47.length;i++) {
            if (commune_name.equals(commune47[i])) {
                return "\u063a\u0631\u062f\u0627\u064a\u0629";
            }

        }


        for (int i = 0;i<commune48.length;i++) {
            if (commune_name.equals(commune48[i])) {
                return "\u063a\u0644\u064a\u0632\u0627\u0646";
            }

        }


        for (int i = 0;i<commune49.length;i++) {
            if (commune_name.equals(commune49[i])) {
                return "\u062a\u064a\u0645\u064a\u0645\u0648\u0646";
            }

        }


        for (int i = 0;i<commune50.length;i++) {
            if (commune_name.equals(commune50[i])) {
                return "\u0628\u0631\u062c \u0628\u0627\u062c\u064a \u0645\u062e\u062a\u0627\u0631";
            }

        }


        for (int i = 0;i<commune51.length;i++) {
            if (commune_name.equals(commune51[i])) {
                return "\u0623\u0648\u0644\u0627\u062f \u062c\u0644\u0627\u0644";
            }

        }


        for (int i = 0;i<commune52.length;i++) {
            if (commune_name.equals(commune52[i])) {
                return "\u0628\u0646\u064a \u0639\u0628\u0627\u0633";
            }

        }


        for (int i = 0;i<commune53.length;i++) {
            if (commune_name.equals(commune53[i])) {
                return "\u0639\u064a\u0646 \u0635\u0627\u0644\u062d";
            }

        }


        // Reached only after 53 full scans. A name that is often looked up and held here costs the
        // most of any matched name except those in later arrays.
        for (int i = 0;i<commune54.length;i++) {
            if (commune_name.equals(commune54[i])) {
                return "\u0639\u064a\u0646 \u0642\u0632\u0627\u0645";
            }

        }


        for (int i = 0;i<commune55.length;i++) {
            if (commune_name.equals(commune55[i])) {
                return "\u062a\u0642\u0631\u062a";
            }

        }


        for (int i = 0;i<commune56.length;i++) {
            if (commune_name.equals(commune56[i])) {
                return "\u062c\u0627\u0646\u062a";
            }

        }


        for (int i = 0;i<commune57.length;i++) {
            if (commune_name.equals(commune57[i])) {
                return "\u0627\u0644\u0645\u063a\u064a\u0631";
            }

        }
        // Last table for this overload. A miss here leads straight to the fallback.
        for (int i = 0;i<commune58.length;i++) {
            if (commune_name.equals(commune58[i])) {
                return "\u0627\u0644\u0645\u0646\u064a\u0639\u0629";
            }
        }
        // Same fallback literal as the Activity overload, so callers can test for "not found"
        // against one literal whichever overload they use.
        return "\u0623\u062e\u062a\u0627\u0631 \u0627\u0644\u0648\u0644\u0627\u064a\u0629";

    }
}
