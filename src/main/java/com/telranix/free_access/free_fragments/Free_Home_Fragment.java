/*
 * Runs the home screen for users without full access: it inflates the layout, wires its buttons to
 * tooltips, dialogs, a settings menu and activities in the main app package, and loads the profile
 * picture. Activation uses two dialogs in sequence: an entry dialog that holds the code field,
 * then a contract dialog whose accept button sends the entered code on a background thread. The
 * profile editor opens directly when its module is marked installed; otherwise the module is
 * requested through Play Feature Delivery while a waiting dialog shows progress. Click sounds play
 * only while is_sound_effect is empty. is_tooltip_showing is shared by the large popup tooltips
 * and the small SimpleTooltip ones.
 */
package com.telranix.free_access.free_fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.telranix.free_access.Gray_Summary.About_Us_Free;
import com.telranix.free_access.Gray_Summary.CODE_FREE_USER;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.MAIN_ROUTINE;
import com.telranix.madaure_5ap.RANKING.PROFILE_PICTURE;
import com.telranix.madaure_5ap.RANKING.RANKIN_ROUTINE;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;
import io.github.muddz.styleabletoast.StyleableToast;

import java.util.Locale;

/**
 * The host activity must implement FragmentCallback, which onAttach enforces. The fields hold
 * views found in onCreateView and state shared between listeners, so most members are usable only
 * after onCreateView has run.
 */
public class Free_Home_Fragment extends Fragment {
    /**
     * True while a tooltip of either kind is on screen. handleLessonClick, the dismiss paths in
     * showCustomTooltip and click_to_show_small_tooltipe all set or clear it, so a toggle of one
     * kind can see state left by the other.
     */
    private boolean is_tooltip_showing=false;
    ImageView chart_page, ranking_page ,tooltip_anchor;
    public  SimpleTooltip simpleTooltip;
    private FragmentCallback callback;
    /**
     * Request code compared in onActivityResult; any result other than RESULT_OK for this code
     * shows a short toast.
     */
    private static int RC_APP_UPDATE=100;
    /**
     * Set to the inflated layout at the end of onCreateView. click_to_show_listener looks up the
     * arrow views through it, so it must be non-null before those clicks arrive.
     */
    public View rootView=null;
    private boolean simpleToolTipShowing=false;
    LinearLayout badj_btn ,xp_btn ,linearLayout9 ;
    private PopupWindow popupWindowGray;
    /**
     * Set once the profile module finishes installing in this fragment instance. Together with a
     * non-empty Edit_Profile.state, it decides whether edit_profile opens the screen or starts an
     * install.
     */
    boolean edit_information_installed;
    ImageView open_popupmenu ;
    MenuBuilder menuBuilder ;
    MediaPlayer mediaPlayer;
    /**
     * Read from effect.sound and text.sound. An empty is_sound_effect lets click sounds play, and
     * the sound switch sets it to "" or "mute".
     */
    String is_sound_effect,is_sound_text;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    Button activation_app,to_website,activation_btn;
    EditText code_edit_text;
    Dialog dialog;
    ImageView edit_profile;
    Dialog dialogue_setting;
    SwitchCompat sound_on;
    String sound_state ;
    ImageView sound_btn ;
    String PROFILE_PICTURE_STATE;
    /**
     * Session id returned by startInstall. The install listener acts only on states whose
     * sessionId matches it, except FAILED, which it handles for any session.
     */
    int mySessionId;

    public Free_Home_Fragment() {
        // Required empty public constructor
    }

    public static Free_Home_Fragment newInstance(String param1, String param2) {
        Free_Home_Fragment fragment = new Free_Home_Fragment();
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
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
}

