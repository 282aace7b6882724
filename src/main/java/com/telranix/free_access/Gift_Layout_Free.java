/*
 * Shows six gift cards, each paired with an "opened" image view, after ScratchUtil has loaded its
 * scratch elements for this activity. Back always leads to FREE_ACCESS_PROFILE rather than to
 * whatever screen opened this one.
 */
package com.telranix.free_access;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.quizes.stats.ScratchUtil;
import com.google.android.play.core.splitcompat.SplitCompat;

public class Gift_Layout_Free extends AppCompatActivity {

    /**
     * Closed and opened views are looked up once in onCreate by matching ids, so card n pairs with
     * opened view n.
     */
    LinearLayout gift_card_01, gift_card_02, gift_card_03, gift_card_04, gift_card_05, gift_card_06;
    ImageView gift_card_opened_01, gift_card_opened_02, gift_card_opened_03, gift_card_opened_04, gift_card_opened_05, gift_card_opened_06;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_layout_free);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs before the views are looked up.
        ScratchUtil.getScratchingElements(this);

        gift_card_01 = findViewById(R.id.gift_card_01);
        gift_card_02 = findViewById(R.id.gift_card_02);
        gift_card_03 = findViewById(R.id.gift_card_03);
        gift_card_04 = findViewById(R.id.gift_card_04);
        gift_card_05 = findViewById(R.id.gift_card_05);
        gift_card_06 = findViewById(R.id.gift_card_06);

        gift_card_opened_01 = findViewById(R.id.gift_card_opened_01);
        gift_card_opened_02 = findViewById(R.id.gift_card_opened_02);
        gift_card_opened_03 = findViewById(R.id.gift_card_opened_03);
        gift_card_opened_04 = findViewById(R.id.gift_card_opened_04);
        gift_card_opened_05 = findViewById(R.id.gift_card_opened_05);
        gift_card_opened_06 = findViewById(R.id.gift_card_opened_06);

        // Back returns to the FREE_ACCESS_PROFILE beneath this activity (or starts one) and
        // finishes this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(Gift_Layout_Free.this, FREE_ACCESS_PROFILE.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing FREE_ACCESS_PROFILE is reused and
                // anything above it is cleared, so no second copy of the profile is created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets this activity use code and resources from on-demand modules.
        super.attachBaseContext(newBase);
        // Install the module compatibility
        SplitCompat.installActivity(this);
    }

}
