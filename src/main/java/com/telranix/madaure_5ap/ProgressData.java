/*
 * Serializable holder of two SubjectProgress objects, built in the constructor with arguments 4
 * and 8; the getters hand out those same instances, so callers change the stored state through
 * them.
 */
package com.telranix.madaure_5ap;

import java.io.Serializable;

public class ProgressData implements Serializable {
    private SubjectProgress scienceProgress;
    private SubjectProgress arabicProgress;
    public ProgressData()
    {
        scienceProgress = new SubjectProgress(4);
        arabicProgress = new SubjectProgress(8);
    }
    public SubjectProgress getScienceProgress()
    {
        return scienceProgress;
    }

    public SubjectProgress getArabicProgress()
    {
        return arabicProgress;
    }

}
