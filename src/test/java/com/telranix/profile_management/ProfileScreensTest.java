package com.telranix.profile_management;

import static com.telranix.madaure_5ap.StandInServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.RANKING.PROFILE_PICTURE;
import com.telranix.madaure_5ap.Splash_Screen;
import com.telranix.madaure_5ap.StandInServerRule;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Midnight of 10 May 2008 in the default time zone, as epoch millis in the record's third
     * field. The screens show it as 10/05/2008, and the date picker opens at year 2008 with
     * zero-based month index 4.
     */
    private static final long BIRTH = new DateTime(2008, 5, 10, 0, 0).getMillis();
    private static final String DEVICE = "device-7";

    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String[] states;
    private String stateOfAlgiers;

    @Before
    public void setUp() {
        // A spinner tells its listener of setSelection at the next layout, as on a device, not at once as well.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = standIn.server();
        // Gives every media source default info, so any media player the screens create can be
        // prepared under Robolectric instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        states = app.getResources().getStringArray(R.array.array_algerian_states);
        // The selector returns index 0 for an unknown commune (see the last test), so real states
        // start at 1 and state n lines up with the resource array algerian_commune n.
        stateOfAlgiers = states[16];
    }

    @After
    public void tearDown() {
        // Clears the property so the real-selection mode does not carry over into other test
        // classes in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The nine '#'-separated fields are: first name, last name, birth millis, state, mail, phone,
     * school, commune and a trailing "2". The token the server returns for the new account is
     * stored next to the record, which the delete request later reads back.
     */
    private String student(String commune) {
        String info = "Amina#Benali#" + BIRTH + "#" + stateOfAlgiers + "#amina@mail.example#0661234567#DEFAULT SCHOOL#"
                + commune + "#2";
        FILE_MANAGEMENT.WRITE_TO_FILE(server.createAccount(DEVICE, info), app, "AUTHORIZATION.token");
        FILE_MANAGEMENT.WRITE_TO_FILE(info, app, "USER.info");
        return info;
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call sees a
     * started activity only once and gives null when none is left.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void informationShowsTheStoredRecordAndPictureAndDeletesTheAccount() throws Exception {
        student(stateOfAlgiers);
        FILE_MANAGEMENT.WRITE_TO_FILE(String.valueOf(PROFILE_PICTURE.DEFAULT_GIRL_5), app, "PROFILE_PICTURE.id");
        Profile_Information info = Robolectric.buildActivity(Profile_Information.class).setup().get();

        assertEquals("مرحــبا Amina", text(info, R.id.name_profile_welcome));
        assertEquals("Benali", text(info, R.id.Text_Nickname));
        assertEquals("10/05/2008", text(info, R.id.Text_Birth_place));
        // The stored school "DEFAULT SCHOOL" is not shown as it is: the field shows fixed Arabic
        // text instead, and the editor later shows and saves an empty school.
        assertEquals("اسم المدرسة", text(info, R.id.Text_Adresse));
        assertEquals(stateOfAlgiers, text(info, R.id.Text_Wilaya));
        assertEquals("amina@mail.example", text(info, R.id.Text_mail));
        assertEquals("0661234567", text(info, R.id.Text_phone_number));
        // The stored picture id selects a drawable from the madaure_5ap module's resources, not
        // from this module's R.
        assertEquals(com.telranix.madaure_5ap.R.drawable.default_girl_5,
                shadowOf(((ImageView) info.findViewById(R.id.Profile_Image)).getDrawable()).getCreatedFromResId());

        info.findViewById(R.id.save_data).performClick();
        assertEquals(Edit_Profile_Information.class.getName(), nextStarted());
        info.findViewById(R.id.back_toprofile).performClick();
        assertEquals("com.telranix.student_profile.Student_Main_Profile", nextStarted());

        info.findViewById(R.id.delete_app).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.telranix.madaure_5ap.R.id.oui).performClick();
        // Deletion finishes only after the server round trip, so the test waits until a start is
        // queued. peek does not remove it, so nextStarted still reads it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Splash_Screen.class.getName(), nextStarted());
        // The delete request is "1234 6001 " followed by the device id and the account token
        // joined by '#'.
        assertTrue(server.received().contains("1234 6001 " + DEVICE + "#" + server.account(DEVICE).token));
        assertTrue(server.account(DEVICE).deletedAt != 0);
        // The local record is emptied rather than removed: reading it gives "".
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(app, "USER.info"));
    }

    @Test
    public void guestInformationShowsPlaceholdersAndGoesBackToFreeAccess() {
        // No student() call here, so there is no record: the screen shows placeholder labels and
        // an empty mail.
        Profile_Information info = Robolectric.buildActivity(Profile_Information.class).setup().get();
        assertEquals("الاسم", text(info, R.id.Text_Name));
        assertEquals("الولاية", text(info, R.id.Text_Wilaya));
        assertEquals("", text(info, R.id.Text_mail));

        info.findViewById(R.id.delete_app).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // "non" only dismisses the dialog; nothing is started and nothing is sent.
        confirm.findViewById(com.telranix.madaure_5ap.R.id.non).performClick();
        assertTrue(!confirm.isShowing());

        info.getOnBackPressedDispatcher().onBackPressed();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telranix.free_access.FREE_ACCESS_PROFILE", profile.getComponent().getClassName());
        assertTrue((profile.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void editorLoadsTheRecordAndSavesTheChangedPhoneThroughTheServer() throws Exception {
        student(stateOfAlgiers);
        Edit_Profile_Information edit = Robolectric.buildActivity(Edit_Profile_Information.class).setup().get();
        // Runs the posted work, including the spinner selections that the property set in setUp
        // delays to the next layout, before the spinners are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Amina", text(edit, R.id.Name));
        assertEquals("10/05/2008", text(edit, R.id.date_of_birth));
        assertEquals("", text(edit, R.id.Adresse));
        assertEquals(stateOfAlgiers, ((Spinner) edit.findViewById(R.id.spinner_algerian_states)).getSelectedItem());
        // The district spinner holds the record's commune. Here student() stored the state name as
        // the commune, and with a valid commune the district error label stays GONE.
        assertEquals(stateOfAlgiers, ((Spinner) edit.findViewById(R.id.spinner_algerian_districts)).getSelectedItem());
        assertEquals(View.GONE, edit.findViewById(R.id.tvDistrictSpinner).getVisibility());
        assertEquals("amina@mail.example", text(edit, R.id.mail));
        assertEquals("0661234567", text(edit, R.id.phone_number));
        assertEquals(View.GONE, edit.findViewById(R.id.warning_age).getVisibility());

        ((EditText) edit.findViewById(R.id.phone_number)).setText("0771234567");
        edit.findViewById(R.id.prof_inscreption).performClick();
        await(() -> FILE_MANAGEMENT.READ_FROM_FILE(app, "USER.info").contains("0771234567"));
        // The rebuilt record keeps every field except the new phone and the school, which becomes
        // empty ("##") because the editor showed an empty school.
        assertEquals("Amina#Benali#" + BIRTH + "#" + stateOfAlgiers + "#amina@mail.example#0771234567##"
                + stateOfAlgiers + "#2", server.account(DEVICE).info);
        // The local file is rewritten with exactly the record the server accepted.
        assertEquals(server.account(DEVICE).info, FILE_MANAGEMENT.READ_FROM_FILE(app, "USER.info"));
        // The confirmation toast comes after the server reply, so it is awaited rather than read
        // at once.
        await(() -> "تم حفظ البيانات".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editorRefusesToSaveAWrongPhoneAGuestOrAnUnchangedForm() throws Exception {
        student(stateOfAlgiers);
        Edit_Profile_Information edit = Robolectric.buildActivity(Edit_Profile_Information.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = edit.findViewById(R.id.phone_number);

        phone.setText("");
        edit.findViewById(R.id.prof_inscreption).performClick();
        assertEquals("يجب إدخال رقم الهاتف الخاص بكم.", ShadowToast.getTextOfLatestToast());
        phone.setText("0612345678");
        edit.findViewById(R.id.prof_inscreption).performClick();
        // "0661234567" and "0771234567" are accepted elsewhere, while this number is refused by
        // the form's own check before anything is sent.
        assertEquals("الرقم الذي أدخلتموه خاطئ", ShadowToast.getTextOfLatestToast());
        ((Spinner) edit.findViewById(R.id.spinner_algerian_districts)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The phone still holds the refused number here; the assertion only needs the commune
        // toast to be the latest one.
        edit.findViewById(R.id.prof_inscreption).performClick();
        assertEquals("يرجى اختيار البلدية من القائمة", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tvDistrictSpinner).getVisibility());
        // None of the refused saves sent anything, and the direct createAccount call in student()
        // leaves received() empty, as this assertion needs.
        assertTrue(server.received().isEmpty());

        // An empty record turns the next editor into a guest form: the age warning shows, and
        // saving only prompts for activation and opens the free access profile.
        FILE_MANAGEMENT.WRITE_TO_FILE("", app, "USER.info");
        Edit_Profile_Information guest = Robolectric.buildActivity(Edit_Profile_Information.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.warning_age).getVisibility());
        guest.findViewById(R.id.prof_inscreption).performClick();
        assertEquals("قم بتفعيل التطبيق للإنشاء المساحة الخاصة بكم.", ShadowToast.getTextOfLatestToast());
        assertEquals("com.telranix.free_access.FREE_ACCESS_PROFILE", nextStarted());
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void newUserFormSplitsTheFullNameAndTakesTheStateOfTheRecord() {
        // For a new user, the first field holds the full name, which the form splits at the space
        // into first and last name; the other fields are filler.
        FILE_MANAGEMENT.WRITE_TO_FILE("Amina Benali#x#" + BIRTH + "#" + states[31] + "#m#p#s#c#2", app, "USER.info");
        Intent intent = new Intent(app, Edit_Profile_Information.class).putExtra("new_user", true);
        Edit_Profile_Information edit = Robolectric.buildActivity(Edit_Profile_Information.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Amina", text(edit, R.id.Name));
        assertEquals("Benali", text(edit, R.id.Nickname));
        assertEquals(states[31], ((Spinner) edit.findViewById(R.id.spinner_algerian_states)).getSelectedItem());
        // The district spinner shows the state name, not the record's commune field "c".
        assertEquals(states[31], ((Spinner) edit.findViewById(R.id.spinner_algerian_districts)).getSelectedItem());
    }

    @Test
    public void birthDatePickerWritesTheDateAndWarnsUnderFifteen() {
        student(stateOfAlgiers);
        Edit_Profile_Information edit = Robolectric.buildActivity(Edit_Profile_Information.class).setup().get();
        // No idle is needed before the click: the picker is preset from the stored birth date.
        edit.findViewById(R.id.date_of_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2008, picker.getDatePicker().getYear());
        assertEquals(4, picker.getDatePicker().getMonth());

        // A birth date ten years back is under fifteen and shows the warning. Month index 0 with
        // day 2 is displayed day first as 02/01/year.
        int year = DateTime.now().getYear() - 10;
        picker.updateDate(year, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02/01/" + year, text(edit, R.id.date_of_birth));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.warning_age).getVisibility());
    }

    @Test
    public void eachPictureWritesItsIdAndReturnsToTheEditor() throws Exception {
        student(stateOfAlgiers);
        Edit_Profile_Information edit = Robolectric.buildActivity(Edit_Profile_Information.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.photo_drop).performClick();
        Intent toList = shadowOf(app).getNextStartedActivity();
        assertEquals(Profile_Picture_List.class.getName(), toList.getComponent().getClassName());
        assertEquals("Amina", toList.getStringExtra("NAME"));

        Profile_Picture_List list = Robolectric.buildActivity(Profile_Picture_List.class, toList).setup().get();
        int buttons = 0;
        // getFields lists only public fields, and non-static ones are skipped. The name of each
        // remaining picture constant is also an R.id of its button, and its int value is what the
        // click writes to PROFILE_PICTURE.id. The assertion message carries the constant name, so
        // a failure names the picture.
        for (Field constant : PROFILE_PICTURE.class.getFields()) {
            if (!Modifier.isStatic(constant.getModifiers()) || constant.getName().equals("DEFAULT_BOY_24")) continue;
            list.findViewById(R.id.class.getField(constant.getName()).getInt(null)).performClick();
            assertEquals(constant.getName(), String.valueOf(constant.getInt(null)),
                    FILE_MANAGEMENT.READ_FROM_FILE(app, "PROFILE_PICTURE.id"));
            Intent back = shadowOf(app).getNextStartedActivity();
            assertEquals(Edit_Profile_Information.class.getName(), back.getComponent().getClassName());
            assertEquals("Amina", back.getStringExtra("NAME"));
            buttons++;
        }
        // Sixty constants were clicked, so each picture button was found and checked.
        assertEquals(60, buttons);
        // Choosing a picture marks it as not yet sent to the server.
        assertEquals("NOT_SYNCHRONIZED", FILE_MANAGEMENT.READ_FROM_FILE(app, "Profile_picture.state"));

        list.onBackPressed();
        assertEquals("com.telranix.student_profile.Student_Main_Profile", nextStarted());
        // The loop drained each editor start, so the back press must have started exactly one
        // activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void everyStateIsFoundAgainFromItsCommunesAndAnUnknownCommuneIsNot() throws Exception {
        Edit_Profile_Information edit = Robolectric.buildActivity(Edit_Profile_Information.class).setup().get();
        for (int n = 1; n <= 58; n++) {
            // The arrays algerian_commune1 to algerian_commune58 are looked up by name through
            // reflection on R.array.
            String[] communes = app.getResources().getStringArray(R.array.class.getField("algerian_commune" + n).getInt(null));
            assertEquals("البلدية", communes[0]);
            for (int c = 1; c < communes.length; c++)
                assertEquals(states[n], STATE_PROVINCE_SELECTOR.SELECT_PROVINCE_STATE(edit, communes[c]));
        }
        // A commune found in no array falls back to states[0].
        assertEquals(states[0], STATE_PROVINCE_SELECTOR.SELECT_PROVINCE_STATE(edit, "Paris"));
    }
}
