/*
 * Shows a badge reward screen: it plays a level-up sound and animates the label and the next
 * button. It then uses the intent's badge key to reveal one of six Lottie views, fills in that
 * badge's title, the experience points and today's date, and plays the animation. The next button
 * leaves through onBackPressed.
 */
package com.telranix.madaure_5ap;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class STICKERS_PROGRESS extends AppCompatActivity {
    /**
     * Keys are the badge_ref values the intent may carry; values are the layout ids of the
     * matching Lottie views.
     */
    final Map<String, Integer> badge_to_animation = new HashMap<>();

    {
        badge_to_animation.put("zero", R.id.zero);
        badge_to_animation.put("first", R.id.first);
        badge_to_animation.put("second", R.id.second);
        badge_to_animation.put("third", R.id.third);
        badge_to_animation.put("fourth", R.id.fourth);
        badge_to_animation.put("fifth", R.id.fifth);
    }

    /**
     * The same six keys mapped to the Arabic badge titles shown in badge_text.
     */
    final Map<String, String> badge_to_text =
            new HashMap<>();

    {
        badge_to_text.put("zero", "وسام المبتدئ");
        badge_to_text.put("first", "الوسام البرونزي");
        badge_to_text.put("second", "الوسام الفضي");
        badge_to_text.put("third", "الوسام الذهبي");
        badge_to_text.put("fourth", "الوسام البلاتيني");
        badge_to_text.put("fifth", "الوسام الماسي");
    }

    LinearLayout next_btn_check;
    LottieAnimationView badge;
    TextView exper , date , badge_text;
    Animation smalltobig , right_to_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_progress);
        MediaPlayer.create(this , R.raw.level_up).start();
        smalltobig = AnimationUtils.loadAnimation(this , R.anim.smalltobig1);
        right_to_left = AnimationUtils.loadAnimation(this , R.anim.slide_in_left);
        badge_text = findViewById(R.id.badge_text);
        next_btn_check = findViewById(R.id.next_btn_check);
        date = findViewById(R.id.date);
        badge_text.setAnimation(smalltobig);
        next_btn_check.setAnimation(right_to_left);
        next_btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A missing extra gives 0 points; a missing badge_ref is null.
        int exper_p = getIntent().getIntExtra("experience_points",0);
        String badge_ref = getIntent().getStringExtra("badge_ref");
        // If badge_ref is missing or is not one of the six keys, get returns null and unboxing it
        // for findViewById throws. The catch then skips all remaining steps, leaving the points,
        // title and date unset.
        try{
            badge = findViewById(badge_to_animation.get(badge_ref));
            badge.setVisibility(View.VISIBLE);
            exper = findViewById(R.id.exper);
            exper.setText(String.valueOf(exper_p));
            badge_text.setText(badge_to_text.get(badge_ref));
            // A 5 March date shows as 05/03 followed by the four-digit year, in the device's
            // default time zone.
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
            String date_now = DateTime.now().toString(dateTimeFormatter);
            date.setText(date_now);
            badge.playAnimation();
        }catch (Exception e){
            e.getMessage();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
