/*
 * Shows a grid of predefined profile pictures. When one is tapped, it records the picture's
 * numeric id and an unsynchronized flag in local files, then opens Edit_Profile_Information with
 * the profile fields this screen was started with. onCreate reads the sound settings and the user
 * type from files, loads the entrance animation from the base module, and binds one click handler
 * per picture button. The handlers build the same six-extra Intent and differ mainly in the id
 * they write. The user type kept in a field later decides, in onBackPressed, which profile screen
 * of the base package is opened by class name. onResume replays the entrance animation, onDestroy
 * frees the click sound, and attachBaseContext installs split support for this module's activity.
 */
package com.telranix.profile_management;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.google.android.play.core.splitcompat.SplitCompat;

/**
 * Layout, view ids and the camera sound come from this module's own R, resolved in this package
 * because no other R is imported. Animations are referenced through the base module's fully
 * qualified R.
 */
public class Profile_Picture_List extends AppCompatActivity {
    /**
     * Both are loaded once in onCreate. onResume reuses the single small_to_big instance on two
     * views at every resume, so the two views animate in step.
     */
    Animation small_to_big,big_to_small;
    /**
     * Looked up in onCreate. onResume checks both for null before animating, so a layout lacking
     * either id only skips the entrance animation instead of failing.
     */
    ImageView camera,stars_animated;
    /**
     * Hold the raw text of the effect.sound and text.sound files. The click handlers play the
     * sound only when is_sound_effect equals the empty string, which is also what both fields get
     * when either read throws.
     */
    String is_sound_effect,is_sound_text;
    /**
     * Created once in onCreate from the camera raw resource and released in onDestroy. Every
     * handler starts this one shared player rather than creating its own.
     */
    MediaPlayer mediaPlayer;
    /**
     * Starts as null, but onCreate assigns it on both paths, the parsed field or -1, so it is set
     * before onBackPressed unboxes it in its comparisons.
     */
    Integer user_type= null;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the AppCompat machinery is ready before setContentView
        // inflates the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture_list);
        // With orientation fixed to portrait, rotating the device does not produce a landscape
        // layout for this grid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // MediaPlayer.create returns a player that is already prepared, so the first click can
        // call start directly; it returns null if creation fails.
        mediaPlayer=MediaPlayer.create(this,R.raw.camera);
        // Both reads share one try block. If the first read succeeds and the second throws, the
        // catch still overwrites both fields. A failure in either file therefore resets both
        // settings together.
        try{
            is_sound_effect=FILE_MANAGEMENT.READ_FROM_FILE(this,"effect.sound");
            is_sound_text=FILE_MANAGEMENT.READ_FROM_FILE(this,"text.sound");
        }
        catch (Exception e ){
            try{
                // With both fields set to the empty string, the handlers' equals("") test passes,
                // so the click sound plays whenever the settings files could not be read.
                is_sound_effect="";
                is_sound_text="";
            }
            catch (Exception e1){
                is_sound_effect="on";
                is_sound_text="on";
            }
        }
        // Example: content "a#b#c#d#e#f#g#h#2#x" splits into ten fields and index 8 yields "2", so
        // user_type becomes 2. Content with fewer than nine fields throws
        // ArrayIndexOutOfBoundsException. A non-integer field such as "2 " with a trailing space
        // throws NumberFormatException in Integer.valueOf. A failed read also throws. All of these
        // land in the catch.
        try {
            // the user type is the ninth '#'-separated field of USER.info
            user_type=Integer.valueOf(
                    FILE_MANAGEMENT.READ_FROM_FILE(this,"USER.info").split("#")[8]);
        }
        catch (Exception ignored){
            // -1 matches neither 1 nor 2, so a later back press falls through to the last branch
            // and opens FREE_ACCESS_PROFILE.
            user_type=-1;
        }
        // The animation resources live in the base module, hence the fully qualified
        // com.telranix.madaure_5ap.R; the unqualified R in this file refers to this module's own
        // resource class.
        small_to_big = AnimationUtils.loadAnimation(this,com.telranix.madaure_5ap.R.anim.smalltobig_2);
        big_to_small = AnimationUtils.loadAnimation(this,com.telranix.madaure_5ap.R.anim.smallbigforth);
        camera=findViewById(R.id.camera);
        stars_animated=findViewById(R.id.stars_animated);
        // The six profile fields arrive as extras from the screen that opened this one. They are
        // captured once into final locals so the anonymous click handlers can read them. Each
        // handler forwards them unchanged under the same keys. A missing incoming extra reads as
        // null and is passed on as a null string extra rather than dropped.
        final String temp_name=getIntent().getStringExtra("NAME");
        final String temp_nick_name=getIntent().getStringExtra("NICK_NAME");
        final String temp_date=getIntent().getStringExtra("DATE_OF_BIRTH");
        final String temp_addr=getIntent().getStringExtra("ADDRESS");
        final String temp_wilaya=getIntent().getStringExtra("WILAYA");
        // The PROVINCE extra is held in temp_commune and put back under the PROVINCE key, so the
        // key, not the variable name, is what the receiving screen sees.
        final String temp_commune=getIntent().getStringExtra("PROVINCE");

