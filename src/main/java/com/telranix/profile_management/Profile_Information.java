/*
 * Shows the user's profile, read from the USER.info file, and routes the user onward from it.
 * onCreate wires the views, reads the sound settings, the picture id and the '#'-separated user
 * record into fields, and then fills the text views. The click listeners and the back callback
 * later read those same fields (user_info, user_type, is_sound_effect, mediaPlayer), so they rely
 * on onCreate having finished. Back navigation picks a student, teacher or free-access main screen
 * by user_type. The save button opens Edit_Profile_Information, and the delete entry opens a
 * confirmation dialog that starts an account-deletion routine on a background thread.
 */
package com.telranix.profile_management;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.DELETE_ACCOUNT_ROUTINE;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.RANKING.PROFILE_PICTURE;
import com.google.android.play.core.splitcompat.SplitCompat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Views and parsed profile values are kept in fields so the anonymous listeners created in
 * onCreate can still read them after it returns.
 */
public class Profile_Information extends AppCompatActivity {
    TextView Text_Name,Text_Nickname,Text_Birth_place,Text_Adresse,Text_Wilaya,Text_Province , name_profile_welcome ;
    String name,last_name,date_of_birth,school,province,state,is_sound_effect,is_sound_text,user_info ;
    MediaPlayer mediaPlayer ;
    TextView  email,phone;
    ImageButton ProfileImage ;
    Button save_data  ;
    /**
     * Profile kind taken from the ninth record field: 2 routes back to the student screen, 1 to
     * the teacher screen, and any other value, including the placeholder 0, to the free-access
     * screen.
     */
    int user_type ;
    LinearLayout delete_app,policy_free ;
    Dialog dialog ;
    Button halper_btn ;
    ImageView back_toprofile ;
    Activity activity ;
    /* gestion de lanimation */
    public void startReflectionAnimation(View view) {
        // Loads the scale animation resource again on each call and plays it on the view that was
        // clicked; the helper and save buttons pass their own view.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        view.startAnimation(anim);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_information);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity =this ;
        // A single Dialog is created here and reused by openDialog, which replaces its content
        // each time it is opened.
        dialog = new Dialog(this);
        policy_free = findViewById(R.id.policy_free) ;
        policy_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUrl("https://docs.example/privacy-policy");

            }
            private void gotoUrl(String url) {
                // Opens the policy page with an ACTION_VIEW intent, so the system picks the
                // handler for the URI; the click sound plays first only when the effect setting
                // read in onCreate is empty.
                Uri uri = Uri.parse(url);
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        halper_btn = findViewById(R.id.halper_btn) ;
        halper_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startReflectionAnimation(view);
                // The intent targets the social app's page when its package is found, and a web
                // page otherwise.
                startActivity(getOpenFacebookIntent());                }
        });
        back_toprofile = findViewById(R.id.back_toprofile) ;
        back_toprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null ;
                // Chooses the main screen to return to: a null or empty record always leads to
                // free access, otherwise user_type decides. CLEAR_TOP with SINGLE_TOP brings an
                // existing instance of that screen forward and removes the activities above it
                // instead of stacking a new copy; a failed launch, such as no matching activity,
                // is only logged.
                if(user_info!= null && !user_info.equals(""))
                {

                    if ( user_type == 2 )
                    {
                        intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                    }else if( user_type == 1 )
                    {
                        intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");

                    }else {
                        intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                    }
                }else {
                    intent = new Intent();
                    intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");

                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /* on va linitiane le melodi du clic pour construit son son */
        mediaPlayer = MediaPlayer.create(this,R.raw.click_melodie);
        try {
            /* on lit les info du sound  */
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(this,"effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(this,"text.sound");
        }catch (Exception e){
            try{
                is_sound_effect  = "";
                is_sound_text = "" ;
            }catch (Exception e1)
            {
                is_sound_effect  = "on"; /* on met le son on par default */
                is_sound_text = "on" ;

            }
        }

        Text_Name = findViewById(R.id.Text_Name);
        Text_Nickname = findViewById(R.id.Text_Nickname);
        Text_Birth_place = findViewById(R.id.Text_Birth_place);
        Text_Adresse = findViewById(R.id.Text_Adresse);
        Text_Wilaya = findViewById(R.id.Text_Wilaya);
        Text_Province = findViewById(R.id.Text_Province);
        name_profile_welcome = findViewById(R.id.name_profile_welcome) ;
        /* image*/
        ProfileImage = findViewById(R.id.Profile_Image);
        try {
            /* lire depuis file la valeur du profile picture */
            int pic_id = Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(this,"PROFILE_PICTURE.id"));
            PROFILE_PICTURE.SET_PROFILE_PICTURE(pic_id,ProfileImage);
        }catch (Exception e)
        {
            PROFILE_PICTURE.SET_PROFILE_PICTURE(0,ProfileImage);
        }
        /* info PESRO */
        email = findViewById(R.id.Text_mail) ;
        phone = findViewById(R.id.Text_phone_number) ;
        save_data = findViewById(R.id.save_data) ;
        user_info = FILE_MANAGEMENT.READ_FROM_FILE(Profile_Information.this,"USER.info") ;
        if(!user_info.equals(""))
        {
            String[] array_info = user_info.split("#");
            // At least nine fields are needed because index 8 is read. For example, a record with
            // eight '#' separators splits into nine parts and is parsed, while one with seven
            // gives eight parts and gets the placeholders. String.split drops trailing empty
            // fields, so a record ending in empty values counts fewer parts.
            if(array_info.length > 8)
            {
                name = array_info[0] ;
                last_name = array_info[1] ;
                // Field 2 holds the birth moment as epoch milliseconds, which DateTime takes
                // directly before format_date prints it.
                DateTime date = new DateTime(Long.valueOf(array_info[2]));
                date_of_birth = new DateTime(Long.valueOf(array_info[2])) != null ? format_date(date) : "" ;
                school = array_info[6] ;
                province = array_info[7] ;
                // The state name is looked up from the province value instead of being stored in
                // the record.
                state = STATE_PROVINCE_SELECTOR.SELECT_PROVINCE_STATE(activity,province);
                /* les mails et le numero de telephes */
                email.setText(array_info[4]);
                phone.setText(array_info[5]);

                user_type = Integer.valueOf(array_info[8]);
            }else {
                // A record too short to parse gets the same placeholder labels as a missing
                // record, and user_type 0 sends back navigation to free access.
                name = "الاسم" ;
                last_name = "اللقــب" ;
                date_of_birth = "اليوم / الشهر / السنة" ;
                school = "اسم المدرسة" ;
                province = "البلدية" ;
                state = "الولاية" ;
                user_type = 0 ;
            }
        }else {
            name = "الاسم" ;
            last_name = "اللقــب" ;
            date_of_birth = "اليوم / الشهر / السنة" ;
            school = "اسم المدرسة" ;
            province = "البلدية" ;
            state = "الولاية" ;
            user_type = 0 ;
        }
        String full_name = "مرحــبا "+name ;
        Text_Name.setText(name);
        Text_Nickname.setText(last_name);
        Text_Birth_place.setText(date_of_birth);
        // The stored value DEFAULT SCHOOL counts as unset and is shown as the school placeholder
        // label.
        Text_Adresse.setText(!school.equals("DEFAULT SCHOOL")?school:"اسم المدرسة");
        Text_Wilaya.setText(state);
        Text_Province.setText(province);
        name_profile_welcome.setText(full_name);

        /* bouton de sauvgarde */
        save_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound and the scale animation run only when the effect setting is empty; the
                // edit screen opens either way.
                if(is_sound_effect.equals(""))
                {
                    mediaPlayer.start();
                    startReflectionAnimation(view);
                }
                // This activity is not finished here, so it stays in the back stack beneath the
                // edit screen.
                Intent intent = new Intent(Profile_Information.this,Edit_Profile_Information.class);
                startActivity(intent);
            }
        });

        delete_app = findViewById(R.id.delete_app);
        delete_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog();
            }
        });

        // Registered as enabled, this callback replaces the default back behaviour. It repeats the
        // back button's routing but also finishes this activity once the launch succeeds.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Intent intent = null ;
                if(user_info!= null && !user_info.equals(""))
                {
                    if ( user_type == 2 )
                    {
                         intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.student_profile.Student_Main_Profile");
                    }else if( user_type == 1 )
                    {
                        intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.teacher_profile.Teacher_Main_Profile");

                    }else {
                        intent = new Intent();
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");
                    }
                }else {
                    intent = new Intent();
                    intent.setClassName("com.telranix.madaure_5ap", "com.telranix.free_access.FREE_ACCESS_PROFILE");

                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers MediaPlayer.create returning null when the sound cannot be
        // prepared.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    /* fnction qui va etre executer une fois le user click sur suppression from app */
    private void openDialog () {
        // The layout and ids come from the base module's R class, not from this module's.
        dialog.setContentView(com.telranix.madaure_5ap.R.layout.delete_account_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button yes_delete = dialog.findViewById(com.telranix.madaure_5ap.R.id.oui);
        Button no_delete = dialog.findViewById(com.telranix.madaure_5ap.R.id.non);
        dialog.show();
        /* declaerer luis click  */
        no_delete.setOnClickListener(view -> {
            dialog.dismiss();
        });
        yes_delete.setOnClickListener(view -> {
            /*  on lance un tread qui va executer la suppression de compte  */
            Thread th = new Thread(new DELETE_ACCOUNT_ROUTINE(1234, "203.0.113.10",this));
            th.start();
        });
    }

    /* fonction qui va formater la date de naissance dans le format dd/MM/yyyy */
    private String format_date (DateTime date_of_birth){
        // Day and month are zero-padded, so day 5 of month 3 prints as 05/03 followed by the
        // four-digit year.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
        return formatter.print(date_of_birth) ;
    }

    /* fonction qui construit l'intent vers la page de l'editeur (application Facebook si installee, sinon navigateur) */
    private Intent getOpenFacebookIntent() {
        try {
            // getPackageInfo throws when the package is absent, and that exception is what selects
            // the web fallback.
            getPackageManager().getPackageInfo("com.facebook.Madaure Education", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/publisher/"));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing SplitCompat after the base context is attached lets this activity reach the
        // code and resources of installed split modules, which it needs for the base module's
        // resources used above.
        SplitCompat.installActivity(this);
    }
}
