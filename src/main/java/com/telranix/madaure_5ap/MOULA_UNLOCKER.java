/*
 * Opens the Moula_Moula_Lesson screen on every call, without checking the Dialog_Utils flag first,
 * and then sets that flag to true for the given key.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.Intent;

import com.telranix.madaure_5ap.quizes.stats.Moula_Moula_Lesson;

public class MOULA_UNLOCKER {

    private Context context;

    public MOULA_UNLOCKER(Context context) {
        this.context = context;
    }

    public void showUnlockIntent(String key_show) {
            // Launch the lesson page
            Intent previewIntent = new Intent(context, Moula_Moula_Lesson.class);
            // Needed when the stored context is not an Activity.
            previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(previewIntent);
            // Mark the dialog as shown for this key
            Dialog_Utils.SET_SHOW_DIALOG_LOGIN(context, true, key_show);
    }
}
