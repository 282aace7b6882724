package com.telranix.profile_management;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaShotTest {
    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(),1), Math.max(v.getHeight(),1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/pa_debug/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Application app = RuntimeEnvironment.getApplication();
        String[] states = app.getResources().getStringArray(R.array.array_algerian_states);
        FILE_MANAGEMENT.WRITE_TO_FILE("Amina#Benali#1210370400000#x#amina@mail.example#0661234567#s#" + states[16] + "#2", app, "USER.info");
        FILE_MANAGEMENT.WRITE_TO_FILE("24", app, "PROFILE_PICTURE.id");
        Class<?>[] cs = {com.telranix.activation_module.Activation.class, com.telranix.activation_module.CODE_ACT_USER.class, Profile_Information.class, Edit_Profile_Information.class, Profile_Picture_List.class};
        for (Class<?> c : cs) {
            Activity a = (Activity) Robolectric.buildActivity((Class) c).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            shot(a.getWindow().getDecorView(), c.getSimpleName());
        }
        Activity a = Robolectric.buildActivity(com.telranix.activation_module.Activation.class).setup().get();
        a.findViewById(com.telranix.activation_module.R.id.activation_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "contract");
        Activity p = Robolectric.buildActivity(Profile_Information.class).setup().get();
        p.findViewById(R.id.delete_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "delete");
    }
}
