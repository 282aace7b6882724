/*
 * Starts the UNLOCKED_LAYOUT screen for a key only while the Dialog_Utils flag for that key reads
 * false, then sets that flag to true.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.content.Intent;

public class LESSON_UNLOCKER {

    private Context context;

    public LESSON_UNLOCKER(Context context) {
        this.context = context;
    }

    public void showUnlockIntent(String key_show) {

            if (!Dialog_Utils.GET_SHOW_DIALOG_LOGIN(context, key_show)) {
                Intent previewIntent = new Intent(context, UNLOCKED_LAYOUT.class);
                // Required because the stored context may not be an Activity.
                previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(previewIntent);
                Dialog_Utils.SET_SHOW_DIALOG_LOGIN(context, true, key_show);
            }
    }
}
