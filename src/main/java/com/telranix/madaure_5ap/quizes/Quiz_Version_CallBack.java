/*
 * Receives the fetched quiz version, or null when none was loaded; implementations may throw
 * IOException.
 */
package com.telranix.madaure_5ap.quizes;

import java.io.IOException;

public interface Quiz_Version_CallBack {
    public void onVersionLoaded(QUIZ_VERSION quiz_version) throws IOException;
}
