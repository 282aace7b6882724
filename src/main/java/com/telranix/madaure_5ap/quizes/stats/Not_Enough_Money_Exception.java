/*
 * Checked exception that always carries the fixed message "Not Enough Money".
 */
package com.telranix.madaure_5ap.quizes.stats;

public class Not_Enough_Money_Exception extends Exception {
    public Not_Enough_Money_Exception() {
        super("Not Enough Money");
    }
}
