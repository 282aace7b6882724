/*
 * Serializable record of one scratch element: the percentage it grants and whether it has been
 * scratched. ScratchUtil stores a list of these in its file.
 */
package com.telranix.madaure_5ap.quizes.stats;

import java.io.Serializable;

public class ScratchingElement implements Serializable {

    //--------------------------------------------------------------
    private int grantedPercentage;
    private boolean isScratched;
    //--------------------------------------------------------------

    public ScratchingElement() {}
    /**
     * Values are stored as given, without a range check; ScratchUtil's defaults run from 0 to 100
     * in steps of 20.
     */
    public ScratchingElement(int grantedPercentage, boolean isScratched) {
        this.grantedPercentage = grantedPercentage;
        this.isScratched = isScratched;
    }
    //--------------------------------------------------------------

    public int getGrantedPercentage() {
        return grantedPercentage;
    }
    public void setGrantedPercentage(int grantedPercentage) {
        this.grantedPercentage = grantedPercentage;
    }

    public boolean isScratched() {
        return isScratched;
    }
    /**
     * Only changes this object; the new state persists only after the list is saved again through
     * ScratchUtil.
     */
    public void setScratched(boolean scratched) {
        isScratched = scratched;
    }
    //--------------------------------------------------------------

}
