package com.telranix.madaure_5ap.quizes;

import android.content.Intent;
import android.widget.TextView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuizProbeTest {
    @Test
    public void probe() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        android.content.Context c = RuntimeEnvironment.getApplication();
        QUIZ_HOLDER h = new QUIZ_HOLDER();
        QUESTION_HOLDER q = new QUESTION_HOLDER("q1");
        q.setQuestion("What?");
        q.setOptions(new ArrayList<>(Arrays.asList("a", "b")));
        q.setOptions_sounds(new ArrayList<>());
        h.getQuestion_holders().add(q);
        QUIZ_LESSON l = new QUIZ_LESSON("T", "O", h, new QUIZ_VERSION("v", 1, null));
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(new ANSWERS_HISTORY("T", "O"), c, "answers_history");
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(l, c, "quiz_lesson");
        QUIZ_LAYOUT a = Robolectric.buildActivity(QUIZ_LAYOUT.class, new Intent(c, QUIZ_LAYOUT.class)).setup().get();
        System.out.println("PROBE " + ((TextView) a.findViewById(R.id.textView_question1_QAS1L1)).getText());
    }
}