        // Ids written by the handlers: NON_DEFINED 0, DEFAULT_BOY_0 1, DEFAULT_GIRL_0 2,
        // DEFAULT_BOY_1..5 3..7, DEFAULT_GIRL_1..4 8..11, the twelve teacher buttons 12..23,
        // DEFAULT_GIRL_5..22 24..41, DEFAULT_BOY_6..23 44..61. Each id must exist in the layout,
        // because the lookup result is used below without a null check.
        ImageButton noDefined=findViewById(R.id.NON_DEFINED);
        // The ids saved later do not follow the order of these lookups. Each button's number is
        // fixed in its handler, so changing a number changes the value saved for that button.
        ImageButton default_boy_0=findViewById(R.id.DEFAULT_BOY_0);
        ImageButton default_girl_0=findViewById(R.id.DEFAULT_GIRL_0);
        ImageButton default_boy_1=findViewById(R.id.DEFAULT_BOY_1);
        ImageButton default_boy_2=findViewById(R.id.DEFAULT_BOY_2);
        ImageButton default_boy_3=findViewById(R.id.DEFAULT_BOY_3);
        ImageButton default_boy_4=findViewById(R.id.DEFAULT_BOY_4);
        ImageButton default_boy_5=findViewById(R.id.DEFAULT_BOY_5);
        ImageButton default_boy_6=findViewById(R.id.DEFAULT_BOY_6);
        ImageButton default_boy_7=findViewById(R.id.DEFAULT_BOY_7);
        ImageButton default_boy_8=findViewById(R.id.DEFAULT_BOY_8);
        ImageButton default_boy_9=findViewById(R.id.DEFAULT_BOY_9);
        ImageButton default_boy_10=findViewById(R.id.DEFAULT_BOY_10);
        ImageButton default_boy_11=findViewById(R.id.DEFAULT_BOY_11);
        ImageButton default_boy_12=findViewById(R.id.DEFAULT_BOY_12);
        ImageButton default_boy_13=findViewById(R.id.DEFAULT_BOY_13);
        ImageButton default_boy_14=findViewById(R.id.DEFAULT_BOY_14);
        ImageButton default_boy_15=findViewById(R.id.DEFAULT_BOY_15);
        ImageButton default_boy_16=findViewById(R.id.DEFAULT_BOY_16);
        ImageButton default_boy_17=findViewById(R.id.DEFAULT_BOY_17);
        ImageButton default_boy_18=findViewById(R.id.DEFAULT_BOY_18);
        ImageButton default_boy_19=findViewById(R.id.DEFAULT_BOY_19);
        ImageButton default_boy_20=findViewById(R.id.DEFAULT_BOY_20);
        ImageButton default_boy_21=findViewById(R.id.DEFAULT_BOY_21);
        ImageButton default_boy_22=findViewById(R.id.DEFAULT_BOY_22);
        ImageButton default_boy_23=findViewById(R.id.DEFAULT_BOY_23);

