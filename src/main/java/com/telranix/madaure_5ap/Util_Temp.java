/*
 * Reads stored per-level scores for two subjects through FILE_MANAGEMENT.READ_OBJECT_FROM_FILE and
 * turns them into int arrays: 26 English levels and 20 science levels. Each stored value is read
 * under its own key. The score loaders copy each stored Integer unchanged. The progress loaders
 * scale each value to a percentage of 20 points, and a key with nothing stored becomes 0 in both
 * kinds. getProgress then reduces any such array to one integer mean. Every call rereads every key
 * and the class holds no state, so the methods can be called in any order.
 */
package com.telranix.madaure_5ap;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

/**
 * Contains only static helpers and no fields, so no instance is needed and nothing is shared
 * between calls; every value comes from a fresh read through FILE_MANAGEMENT.
 */
public class Util_Temp {

    /**
     * Builds the raw English score array by reading keys score_file_01 to score_file_26 in turn.
     * Slot i holds the value stored under the key numbered i+1, so score_file_07 lands in index 6.
     * The context is only passed on to FILE_MANAGEMENT for each read.
     */
    public static int [] loadEnglishScore(Context context)
    {
        // Sized 26 to match the 26 keys read below. A new Java int array starts as all zeros, so
        // the else branches set the value a slot already has. A key added without growing this
        // size would throw ArrayIndexOutOfBoundsException on its assignment.
        int [] loadEnglishScore = new int[26];

        // The read returns Object, and the cast to Integer succeeds for null or a stored Integer.
        // Any other stored type throws ClassCastException here, which ends the whole load with no
        // array returned.
        Integer english_1 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_01");
        // A null result means nothing is stored under the key, and it counts as a score of 0. The
        // level still keeps its slot, so it lowers any average taken over the array.
        if(english_1 != null) loadEnglishScore[0] =   english_1; else loadEnglishScore[0] =  0;

        Integer english_2 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_02");
        if(english_2 != null) loadEnglishScore[1] =   english_2; else loadEnglishScore[1] =  0;

        Integer english_3 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_03");
        if(english_3 != null) loadEnglishScore[2] =   english_3; else loadEnglishScore[2] =  0;

        Integer english_4 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_04");
        if(english_4 != null) loadEnglishScore[3] =   english_4; else loadEnglishScore[3] =  0;

        Integer english_5 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_05");
        if(english_5 != null) loadEnglishScore[4] =   english_5; else loadEnglishScore[4] =  0;

        Integer english_6 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_06");
        if(english_6 != null) loadEnglishScore[5] =   english_6; else loadEnglishScore[5] =  0;

        Integer english_7 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_07");
        if(english_7 != null) loadEnglishScore[6] =   english_7; else loadEnglishScore[6] =  0;

        Integer english_8 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_08");
        if(english_8 != null) loadEnglishScore[7] =   english_8; else loadEnglishScore[7] =  0;

        Integer english_9 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_09");
        if(english_9 != null) loadEnglishScore[8] =   english_9; else loadEnglishScore[8] =  0;

        // Keys stay zero-padded to two digits, so level ten reads score_file_10. The string must
        // match the stored name exactly, or the read finds nothing and the slot falls back to 0.
        Integer english_10 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_10");
        if(english_10 != null) loadEnglishScore[9] =   english_10; else loadEnglishScore[9] =  0;

        Integer english_11 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_11");
        if(english_11 != null) loadEnglishScore[10] =   english_11; else loadEnglishScore[10] =  0;

        Integer english_12 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_12");
        if(english_12 != null) loadEnglishScore[11] =   english_12; else loadEnglishScore[11] =  0;

        Integer english_13 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_13");
        if(english_13 != null) loadEnglishScore[12] =   english_13; else loadEnglishScore[12] =  0;

        Integer english_14 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_14");
        if(english_14 != null) loadEnglishScore[13] =   english_14; else loadEnglishScore[13] =  0;

        Integer english_15 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_15");
        if(english_15 != null) loadEnglishScore[14] =   english_15; else loadEnglishScore[14] =  0;

        Integer english_16 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_16");
        if(english_16 != null) loadEnglishScore[15] =   english_16; else loadEnglishScore[15] =  0;

        Integer english_17 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_17");
        if(english_17 != null) loadEnglishScore[16] =   english_17; else loadEnglishScore[16] =  0;

        Integer english_18 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_18");
        if(english_18 != null) loadEnglishScore[17] =   english_18; else loadEnglishScore[17] =  0;

        Integer english_19 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_19");
        if(english_19 != null) loadEnglishScore[18] =   english_19; else loadEnglishScore[18] =  0;

        Integer english_20 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_20");
        if(english_20 != null) loadEnglishScore[19] =   english_20; else loadEnglishScore[19] =  0;

        Integer english_21 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_21");
        if(english_21 != null) loadEnglishScore[20] =   english_21; else loadEnglishScore[20] =  0;

        Integer english_22 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_22");
        if(english_22 != null) loadEnglishScore[21] =   english_22; else loadEnglishScore[21] =  0;

        Integer english_23 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_23");
        if(english_23 != null) loadEnglishScore[22] =   english_23; else loadEnglishScore[22] =  0;

        Integer english_24 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_24");
        if(english_24 != null) loadEnglishScore[23] =   english_24; else loadEnglishScore[23] =  0;

        Integer english_25 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_25");
        if(english_25 != null) loadEnglishScore[24] =   english_25; else loadEnglishScore[24] =  0;

        // Last English key: the 26th key fills index 25, the highest valid slot of the 26-element
        // array.
        Integer english_26 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_26");
        if(english_26 != null) loadEnglishScore[25] =   english_26; else loadEnglishScore[25] =  0;

        // The array is created inside this method on every call, so a caller that changes it
        // affects neither storage nor later calls.
        return loadEnglishScore;
    }

