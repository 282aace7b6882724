/*
 * Edits the signed-in user's profile. The profile is a "#"-separated record read from "USER.info",
 * holding first and last name, birth date, school, state and commune, email and phone. onCreate
 * reads the sound and install-state files, fills the views from the record and wires a state
 * spinner whose selection listener loads the matching commune list and, once only, reselects the
 * saved commune. The save click checks state, commune and phone in that order. If any field
 * changed, it sends a rebuilt eight-field record to MAIN_ROUTINE on a background thread. Otherwise
 * it opens the profile activity for the user type, first installing that dynamic feature module
 * through handleModuleInstallation when "Profile.state" is empty. Birth dates move between a
 * DatePickerDialog, the dd/MM/yyyy text in the date field and epoch millis, and every path checks
 * the 15-year age rule in is_date_acceptable.
 */
package com.telranix.profile_management;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.DELETE_ACCOUNT_ROUTINE;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.telranix.madaure_5ap.RANKING.PROFILE_PICTURE;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import io.github.muddz.styleabletoast.StyleableToast;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Almost every field is assigned in onCreate and then read by the click and selection listeners
 * created there, so those listeners assume onCreate has finished. attachBaseContext lets this
 * activity use code and resources from split modules installed at run time.
 */
public class Edit_Profile_Information extends AppCompatActivity {

    /**
     * Created from the click sound in onCreate, started by several click handlers when the effect
     * setting is empty, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Raw content of "effect.sound". Every click handler plays the click sound only when this is
     * exactly the empty string, and the catch in onCreate also sets it to empty.
     */
    String is_sound_effect;
    String is_sound_text;
    ImageView back_toprofile;
    LinearLayout policy_free;
    Spinner spinner_algerian_states;
    EditText Name;
    EditText Nickname;
    private TextView date_of_birth;
    EditText Adresse;
    Button profinscreption;
    /**
     * Record read once in onCreate to fill the views. The save click reads the file again, so a
     * record written while the screen is open is seen there and not here.
     */
    String user_info;
    private TextView email_text;
    EditText phone_text;
    LinearLayout delete_app_edit;
    int user_type;
    Activity activity;
    private TextView warning_age;
    /**
     * stateSpinner and spinner_algerian_states are both bound to the same view id, so selecting
     * through either field moves the same spinner.
     */
    private Spinner stateSpinner, districtSpinner;
    private TextView tvStateSpinner,tvDistrictSpinner;
    /**
     * selectedState is refreshed on every state selection and selectedDistrict on every commune
     * selection. The save click reads both, so it depends on the spinners having reported a
     * selection at least once.
     */
    private String selectedState, selectedDistrict;
    private ArrayAdapter<CharSequence> stateAdapter, districtAdapter;
    DatePickerDialog.OnDateSetListener setListener;
    String phone;
    String email;
    Dialog dialog;
    /**
     * Starts true in onCreate and is cleared after the first state selection restores the saved
     * commune. Later state changes leave the commune spinner on the first entry of its new list.
     */
    boolean first_log;
    /**
     * Read from the intent extra "new_user", defaulting to false. It selects which field positions
     * of the record are read in onCreate.
     */
    boolean new_user;

    /**
     * Values loaded from the record in onCreate. The save click compares them with the current
     * view contents to decide whether anything must be sent.
     */
    String name;
    String last_name;
    String date_of_birth_str;
    String school;
    /**
     * Holds a commune name (record index 7) for existing users, but the state name (record index
     * 3) for new users. Either way it is the text looked up in the commune list on the first state
     * selection.
     */
    String province;
    String state;

    /**
     * True when "Profile.state" has any content. The INSTALLED branch of handleModuleInstallation
     * writes "true" there, so later visits skip installing. One flag covers every profile module.
     */
    boolean profile_installed;

    private ImageView photoDropImageView;
    /**
     * Session id returned by startInstall. The state listener ignores updates whose session id
     * differs. It stays 0 until the success callback runs, so updates delivered before that match
     * only if their id is also 0.
     */
    int mySessionId = 0;


    /**
     * Loads R.anim.scale_animation again on each call and starts it on the given view, replacing
     * any animation already running on it.
     */
    public void startReflectionAnimation(View view) {
        Animation reflectionAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        view.startAnimation(reflectionAnimation);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call and setContentView must come first, because every findViewById below
        // needs the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_information);

        activity = this;

        // Locks the screen to portrait, so rotation does not recreate the activity and run
        // onCreate, with its file reads and spinner restore, again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tvStateSpinner = findViewById(R.id.tvStateSpinner);
        tvDistrictSpinner = findViewById(R.id.tvDistrictSpinner);


        policy_free = findViewById(R.id.policy_free);
        // The privacy link runs through gotoUrl, which plays the click sound and hands the address
        // to any app that handles ACTION_VIEW.
        policy_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUrl("https://docs.example/document/privacy-policy");
            }