        // Girls 1 to 4 get ids 8 to 11. From girl 5 on the ids resume at 24, after the teacher
        // range 12 to 23.
        ImageButton default_girl_1=findViewById(R.id.DEFAULT_GIRL_1);
        ImageButton default_girl_2=findViewById(R.id.DEFAULT_GIRL_2);
        ImageButton default_girl_3=findViewById(R.id.DEFAULT_GIRL_3);
        ImageButton default_girl_4=findViewById(R.id.DEFAULT_GIRL_4);
        ImageButton default_girl_5=findViewById(R.id.DEFAULT_GIRL_5);
        ImageButton default_girl_6=findViewById(R.id.DEFAULT_GIRL_6);
        ImageButton default_girl_7=findViewById(R.id.DEFAULT_GIRL_7);
        ImageButton default_girl_8=findViewById(R.id.DEFAULT_GIRL_8);
        ImageButton default_girl_9=findViewById(R.id.DEFAULT_GIRL_9);
        ImageButton default_girl_10=findViewById(R.id.DEFAULT_GIRL_10);
        ImageButton default_girl_11=findViewById(R.id.DEFAULT_GIRL_11);
        ImageButton default_girl_12=findViewById(R.id.DEFAULT_GIRL_12);
        ImageButton default_girl_13=findViewById(R.id.DEFAULT_GIRL_13);
        ImageButton default_girl_14=findViewById(R.id.DEFAULT_GIRL_14);
        ImageButton default_girl_15=findViewById(R.id.DEFAULT_GIRL_15);
        ImageButton default_girl_16=findViewById(R.id.DEFAULT_GIRL_16);
        ImageButton default_girl_17=findViewById(R.id.DEFAULT_GIRL_17);
        ImageButton default_girl_18=findViewById(R.id.DEFAULT_GIRL_18);
        ImageButton default_girl_19=findViewById(R.id.DEFAULT_GIRL_19);
        ImageButton default_girl_20=findViewById(R.id.DEFAULT_GIRL_20);
        ImageButton default_girl_21=findViewById(R.id.DEFAULT_GIRL_21);
        ImageButton default_girl_22=findViewById(R.id.DEFAULT_GIRL_22);

        // Teacher buttons receive ids 12 to 23 in this same interleaved order of male and female.
        // For example, DEFAULT_TEACHER_FEMALE_01 writes 14 and DEFAULT_TEACHER_MALE_06 writes 22.
        ImageButton default_teacher_male_01=findViewById(R.id.DEFAULT_TEACHER_MALE_01);
        ImageButton default_teacher_male_02=findViewById(R.id.DEFAULT_TEACHER_MALE_02);
        ImageButton default_teacher_female_01=findViewById(R.id.DEFAULT_TEACHER_FEMALE_01);
        ImageButton default_teacher_male_03=findViewById(R.id.DEFAULT_TEACHER_MALE_03);
        ImageButton default_teacher_female_02=findViewById(R.id.DEFAULT_TEACHER_FEMALE_02);
        ImageButton default_teacher_female_03=findViewById(R.id.DEFAULT_TEACHER_FEMALE_03);
        ImageButton default_teacher_male_04=findViewById(R.id.DEFAULT_TEACHER_MALE_04);
        ImageButton default_teacher_male_05=findViewById(R.id.DEFAULT_TEACHER_MALE_05);
        ImageButton default_teacher_female_04=findViewById(R.id.DEFAULT_TEACHER_FEMALE_04);
        ImageButton default_teacher_female_05=findViewById(R.id.DEFAULT_TEACHER_FEMALE_05);
        ImageButton default_teacher_male_06=findViewById(R.id.DEFAULT_TEACHER_MALE_06);
        ImageButton default_teacher_female_06=findViewById(R.id.DEFAULT_TEACHER_FEMALE_06);

