/*
 * Shows a bottom sheet at most once per key. It checks the flag stored through Dialog_Utils under
 * that key, and after showing the sheet it stores true, so later calls with the same key do
 * nothing.
 */
package com.telranix.madaure_5ap;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetManager {
    private Context context;

    public BottomSheetManager(Context context) {
        this.context = context;
    }

    public void showBottomSheet(String bottomSheetKey, BottomSheetDialogFragment bottomSheetFragment) {
        if (!Dialog_Utils.GET_SHOW_DIALOG_LOGIN(context, bottomSheetKey)) {
            // The context must be an AppCompatActivity, or this cast throws.
            bottomSheetFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), bottomSheetKey);
            Dialog_Utils.SET_SHOW_DIALOG_LOGIN(context, true, bottomSheetKey);
        }
    }
}
