/*
 * Single-method listener that receives a completed QUIZ_CONTENT.
 */
package com.telranix.madaure_5ap.quizes.stats;

public interface QUIZ_CONTENT_CALLBACK {

    void Quiz_Content_Finished(QUIZ_CONTENT quiz_content);
}
