/*
 * Holds three fixed palettes of eight section colors (base, light and dark), parsed once when the
 * class loads. Three lookup methods each pick one color from a palette by section number. Each
 * lookup maps 2 to 8 to the matching entry and sends every other value, including 1, 0, negatives
 * and numbers above 8, to the section one color.
 */
package com.telranix.madaure_5ap;

import android.graphics.Color;

public class COLORS {
    /**
     * Light colors use the eight-digit #AARRGGBB form, so the first two hex digits are alpha. Each
     * is partly transparent and tints whatever lies beneath it.
     */
    public static final int section_one_light_color = Color.parseColor("#36A2F6EE");
    public static final int section_two_light_color = Color.parseColor("#2DACECB4");
    public static final int section_three_light_color = Color.parseColor("#2DECACAC");
    public static final int section_four_light_color = Color.parseColor("#2DACE7EC");
    public static final int section_five_light_color = Color.parseColor("#2AFF9800");

    public static final int section_six_light_color = Color.parseColor("#8FE2E0FF");
    public static final int section_seven_light_color = Color.parseColor("#32FFF061");
    public static final int section_eight_light_color = Color.parseColor("#398BC34A");



    /**
     * Dark colors also carry an alpha byte in the #AARRGGBB form, so each stays semi-transparent,
     * unlike the base palette.
     */
    public static final int section_one_dark_color = Color.parseColor("#7A009688");
    public static final int section_two_dark_color = Color.parseColor("#7A4C8E55");
    public static final int section_three_dark_color = Color.parseColor("#83B82C2C");
    public static final int section_four_dark_color = Color.parseColor("#8B4B84AC");
    public static final int section_five_dark_color = Color.parseColor("#8BB13A15");

    public static final int section_six_dark_color = Color.parseColor("#855A3B93");
    public static final int section_seven_dark_color = Color.parseColor("#90C1A745");
    public static final int section_eight_dark_color = Color.parseColor("#865E8532");

    /**
     * Base colors are six-digit #RRGGBB values, which Color.parseColor treats as fully opaque.
     */
    public static final int section_one_color = Color.parseColor("#80CBC4");
    public static final int section_two_color = Color.parseColor("#96E1A0");
    public static final int section_three_color = Color.parseColor("#EF9193");
    public static final int section_four_color = Color.parseColor("#B4E0FF");
    public static final int section_five_color = Color.parseColor("#F28F61");
    public static final int section_six_color = Color.parseColor("#B085FF");
    public static final int section_seven_color = Color.parseColor("#FFC107");
    public static final int section_eight_color = Color.parseColor("#8BC34A");

    // Get the section color based on the section number
    public static int get_section_color(int section_number) {
        // Section one has no case of its own and is reached through default. For example,
        // get_section_color(9) returns section_one_color, just as get_section_color(1) does.
        switch (section_number) {
            case 2:
                return section_two_color;
            case 3:
                return section_three_color;
            case 4:
                return section_four_color;
            case 5:
                return section_five_color;
            case 6:
                return section_six_color;
            case 7:
                return section_seven_color;
            case 8:
                return section_eight_color;
            default:
                return section_one_color;
        }
    }

    // Get the light section color based on the section number
    public static int get_section_light_color(int section_number) {
        // Uses the same mapping as get_section_color over the light palette, so an out-of-range
        // section such as 0 yields section_one_light_color.
        switch (section_number) {
            case 2:
                return section_two_light_color;
            case 3:
                return section_three_light_color;
            case 4:
                return section_four_light_color;
            case 5:
                return section_five_light_color;
            case 6:
                return section_six_light_color;
            case 7:
                return section_seven_light_color;
            case 8:
                return section_eight_light_color;
            default:
                return section_one_light_color;
        }
    }

    // Get the dark section color based on the section number
    public static int get_section_dark_color(int section_number) {
        // Uses the same mapping over the dark palette, so callers that pair it with the light and
        // base lookups get the same fallback section for any unknown number.
        switch (section_number) {
            case 2:
                return section_two_dark_color;
            case 3:
                return section_three_dark_color;
            case 4:
                return section_four_dark_color;
            case 5:
                return section_five_dark_color;
            case 6:
                return section_six_dark_color;
            case 7:
                return section_seven_dark_color;
            case 8:
                return section_eight_dark_color;
            default:
                return section_one_dark_color;
        }
    }

}
