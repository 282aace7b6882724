/*
 * Shows four animated tiles, each of which opens a screen from another installed package by class
 * name and remembers when it was last used. Whether that package is installed is checked once per
 * created view; if it is not, every tile shows a toast instead. On a successful tap, the current
 * date and time are written to SharedPreferences under that tile's own key and shown on the tile's
 * two TextViews, and then the screen starts. onResume and onHiddenChanged redraw all four
 * timestamps from storage, so they persist across restarts.
 */
package com.telranix.free_access.free_fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.MODULES_UTIL;

import io.github.muddz.styleabletoast.StyleableToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Programe_Fragment extends Fragment {


    LinearLayout add_student_notes,notes_page,timing_page,grade;

    /**
     * Set once in onCreateView, so a package installed while this view exists is only seen after
     * the view is recreated.
     */
    boolean required_module_state;

    MediaPlayer mediaPlayer;
    /**
     * The click sound plays only when is_sound_effect is the empty string, which is also the value
     * used when reading the files fails.
     */
    String is_sound_effect,is_sound_text;

    LottieAnimationView note_animation,teacher_book,calendar,exam;
    /**
     * One date and time pair per tile. The suffixes do not follow the key numbers: KEY_1 goes with
     * the unsuffixed pair, KEY_2 with _03, KEY_3 with _02 and KEY_4 with _05.
     */
    private TextView dateTextView ;
    private TextView timeTextView ;
    private TextView dateTextView_02 ;
    private TextView timeTextView_02 ;

    private TextView dateTextView_03 ;
    private TextView timeTextView_03 ;

    private TextView dateTextView_05 ;
    private TextView timeTextView_05 ;

    /**
     * Holds four time entries and four date entries; a tile's time is stored under its time key,
     * and its date under SAVED_DATE_KEY followed by that key.
     */
    private SharedPreferences sharedPreferences;
    private static final String PREFS_NAME = "MyPrefs";
    private static final String SAVED_DATE_KEY = "savedDate";
    /**
     * Time keys also serve as suffixes for date keys; for example, savedTime1 stores the time and
     * savedDatesavedTime1 stores the date.
     */
    private static final String SAVED_TIME_KEY_1 = "savedTime1";
    private static final String SAVED_TIME_KEY_2 = "savedTime2";
    private static final String SAVED_TIME_KEY_3 = "savedTime3";
    private static final String SAVED_TIME_KEY_4 = "savedTime4";

    public static Programe_Fragment newInstance(String param1, String param2) {
        Programe_Fragment fragment = new Programe_Fragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_programe_, container, false);

        // Checked only here; the tile handlers read this cached result.
        required_module_state = MODULES_UTIL.IS_MODULE_INSTALLED(requireContext(),
                MODULES_UTIL.PROGRAM_BOOK);

        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.click_melodie);
        // If a read fails, both settings become empty, which the tile handlers treat as sound on.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "text.sound");
        }catch (Exception e){
            is_sound_effect = "";
            is_sound_text = "";
        }

        // Private to the app, so the stored timestamps outlive both the fragment and the process.
        sharedPreferences = requireActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


        note_animation = view.findViewById(R.id.note_book);
        // Each tile loads its own Lottie file from raw resources and starts playing it as soon as
        // the view is built.
        note_animation.setAnimation(R.raw.note_book_animation);
        note_animation.playAnimation();
        note_animation.setRepeatCount(5);



        teacher_book = view.findViewById(R.id.teacher_book);
        teacher_book.setAnimation(R.raw.daily_teacher_book_animation);
        teacher_book.playAnimation();
        teacher_book.setRepeatCount(5);

        calendar = view.findViewById(R.id.calendar);

        calendar.setAnimation(R.raw.calendar_animation);
        calendar.playAnimation();
        calendar.setRepeatCount(5);

        exam = view.findViewById(R.id.exam);
        exam.setAnimation(R.raw.exam_book_animation);
        exam.playAnimation();
        exam.setRepeatCount(5);

        dateTextView = view.findViewById(R.id.dateTextView);
        timeTextView = view.findViewById(R.id.timeTextView);

        dateTextView_02 = view.findViewById(R.id.dateTextView_02);
        timeTextView_02 = view.findViewById(R.id.timeTextView_02);

        dateTextView_03 = view.findViewById(R.id.dateTextView_03);
        timeTextView_03 = view.findViewById(R.id.timeTextView_03);

        dateTextView_05 = view.findViewById(R.id.dateTextView_05);
        timeTextView_05 = view.findViewById(R.id.timeTextView_05);


        // All four handlers follow the same order: sound, then save and show the timestamp, then
        // launch; when the module is missing, nothing is saved.
        add_student_notes = view.findViewById(R.id.add_student_notes);
        add_student_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (required_module_state){
                    Intent intent = new Intent();
                    // setClassName targets an activity in another package by its full class name;
                    // startActivity throws if that activity cannot be resolved.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap",
                            "com.telranix.programs_book.Local_Student_List");
                    if (is_sound_effect.equals("")){
                        mediaPlayer.start();
                    }

                    // Writes the current date and time for this tile and shows them at once.
                    updateTime(dateTextView,timeTextView,SAVED_TIME_KEY_1);

                    // Reads back what updateTime just stored; apply updates the in-memory values
                    // immediately, so this read sees the new entry.
                    displaySavedTime(dateTextView,timeTextView,SAVED_TIME_KEY_1);

                    startActivity(intent);
                }else{
                    // Shown whenever the module check failed, styled with a resource from the
                    // other module.
                    StyleableToast.makeText(requireContext(),
                            "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",
                            com.telranix.madaure_5ap.R.style.mytoast).show();
                }



            }
        });

        grade = view.findViewById(R.id.grade);

        grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (required_module_state){
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap",
                            "com.telranix.programs_book.GRADE_AFFICH");
                    if (is_sound_effect.equals("")){
                        mediaPlayer.start();
                    }

                    // The grade tile pairs KEY_2 with the _03 views, matching onResume and
                    // onHiddenChanged.
                    updateTime(dateTextView_03,timeTextView_03,SAVED_TIME_KEY_2);

                    displaySavedTime(dateTextView_03,timeTextView_03,SAVED_TIME_KEY_2);

                    startActivity(intent);
                }else{
                    StyleableToast.makeText(requireContext(),
                            "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",
                            com.telranix.madaure_5ap.R.style.mytoast).show();
                }
            }
        });

        notes_page = view.findViewById(R.id.notes_page);
        notes_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (required_module_state){
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap",
                            "com.telranix.programs_book.NOTEBOOK.NOTEBOOK_MAIN");
                    if (is_sound_effect.equals("")){
                        mediaPlayer.start();
                    }

                    // The notes page pairs KEY_3 with the _02 views.
                    updateTime(dateTextView_02,timeTextView_02,SAVED_TIME_KEY_3);

                    displaySavedTime(dateTextView_02,timeTextView_02,SAVED_TIME_KEY_3);

                    startActivity(intent);
                }else{
                    StyleableToast.makeText(requireContext(),
                            "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",
                            com.telranix.madaure_5ap.R.style.mytoast).show();
                }
            }
        });

        timing_page = view.findViewById(R.id.timing_page);
        timing_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (required_module_state){
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap",
                            "com.telranix.programs_book.prof_services.ResultActivity");
                    if (is_sound_effect.equals("")){
                        mediaPlayer.start();
                    }

                    // The timing page pairs KEY_4 with the _05 views.
                    updateTime(dateTextView_05,timeTextView_05,SAVED_TIME_KEY_4);

                    displaySavedTime(dateTextView_05,timeTextView_05,SAVED_TIME_KEY_4);

                    startActivity(intent);
                }else{
                    StyleableToast.makeText(requireContext(),
                            "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.",
                            com.telranix.madaure_5ap.R.style.mytoast).show();
                }
            }
        });

        return view;
    }



    /**
     * Takes one clock reading and formats it twice, so the date and the time come from the same
     * instant; for example, 2:05 PM becomes "14:05" under HH:mm.
     */
    private void updateTime(TextView dateTextView, TextView timeTextView, String saved_time_key) {
        Calendar currentTime = Calendar.getInstance();

        // Formater pour afficher la date et l'heure
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Obtenir la date et l'heure actuelles
        String date = dateFormat.format(currentTime.getTime());
        String time = timeFormat.format(currentTime.getTime());

        // Enregistrer la date et l'heure dans les SharedPreferences
        saveDate(date,saved_time_key);
        // Both writes use apply, so they reach disk asynchronously but are visible to later reads
        // right away.
        saveTime(time,saved_time_key);

        // Afficher la date et l'heure dans les TextView correspondants
        dateTextView.setText(date);
        timeTextView.setText(time);
    }

    /**
     * For a tile that has never been used, both lookups return the empty default, which clears its
     * views.
     */
    private void displaySavedTime(TextView dateTextView, TextView timeTextView, String saved_time_key) {
        // Récupérer la date et l'heure enregistrées dans les SharedPreferences
        String savedDate = getSavedDate(saved_time_key);
        String savedTime = getSavedTime(saved_time_key);

        // Afficher la date et l'heure enregistrées dans les TextView correspondants
        dateTextView.setText(savedDate);
        timeTextView.setText(savedTime);
    }

    /**
     * Each tile keeps its own date next to its own time, under SAVED_DATE_KEY followed by its time key.
     */
    private void saveDate(String date, String saved_time_key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVED_DATE_KEY + saved_time_key, date);
        editor.apply();
    }

    private String getSavedDate(String saved_time_key) {
        // Returns an empty string when no date was stored for this key.
        return sharedPreferences.getString(SAVED_DATE_KEY + saved_time_key, "");
    }

    private String getSavedTime(String saved_time_key) {
        // The time is stored directly under the key itself, with no prefix.
        return sharedPreferences.getString(saved_time_key, "");
    }

    private void saveTime(String time, String saved_time_key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(saved_time_key, time);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes every tile from storage, including times written before the app last closed.
        displaySavedTime(dateTextView,timeTextView,SAVED_TIME_KEY_1);
        displaySavedTime(dateTextView_03,timeTextView_03,SAVED_TIME_KEY_2);
        displaySavedTime(dateTextView_02,timeTextView_02,SAVED_TIME_KEY_3);

        displaySavedTime(dateTextView_05,timeTextView_05,SAVED_TIME_KEY_4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; onCreateView creates a new player if the view comes back.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after a hide, a case where onResume is not called.
        if (!hidden) {
            // Recharger la date et l'heure enregistrées si le fragment est réaffiché
            displaySavedTime(dateTextView,timeTextView,SAVED_TIME_KEY_1);
            displaySavedTime(dateTextView_03,timeTextView_03,SAVED_TIME_KEY_2);
            displaySavedTime(dateTextView_02,timeTextView_02,SAVED_TIME_KEY_3);

            displaySavedTime(dateTextView_05,timeTextView_05,SAVED_TIME_KEY_4);
        }
    }
}
