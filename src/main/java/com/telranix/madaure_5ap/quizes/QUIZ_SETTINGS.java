/*
 * Builds local file names from a matter, section and lesson, and starts the download and quiz
 * activities. Both launchers pass the same six extras under identical keys. The quiz launcher also
 * writes the answers history and lesson objects to fixed-name files before starting the activity,
 * rather than putting them in the intent.
 */
package com.telranix.madaure_5ap.quizes;

import android.app.Activity;
import android.content.Intent;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;

public class QUIZ_SETTINGS {
    public static final String QUIZ_VERSION_FILE_NAME ="QUIZ_VERSION.ver";
    /**
     * Joins the three parts with underscores, e.g. ("math", 2, 3) gives "math_2_3.quiz"; the
     * history and answer variants differ only in extension, so the three files share one prefix
     * per lesson.
     */
    public static String QUIZ_FILE_PATH(String matter,int section,int lesson){
        return matter+"_"+section+"_"+lesson+".quiz";
    }
    public static String ANSWER_HISTORY_FILE_PATH(String matter , int section , int lesson){
        return matter+"_"+section+"_"+lesson+".history";

    }
    public static String ANSWER_FILE_PATH(String matter , int section , int lesson){
        return matter+"_"+section+"_"+lesson+".answer";

    }

    public static void OPEN_DOWNLOAD_INTENT(Activity activity , String matter , int section , int lesson , boolean only_wrong , boolean try_again, String lesson_activity_name){
        Intent download_intent=new Intent(activity,DownloadActivity.class);
        download_intent.putExtra("matter",matter);
        download_intent.putExtra("section",section);
        download_intent.putExtra("lesson",lesson);
        download_intent.putExtra("lesson_activity",lesson_activity_name);
        download_intent.putExtra("only_wrong",only_wrong);
        download_intent.putExtra("try_again",try_again);
        activity.startActivity(download_intent);
    }
    /**
     * The two objects are written to the files "answers_history" and "quiz_lesson" before
     * startActivity runs, so those files already hold the current data when the quiz screen is
     * launched; each call overwrites whatever a previous lesson left there.
     */
    public static void OPEN_QUIZ_INTENT( Activity activity , String matter, int section, int lesson , boolean only_wrong ,boolean try_again,String lesson_activity_name , ANSWERS_HISTORY answers_history , QUIZ_LESSON quiz_lesson){


        Intent quiz_intent = new Intent(activity , QUIZ_LAYOUT.class);

        quiz_intent.putExtra("matter" , matter);
        quiz_intent.putExtra("section" , section);
        quiz_intent.putExtra("lesson" , lesson);
        quiz_intent.putExtra("lesson_activity" , lesson_activity_name);
        quiz_intent.putExtra("only_wrong" , only_wrong);
        quiz_intent.putExtra("try_again" , try_again);

        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(answers_history,activity,"answers_history");
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(quiz_lesson,activity,"quiz_lesson");
        try {

            activity.startActivity(quiz_intent);
        }catch (Exception e){

            // Any exception from starting the activity is caught and discarded, so the caller gets
            // no signal that the quiz screen did not open.
            e.getMessage();
        }

    }
}