    /**
     * Returns the raw stored science score for each of the 20 levels.
     */
    public static int [] loadScienceScore(Context context)
    {
        // One slot per science level, so getProgress averages over the 20 levels.
        int [] loadScienceScore = new int[20];

        // Science keys carry the extra science_ segment, so they differ from the English keys
        // score_file_01 to score_file_26 even for the same level number.
        Integer science_01 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_01");
        // Same null-to-zero rule as the English loader. The Integer is unboxed into the int slot
        // only after the null check, so a missing key never causes a NullPointerException here.
        if(science_01 != null) loadScienceScore[0] =   science_01; else loadScienceScore[0] =  0;

        Integer science_02 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_02");
        if(science_02 != null) loadScienceScore[1] =   science_02; else loadScienceScore[1] =  0;

        Integer science_03 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_03");
        if(science_03 != null) loadScienceScore[2] =   science_03; else loadScienceScore[2] =  0;

        Integer science_04 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_04");
        if(science_04 != null) loadScienceScore[3] =   science_04; else loadScienceScore[3] =  0;

        Integer science_05 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_05");
        if(science_05 != null) loadScienceScore[4] =   science_05; else loadScienceScore[4] =  0;

        Integer science_06 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_06");
        if(science_06 != null) loadScienceScore[5] =   science_06; else loadScienceScore[5] =  0;

        Integer science_07 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_07");
        if(science_07 != null) loadScienceScore[6] =   science_07; else loadScienceScore[6] =  0;

        Integer science_08 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_08");
        if(science_08 != null) loadScienceScore[7] =   science_08; else loadScienceScore[7] =  0;

        Integer science_09 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_09");
        if(science_09 != null) loadScienceScore[8] =   science_09; else loadScienceScore[8] =  0;

        Integer science_10 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_10");
        if(science_10 != null) loadScienceScore[9] =   science_10; else loadScienceScore[9] =  0;

        Integer science_11 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_11");
        if(science_11 != null) loadScienceScore[10] =   science_11; else loadScienceScore[10] =  0;

        Integer science_12 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_12");
        if(science_12 != null) loadScienceScore[11] =   science_12; else loadScienceScore[11] =  0;

        Integer science_13 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_13");
        if(science_13 != null) loadScienceScore[12] =   science_13; else loadScienceScore[12] =  0;

        Integer science_14 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_14");
        if(science_14 != null) loadScienceScore[13] =   science_14; else loadScienceScore[13] =  0;

        Integer science_15 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_15");
        if(science_15 != null) loadScienceScore[14] =   science_15; else loadScienceScore[14] =  0;

        Integer science_16 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_16");
        if(science_16 != null) loadScienceScore[15] =   science_16; else loadScienceScore[15] =  0;

        Integer science_17 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_17");
        if(science_17 != null) loadScienceScore[16] =   science_17; else loadScienceScore[16] =  0;

        Integer science_18 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_18");
        if(science_18 != null) loadScienceScore[17] =   science_18; else loadScienceScore[17] =  0;

        Integer science_19 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_19");
        if(science_19 != null) loadScienceScore[18] =   science_19; else loadScienceScore[18] =  0;

        // Key 20 fills index 19, the last slot, keeping the mapping index = key number − 1.
        Integer science_20 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_20");
        if(science_20 != null) loadScienceScore[19] =   science_20; else loadScienceScore[19] =  0;

        // Values are returned exactly as stored, with no range check, so any integer saved under a
        // science key appears here unchanged.
        return loadScienceScore;
    }