    /**
     * Loads a new copy of the scale animation on each call and starts it on the given view;
     * requireContext() throws if the fragment is not attached.
     */
    public void startReflectionAnimation(View view){
        Animation scaleUpDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_animation);
        view.startAnimation(scaleUpDownAnimation);
    }

    /**
     * Builds and shows the activation dialog on each call, replacing dialogBuilder, alertDialog,
     * the buttons and code_edit_text. code_edit_text must be set here before openDialog's accept
     * handler runs, because that handler reads the code from this dialog's field after the dialog
     * has been dismissed.
     */
    public void Open_Activation_Dialog(){
          dialogBuilder = new AlertDialog.Builder(requireContext());
           View view = getLayoutInflater().inflate(R.layout.activation_dialog, null);
           dialogBuilder.setView(view);
           alertDialog = dialogBuilder.create();
           // A transparent window background lets the layout's own background show in place of the
           // default dialog frame.
           alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

           activation_app = view.findViewById(R.id.activation_app);
           to_website = view.findViewById(R.id.to_website);
           code_edit_text = view.findViewById(R.id.editText_dialog_activation);

        // This closes the entry dialog and moves on to the contract dialog; the code is not read
        // until the contract is accepted.
        activation_app.setOnClickListener(view1 -> {


            alertDialog.dismiss();
            openDialog();
        });

            // Opens the CODE_FREE_USER activity without closing the activation dialog.
            to_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(requireContext(), CODE_FREE_USER.class);
                    startActivity(intent);
                }
            });
         alertDialog.show();
    }
    /**
     * Shows the contract dialog. Refuse only closes it; accept closes it and submits the code
     * typed in Open_Activation_Dialog. The local dialog shadows the dialog field, so this instance
     * is separate from the one made in onCreateView.
     */
    private void openDialog() {
        Dialog dialog=new Dialog(requireContext());
        dialog.setContentView(R.layout.contract_dialog_free);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button accept = dialog.findViewById(R.id.accept);
        Button refuse = dialog.findViewById(R.id.refuse);

        dialog.show();

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                String code_vlaue=code_edit_text.getText().toString();
                // Only codes of 8 or 10 characters are sent for activation
                if (code_vlaue.length() == 8 ||code_vlaue.length() == 10) {
                    // Upper-casing with Locale.ROOT keeps the result independent of the device
                    // language; for example "ab12cd34" becomes "AB12CD34". MAIN_ROUTINE runs on
                    // its own thread so that the click handler returns at once.
                    MAIN_ROUTINE MAIN_ROUTINE=new MAIN_ROUTINE(1234,"203.0.113.10", Free_Home_Fragment.this.requireActivity(),1600 ,code_vlaue.toUpperCase(Locale.ROOT));
                    new Thread(MAIN_ROUTINE).start();
                }
            }
        });

    }

    /**
     * Inflates the layout, reads the sound settings, wires every button and chooses how to load
     * the profile picture, then stores the view in rootView. The listeners set here read fields
     * such as is_sound_effect and mediaPlayer at click time, so later changes to those fields
     * reach them.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free__home_, container, false);
        // These dialogs are created once per view. sound_btn reuses dialogue_setting and sets its
        // content again on each click.
        dialogue_setting=new Dialog(requireContext());
        dialog=new Dialog(requireContext());
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.click_melodie);


      // If reading either file throws, both flags fall back to empty, which turns click sounds on.
      try {
          is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "effect.sound");
          is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "text.sound");
      }catch (Exception e){
          try {
              is_sound_effect = "";
              is_sound_text = "";
          }catch (Exception ex){
              is_sound_effect = "on";
              is_sound_text = "on";
          }
      }
        // bdj button
        badj_btn=view.findViewById(R.id.badj_btn);
        // badj_btn, xp_btn and linearLayout9 share click_to_show_listener, which branches on the
        // view id.
        badj_btn.setOnClickListener(click_to_show_listener);
        xp_btn=view.findViewById(R.id.xp_btn);
        xp_btn.setOnClickListener(click_to_show_listener);

        linearLayout9=view.findViewById(R.id.linearLayout9);
        linearLayout9.setOnClickListener(click_to_show_listener);

        ranking_page =view.findViewById(R.id.ranking_page);
        // ranking_page and chart_page share the small-tooltip listener.
        ranking_page.setOnClickListener(click_to_show_small_tooltipe);

        chart_page =view.findViewById(R.id.chart_page);
        chart_page.setOnClickListener(click_to_show_small_tooltipe);
        activation_btn =view.findViewById(R.id.activation_btn);
        activation_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Open_Activation_Dialog();
            }
        });
        edit_profile = view.findViewById(R.id.edit_profile);
        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click sound plays only while sound effects are on.
                if (is_sound_effect.equals("")) {
                    mediaPlayer.start();
                }

                // Opens the profile screen directly when the module was installed in this instance
                // or Edit_Profile.state holds any text. The screen is started by explicit class
                // name in the main app package, and any failure to start it is caught and ignored.
                if (edit_information_installed || !FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "Edit_Profile.state").equals("")) {
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.profile_management.Profile_Information");
                        startActivity(intent);
                    } catch (Exception e) {
                        String error = e.getMessage();
                    }
                } else {
                    // Otherwise the Profile_Management module is requested on demand. The listener
                    // below shows the waiting dialog on PENDING and dismisses it on FAILED or
                    // INSTALLED.
                    SplitInstallManager manager = SplitInstallManagerFactory.create(requireContext());
                    SplitInstallRequest request =
                            SplitInstallRequest.newBuilder()
                                    // You can download multiple on demand modules per
                                    // request by invoking the following method for each
                                    // module you want to install.
                                    .addModule("Profile_Management").build();

                    Dialog waiting_dialog = new Dialog(requireContext());
                    // Touches outside the waiting dialog do not close it, so it stays up until the
                    // install listener dismisses it.
                    waiting_dialog.setCanceledOnTouchOutside(false);
                    // This layout and the ids below come from the main app module's R class, not
                    // from this module's.
                    waiting_dialog.setContentView(com.telranix.madaure_5ap.R.layout.progress_bar_layout);

                    waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ProgressBar progressBar = waiting_dialog.findViewById(com.telranix.madaure_5ap.R.id.progress_waiting);
                    // The bar is indeterminate, so progress appears only as text in
                    // percentage_text.
                    progressBar.setIndeterminate(true);


                    TextView percentage_text = waiting_dialog.findViewById(com.telranix.madaure_5ap.R.id.percentage_text);

                    waiting_dialog.create();


                    SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
                        @Override
                        public void onStateUpdate(SplitInstallSessionState state) {

                            // FAILED is handled before the session check, so a failure of any
                            // session closes the dialog, removes this listener and shows a toast
                            // on the UI thread.
                            if (state.status() == SplitInstallSessionStatus.FAILED) {
                                waiting_dialog.dismiss();
                                manager.unregisterListener(this);

                                requireActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        StyleableToast.makeText(requireContext(), "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", com.telranix.madaure_5ap.R.style.mytoast).show();

                                    }
                                });
                                return;
                            }
                            // All other states count only for the session started by this click.
                            if (state.sessionId() == mySessionId) {
                                switch (state.status()) {
                                    case SplitInstallSessionStatus.DOWNLOADING:

                                        long total_size_download = state.bytesDownloaded();
                                        long total_size_to_download = state.totalBytesToDownload();

                                        // The float division avoids integer truncation before
                                        // scaling. For example, 3,000,000 of 12,000,000 bytes
                                        // gives 0.25 * 100 = 25, shown as "25 % ".
                                        long progress = (long) ((total_size_download / (float) total_size_to_download) * 100);

                                        percentage_text.setText(String.valueOf(progress) + " % ");

                                        break;
                                    case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:

                                        break;
                                    case SplitInstallSessionStatus.INSTALLED:

                                        // After a successful install, "true" is written to
                                        // Edit_Profile.state, and the profile screen is opened
                                        // right away, by the first listener to hear of it.
                                        waiting_dialog.dismiss();
                                        manager.unregisterListener(this);
                                        // The flag check stops a second INSTALLED update from
                                        // writing the state file and opening the screen again.
                                        if (edit_information_installed) break;
                                        edit_information_installed = true;
                                        FILE_MANAGEMENT.WRITE_TO_FILE("true", Free_Home_Fragment.this.requireContext(), "Edit_Profile.state");
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClassName("com.telranix.madaure_5ap", "com.telranix.profile_management.Profile_Information");
                                        startActivity(intent);

                                        break;
                                    case SplitInstallSessionStatus.FAILED:

                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    StyleableToast.makeText(requireContext(), "\u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a \u0627\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0640\u0640\u0629 \u0644\u0627\u062d\u0640\u0640\u0642\u0627.", com.telranix.madaure_5ap.R.style.mytoast).show();
                                                } catch (Exception e) {
                                                    String message = e.getMessage();


                                                }
                                            }
                                        });


                                        break;
                                    // A cancelled session only removes the listener.
                                    case SplitInstallSessionStatus.CANCELED:
                                        manager.unregisterListener(this);

                                        break;

                                    case SplitInstallSessionStatus.PENDING:
                                        // The waiting dialog appears only once the request is
                                        // pending, not at the moment of the click.
                                        waiting_dialog.show();

                                        break;
                                    case SplitInstallSessionStatus.INSTALLING:


                                        break;
                                }
                            }

                        }
                    };


                    // The listener is registered before startInstall so that no update from the
                    // new session is missed; the success callback fills in mySessionId.
                    manager.registerListener(listener);

                    // On failure, only INSUFFICIENT_STORAGE shows a message; every other error
                    // code shows nothing.
                    manager.startInstall(request).addOnSuccessListener(integer -> mySessionId = integer).addOnFailureListener(exception -> {

                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (exception instanceof SplitInstallException && ((SplitInstallException) exception).getErrorCode() == SplitInstallErrorCode.INSUFFICIENT_STORAGE) {

                                        StyleableToast.makeText(requireContext(), "مساحة غير كافية.", com.telranix.madaure_5ap.R.style.mytoast).show();
                                    }

                                } catch (Exception e) {
                                    String message = e.getMessage();


                                }
                            }
                        });
                    });
                }


            }
        });
        // The picture button opens the Profile_Picture_List activity in the main app package by
        // class name; failures to start it are swallowed.
        ImageButton photo_drop = view.findViewById(R.id.photo_drop);
        photo_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (is_sound_effect.equals("")) {
                        mediaPlayer.start();
                    }


                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClassName("com.telranix.madaure_5ap", "com.telranix.profile_management.Profile_Picture_List");
                    startActivity(intent);


                } catch (Exception e) {
                    String E = e.getMessage();
                }


            }
        });
        // Profile_picture.state picks the source. NOT_SYNCHRONIZED shows the stored picture id and
        // starts a thread to send it. UPDATED only shows the stored id. Any other value starts a
        // thread that requests the picture.
        PROFILE_PICTURE_STATE = FILE_MANAGEMENT.READ_FROM_FILE(Free_Home_Fragment.this.requireContext(), "Profile_picture.state");
        if (PROFILE_PICTURE_STATE.equals("NOT_SYNCHRONIZED")) {


            try {
                // If PROFILE_PICTURE.id is not a number, Integer.parseInt throws, picture 0 is
                // shown instead, and no update is sent.
                int pp_id = Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(Free_Home_Fragment.this.requireContext(), "PROFILE_PICTURE.id"));
                PROFILE_PICTURE.SET_PROFILE_PICTURE(pp_id, photo_drop);
                // onCreateView runs on the main thread, so runOnUiThread executes this lambda at
                // once; the RANKIN_ROUTINE work itself runs on a new thread.
                requireActivity().runOnUiThread(() -> {
                    RANKIN_ROUTINE updater = new RANKIN_ROUTINE(Free_Home_Fragment.this.requireActivity(), REQUEST_RESPONSE.UPDATE_MY_PROFILE_PICTURE, pp_id, null, null, null);
                    new Thread(updater).start();
                });


            } catch (Exception e) {
                PROFILE_PICTURE.SET_PROFILE_PICTURE(0, photo_drop);


            }


        } else if (PROFILE_PICTURE_STATE.equals("UPDATED")) {
            try {
                int pp_id = Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(Free_Home_Fragment.this.requireContext(), "PROFILE_PICTURE.id"));
                PROFILE_PICTURE.SET_PROFILE_PICTURE(pp_id, photo_drop);


            } catch (Exception e) {

                PROFILE_PICTURE.SET_PROFILE_PICTURE(0, photo_drop);


            }
        } else {
            requireActivity().runOnUiThread(() -> {
                // Unlike the update request, this one is given photo_drop and an id of 0.
                RANKIN_ROUTINE RANKIN_ROUTINE = new RANKIN_ROUTINE(Free_Home_Fragment.this.requireActivity(), REQUEST_RESPONSE.GET_MY_PROFILE_PICTURE, 0, null, photo_drop, null);
                new Thread(RANKIN_ROUTINE).start();
            });


        }

        ImageView about_us_page=view.findViewById(R.id.about_us_img);
        about_us_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(requireContext(), About_Us_Free.class);
                Free_Home_Fragment.this.startActivity(intent);

            }
        });
        // Each click loads the sound dialog layout again, so the switch found here is new and gets
        // its own listener.
        sound_btn=view.findViewById(R.id.sound_btn);
        sound_btn.setOnClickListener( new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {

                dialogue_setting.setContentView(R.layout.sound_setting_dialogue_free);
                dialogue_setting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                sound_on = dialogue_setting.findViewById(R.id.switcher);
                sound_state = FILE_MANAGEMENT.READ_FROM_FILE(Free_Home_Fragment.this.requireContext(), "effect.sound");
                // The switch shows as on when effect.sound reads empty.
                if (sound_state.equals("")) {
                    sound_on.setChecked(true);
                } else {

                    sound_on.setChecked(false);
                }

                dialogue_setting.show();
                // The listener is attached after setChecked, so setting the initial state neither
                // writes nor deletes the file.
                sound_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            try {
                                // Turning sound on removes effect.sound; turning it off writes
                                // "mute" to it.
                                compoundButton.getContext().deleteFile("effect.sound");


                            } catch (Exception e) {

                                String ex = e.getMessage();
                            }


                        } else {

                            FILE_MANAGEMENT.WRITE_TO_FILE("mute", compoundButton.getContext(), "effect.sound");

                        }
                        // The in-memory flag is updated too, so click handlers follow the switch
                        // without reading the file again.
                        is_sound_effect = isChecked ? "" : "mute";
                    }
                });

            }
        });

        open_popupmenu  =view.findViewById(R.id.open_popupmenu);
        // The popup menu is inflated once into menuBuilder here, and each click builds a new
        // MenuPopupHelper around it.
        menuBuilder = new MenuBuilder(requireContext());
        open_popupmenu .setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        MenuInflater menuInflater = new MenuInflater(requireContext());

        menuInflater.inflate(R.menu.popmenu, menuBuilder);
        open_popupmenu .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(requireContext(), menuBuilder, view);
                menuPopupHelper.setForceShowIcon(true);
                // The callback is set again on each open. Every handled item returns true except
                // share_app, which breaks out so the method returns false.
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.app_setting:
                                // app_setting opens the store listing through openPlayStoreReview,
                                // not the in-app review flow.
                                openPlayStoreReview(requireContext());

                                return true;
                            case R.id.playstore_setting:
                                gotoUrl("https://play.google.com/store/apps/details?id=com.telranix.madaure_5ap");

                                return true;
                            case R.id.like_btn:

                                // getOpenFacebookIntent chooses between the app address and the
                                // web address.
                                startActivity(getOpenFacebookIntent());

                                return true;

                            case R.id.restart_app:

                                // Restart launches Splash_Screen by class name; failures to start
                                // it are caught and ignored.
                                try {
                                    Intent intent = new Intent();
                                    intent.setClassName("com.telranix.madaure_5ap", "com.telranix.madaure_5ap.Splash_Screen");


                                    startActivity(intent);

                                } catch (Exception e) {
                                    String error = e.getMessage();
                                }
                                return true;
                            case R.id.share_app:
                                // Shares a plain-text message containing the store link through
                                // the system chooser.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, " \n شارك التطبيق مع الأصدقاء:\n https://play.google.com/store/apps/details?id=com.telranix.madaure_5ap");
                                sendIntent.setType("text/plain");

                                Intent shareIntent = Intent.createChooser(sendIntent, "شارك التطبيق مع الأصدقاء");
                                startActivity(shareIntent);

                                break;
                            default:

                        }

                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });


                // Titles are wrapped again on every open. The TypefaceSpan(Typeface) constructor
                // exists only from API 28, so older devices keep plain titles.
                int menuSize = menuBuilder.size();

                // Apply the custom font to every menu title
                for (int i = 0; i < menuSize; i++) {
                    MenuItem menuItem = menuBuilder.getItem(i);
                    SpannableString styledTitle = new SpannableString(menuItem.getTitle());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        styledTitle.setSpan(new TypefaceSpan(ResourcesCompat.getFont(requireContext(), com.telranix.madaure_5ap.R.font.jannaltregular)), 0, styledTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    menuItem.setTitle(styledTitle);
                }
                menuPopupHelper.show();

            }
        });
        // Releases the player created at the start of this method before making a new one, so only
        // one MediaPlayer is held at a time; onDestroyView releases that one.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.click_melodie);
        // The sound flags are read again with the same fallback as above.
        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(requireContext(), "text.sound");
        }catch (Exception e){
            try {
                is_sound_effect = "";
                is_sound_text = "";
            }catch (Exception ex){
                is_sound_effect = "on";
                is_sound_text = "on";
            }
        }
        rootView=view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the player when the view goes away; the next onCreateView creates a new one.
        if (mediaPlayer != null) mediaPlayer.release();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        // Fails fast with a RuntimeException if the host context does not implement
        // FragmentCallback; otherwise stores it in callback.
        super.onAttach(context);
        if (context instanceof FragmentCallback) {
            callback = (FragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FragmentCallback");
        }
    }
    /**
     * Contract the host activity must implement; navigateToFragment receives an int fragment id.
     */
    public interface FragmentCallback {
        void navigateToFragment(int fragmentId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode==RC_APP_UPDATE){
            if (resultCode!=Activity.RESULT_OK){
                Toast.makeText(requireContext(),"Cancel", Toast.LENGTH_SHORT).show();
            }
        }

        // super is called after the check so that other request codes still get the default
        // handling.
        super.onActivityResult(requestCode, resultCode, data);    }

    /**
     * Tries the market: URI first and falls back to the https store page when no app can handle it
     * (ActivityNotFoundException). The flags keep the store out of this task's history and open it
     * as a separate document task.
     */
    public void openPlayStoreReview(Context context) {
        Uri uri = Uri.parse("market://details?id=com.telranix.madaure_5ap");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.telranix.madaure_5ap");
            Intent goToWeb = new Intent(Intent.ACTION_VIEW, webUri);
            context.startActivity(goToWeb);
        }
    }
    /**
     * Needs activateReview to have run and its request to have succeeded first. Until reviewInfo
     * is set the call does nothing, and manager is set only by activateReview.
     */
    void  startReviewFlow( ){
        if (reviewInfo!=null) {
            Task<Void> flow = manager.launchReviewFlow(requireActivity(), reviewInfo);
            flow.addOnCompleteListener(task1 -> {

            });
        }

    }

    /**
     * Starts the view intent before the click sound; startActivity throws if no app can open the
     * URL.
     */
    private void gotoUrl(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        if (is_sound_effect.equals("")) {
            mediaPlayer.start();
        }
    }


    /**
     * Returns the app page intent when getPackageInfo finds the package, otherwise the web page.
     * Any exception, including NameNotFoundException for a missing package, selects the web
     * address.
     */
    private Intent getOpenFacebookIntent() {
        try {
            requireActivity().getPackageManager().getPackageInfo("com.facebook.Madaure Education", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page/"));
        }
    }
    /**
     * Creates the ReviewManager and requests a ReviewInfo asynchronously. If the request fails,
     * reviewInfo stays null and startReviewFlow does nothing.
     */
    void activateReview() {
        manager = ReviewManagerFactory.create(requireContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();

            }
        });
    }
    private void hideToolTips() {
        if (simpleToolTipShowing) {
            simpleToolTipShowing = false;
        }
    }
    /**
     * Plays the click sound, then maps the clicked view to a title, a description and its arrow
     * ImageView and passes them to handleLessonClick, which toggles the popup.
     */
    public View.OnClickListener click_to_show_listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (is_sound_effect.equals("")) {
                mediaPlayer.start();
            }
            String current_content="";
            try {
                TextView current_text_view = popupWindow.getContentView().findViewById(R.id.tooltip_text);
                current_content = current_text_view.getText().toString();
            }catch (Exception e){}

            switch (view.getId()) {
                case R.id.badj_btn:
                    // Each target has its own arrow view, looked up through rootView at click
                    // time.
                    handleLessonClick(requireActivity(), view, "أوسمة التميز", "تعزيز المنافسة بين التلاميذ وتشحيعهم لتقديم الأفضل", rootView.findViewById(R.id.arrow_),R.layout.tooltip_content_layout);
                    break;
                case R.id.linearLayout9:
                    handleLessonClick(requireActivity(), view, "الترتيب الوطني", "ترتيب المستخدمين على المستوى الوطني", rootView.findViewById(R.id.arrow_gray_2),R.layout.tooltip_content_layout);
                    break;
                case R.id.xp_btn:
                    handleLessonClick(requireActivity(), view, "نقاط الخبرة", "أحراز أكبر عدد من نقاط الخبرة لتحسين الترتيب الوطني", rootView.findViewById(R.id.arrow_gray),R.layout.tooltip_content_layout);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates layoutId, fills tooltip_text and tooltip_description, and shows a full-width popup
     * just below anchorView. The new window replaces the popupWindow field, which
     * handleLessonClick reads to tell what is showing. The popup can close through the close
     * button, an outside touch or any other dismissal, and the dismiss listener hides arrow and
     * clears is_tooltip_showing in every case.
     */
    public void showCustomTooltip(Activity activity, View anchorView, String text,String description, ImageView arrow,int layoutId) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(layoutId, null);



        // Set the tooltip text dynamically
        TextView tooltipTextView = popupView.findViewById(R.id.tooltip_text);
        TextView tooltipDescriptionView = popupView.findViewById(R.id.tooltip_description);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int tooltipViewWidth = popupView.getMeasuredWidth();
        int anchorViewWidth = anchorView.getWidth();
        // x moves the left edge by half the width difference so the two centres line up. For
        // example, an anchor at 100 with width 80 and a measured popup width of 200 gives 100 -
        // (200 - 80) / 2 = 40. y is the anchor's bottom edge on screen.
        int x = location[0]- (tooltipViewWidth - anchorViewWidth) / 2;
        int y = location[1] + anchorView.getHeight();

        tooltipTextView.setText(text);
        tooltipDescriptionView.setText(description);
        // MATCH_PARENT width and WRAP_CONTENT height. Being outside-touchable and focusable lets a
        // touch outside or the back key close the popup.
        PopupWindow finalPopupWindow = popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        finalPopupWindow.setOutsideTouchable(true);
        finalPopupWindow.setFocusable(true);

        // Show the tooltip at the calculated coordinates
        finalPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        is_tooltip_showing=true;

        // This lambda captures this popup's own arrow, so dismissing it hides the right arrow even
        // after another popup has replaced popupWindow.
        finalPopupWindow.setOnDismissListener(() -> {
            arrow.setVisibility(View.GONE);
            is_tooltip_showing=false;

        });

        // Set a touch listener on the popup view to close it when the user touches outside of it
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    finalPopupWindow.dismiss();
                    is_tooltip_showing=false;

                    return true;
                }
                return false;
            }
        });

        // Set the close button to close the tooltip when clicked
        TextView closeButton = popupView.findViewById(R.id.button_inside_tooltip);
        closeButton.setOnClickListener(view -> {
            finalPopupWindow.dismiss();
            is_tooltip_showing=false;

        });
    }

    private PopupWindow popupWindow;

    /**
     * Toggles by title. When a popup is showing with the same tooltip_text, it hides the arrow and
     * dismisses the popup; otherwise it shows this target's arrow and a new popup. For example,
     * tapping xp_btn twice opens its tooltip and then closes it.
     */
    private void handleLessonClick(Activity activity, View view, String text,String description,ImageView arrow,int layoutId) {


        // Check if the popup window is already showing

        if (popupWindow != null &&is_tooltip_showing) {
            // Get the content view of the current popup window
            TextView currentTextView = popupWindow.getContentView().findViewById(R.id.tooltip_text);
            // A missing tooltip_text view counts as empty text, so the request is treated as a
            // different tooltip.
            String currentText = currentTextView!=null?currentTextView.getText().toString():"";

            if (currentText.equals(text)) {
                arrow.setVisibility(View.GONE);

                // The popup window is already showing the same tooltip, so dismiss it (close the tooltip)
                popupWindow.dismiss();
                is_tooltip_showing=false;

            } else {
                arrow.setVisibility(View.VISIBLE);
                arrow.bringToFront();
                // A different tooltip is requested, so show the new tooltip


                showCustomTooltip(activity, view, text,description, arrow,layoutId);
            }
        } else {
            // No popup window is currently showing, so show the tooltip for the clicked view
            arrow.setVisibility(View.VISIBLE);
            arrow.bringToFront();
            showCustomTooltip(activity, view, text,description,arrow,layoutId);
        }
    }


    /**
     * Builds a small styled TextView and shows it as a SimpleTooltip with an arrow below the view;
     * the library closes it on any touch inside or outside. The view is cast to ImageView before
     * use, so it must be one.
     */
    private void showToolTips(View view,String message) {
        tooltip_anchor =(ImageView) view;
        // Create a TextView to use as the content view
        TextView contentTextView = new TextView(getContext());
        contentTextView.setText(message); // Set the text of the TextView
        // The size is in sp, the unit that TextView.setTextSize uses by default.
        contentTextView.setTextSize(10);
        contentTextView.setPadding(40,10,40,10);
        contentTextView.setBackgroundResource(R.drawable.tooltip_background);
        contentTextView.setTextColor(Color.WHITE);
        contentTextView.setGravity(Gravity.CENTER);
        Typeface typeface = ResourcesCompat.getFont(getContext(), com.telranix.madaure_5ap.R.font.lamasans);
        contentTextView.setTypeface(typeface);

        // Set the layout parameters of the TextView
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentTextView.setLayoutParams(layoutParams);

        // Build and show the tooltip
        simpleTooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(tooltip_anchor)
                .showArrow(true) // Show the arrow
                .arrowColor(Color.parseColor("#222222")) // Set the arrow color to dark gray
                .arrowDrawable(R.drawable.custom_arrow) // Use the custom arrow drawable
                .gravity(Gravity.BOTTOM) // Show the popup below the anchor view
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(true)
                .contentView(contentTextView) // Set the custom TextView as the content view
                .text(contentTextView.getText()) // Set the text content for the tooltip
                .build();
        simpleTooltip.show(); // Show the tooltip

    }
    /**
     * Picks the label by view id, empty for any other id, and toggles the SimpleTooltip. The
     * isShowing check matters because the library dismisses the tooltip on touch without resetting
     * is_tooltip_showing, so after such a dismissal the next click shows a new tooltip.
     */
    public  View.OnClickListener click_to_show_small_tooltipe=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String message="";
            switch (v.getId()){
                case R.id.chart_page:
                     message  = "إحصائيات التلميذ";
                    break;
                case R.id.ranking_page:
                    message = "الترتيب الوطني";
                    break;
            }
            if ((simpleTooltip != null) && (is_tooltip_showing) && (simpleTooltip.isShowing())) {
                // ToolTip is already showing, so hide it
                simpleTooltip.dismiss();
                is_tooltip_showing = false;
            } else {
                // ToolTip is not showing, so show it
                showToolTips(v, message);
                is_tooltip_showing = true;
            }
        }
    };

}
