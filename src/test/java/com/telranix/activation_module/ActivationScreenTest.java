package com.telranix.activation_module;

import static com.telranix.madaure_5ap.StandInServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.telranix.madaure_5ap.HELP;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.StandInServerRule;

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

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationScreenTest {

    /**
     * The device id given here appears in every expected server request below, as in 1234 750
     * device-7#AB12CD34.
     */
    @Rule
    public StandInServerRule standIn = new StandInServerRule("device-7");

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = standIn.server();
        // An empty MediaInfo for every source lets click sounds load instead of failing inside the
        // shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void acceptedContractSendsTheUpperCasedCodeAndShowsTheRefusal() throws Exception {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        EditText code = activation.findViewById(R.id.code_edit_text);
        // The field filters input as it is typed: the hyphen is dropped but lower case is kept, so
        // the code is upper-cased only when it is sent.
        code.setText("ab12-cd34");
        assertEquals("ab12cd34", code.getText().toString());

        // The button opens a contract dialog first, and nothing is sent until Accept is pressed.
        activation.findViewById(R.id.activation_btn).performClick();
        Dialog contract = ShadowDialog.getLatestDialog();
        assertTrue(contract.isShowing());
        contract.findViewById(R.id.accept).performClick();
        assertFalse(contract.isShowing());

        // The request completes off the main thread, so the test waits for the refusal toast
        // before checking the server.
        await(() -> "كـــود التفــعـيل خاطئ.".equals(ShadowToast.getTextOfLatestToast()));
        // The expected request is the literals 1234 and 750, the device id, then the code
        // upper-cased after #.
        assertTrue(server.received().contains("1234 750 device-7#AB12CD34"));
        // A refused code leaves USER.info unwritten and starts no activity.
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(app, "USER.info"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onlyCodesOfEightOrTenLettersAndDigitsAreSent() throws Exception {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        EditText code = activation.findViewById(R.id.code_edit_text);
        // Spaces are stripped and input stops at ten characters, so twelve letters and digits keep
        // only AB12CD34EF.
        code.setText("AB12 CD34 EF56");
        assertEquals("AB12CD34EF", code.getText().toString());

        // Nine characters: accepting the contract sends nothing. The second press then opens a
        // fresh contract, which is refused and closes.
        code.setText("ABC123456");
        activation.findViewById(R.id.activation_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        activation.findViewById(R.id.activation_btn).performClick();
        Dialog contract = ShadowDialog.getLatestDialog();
        contract.findViewById(R.id.refuse).performClick();
        assertFalse(contract.isShowing());

        // Ten characters is accepted. The single request received proves that neither the
        // nine-character try nor the refused one sent anything.
        code.setText("ABC1234567");
        activation.findViewById(R.id.activation_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        // Any toast shows that the reply was handled.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, server.received().size());
        assertEquals("1234 750 device-7#ABC1234567", server.received().get(0));
    }

    @Test
    public void requestFormMailsNamePhoneAndAddress() {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        // The request button opens CODE_ACT_USER, and the started intent is reused to build that
        // activity.
        activation.findViewById(R.id.activation_request).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CODE_ACT_USER.class.getName(), started.getComponent().getClassName());

        CODE_ACT_USER form = Robolectric.buildActivity(CODE_ACT_USER.class, started).setup().get();
        ((EditText) form.findViewById(R.id.mail)).setText("Amina Benali");
        ((EditText) form.findViewById(R.id.subject)).setText("0661234567");
        ((EditText) form.findViewById(R.id.message)).setText("Alger");
        // Despite their ids, the mail, subject and message fields carry the name, phone and
        // address, as the expected body below shows.
        form.findViewById(R.id.sent_mail).performClick();

        // The form starts a chooser wrapping an ACTION_SEND mail, so the mail itself is read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("activation@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("الاسم واللقب: Amina Benali\n\nالهاتف:0661234567\n\nالعنوان:Alger",
                mail.getStringExtra(Intent.EXTRA_TEXT));

        // Back from the form starts Activation again instead of only finishing.
        form.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensTheHelpMailAndBackOpensFreeAccess() {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        // The skip button opens the HELP screen.
        activation.findViewById(R.id.activation_no).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HELP.class.getName(), started.getComponent().getClassName());

        HELP help = Robolectric.buildActivity(HELP.class, started).setup().get();
        // Sending with no phone number is stopped with a toast.
        help.findViewById(com.telranix.madaure_5ap.R.id.sendEmailButton).performClick();
        assertEquals("يرجى ادخال رقم الهاتف.", ShadowToast.getTextOfLatestToast());
        ((EditText) help.findViewById(com.telranix.madaure_5ap.R.id.phoneSubject)).setText("0661234567");
        // The attach button starts a picker for a result.
        help.findViewById(com.telranix.madaure_5ap.R.id.attachFileButton).performClick();
        Uri photo = Uri.parse("android.resource://com.telranix.madaure_5ap/" + com.telranix.madaure_5ap.R.drawable.profilepic_new_app);
        // The test answers the picker with a drawable URI, which must later travel as the mail's
        // EXTRA_STREAM.
        shadowOf(help).receiveResult(shadowOf(help).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        help.findViewById(com.telranix.madaure_5ap.R.id.sendEmailButton).performClick();
        // This chooser is read from the HELP shadow, because HELP is the activity that started it.
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("activation@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("رقم الهاتف: 0661234567"));
        assertEquals(photo, mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back on Activation finishes it and opens the free-access profile, named by its class
        // string.
        activation.onBackPressed();
        assertTrue(activation.isFinishing());
        assertEquals("com.telranix.free_access.FREE_ACCESS_PROFILE",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