    // Progress per level as a percentage of a score out of 20
    public static int [] loadEnglishProgress(Context context)
    {
        // Reads the same 26 keys as loadEnglishScore. For unchanged stored data, slot i here
        // therefore equals loadEnglishScore(context)[i] * 100 / 20.
        int [] ENGLISH_PROGRESS = new int[26];

        // Nothing in the conversion below clamps the value, so a stored 25 would give 125 and a
        // negative score a negative percentage.
        Integer ENGLISH_01 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_01");
        // Multiplying before dividing keeps integer math exact: 13 gives 1300/20 = 65, while
        // 13/20*100 would give 0. Since 100/20 is exactly 5, each score maps to 5 times itself
        // with no rounding. A stored value above 21474836 overflows int in score*100 before the
        // division happens.
        if(ENGLISH_01 != null) ENGLISH_PROGRESS[0] =   (ENGLISH_01*100)/20; else ENGLISH_PROGRESS[0] =  0;

        Integer ENGLISH_02 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_02");
        if(ENGLISH_02 != null) ENGLISH_PROGRESS[1] =   (ENGLISH_02*100)/20; else ENGLISH_PROGRESS[1] =  0;

        Integer ENGLISH_03 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_03");
        if(ENGLISH_03 != null) ENGLISH_PROGRESS[2] =   (ENGLISH_03*100)/20; else ENGLISH_PROGRESS[2] =  0;

        Integer ENGLISH_04 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_04");
        if(ENGLISH_04 != null) ENGLISH_PROGRESS[3] =   (ENGLISH_04*100)/20; else ENGLISH_PROGRESS[3] =  0;

        Integer ENGLISH_05 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_05");
        if(ENGLISH_05 != null) ENGLISH_PROGRESS[4] =   (ENGLISH_05*100)/20; else ENGLISH_PROGRESS[4] =  0;

        Integer ENGLISH_06 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_06");
        if(ENGLISH_06 != null) ENGLISH_PROGRESS[5] =   (ENGLISH_06*100)/20; else ENGLISH_PROGRESS[5] =  0;

        Integer ENGLISH_07 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_07");
        if(ENGLISH_07 != null) ENGLISH_PROGRESS[6] =   (ENGLISH_07*100)/20; else ENGLISH_PROGRESS[6] =  0;

        Integer ENGLISH_08 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_08");
        if(ENGLISH_08 != null) ENGLISH_PROGRESS[7] =   (ENGLISH_08*100)/20; else ENGLISH_PROGRESS[7] =  0;

        Integer ENGLISH_09 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_09");
        if(ENGLISH_09 != null) ENGLISH_PROGRESS[8] =   (ENGLISH_09*100)/20; else ENGLISH_PROGRESS[8] =  0;

        Integer ENGLISH_10 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_10");
        if(ENGLISH_10 != null) ENGLISH_PROGRESS[9] =   (ENGLISH_10*100)/20; else ENGLISH_PROGRESS[9] =  0;

        Integer ENGLISH_11 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_11");
        if(ENGLISH_11 != null) ENGLISH_PROGRESS[10] =   (ENGLISH_11*100)/20; else ENGLISH_PROGRESS[10] =  0;

        Integer ENGLISH_12 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_12");
        if(ENGLISH_12 != null) ENGLISH_PROGRESS[11] =   (ENGLISH_12*100)/20; else ENGLISH_PROGRESS[11] =  0;

        Integer ENGLISH_13 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_13");
        if(ENGLISH_13 != null) ENGLISH_PROGRESS[12] =   (ENGLISH_13*100)/20; else ENGLISH_PROGRESS[12] =  0;

        Integer ENGLISH_14 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_14");
        if(ENGLISH_14 != null) ENGLISH_PROGRESS[13] =   (ENGLISH_14*100)/20; else ENGLISH_PROGRESS[13] =  0;

        Integer ENGLISH_15 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_15");
        if(ENGLISH_15 != null) ENGLISH_PROGRESS[14] =   (ENGLISH_15*100)/20; else ENGLISH_PROGRESS[14] =  0;

        Integer ENGLISH_16 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_16");
        if(ENGLISH_16 != null) ENGLISH_PROGRESS[15] =   (ENGLISH_16*100)/20; else ENGLISH_PROGRESS[15] =  0;

        Integer ENGLISH_17 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_17");
        if(ENGLISH_17 != null) ENGLISH_PROGRESS[16] =   (ENGLISH_17*100)/20; else ENGLISH_PROGRESS[16] =  0;

        Integer ENGLISH_18 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_18");
        if(ENGLISH_18 != null) ENGLISH_PROGRESS[17] =   (ENGLISH_18*100)/20; else ENGLISH_PROGRESS[17] =  0;

        Integer ENGLISH_19 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_19");
        if(ENGLISH_19 != null) ENGLISH_PROGRESS[18] =   (ENGLISH_19*100)/20; else ENGLISH_PROGRESS[18] =  0;

        Integer ENGLISH_20 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_20");
        if(ENGLISH_20 != null) ENGLISH_PROGRESS[19] =   (ENGLISH_20*100)/20; else ENGLISH_PROGRESS[19] =  0;

        Integer ENGLISH_21 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_21");
        if(ENGLISH_21 != null) ENGLISH_PROGRESS[20] =   (ENGLISH_21*100)/20; else ENGLISH_PROGRESS[20] =  0;

        Integer ENGLISH_22 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_22");
        if(ENGLISH_22 != null) ENGLISH_PROGRESS[21] =   (ENGLISH_22*100)/20; else ENGLISH_PROGRESS[21] =  0;

        Integer ENGLISH_23 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_23");
        if(ENGLISH_23 != null) ENGLISH_PROGRESS[22] =   (ENGLISH_23*100)/20; else ENGLISH_PROGRESS[22] =  0;

        Integer ENGLISH_24 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_24");
        if(ENGLISH_24 != null) ENGLISH_PROGRESS[23] =   (ENGLISH_24*100)/20; else ENGLISH_PROGRESS[23] =  0;

        Integer ENGLISH_25 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_25");
        if(ENGLISH_25 != null) ENGLISH_PROGRESS[24] =   (ENGLISH_25*100)/20; else ENGLISH_PROGRESS[24] =  0;

        Integer ENGLISH_26 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_26");
        // The 26th key fills index 25, keeping this progress array aligned slot for slot with the
        // raw English score array.
        if(ENGLISH_26 != null) ENGLISH_PROGRESS[25] =   (ENGLISH_26*100)/20; else ENGLISH_PROGRESS[25] =  0;

        // A level with nothing stored shows 0 percent, the same as a stored score of 0, so callers
        // cannot tell the two apart from this array.
        return ENGLISH_PROGRESS;
    }