            private void gotoUrl(String url) {
                Uri uri = Uri.parse(url);
                // is_sound_effect is assigned later in onCreate, but before any click can be
                // delivered, so it is set by the time this runs.
                if (is_sound_effect.equals("")) {
                    mediaPlayer.start();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });

        // Read before the record is parsed, because it decides which positions of user_info_array
        // are used.
        new_user = this.getIntent().getBooleanExtra("new_user",false);


        // Today's date is captured once here and kept by the date click lambda as the fallback
        // picker position. It does not move forward if the screen stays open past midnight.
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int current_month = calendar.get(Calendar.MONTH);
        int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        first_log = true;

        // Checked once per onCreate. A module installed during this visit is launched directly by
        // the INSTALLED branch, and the flag is read again on the next visit.
        profile_installed = !FILE_MANAGEMENT.READ_FROM_FILE(activity, "Profile.state").equals("");
        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);
        try {
            // If either read throws, the catch sets both settings to empty, which turns the click
            // sound on.
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(this, "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(this, "text.sound");

        } catch (Exception exception) {
            try {
                is_sound_effect = "";
                is_sound_text = "";
            } catch (Exception exception1) {
                is_sound_effect = "on";
                is_sound_text = "on";
            }
        }


        // The back arrow goes through onBackPressed, which here only runs the default back
        // handling and closes the activity.
        back_toprofile = findViewById(R.id.back_toprofile);
        back_toprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });


        spinner_algerian_states = findViewById(R.id.spinner_algerian_states);

        stateSpinner = findViewById(R.id.spinner_algerian_states);

        // Positions in this list are what stateAdapter.getPosition(state) returns, so the state
        // names in the record must match these entries exactly.
        stateAdapter = ArrayAdapter.createFromResource(this, R.array.array_algerian_states, R.layout.spinner_list);
        stateAdapter.setDropDownViewResource(R.layout.spinner_list);
        stateSpinner.setAdapter(stateAdapter);

        // The rest of onCreate reads user_info to fill the views. An empty result takes the branch
        // that sets placeholder baseline values.
        user_info = FILE_MANAGEMENT.READ_FROM_FILE(this, "USER.info");


        email_text = findViewById(R.id.mail);
        phone_text = findViewById(R.id.phone_number);

        warning_age = findViewById(R.id.warning_age);

        // Each state selection builds a new commune adapter. On the first selection it reselects
        // the saved commune, and each time it installs a new commune listener.
        stateSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // districtSpinner is assigned only here, so the save and picture clicks rely on at
                // least one state selection event having run first.
                districtSpinner = findViewById(R.id.spinner_algerian_districts);

                // The selected text drives the switch below, so the state array entries and these
                // case labels must match exactly.
                selectedState = stateSpinner.getSelectedItem().toString();

                // This listener is registered only on the state spinner, so the check passes for
                // every selection made here.
                if(adapterView.getId()==R.id.spinner_algerian_states){

                    // Load the communes of the selected state
                    switch (selectedState){

                        // Each case maps one state name to one commune array. For example,
                        // selecting the name in the case that uses algerian_commune16 fills the
                        // commune spinner from that array. A name with no case falls to default
                        // and keeps whichever adapter was built before.
                        case "أدرار":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune1,R.layout.spinner_list);
                            break;
                        case "الشلف":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune2,R.layout.spinner_list);
                            break;
                        case "الأغواط":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune3,R.layout.spinner_list);
                            break;
                        case "أم البواقي":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune4,R.layout.spinner_list);
                            break;
                        case "باتنة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune5,R.layout.spinner_list);
                            break;
                        case "بجاية":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune6,R.layout.spinner_list);
                            break;
                        case "بسكرة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune7,R.layout.spinner_list);
                            break;
                        case "بشار":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune8,R.layout.spinner_list);
                            break;
                        case "البليدة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune9,R.layout.spinner_list);
                            break;
                        case "البويرة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune10,R.layout.spinner_list);
                            break;
                        case "تمنراست":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune11,R.layout.spinner_list);
                            break;
                        case "تبسة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune12,R.layout.spinner_list);
                            break;
                        case "تلمسان":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune13,R.layout.spinner_list);
                            break;
                        case "تيارت":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune14,R.layout.spinner_list);
                            break;
                        case "تيزي وزو":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune15,R.layout.spinner_list);
                            break;
                        case "الجزائر":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune16,R.layout.spinner_list);
                            break;
                        case "الجلفة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune17,R.layout.spinner_list);
                            break;
                        case "جيجل":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune18,R.layout.spinner_list);
                            break;
                        case "سطيف":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune19,R.layout.spinner_list);
                            break;
                        case "سعيدة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune20,R.layout.spinner_list);
                            break;
                        case "سكيكدة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune21,R.layout.spinner_list);
                            break;
                        case "سيدي بلعباس":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune22,R.layout.spinner_list);
                            break;
                        case "عنابة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune23,R.layout.spinner_list);
                            break;
                        case "قالمة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune24,R.layout.spinner_list);
                            break;
                        case "قسنطينة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune25,R.layout.spinner_list);
                            break;
                        case "المدية":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune26,R.layout.spinner_list);
                            break;
                        case "مستغانم":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune27,R.layout.spinner_list);
                            break;
                        case "المسيلة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune28,R.layout.spinner_list);
                            break;
                        case "معسكر":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune29,R.layout.spinner_list);
                            break;
                        case "ورقلة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune30,R.layout.spinner_list);
                            break;
                        case "وهران":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune31,R.layout.spinner_list);
                            break;
                        case "البيض":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune32,R.layout.spinner_list);
                            break;
                        case "إيليزي":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune33,R.layout.spinner_list);
                            break;
                        case "برج بوعريريج":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune34,R.layout.spinner_list);
                            break;
                        case "بومرداس":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune35,R.layout.spinner_list);
                            break;
                        case "الطارف":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune36,R.layout.spinner_list);
                            break;
                        case "تندوف":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune37,R.layout.spinner_list);
                            break;
                        case "تيسمسيلت":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune38,R.layout.spinner_list);
                            break;
                        case "الوادي":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune39,R.layout.spinner_list);
                            break;
                        case "خنشلة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune40,R.layout.spinner_list);
                            break;
                        case "سوق أهراس":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune41,R.layout.spinner_list);
                            break;
                        case "تيبازة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune42,R.layout.spinner_list);
                            break;
                        case "ميلة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune43,R.layout.spinner_list);
                            break;
                        case "عين الدفلى":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune44,R.layout.spinner_list);
                            break;
                        case "النعامة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune45,R.layout.spinner_list);
                            break;
                        case "عين تيموشنت":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune46,R.layout.spinner_list);
                            break;
                        case "غرداية":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune47,R.layout.spinner_list);
                            break;
                        case "غليزان":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune48,R.layout.spinner_list);
                            break;
                        case "تيميمون":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune49,R.layout.spinner_list);
                            break;
                        case "برج باجي مختار":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune50,R.layout.spinner_list);
                            break;
                        case "أولاد جلال":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune51,R.layout.spinner_list);
                            break;
                        case "بني عباس":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune52,R.layout.spinner_list);
                            break;
                        case "عين صالح":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune53,R.layout.spinner_list);
                            break;
                        case "عين قزام":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune54,R.layout.spinner_list);
                            break;
                        case "تقرت":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune55,R.layout.spinner_list);
                            break;
                        case "جانت":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune56,R.layout.spinner_list);
                            break;
                        case "المغير":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune57,R.layout.spinner_list);
                            break;
                        case "المنيعة":districtAdapter=ArrayAdapter.createFromResource(adapterView.getContext(),R.array.algerian_commune58,R.layout.spinner_list);
                            break;
                        // The placeholder state entry gets array_default_districts, so the commune
                        // spinner still has a list before a real state is chosen.
                        case "أختار الولاية":districtAdapter = ArrayAdapter.createFromResource(
                                   adapterView.getContext(), R.array.array_default_districts,R.layout.spinner_list);
                            break;
                        default:
                            break;
                    }



                    // The state hint stays visible while the placeholder entry is selected and is
                    // shown again by the save check.
                    if (!selectedState.equals("أختار الولاية")) {
                        tvStateSpinner.setVisibility(View.GONE);
                    }


                    // The adapter is replaced on every state change, so the commune spinner resets
                    // to the first entry of the new list unless first_log makes the restore below
                    // run.
                    districtAdapter.setDropDownViewResource(R.layout.spinner_list);
                    districtSpinner.setAdapter(districtAdapter);

                    // getPosition looks up province in the new commune list. For new users
                    // province holds the state name, so the lookup succeeds only if that name also
                    // appears in the commune list.
                    if(first_log==true) {
                        int spinnerPosition = districtAdapter.getPosition(province);
                        districtSpinner.setSelection(spinnerPosition);
                        first_log = false;
                    }


                        // A new commune listener replaces the old one on each state selection.
                        // Each instance reads districtSpinner directly rather than its adapterView
                        // argument.
                        districtSpinner.setOnItemSelectedListener(
                                new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // The commune hint is hidden once an entry other than the commune
                                // placeholder is chosen. Only the save check shows it again.
                                if (!districtSpinner.getSelectedItem().toString().equals("البلدية")){
                                    tvDistrictSpinner.setVisibility(View.GONE);
                                }
                                // Stores the commune text that the save click tests against the
                                // placeholder before building the record.
                                selectedDistrict = districtSpinner.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // One dialog instance is kept for the activity, and openDialog reloads its layout each
        // time it is opened.
        dialog        = new Dialog(this);


        // This local ImageButton, not the field of the same name, gets the stored picture and the
        // click listener below.
        ImageButton photoDropImageView = findViewById(R.id.photo_drop);
        try {

            // The picture id is stored as text in "PROFILE_PICTURE.id". A missing or non-numeric
            // value makes valueOf throw, and picture 0 is shown instead.
            PROFILE_PICTURE.SET_PROFILE_PICTURE(Integer.valueOf(FILE_MANAGEMENT.READ_FROM_FILE(this, "PROFILE_PICTURE.id")),photoDropImageView);

        } catch (Exception e) {
            PROFILE_PICTURE.SET_PROFILE_PICTURE(0,photoDropImageView);
        }


        // These views are filled from the record further down and read again by the save and
        // picture clicks.
        Name = findViewById(R.id.Name);
        Nickname = findViewById(R.id.Nickname);
        date_of_birth = findViewById(R.id.date_of_birth);
        Adresse = findViewById(R.id.Adresse);
        profinscreption = findViewById(R.id.prof_inscreption);


        // Open the date picker on the displayed date, or on today if it can't be parsed
        date_of_birth.setOnClickListener(v -> {
            try{
                String date = date_of_birth.getText().toString();
                // The field text is expected as day/month/year. Index 2 is the year, index 1 is
                // the month minus one, because DatePicker months are zero-based, and index 0 is
                // the day.
                int birth_year =Integer.parseInt( date.split("/")[2]);
                int birth_month = Integer.parseInt( date.split("/")[1])-1;
                int birth_day = Integer.parseInt( date.split("/")[0]);

                DatePickerDialog datePickerDialogObj=
                        new DatePickerDialog(this,
                                android.R.style.Theme_Holo_Light_Dialog, setListener, birth_year, birth_month, birth_day);
                // Transparent window background, so only the Holo light picker content is drawn.
                datePickerDialogObj.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialogObj.show();
            }catch (Exception e){
                DatePickerDialog datePickerDialogObj = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog, setListener, current_year, current_month, current_day);
                datePickerDialogObj.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialogObj.show();
            }
        });

        // This is assigned after the date click listener above is created. That order works because
        // the lambda reads the setListener field when it is clicked, not when it is built.
        setListener = (view, year, month, dayOfMonth) -> {
            // Builds local midnight of the picked day in the default time zone. This value's
            // millis are what the save click sends.
            DateTime dateTime = new DateTime(year, month+1, dayOfMonth, 0, 0); // DatePicker months are zero-based
            // Shown as dd/MM/yyyy, the same pattern format_date(String) parses when saving and the
            // same slash layout the click lambda splits.
            String date = format_date(dateTime);
            date_of_birth.setText(date);
            // The warning and toast appear when the picked date gives fewer than 15 full years. A
            // valid date hides the warning again, so it follows the latest pick.
            boolean isAgeValid = is_date_acceptable(dateTime);
                if (!isAgeValid) {
                    warning_age.setVisibility(View.VISIBLE);
                    StyleableToast.makeText(Edit_Profile_Information.this,
                            "يجب أن يتم التسجيل تحت اشراف الولي أو أن يكون عمرك أكثر من 15 سنة",
                            com.telranix.madaure_5ap.R.style.mytoast).show();

                } else {

                        warning_age.setVisibility(View.GONE);

                }
        };


        // Record positions: 0 name (the full name for new users), 1 last name, 2 birth millis, 3
        // state for new users, 4 email, 5 phone, 6 school, 7 commune, 8 user type.
        if(!user_info.equals("")){

            // split drops trailing empty strings, so a record ending in empty fields has fewer
            // entries than fields written. The save click's length check depends on this count.
            String[] user_info_array = user_info.split("#");

            int spinnerPositon = 0;

            if(new_user){
                try{
                    // The full name at index 0 is split on spaces. "A B" gives name "A" and last
                    // name "B", and a third word is dropped. A single word makes index 1 throw, so
                    // the catch keeps the whole text as the name with an empty last name.
                    name = user_info_array[0].split(" ")[0];
                    last_name = user_info_array[0].split(" ")[1];
                }catch (Exception e){
                    name = user_info_array[0];
                    last_name ="";
                }
                 // New users store the state at index 3. It is also copied into province, which
                 // the first state selection looks up in the commune list.
                 state = user_info_array[3];
                 province = state;
                spinnerPositon = stateAdapter.getPosition(state);
                // Index 2 is epoch millis. It is turned into a DateTime in the default time zone
                // and printed as dd/MM/yyyy. A non-numeric value throws out of onCreate.
                date_of_birth_str = format_date(new DateTime(Long.valueOf(user_info_array[2])));
               // New users have no school yet, so the school field starts empty.
               school = "";

            }else {
                name = user_info_array[0];
                last_name = user_info_array[1];
                date_of_birth_str = format_date(new DateTime(Long.valueOf(user_info_array[2])));
                school = user_info_array[6];
                // The stored marker "DEFAULT SCHOOL" is shown as an empty field. An empty field is
                // then what the save comparison treats as unchanged.
                if(school.equals("DEFAULT SCHOOL")) school = "";
                province = user_info_array[7];

                // Existing users store only the commune, and the state is looked up from it
                // through STATE_PROVINCE_SELECTOR. getPosition returns -1 when that state is
                // missing from the state list.
                state = STATE_PROVINCE_SELECTOR.SELECT_PROVINCE_STATE(activity,province);
                spinnerPositon = stateAdapter.getPosition(state);
            }

            // These defaults only cover fields left unset by the branches above, so the comparison
            // in the save click does not call equals on null for them.
            if (name == null) name = "";
            if (last_name == null) last_name = "";
            if (date_of_birth_str == null) {
                DateTime dateTime = DateTime.now();
                date_of_birth_str = format_date(dateTime);
            }
            if (school == null) school = "";


            // Email and phone are read the same way for both record layouts. phone is also the
            // baseline the save click compares with the phone field.
            email = user_info_array[4];
            phone = user_info_array[5];

            Name.setText(name);
            Nickname.setText(last_name);
            date_of_birth.setText(date_of_birth_str);
            Adresse.setText(school);
            email_text.setText(email);
            phone_text.setText(phone);
            // The stored birth millis are checked again here, so an under-15 profile shows the
            // warning as soon as the screen opens.
            if(!is_date_acceptable(new DateTime(Long.valueOf(user_info_array[2])))){
                warning_age.setVisibility(View.VISIBLE);
            }

            // Changing the selection makes the spinner report it, which runs the state listener
            // above and, with first_log still true, restores the saved commune.
            spinner_algerian_states.setSelection(spinnerPositon);


        }else{ // if no user information saved yet
            // These placeholders only seed the baseline fields used by the save comparison. They
            // are not written into the views, which keep their layout text.
            name = "الإسم";
            last_name = "اللقب";
            DateTime dateTime = new DateTime();
            date_of_birth_str = format_date(dateTime);
            school = "المدرسة";

            // A birth date of now gives 0 full years, so this branch always shows the age warning.
            if(!is_date_acceptable(new DateTime())){
                warning_age.setVisibility(View.VISIBLE);
            }
        }



        // Save flow: reread the record, redirect when it is short or the type is 0, check state,
        // commune and phone, then either send the new record or route by user type when nothing
        // changed.
        profinscreption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (is_sound_effect.equals(""))
                        mediaPlayer.start();

                // Reads the file again rather than using user_info, so the user type at index 8
                // reflects the file as it is at the moment of the click.
                String user_info_private = FILE_MANAGEMENT.READ_FROM_FILE(Edit_Profile_Information.this.activity, "USER.info");
                String[] user_info_array = user_info_private.split("#");
                // Fewer than nine entries means the type at index 8 is missing. The user gets a
                // toast and the free-access activity, and nothing is saved.
                if(user_info_array.length<9){
                    StyleableToast.makeText(Edit_Profile_Information.this,"قم بتفعيل التطبيق للإنشاء المساحة الخاصة بكم.",R.style.mytoast).show();
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                    startActivity(intent);
                    return;
                }

                // Types seen below: 0 redirects to free access, 1 leads to the teacher profile and
                // 2 to the student profile. A non-numeric entry makes valueOf throw out of the
                // click.
                int user_type_file = Integer.valueOf(user_info_array[8]);

                if(user_type_file== 0){
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                    activity.startActivity(intent);
                }else {

                    // The checks stop at the first failure and show its hint: state placeholder,
                    // then commune placeholder, then empty phone, then phone format.
                    if (selectedState.equals("أختار الولاية")) {

                        StyleableToast.makeText(Edit_Profile_Information.this, "يرجى اختيار الولاية من القائمة",
                                R.style.mytoast).show();
                        tvStateSpinner.setVisibility(View.VISIBLE);
                        tvStateSpinner.requestFocus();
                    } else if (selectedDistrict.equals("البلدية")){

                        StyleableToast.makeText(Edit_Profile_Information.this, "يرجى اختيار البلدية من القائمة",
                                R.style.mytoast).show();
                        tvDistrictSpinner.setVisibility(View.VISIBLE);
                        tvDistrictSpinner.requestFocus();
                        // Clears any error icon left on the state hint, since the state check has
                        // just passed.
                        tvStateSpinner.setError(null);

                     }  else {
                    if (phone_text.getText().toString().equals("")) {
                        StyleableToast.makeText(Edit_Profile_Information.this, "يجب إدخال رقم الهاتف الخاص بكم.",
                                com.telranix.madaure_5ap.R.style.mytoast).show();
                    }else {

                        // Only the ten-digit pattern in isPhoneNumberValid is accepted. A number
                        // with spaces or a leading plus sign fails here.
                        if (!isPhoneNumberValid(phone_text.getText().toString())) {

                            StyleableToast.makeText(Edit_Profile_Information.this, "الرقم الذي أدخلتموه خاطئ",
                                    R.style.mytoast).show();

                        } else {

                            // format_date(String) returns now when the text cannot be parsed, so
                            // an unreadable date field is saved as the current moment.
                            DateTime dateTime = format_date(date_of_birth.getText().toString());
                            Long millis = dateTime.getMillis();
                            String name = Name.getText().toString();
                            String last_name = Nickname.getText().toString();
                            // Parsing dd/MM/yyyy yields midnight in the default time zone,
                            // matching what the picker listener builds, so equal dates give equal
                            // millis.
                            String date_of_birth_milis = String.valueOf(dateTime.getMillis());
                            String date_of_birth_text = date_of_birth.getText().toString();
                            String email = email_text.getText().toString();
                            String phone = phone_text.getText().toString();
                            String School = Adresse.getText().toString();
                            // The commune is taken straight from the spinner rather than from
                            // selectedDistrict. The two agree once the commune listener has run.
                            String province1 = districtSpinner.getSelectedItem().toString();

                            if (name == null) name = "";
                            if (last_name == null) last_name = "";
                            if (date_of_birth_milis == null)
                                date_of_birth_milis = "";
                            if (date_of_birth_text == null) date_of_birth_text = "";
                            if (email == null) email = "";
                            if (phone == null) phone = "";
                            if (School == null) School = "";
                            if (province1 == null) province1 = "";

                            // The record is name#last_name#birth
                            // millis#NOT_ALLOWED_YET#email#phone#school#district, eight fields at
                            // indices 0 to 7. Reading in onCreate uses the same positions, with
                            // index 8 holding the user type, which this record does not carry.
                            String user_information = name + "#" +

                                    last_name + "#" +

                                    date_of_birth_milis + "#"  + "NOT_ALLOWED_YET" +  "#" +

                                    email + "#" +

                                    phone + "#" +

                                    School + "#" +

                                    province1;

                            // Nothing is sent when all six fields still match the values loaded
                            // in onCreate; the user is only routed to the profile module for their
                            // type.
                            if (
                                    Edit_Profile_Information.this.name.equals(name) &&
                                            Edit_Profile_Information.this.last_name.equals(last_name) &&
                                            Edit_Profile_Information.this.date_of_birth_str.equals(date_of_birth_text) &&
                                            Edit_Profile_Information.this.school.equals(School) &&
                                            Edit_Profile_Information.this.province.equals(province1) &&
                                            phone.equals(Edit_Profile_Information.this.phone)
                            ){

                                // Only reached when nothing changed: the saved toast is shown even
                                // though no write happens on this path.
                                StyleableToast.makeText(Edit_Profile_Information.this,"تم حفظ البيانات",R.style.mytoast).show();
                                // Type 2 opens the student profile. When "Profile.state" is empty,
                                // the module is installed first and the activity is opened from
                                // the INSTALLED callback.
                                if(user_type_file==2) {
                                    if(profile_installed) {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                                        activity.startActivity(intent);
                                    }else{
                                        handleModuleInstallation("Student_Profile", "com.telranix.student_profile.Student_Main_Profile");
                                    }
                                }else if(user_type_file==1) {
                                    // Type 1 follows the same pattern with the teacher module and
                                    // activity.
                                    if(profile_installed) {
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                        activity.startActivity(intent);
                                    }else{
                                        handleModuleInstallation("Teacher_Profile", "com.telranix.teacher_profile.Teacher_Main_Profile");
                                    }
                                }else{
                                    if (user_info_private == null || user_info_private.trim().isEmpty()) {
                                        if(profile_installed) {
                                            Intent intent = new Intent();
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                                            activity.startActivity(intent);
                                        }else{
                                            handleModuleInstallation("Free_Access", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                                        }
                                    }
                                }
                            }else {
                                // The record is handed to MAIN_ROUTINE on a new thread together
                                // with this activity, so the click returns at once and no toast is
                                // shown here.
                                new Thread(new MAIN_ROUTINE(1234, "203.0.113.10", Edit_Profile_Information.this.activity, 706, user_information)).start();
                            }

                        }
                    }
                }
                }

            }
        });

        // Passes the current, possibly unsaved, view contents as extras, so the picture screen
        // receives what the user has typed so far.
        photoDropImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the profile picture list when the image is clicked
                Intent intent = new Intent(Edit_Profile_Information.this, Profile_Picture_List.class);
                intent.putExtra("NAME", Name.getText().toString());
                intent.putExtra("NICK_NAME", Nickname.getText().toString());
                intent.putExtra("DATE_OF_BIRTH", date_of_birth.getText().toString());
                intent.putExtra("ADDRESS", Adresse.getText().toString());
                intent.putExtra("WILAYA", stateSpinner.getSelectedItem().toString());
                // Reads the commune spinner's current entry, which requires districtSpinner to
                // have been assigned by a state selection.
                intent.putExtra("PROVINCE", districtSpinner.getSelectedItem().toString());

                if (is_sound_effect.equals("")) {
                    mediaPlayer.start();
                }

                startActivity(intent);
            }
        });

        // The delete entry only opens the confirmation dialog. The account routine starts from
        // that dialog's confirm button.
        delete_app_edit = findViewById(R.id.delete_app_edit);
        delete_app_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });

    }

    /**
     * Requests one dynamic feature module by name and shows a progress dialog that reports
     * percentages while it downloads. When the module is installed, it records that in
     * "Profile.state" and opens actvityName. A new manager and listener are made on each call.
     */
    private void handleModuleInstallation(String moduleName,String actvityName) {

            SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(activity);

            SplitInstallRequest request = SplitInstallRequest
                    .newBuilder()
                    .addModule(moduleName)
                    .build();

            // The dialog cannot be closed by touching outside it. It is shown on PENDING and
            // receives DOWNLOADING percentages.
            Dialog progress_bar_dialog = new Dialog(activity);
            progress_bar_dialog.setCanceledOnTouchOutside(false);
            progress_bar_dialog.setContentView(com.telranix.madaure_5ap.R.layout.progress_bar_layout);
            progress_bar_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView percentage_text = progress_bar_dialog.findViewById(com.telranix.madaure_5ap.R.id.percentage_text);
            // create() builds the dialog views without showing them, so percentage_text exists
            // before any status update arrives.
            progress_bar_dialog.create();

            splitInstallManager.registerListener(new SplitInstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(SplitInstallSessionState state) {
                    // Any failed session, whatever its id, shows its numeric error code as a plain
                    // toast and stops handling that update.
                    if (state.status() == SplitInstallSessionStatus.FAILED) {
                        Toast.makeText(activity, String.valueOf(state.errorCode()), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Updates for other install sessions are ignored, matched against the id
                    // stored by the success callback below.
                    if (state.sessionId() == mySessionId) {

                        switch (state.status()) {
                            case SplitInstallSessionStatus.DOWNLOADING:
                                // Bytes so far over total, times 100, truncated. For example
                                // 2,500,000 of 10,000,000 bytes gives 0.25 times 100, which is
                                // shown as "25 % ".
                                long percentage = (long)(((float) state.bytesDownloaded() / (float) state.totalBytesToDownload()) * 100);
                                percentage_text.setText(String.valueOf(percentage)+" % ");
                                break;

                            case SplitInstallSessionStatus.PENDING:
                                progress_bar_dialog.show();
                                break;

                            case SplitInstallSessionStatus.FAILED:
                                try {
                                    StyleableToast.makeText(activity, "يرجى التحقق من الانترنت واعادة المحاولة لاحقاً.", com.telranix.madaure_5ap.R.style.mytoast).show();
                                }catch (Exception e){
                                    e.getMessage();
                                }
                                break;

                            case SplitInstallSessionStatus.INSTALLED:
                                // Writing "true" makes profile_installed true on the next
                                // onCreate, so later saves open the activity directly.
                                FILE_MANAGEMENT.WRITE_TO_FILE("true",activity,"Profile.state");
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClassName("com.telranix.madaure_5ap", actvityName);
                                activity.startActivity(intent);

                                break;
                        }
                    }
                }
            });

            // The success callback stores the session id that the listener matches. Among
            // failures, only insufficient storage produces a toast.
            splitInstallManager
                    .startInstall(request)
                    .addOnSuccessListener(sessionId -> mySessionId = sessionId)
                    .addOnFailureListener(exception -> {
                        try {
                            if (exception instanceof SplitInstallException
                                    && ((SplitInstallException) exception).getErrorCode()
                                    == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {
                                StyleableToast.makeText(this, "مساحة غير كافية.", com.telranix.madaure_5ap.R.style.mytoast).show();
                            }
                        }catch (Exception e){
                            e.getMessage();
                        }
                    });

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Lets this activity load code and resources from split modules installed while the app is
        // running.
        SplitCompat.installActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the click player. Any later click that starts it would act on a released
        // player.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    /**
     * Each call reloads the dialog layout and sets new button listeners on the shared dialog
     * before showing it.
     */
    private void openDialog() {

        dialog.setContentView(com.telranix.madaure_5ap.R.layout.delete_account_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button oui = dialog.findViewById(com.telranix.madaure_5ap.R.id.oui);
        Button non = dialog.findViewById(com.telranix.madaure_5ap.R.id.non);
        dialog.show();
        non.setOnClickListener(v -> {
            dialog.dismiss();
        });

        oui.setOnClickListener(v -> {

            // Runs DELETE_ACCOUNT_ROUTINE on a new thread with this activity. The confirmation
            // dialog is not dismissed here.
            new Thread(new DELETE_ACCOUNT_ROUTINE(1234, "203.0.113.10", Edit_Profile_Information.this)).start();

        });
    }


    /**
     * This pattern must stay the same as the one in format_date(String) and the "/" split in the
     * date click listener, otherwise dates shown in the field can no longer be read back.
     */
    private String format_date(DateTime date) {
        // Prints two-digit day and month and a four-digit year, in the time zone the DateTime
        // carries.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        return formatter.print(date);
    }

    /**
     * Parses dd/MM/yyyy text into midnight in the default time zone. Unparseable or impossible
     * text, such as a day 31 in a 30-day month, throws inside and returns the current moment.
     */
    private DateTime format_date(String date) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        DateTime dateTime;
        try {
             dateTime = formatter.parseDateTime(date);
        }catch (Exception e){
             dateTime = DateTime.now();
        }
        return dateTime;
    }
    /**
     * Ten digits in total: one of ten listed three-digit prefixes followed by exactly seven
     * digits. For example "0551234567" matches, while "0521234567" fails on its prefix and
     * "055123456" fails on its length.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {
        // Define the regular expression for the Algerian phone number format
        String phoneRegex = "^(06[5679]|05[345]|07[789])\\d{7}$";

        // Create a Pattern object for the regular expression
        Pattern pattern = Pattern.compile(phoneRegex);

        // Use the pattern to create a Matcher object
        Matcher matcher = pattern.matcher(phoneNumber);

        // Match the phone number against the regular expression
        return matcher.matches();
    }


    /**
     * Counts whole years only. Someone born exactly 15 years ago gets 15 and passes, while one day
     * short of that gives 14 and fails. A birth date in the future gives a negative count and
     * fails.
     */
    private boolean is_date_acceptable(DateTime birthDate){
        Years age = Years.yearsBetween(birthDate, new DateTime()) ;
        int user_age = age.getYears();
        return (user_age >= 15 );
    }
}
