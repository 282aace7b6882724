/*
 * Each test builds one free-access screen with Robolectric, presses its views and checks the
 * stored files, dialogs and started intents that follow. Every test ends on the back path to the
 * profile. Click sounds get a ready MediaInfo in the @Before method.
 */
package com.telranix.free_access.Gray_Summary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telranix.free_access.Gift_Layout_Free;
import com.telranix.free_access.R;
import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The screens the free pages open: the Arabic summary, About, the code request form and the gifts. */
@RunWith(RobolectricTestRunner.class)
public class FreeSummaryScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clickSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Pops the next intent the activity started, so two calls in a row see two starts in order.
     */
    private static String nextStartedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Back goes to the profile already beneath the screen, not to a new copy stacked on top of it. */
    private static void assertBackToTheProfileBeneath(Activity from) {
        Intent profile = shadowOf(from).getNextStartedActivity();
        assertEquals("com.telranix.free_access.FREE_ACCESS_PROFILE", profile.getComponent().getClassName());
        // Masking with both flags ignores any other flags the intent carries but requires both of
        // these to be set.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, profile.getFlags() & reuse);
    }

    private static String text(ARAB_GRAY_SUMMARY summary, int id) {
        // Tooltip texts are read from the popup's own views, reached through the activity's
        // simpleTooltip field.
        return ((TextView) summary.simpleTooltip.findViewById(id)).getText().toString();
    }

    @Test
    public void arabicSummaryShowsEachSectionsProgressFromLocalFiles() {
        // Progress and scores are stored as serialized objects: a Float of 37.5 for the s02 total
        // and Integers for each quiz score.
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(37.5f, app, "total_progress_ar_s02_file");
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(10, app, "score_file_ar_s02_01");
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(5, app, "score_file_ar_s02_06");
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(3, app, "score_file_ar_s08_01");
        ARAB_GRAY_SUMMARY summary = Robolectric.buildActivity(ARAB_GRAY_SUMMARY.class).setup().get();

        summary.findViewById(R.id.show_tooltip_s02).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(summary.simpleTooltip.isShowing());
        assertEquals("نسبة تقدم المقطع الثاني", text(summary, R.id.tooltip_percentage_text));
        assertEquals("37.5 %", text(summary, R.id.percentage));
        // XP and coins both show 15, the sum of the two s02 scores, 10 + 5.
        assertEquals("15", text(summary, R.id.xp_tooltip));
        assertEquals("15", text(summary, R.id.coins_tooltip));
        // 37.5 appears as 37 on the integer progress bar.
        assertEquals(37, ((ProgressBar) summary.simpleTooltip.findViewById(R.id.weekly_progress_bar)).getProgress());
        // A second click on the same button closes the tooltip.
        summary.findViewById(R.id.show_tooltip_s02).performClick();
        assertFalse(summary.simpleTooltip.isShowing());

        // s05 has no progress file, so it shows 0.0 %.
        summary.findViewById(R.id.show_tooltip_s05).performClick();
        assertEquals("0.0 %", text(summary, R.id.percentage));
        // The summary writes combined_total_progress_file as 37.5, since only s02 has progress,
        // and total_coins_arabic as 18, which is 10 + 5 + 3 across s02 and s08.
        assertEquals(37.5f, (Float) FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(app, "combined_total_progress_file"), 0.001f);
        assertEquals(18, FILE_MANAGEMENT.READ_OBJECT_FROM_FILE(app, "total_coins_arabic"));

        // Each section button opens its section's activity, named here by its class string.
        summary.findViewById(R.id.arab_btn_clicked_01).performClick();
        assertEquals("com.telranix.arabic_section1.Lien_Arab_Section1", nextStartedClass(summary));
        // The gray detail row is locked: it opens the activation dialog, and that dialog's website
        // button leads to CODE_FREE_USER.
        summary.findViewById(R.id.linear_details07_gray).performClick();
        Dialog activation = ShadowDialog.getLatestDialog();
        assertNotNull(activation.findViewById(R.id.editText_dialog_activation));
        activation.findViewById(R.id.to_website).performClick();
        assertEquals("com.telranix.free_access.Gray_Summary.CODE_FREE_USER", nextStartedClass(summary));

        summary.getOnBackPressedDispatcher().onBackPressed();
        assertBackToTheProfileBeneath(summary);
    }

    @Test
    public void aboutCardsExpandThroughTheirLayoutHandlersAndTheLinksOpen() {
        About_Us_Free about = Robolectric.buildActivity(About_Us_Free.class).setup().get();
        // text_expand_about03_1 belongs to card 04: clicking that card's layout toggles it and
        // text_expand_about03 together.
        View text = about.findViewById(R.id.text_expand_about03_1);
        assertEquals(View.GONE, text.getVisibility());
        about.findViewById(R.id.layout_card04).performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.text_expand_about03).getVisibility());
        about.findViewById(R.id.layout_card04).performClick();
        assertEquals(View.GONE, text.getVisibility());
        // Card 10 expands text_expand_about09, so card and text numbers are offset by one.
        about.findViewById(R.id.layout_card10).performClick();
        assertEquals(View.VISIBLE, about.findViewById(R.id.text_expand_about09).getVisibility());

        // The image opens a welcome dialog, which its close button dismisses.
        about.findViewById(R.id.prof_controle_image_05).performClick();
        Dialog welcome = ShadowDialog.getLatestDialog();
        welcome.findViewById(R.id.close_btn).performClick();
        assertFalse(welcome.isShowing());

        // The policy button opens the privacy-policy page as an ACTION_VIEW-style data intent.
        about.findViewById(R.id.policy_free).performClick();
        assertEquals("https://docs.example/privacy-policy", shadowOf(about).getNextStartedActivity().getDataString());
        // The floating button leaves the same way the back press does in the other tests.
        about.findViewById(R.id.floatingActionButton).performClick();
        assertBackToTheProfileBeneath(about);
    }

    @Test
    public void codeRequestFormIsMailedToThePublisher() {
        CODE_FREE_USER form = Robolectric.buildActivity(CODE_FREE_USER.class).setup().get();
        ((EditText) form.findViewById(R.id.mail)).setText("Amine Saidi");
        ((EditText) form.findViewById(R.id.subject)).setText("0555000000");
        ((EditText) form.findViewById(R.id.message)).setText("Alger");

        form.findViewById(R.id.sent_mail).performClick();
        Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail goes to exactly one recipient.
        assertArrayEquals(new String[]{"publisher@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Amine Saidi") && body.contains("0555000000") && body.contains("Alger"));

        // The social link is opened as a data URI.
        form.findViewById(R.id.facebook_link).performClick();
        assertEquals("https://www.facebook.com/examplepublisher/", shadowOf(form).getNextStartedActivity().getDataString());

        form.getOnBackPressedDispatcher().onBackPressed();
        assertBackToTheProfileBeneath(form);
        // Back both brings the profile forward and finishes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void giftScreenCreatesTheScratchingElementsAndGoesBack() {
        Gift_Layout_Free gifts = Robolectric.buildActivity(Gift_Layout_Free.class).setup().get();
        // Building the gift screen stores Scratching.elem. A missing file would read as null, so a
        // non-null value proves it was written.
        assertNotNull(FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(app, "Scratching.elem"));
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(gifts.findViewById(R.id.gift_card_opened_06).isShown());
        gifts.getOnBackPressedDispatcher().onBackPressed();
        assertBackToTheProfileBeneath(gifts);
    }
}
