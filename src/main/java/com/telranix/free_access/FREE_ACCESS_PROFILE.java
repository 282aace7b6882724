/*
 * Hosts the free-access home screen: five tabs kept in step with a ViewPager2, whose page index is
 * saved to the file home_pager.pos and restored at launch. At creation it also asks Play for an
 * app update. If the three required dynamic feature modules are not recorded as installed, it runs
 * a SPLIT_INSTALL on a background thread while a waiting dialog shows the download percentage fed
 * by onStateUpdate. A click sound plays only when the effect setting file is empty. Back presses
 * go to fragments first, then step back through pages, and on the first page a second press within
 * two seconds leaves the app.
 */
package com.telranix.free_access;

import static com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.DOWNLOADING;
import static com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.FAILED;
import static com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.INSTALLED;
import static com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.PENDING;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.telranix.free_access.free_fragments.Free_Home_Fragment;
import com.telranix.free_access.free_fragments.MyFragmentAdapter_free;
import com.telranix.madaure_5ap.Device;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.MODULES_UTIL;
import com.telranix.madaure_5ap.SPLIT_INSTALL;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import io.github.muddz.styleabletoast.StyleableToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FREE_ACCESS_PROFILE extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener ,
        Free_Home_Fragment.FragmentCallback , SplitInstallStateUpdatedListener {

    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Contents of the effect.sound and text.sound files. An empty string turns the click sound on,
     * and both fall back to empty when reading fails.
     */
    String is_sound_effect, is_sound_text;
    boolean isTablet;
    Dialog dialog;
    MediaPlayer mediaPlayer;
    /**
     * Request code matched in onActivityResult.
     */
    private static int RC_APP_UPDATE = 100;
    private AppUpdateManager mAppUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Time of the last back press on page 0. It starts at 0, so the first press always shows the
     * exit hint instead of leaving.
     */
    private long backPressedTime = 0;

    /**
     * Page restored from home_pager.pos. It falls back to 0 when the file is missing or does not
     * hold an integer.
     */
    int last_position;

    /**
     * Plays the scale animation on the given view. The animation does not change the view's
     * layout.
     */
    public void startReflectionAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        view.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Read before any tab views are inflated, because it picks the tablet or phone tab layout
        // below.
        isTablet = Device.getDeviceInformation(FREE_ACCESS_PROFILE.this).isTablet();

        setContentView(R.layout.activity_free_access_profile);

        // Force layout direction to RTL
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Shared dialog reused for the update prompt. Its layout is only set when an update is
        // found.
        dialog = new Dialog(this);

        // Must run before the module check below, because showLoadingDialog and onStateUpdate use
        // the waiting dialog and its percentage text that this call creates.
        setupWaitingDialog();

        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The prompt appears only when an update exists and Play allows an immediate update
            // for it. Any other answer, or a failed query, leaves the screen unchanged.
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                // app is available for update

                // start app update dialog flow

                dialog.setContentView(R.layout.update_dialog);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                // The prompt cannot be dismissed by back or an outside touch, so its button is the
                // only way out.
                dialog.setCancelable(false);

                Button oui = dialog.findViewById(R.id.oui);

                dialog.show();

                // Opens the app's Play Store page instead of running an in-app update flow. Any
                // exception from starting the activity is caught, which leaves the dialog open.
                oui.setOnClickListener(view -> {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.telranix.madaure_5ap");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        if (is_sound_effect.equals("")) {
                            mediaPlayer.start();
                        }
                        dialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }

        });

        // Fires only for in-app update installs. When the download finishes, it offers a restart
        // through the snackbar in showCompletedUpdate.
        installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                showCompletedUpdate();
            }

        };

        // Registered here and unregistered in onDestroy, so the listener lives exactly as long as
        // this activity.
        mAppUpdateManager.registerListener(installStateUpdatedListener);

        // Modules that must be present before the free screens work. The same list is marked
        // installed in onStateUpdate.
        required_modules = new ArrayList<String>();
        required_modules.add(MODULES_UTIL.ARABIC_SECTION_1);
        required_modules.add(MODULES_UTIL.PROGRAM_BOOK);
        required_modules.add(MODULES_UTIL.CHART);

        required_modules_state = MODULES_UTIL.IS_MODULES_INSTALLED(FREE_ACCESS_PROFILE.this, required_modules);
        if (!required_modules_state){
            // Without a network, the download is skipped for this launch, and the check runs again
            // only when the activity is next created.
            if (isInternetAvailable()) {
                // Run SPLIT_INSTALL operation in a background thread
                showLoadingDialog();
                // The install runs off the UI thread, and the dialog is dismissed through
                // runOnUiThread because dialogs must be touched on the UI thread. Progress arrives
                // separately in onStateUpdate.
                new Thread(() -> {
                    try {
                        (split_install = new SPLIT_INSTALL(FREE_ACCESS_PROFILE.this ,FREE_ACCESS_PROFILE.this,required_modules)).run();
                        // Post on the UI thread for UI updates
                        runOnUiThread(() -> dismissWaitingDialog());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }).start();
            } else {
                runOnUiThread(() -> {
                    try {
                        StyleableToast.makeText(FREE_ACCESS_PROFILE.this, "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.", com.telranix.madaure_5ap.R.style.mytoast).show();
                    }catch (Exception e){
                        e.getMessage();
                    }
                    dismissWaitingDialog();
                });
            }
        }

        // Created before the sound flags are read. Every playback goes through this one player,
        // which is released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.click_melodie);

        try {
            is_sound_effect = FILE_MANAGEMENT.READ_FROM_FILE(FREE_ACCESS_PROFILE.this, "effect.sound");
            is_sound_text = FILE_MANAGEMENT.READ_FROM_FILE(FREE_ACCESS_PROFILE.this, "text.sound");
        }catch (Exception e){
            is_sound_effect = "";
            is_sound_text = "";
        }

        contentView = findViewById(R.id.centent);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager2 = findViewById(R.id.viewPager2);

        // Five tabs are added, and their positions 0 to 4 are the cases handled in every switch
        // below and in the adapter's page order.
        tabLayout.addTab(tabLayout.newTab().setIcon(com.telranix.madaure_5ap.R.drawable.head_library_icon_new_back));
        tabLayout.addTab(tabLayout.newTab().setIcon(com.telranix.madaure_5ap.R.drawable.head_annals_icon_new_back));
        tabLayout.addTab(tabLayout.newTab().setIcon(com.telranix.madaure_5ap.R.drawable.head_teacher_icon_new_back));
        tabLayout.addTab(tabLayout.newTab().setIcon(com.telranix.madaure_5ap.R.drawable.head_store_icon_new_back));
        tabLayout.addTab(tabLayout.newTab().setIcon(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new_back));

        // Dynamically set custom view for tabs
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Inflate your custom layout for each tab
            View customTabView;
            if (isTablet){
                customTabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout_free_02, tabLayout, false);
            }else{
                customTabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout_free, tabLayout, false);
            }

            // Set the tab icon
            ImageView tabIcon = customTabView.findViewById(R.id.tabIcon);
            switch (tab.getPosition()) {
                case 0:
                    tabIcon.setImageResource(com.telranix.madaure_5ap.R.drawable.head_library_icon_new_back);
                    break;
                case 1:
                    tabIcon.setImageResource(com.telranix.madaure_5ap.R.drawable.head_annals_icon_new);
                    break;
                case 2:
                    tabIcon.setImageResource(com.telranix.madaure_5ap.R.drawable.head_teacher_icon_new);
                    break;
                case 3:
                    tabIcon.setImageResource(com.telranix.madaure_5ap.R.drawable.head_store_icon_new);
                    break;
                case 4:
                    tabIcon.setImageResource(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new);
                    break;
            }

            tab.setCustomView(customTabView);
        }

        // The adapter also receives the pager, so its fragments can move pages themselves.
        MyFragmentAdapter_free myFragmentAdapterFree = new MyFragmentAdapter_free(getSupportFragmentManager(), getLifecycle(), viewPager2);
        viewPager2.setAdapter(myFragmentAdapterFree);

        // Swaps each tab between its selected and plain icon and writes the new position to
        // home_pager.pos, so the last tab is reopened at the next launch. Selecting tab 2 also
        // opens the teacher usage dialog every time.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView image = view.findViewById(R.id.tabIcon);
                switch (tab.getPosition()) {
                    case 0:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_library_icon_new_back);
                        FILE_MANAGEMENT.WRITE_TO_FILE("0", FREE_ACCESS_PROFILE.this, "home_pager.pos");
                        break;
                    case 1:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_annals_icon_new_back);
                        FILE_MANAGEMENT.WRITE_TO_FILE("1", FREE_ACCESS_PROFILE.this, "home_pager.pos");
                        break;
                    case 2:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_teacher_icon_new_back);
                        FILE_MANAGEMENT.WRITE_TO_FILE("2", FREE_ACCESS_PROFILE.this, "home_pager.pos");
                        openDialog_02(FREE_ACCESS_PROFILE.this);
                        break;
                    case 3:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_store_icon_new_back);
                        FILE_MANAGEMENT.WRITE_TO_FILE("3", FREE_ACCESS_PROFILE.this, "home_pager.pos");
                        break;
                    case 4:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new_back);
                        FILE_MANAGEMENT.WRITE_TO_FILE("4", FREE_ACCESS_PROFILE.this, "home_pager.pos");
                        break;
                    default:
                        FILE_MANAGEMENT.WRITE_TO_FILE("0", FREE_ACCESS_PROFILE.this, "home_pager.pos");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ImageView image = view.findViewById(R.id.tabIcon);
                switch (tab.getPosition()) {
                    case 0:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_library_icon_new);
                        break;
                    case 1:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_annals_icon_new);
                        break;
                    case 2:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_teacher_icon_new);
                        break;
                    case 3:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_store_icon_new);
                        break;
                    case 4:
                        image.setImageResource(com.telranix.madaure_5ap.R.drawable.head_setting_icon_new);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Called when the current tab is re-selected
            }
        });

        // Moves the pager when the user picks a tab. Together with the page callback below, this
        // keeps tab and page in step in both directions, whichever one the user touches.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition(), true);

                int tabLayoutWidth = tabLayout.getMeasuredWidth();
                int tabCount = tabLayout.getTabCount();
                int tabWidth = tabLayoutWidth / tabCount;
                int tabPosition = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Called when the current tab is re-selected
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Called when a tab loses selection
            }
        });

        // Selecting the tab here also runs the icon listener, so swiping saves the position just
        // as tapping does.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Update TabLayout selection based on current ViewPager page
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });

        try {
            last_position = Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(FREE_ACCESS_PROFILE.this, "home_pager.pos"));
        } catch (Exception e) {
            last_position = 0;
        }
        // Jumps without animation to the saved page. For example, a file holding "3" opens the
        // store tab directly.
        viewPager2.setCurrentItem(last_position, false);

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Each fragment implementing BackPressListener gets the press in fragment manager
                // order, and the first one returning true stops the search.
                boolean handledByFragment = false;

                // Iterate over the fragments and call onBackPressed
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BackPressListener) {
                        handledByFragment = ((BackPressListener) fragment).onBackPressed();
                        if (handledByFragment) {
                            break;
                        }
                    }
                }

                if (!handledByFragment) {
                    // Off the first page, back moves one page left, for example from 3 to 2,
                    // instead of leaving.
                    if (viewPager2.getCurrentItem() != 0) {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1);
                    } else {
                        // Exits only if the previous press came less than 2000 ms ago. For
                        // example, a press at t=1000 stores 1000, so a second press before t=3000
                        // leaves.
                        if (backPressedTime + 2000 > System.currentTimeMillis()) {
                            // Go to the home screen and close the app
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // Finishes every activity in this task after sending the user to the
                            // home screen.
                            finishAffinity(); // Close all activities of this task

                            // Check if the intent has the desired fragment position
                            if (intent.hasExtra("desiredPosition")) {
                                int desiredPosition = intent.getIntExtra("desiredPosition", 0);
                                viewPager2.setCurrentItem(desiredPosition);
                            }
                        } else {
                            // The first press only shows the hint and records the time that the
                            // check above compares against.
                            StyleableToast.makeText(FREE_ACCESS_PROFILE.this, "اضغط مرة أخرى للخروج.", com.telranix.madaure_5ap.R.style.mytoast).show();
                            backPressedTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a snackbar that stays until acted on. Its Install action calls completeUpdate, which
     * installs the downloaded update and restarts the app.
     */
    private void showCompletedUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                "Install",
                view -> mAppUpdateManager.completeUpdate());
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for the update request shows a short "Cancel" toast.
        // Other request codes go to the superclass unchanged.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false means no navigation item is handled or shown as selected.
        return false;
    }

    /**
     * Both are bound in setupWaitingDialog. percentage_text is what onStateUpdate writes the
     * download percentage into.
     */
    ProgressBar waiting_Progress_Bar;
    TextView percentage_text;

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        // Ignores updates from other install sessions, and all updates before split_install is
        // assigned. Failures pass whatever their session, so any failed install closes the dialog.
        if (state.status() != FAILED && (split_install == null || state.sessionId() != split_install.mySessionId)) {
            return;
        }
        switch (state.status()) {
            case DOWNLOADING:
                long totalBytes = state.totalBytesToDownload();
                long progress = state.bytesDownloaded();
                // Bytes done over total bytes, scaled to a percentage and cut to a whole number.
                // For example, 2,500,000 of 10,000,000 bytes gives 25.0, which is shown as "25 %
                // ".
                float percentage = ((float) progress / totalBytes) * 100;
                long pr = (long) percentage;
                percentage_text.setText(String.valueOf(pr) + " % ");
                break;
            case INSTALLED:
                // Records the modules as installed, then reads the state back, so the stored flag
                // and this field agree.
                MODULES_UTIL.SET_MODULES_INSTALLED(FREE_ACCESS_PROFILE.this, required_modules);
                required_modules_state = MODULES_UTIL.IS_MODULES_INSTALLED(FREE_ACCESS_PROFILE.this, required_modules);
                dismissWaitingDialog();
                break;
            case PENDING:
                // A queued session shows the dialog again if it was closed.
                showLoadingDialog();
                break;
            case FAILED:
                dismissWaitingDialog();
                try {
                    StyleableToast.makeText(FREE_ACCESS_PROFILE.this, "يرجى التحقق من الانترنت اعادة المحاولــة لاحــقا.", com.telranix.madaure_5ap.R.style.mytoast).show();
                } catch (Exception e) {
                    e.getMessage();
                }
                break;
        }
    }

    Dialog waiting;

    /**
     * Creates a fresh waiting dialog only when none exists or the current one is hidden, so
     * repeated calls do not stack visible dialogs. The show call is posted to the UI thread.
     */
    public void show_waiting_dialogue() {
        if (waiting == null || !waiting.isShowing()) {
            waiting = new Dialog(this);
            waiting.setCanceledOnTouchOutside(false);
            waiting.setContentView(com.telranix.madaure_5ap.R.layout.progress_bar_layout);
            waiting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            waiting.setCancelable(false);
            waiting.create();
            runOnUiThread(() -> waiting.show());
        }
    }

    /**
     * Posts the dismissal to the UI thread, so it can be called from background threads, and does
     * nothing if the dialog is absent or hidden.
     */
    public void dismiss_waiting_dialog() {
        runOnUiThread(() -> {
            if (waiting != null && waiting.isShowing()) {
                waiting.dismiss();
            }
        });
    }

    List<String> required_modules;
    SPLIT_INSTALL split_install;
    boolean required_modules_state;

    LinearLayout contentView;

    /**
     * Uses the active network only. A network that is still connecting also counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    Dialog waiting_dialog;

    /**
     * Built once per activity and reused by showLoadingDialog and dismissWaitingDialog. The
     * progress bar spins without end, and the download percentage is shown only through
     * percentage_text.
     */
    private void setupWaitingDialog() {
        waiting_dialog = new Dialog(this);
        waiting_dialog.setCanceledOnTouchOutside(false);
        waiting_dialog.setContentView(com.telranix.madaure_5ap.R.layout.progress_bar_layout);
        waiting_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        waiting_Progress_Bar = waiting_dialog.findViewById(com.telranix.madaure_5ap.R.id.progress_waiting);
        percentage_text = waiting_dialog.findViewById(com.telranix.madaure_5ap.R.id.percentage_text);
        waiting_Progress_Bar.setIndeterminate(true);

    }

    /**
     * Calls show directly, so it must run on the UI thread. The isShowing check keeps repeated
     * PENDING updates from showing it twice.
     */
    public void showLoadingDialog() {
        // Show the dialog
        if (!waiting_dialog.isShowing()) {
            waiting_dialog.show();
        }
    }

    public void dismissWaitingDialog() {
        // Dismiss the dialog on the UI thread
        runOnUiThread(() -> {
            if (waiting_dialog != null && waiting_dialog.isShowing()) {
                waiting_dialog.dismiss();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // SplitCompat.installActivity makes code and resources from on-demand modules reachable in
        // this activity, including ones installed after launch.
        super.attachBaseContext(newBase);
        // Install the module compatibility
        SplitCompat.installActivity(this);
    }

    // Define an interface for back press event
    public interface BackPressListener {
        /**
         * Return true when the fragment consumed the press. That stops the remaining fragments and
         * the activity's own page and exit handling.
         */
        boolean onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. The player is released only if it was created.
        mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void navigateToFragment(int position) {
        // Called by Free_Home_Fragment to switch pages. The page callback then selects the
        // matching tab, which saves the position.
        viewPager2.setCurrentItem(position);
    }

    /**
     * Uses its own local Dialog rather than the shared update dialog field. It can be closed with
     * back, but not by touching outside it.
     */
    private void openDialog_02(Context context){
        // Custom Dialog
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.teacher_usage_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        Button close = dialog.findViewById(R.id.close_dialog);
        dialog.show();

        close.setOnClickListener(view -> {
            // Same sound rule as the update dialog: the click plays only when the effect flag is
            // empty.
            if (is_sound_effect.equals("")) {
                mediaPlayer.start();
            }

            dialog.dismiss();

        });
    }
}