        activity=this;
        // each button stores its picture id, marks it unsynchronized and returns to the profile editor
        noDefined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Profile_Picture_List.this is used because inside the anonymous listener a
                    // plain this would be the listener, not the activity. This activity is not
                    // finished here.
                    Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                    intent.putExtra("NAME",temp_name);
                    intent.putExtra("NICK_NAME",temp_nick_name);
                    intent.putExtra("DATE_OF_BIRTH",temp_date);
                    intent.putExtra("ADDRESS",temp_addr);
                    intent.putExtra("WILAYA",temp_wilaya);
                    intent.putExtra("PROVINCE",temp_commune);
                    // Both files are written before startActivity is called, so both writes have
                    // returned by the time the editor is launched.
                    FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(0),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                    FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                    // The sound starts just before the editor is launched. On the shared player,
                    // once a previous playback has completed, start replays the clip from the
                    // beginning.
                    if(is_sound_effect.equals(""))
                        mediaPlayer.start();
                    startActivity(intent);
                }
                catch (Exception e){
                    e.getMessage();
                }
            }
        });
        // DEFAULT_BOY_0 saves id 1. From here on the handlers have no try block, so an exception
        // thrown by FILE_MANAGEMENT.WRITE_TO_FILE or startActivity leaves onClick uncaught by this
        // class.
        default_boy_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                // String.valueOf turns the int into its decimal text, so the id file receives the
                // characters "1".
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(1),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_0 saves id 2, between the first two boy ids. The numbering alternates boy
        // 0, girl 0 before running on through boys 1 to 5.
        default_girl_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(2),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_1 saves id 3. This starts the consecutive block 3 to 7 held by DEFAULT_BOY_1
        // through DEFAULT_BOY_5, where the id is the button number plus 2.
        default_boy_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(3),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_2 saves id 4 (2 + 2). The extras are put before the files are written, but
        // the Intent is only handed over by startActivity at the end, so this order does not
        // change what the editor receives.
        default_boy_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(4),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_3 saves id 5 (3 + 2). The state file gets the same NOT_SYNCHRONIZED text
        // whichever picture is chosen, so only the id file tells the choices apart.
        default_boy_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(5),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_4 saves id 6 (4 + 2), passing the activity as the Context for both file
        // writes.
        default_boy_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(6),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_5 saves id 7, closing the 3 to 7 block. The next boy does not continue at 8
        // but jumps to 44, because the values from 8 upward are written by girls and teachers.
        default_boy_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(7),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_6 saves id 44, the first of the block 44 to 61 held by DEFAULT_BOY_6 through
        // DEFAULT_BOY_23. Within that block the id is the button number plus 38, for example 6 +
        // 38 = 44.
        default_boy_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(44),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_7 saves id 45 (7 + 38). Like every handler, it reads the temp_ locals
        // captured when onCreate ran, so extras from a later Intent delivered to this same
        // instance would not reach the editor.
        default_boy_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(45),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_8 saves id 46 (8 + 38). The sound test reads the field at click time, but
        // the field is only set in onCreate, so a change to effect.sound while this screen is open
        // is not seen until it is created again.
        default_boy_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(46),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_9 saves id 47 (9 + 38). Each click builds a fresh Intent, so extras from one
        // tap never leak into the next.
        default_boy_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(47),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_10 saves id 48 (10 + 38), following the same write-then-launch sequence as
        // the handlers above.
        default_boy_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(48),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_11 saves id 49 (11 + 38).
        default_boy_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(49),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_12 saves id 50 (12 + 38).
        default_boy_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(50),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_13 saves id 51 (13 + 38).
        default_boy_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(51),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_14 saves id 52 (14 + 38).
        default_boy_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(52),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_15 saves id 53 (15 + 38).
        default_boy_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(53),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_16 saves id 54 (16 + 38).
        default_boy_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(54),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_17 saves id 55 (17 + 38).
        default_boy_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(55),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_18 saves id 56 (18 + 38).
        default_boy_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(56),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_19 saves id 57 (19 + 38).
        default_boy_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(57),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_20 saves id 58 (20 + 38).
        default_boy_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(58),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_21 saves id 59 (21 + 38).
        default_boy_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(59),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_22 saves id 60 (22 + 38).
        default_boy_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(60),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_BOY_23 saves id 61 (23 + 38), the highest id written by any button in this
        // class.
        default_boy_23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(61),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_1 saves id 8. This opens the block 8 to 11 for girls 1 to 4, where the id
        // is the button number plus 7.
        default_girl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(8),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_2 saves id 9 (2 + 7).
        default_girl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(9),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_3 saves id 10 (3 + 7).
        default_girl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(10),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_4 saves id 11 (4 + 7), closing the first girl block. The next girl jumps to
        // 24 because 12 to 23 belong to the teacher buttons.
        default_girl_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(11),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_5 saves id 24. This is the first of the block 24 to 41 for girls 5 to 22,
        // where the id is the button number plus 19, for example 5 + 19 = 24.
        default_girl_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(24),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_6 saves id 25 (6 + 19).
        default_girl_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(25),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_7 saves id 26 (7 + 19).
        default_girl_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(26),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_8 saves id 27 (8 + 19).
        default_girl_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(27),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_9 saves id 28 (9 + 19).
        default_girl_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(28),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_10 saves id 29 (10 + 19).
        default_girl_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(29),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_11 saves id 30 (11 + 19).
        default_girl_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(30),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_12 saves id 31 (12 + 19).
        default_girl_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(31),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_13 saves id 32 (13 + 19).
        default_girl_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(32),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_14 saves id 33 (14 + 19).
        default_girl_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(33),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_15 saves id 34 (15 + 19).
        default_girl_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(34),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_16 saves id 35 (16 + 19).
        default_girl_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(35),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_17 saves id 36 (17 + 19).
        default_girl_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(36),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_18 saves id 37 (18 + 19).
        default_girl_18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(37),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_19 saves id 38 (19 + 19).
        default_girl_19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(38),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_20 saves id 39 (20 + 19).
        default_girl_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(39),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_21 saves id 40 (21 + 19).
        default_girl_21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(40),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_GIRL_22 saves id 41 (22 + 19), the top of the second girl block.
        default_girl_22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(41),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });



        // DEFAULT_TEACHER_MALE_01 saves id 12. This is the first of the teacher block 12 to 23,
        // which sits between girl 4's id 11 and girl 5's id 24.
        default_teacher_male_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(12),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_MALE_02 saves id 13. Teacher ids follow the binding order, not the male
        // or female numbering.
        default_teacher_male_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(13),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_FEMALE_01 saves id 14, right after the two male teachers.
        default_teacher_female_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(14),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_MALE_03 saves id 15.
        default_teacher_male_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(15),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_FEMALE_02 saves id 16.
        default_teacher_female_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(16),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_FEMALE_03 saves id 17.
        default_teacher_female_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(17),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_MALE_04 saves id 18.
        default_teacher_male_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(18),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_MALE_05 saves id 19.
        default_teacher_male_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(19),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_FEMALE_04 saves id 20.
        default_teacher_female_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(20),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_FEMALE_05 saves id 21.
        default_teacher_female_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(21),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_MALE_06 saves id 22. Its body is indented differently but runs the same
        // sequence of extras, two writes, optional sound and launch.
        default_teacher_male_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
            intent.putExtra("NAME",temp_name);
            intent.putExtra("NICK_NAME",temp_nick_name);
            intent.putExtra("DATE_OF_BIRTH",temp_date);
            intent.putExtra("ADDRESS",temp_addr);
            intent.putExtra("WILAYA",temp_wilaya);
            intent.putExtra("PROVINCE",temp_commune);
            FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(22),Profile_Picture_List.this,"PROFILE_PICTURE.id");
            FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
            if(is_sound_effect.equals(""))
                mediaPlayer.start();
            startActivity(intent);
            }
        });
        // DEFAULT_TEACHER_FEMALE_06 saves id 23, the last teacher id, one below girl 5's 24.
        default_teacher_female_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profile_Picture_List.this,Edit_Profile_Information.class);
                intent.putExtra("NAME",temp_name);
                intent.putExtra("NICK_NAME",temp_nick_name);
                intent.putExtra("DATE_OF_BIRTH",temp_date);
                intent.putExtra("ADDRESS",temp_addr);
                intent.putExtra("WILAYA",temp_wilaya);
                intent.putExtra("PROVINCE",temp_commune);
                FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(23),Profile_Picture_List.this,"PROFILE_PICTURE.id");
                FILE_MANAGEMENT.WRITE_TO_FILE("NOT_SYNCHRONIZED",Profile_Picture_List.this,"Profile_picture.state");
                if(is_sound_effect.equals(""))
                    mediaPlayer.start();
                startActivity(intent);
            }
        });
    }
    /**
     * Replaces the default back behaviour. super.onBackPressed is not called, so this activity is
     * not finished. Instead a profile screen in the com.telranix.madaure_5ap package is started by
     * class name, chosen from user_type. Example: 2 opens Student_Main_Profile, 1 opens
     * Teacher_Main_Profile, and -1 or any other value opens FREE_ACCESS_PROFILE.
     */
    @Override
    public void onBackPressed() {
        Intent intent=null;
        // The comparison unboxes the Integer. It is non-null here because onCreate assigns it on
        // both the parse path and the failure path.
        if(user_type==2){
             intent = new Intent();
            // The target is named by package and class string rather than by a class reference, so
            // a misspelled name is only detected when startActivity runs.
            intent.setClassName("com.telranix.madaure_5ap"
                    ,"com.telranix.student_profile.Student_Main_Profile");
        }
        else if(user_type==1){
            intent = new Intent();
            intent.setClassName("com.telranix.madaure_5ap"
                    ,"com.telranix.teacher_profile.Teacher_Main_Profile");
        }
        else{
            intent = new Intent();
            intent.setClassName("com.telranix.madaure_5ap"
                    ,"com.telranix.free_access.FREE_ACCESS_PROFILE");
        }
        // If the named activity cannot be started, for example because of
        // ActivityNotFoundException, the exception is caught and the back press has no visible
        // effect.
        try{
            startActivity(intent);
        }
        catch (Exception e){
        }

        }
    /**
     * Releases the player's native resources when the activity is destroyed. The null check covers
     * MediaPlayer.create having returned null in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
    }
    /**
     * SplitCompat.installActivity runs after super.attachBaseContext, once the base context is
     * attached. It gives this activity access to the code and resources of installed on-demand
     * split modules, as the Play Core split install library requires for such activities.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }
    @Override
    public void onResume()
    {
        // Runs after onCreate and again whenever the activity returns to the foreground, for
        // example when coming back from the editor, so the entrance animation replays each time.
        super.onResume();
        if(camera!=null && stars_animated!=null){
            camera.startAnimation(small_to_big);
            stars_animated.startAnimation(small_to_big);
        }
    }


    }