    /**
     * Science counterpart of loadEnglishProgress. It reads score_file_science_01 to
     * score_file_science_20 and turns each value into a percentage of 20 points, using 0 for keys
     * with nothing stored.
     */
    public static int [] loadScienceProgress(Context context)
    {
        // Sized like loadScienceScore, one slot per science level.
        int [] SCIENCE_PROGRESS = new int[20];

        // Reading the same keys as loadScienceScore keeps index i here equal to 5 times index i of
        // that array while storage is unchanged.
        Integer SCIENCE_01 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_01");
        // Example: a stored 17 gives 1700/20 = 85, while a stored 0 and a missing key both give 0.
        if(SCIENCE_01 != null) SCIENCE_PROGRESS[0] =   (SCIENCE_01*100)/20; else SCIENCE_PROGRESS[0] =  0;

        Integer SCIENCE_02 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_02");
        if(SCIENCE_02 != null) SCIENCE_PROGRESS[1] =   (SCIENCE_02*100)/20; else SCIENCE_PROGRESS[1] =  0;

        Integer SCIENCE_03 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_03");
        if(SCIENCE_03 != null) SCIENCE_PROGRESS[2] =   (SCIENCE_03*100)/20; else SCIENCE_PROGRESS[2] =  0;

        Integer SCIENCE_04 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_04");
        if(SCIENCE_04 != null) SCIENCE_PROGRESS[3] =   (SCIENCE_04*100)/20; else SCIENCE_PROGRESS[3] =  0;

        Integer SCIENCE_05 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_05");
        if(SCIENCE_05 != null) SCIENCE_PROGRESS[4] =   (SCIENCE_05*100)/20; else SCIENCE_PROGRESS[4] =  0;

        Integer SCIENCE_06 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_06");
        if(SCIENCE_06 != null) SCIENCE_PROGRESS[5] =   (SCIENCE_06*100)/20; else SCIENCE_PROGRESS[5] =  0;

        Integer SCIENCE_07 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_07");
        if(SCIENCE_07 != null) SCIENCE_PROGRESS[6] =   (SCIENCE_07*100)/20; else SCIENCE_PROGRESS[6] =  0;

        Integer SCIENCE_08 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_08");
        if(SCIENCE_08 != null) SCIENCE_PROGRESS[7] =   (SCIENCE_08*100)/20; else SCIENCE_PROGRESS[7] =  0;

        Integer SCIENCE_09 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_09");
        if(SCIENCE_09 != null) SCIENCE_PROGRESS[8] =   (SCIENCE_09*100)/20; else SCIENCE_PROGRESS[8] =  0;

        Integer SCIENCE_10 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_10");
        if(SCIENCE_10 != null) SCIENCE_PROGRESS[9] =   (SCIENCE_10*100)/20; else SCIENCE_PROGRESS[9] =  0;

        Integer SCIENCE_11 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_11");
        if(SCIENCE_11 != null) SCIENCE_PROGRESS[10] =   (SCIENCE_11*100)/20; else SCIENCE_PROGRESS[10] =  0;

        Integer SCIENCE_12 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_12");
        if(SCIENCE_12 != null) SCIENCE_PROGRESS[11] =   (SCIENCE_12*100)/20; else SCIENCE_PROGRESS[11] =  0;

        Integer SCIENCE_13 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_13");
        if(SCIENCE_13 != null) SCIENCE_PROGRESS[12] =   (SCIENCE_13*100)/20; else SCIENCE_PROGRESS[12] =  0;

        Integer SCIENCE_14 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_14");
        if(SCIENCE_14 != null) SCIENCE_PROGRESS[13] =   (SCIENCE_14*100)/20; else SCIENCE_PROGRESS[13] =  0;

        Integer SCIENCE_15 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_15");
        if(SCIENCE_15 != null) SCIENCE_PROGRESS[14] =   (SCIENCE_15*100)/20; else SCIENCE_PROGRESS[14] =  0;

        Integer SCIENCE_16 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_16");
        if(SCIENCE_16 != null) SCIENCE_PROGRESS[15] =   (SCIENCE_16*100)/20; else SCIENCE_PROGRESS[15] =  0;

        Integer SCIENCE_17 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_17");
        if(SCIENCE_17 != null) SCIENCE_PROGRESS[16] =   (SCIENCE_17*100)/20; else SCIENCE_PROGRESS[16] =  0;

        Integer SCIENCE_18 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_18");
        if(SCIENCE_18 != null) SCIENCE_PROGRESS[17] =   (SCIENCE_18*100)/20; else SCIENCE_PROGRESS[17] =  0;

        Integer SCIENCE_19 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_19");
        if(SCIENCE_19 != null) SCIENCE_PROGRESS[18] =   (SCIENCE_19*100)/20; else SCIENCE_PROGRESS[18] =  0;

        Integer SCIENCE_20 = (Integer) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(context, "score_file_science_20");
        // The divisor 20 is the point scale, not the level count; English progress uses the same
        // divisor with 26 levels.
        if(SCIENCE_20 != null) SCIENCE_PROGRESS[19] =   (SCIENCE_20*100)/20; else SCIENCE_PROGRESS[19] =  0;

        return SCIENCE_PROGRESS;
    }


    /**
     * Returns the integer mean of whatever array it gets, by summing and then dividing by the
     * length. For a progress array from either loader the result is an average percentage; for a
     * score array it is an average raw score.
     */
    public static int getProgress(int [] category)
    {
        // The sum is held in an int, so a total above Integer.MAX_VALUE would wrap to a negative
        // number without any exception.
        int totalPersonal =0;
        // Every slot counts, zeros included, so levels with nothing stored pull the average down.
        // A null array throws NullPointerException when category.length is first read here.
        for(int i=0; i<category.length; i++)
        {
            // Negative or out-of-range slot values are added as they are; nothing is filtered or
            // clamped before summing.
            totalPersonal += category[i];
        }

        // Integer division truncates toward zero: progress values 65, 35 and 0 sum to 100, and
        // 100/3 gives 33. An empty array makes this a division by zero, which throws
        // ArithmeticException.
        return totalPersonal/category.length;
    }
}
