package com.telranix.madaure_5ap;

import java.io.Serializable;

/**
 * Purpose: A class to hold the progress of a subject.
 * Usage: Create an instace of this class to hold the progress of a subject.
 */
public class SubjectProgress implements Serializable {
    /**
     * The length is fixed at construction. Values are stored without any range check.
     */
    private float[] sectionProgress; // Array to hold progress for each section

    /**
     * Purpose: Constructs a SubjectProgress object with the specified number of sections.
     * Parameters: sectionCount - the number of sections in the subject
     * Returns: none
     * Example usage: SubjectProgress progress = new SubjectProgress(numberOfChapters);
     */
    public SubjectProgress(int sectionCount) {
        // Initialize the array to hold progress for each section
        sectionProgress = new float[sectionCount];
    }

    /**
     * Purpose: Sets the progress for the specified section.
     * Parameters: sectionIndex - the index of the section, progress - the progress value
     * Returns: none
     * Example usage: progress.setSectionProgress(1, 0.75f);
     */
    public void setSectionProgress(int sectionIndex, float progress) {
        // Ensure the sectionIndex is within bounds
        if (sectionIndex >= 0 && sectionIndex < sectionProgress.length) {
            // An out-of-range index is ignored silently.
            sectionProgress[sectionIndex] = progress;
        }
    }

    /**
     * Purpose: Retrieves the progress for the specified section.
     * Parameters: sectionIndex - the index of the section
     * Returns: progress value for the specified section, or 0.0f if index is out of bounds
     * Example usage: float progress = progress.getSectionProgress(1);
     */
    public float getSectionProgress(int sectionIndex) {
        // Ensure the sectionIndex is within bounds
        if (sectionIndex >= 0 && sectionIndex < sectionProgress.length) {
            return sectionProgress[sectionIndex];
        }
        return 0.0f; // Return 0 if index is out of bounds
    }

    /**
     * Purpose: Retrieves the progress for all sections.
     * Parameters: none
     * Returns: an array of progress values for all sections
     * Example usage: float[] allProgress = progress.getAllSectionProgress();
     */
    public float[] getAllSectionProgress() {
        // Returns the internal array itself, so writes through it change this object.
        return sectionProgress;
    }
}
