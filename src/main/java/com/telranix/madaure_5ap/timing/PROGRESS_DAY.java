/*
 * Plain holder for one day's date, display name and progress.
 */
package com.telranix.madaure_5ap.timing;

import java.util.Date;

public class PROGRESS_DAY {
    public Date date;
    public String name;
    public float progress;
}
