package com.telranix.profile_management;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Spinner;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaDebugTest {
    @Test
    public void debug() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] states = app.getResources().getStringArray(R.array.array_algerian_states);
        FILE_MANAGEMENT.WRITE_TO_FILE("Amina#Benali#1210370400000#x#m#0661234567#s#" + states[16] + "#2", app, "USER.info");
        ActivityController<Edit_Profile_Information> c = Robolectric.buildActivity(Edit_Profile_Information.class).create();
        Edit_Profile_Information e = c.get();
        Spinner st = e.findViewById(R.id.spinner_algerian_states);
        Spinner di = e.findViewById(R.id.spinner_algerian_districts);
        System.out.println("PADBG after create state=" + st.getSelectedItemPosition() + " first_log=" + e.first_log + " province=" + e.province + " dist=" + di.getSelectedItemPosition() + " dcount=" + (di.getAdapter()==null? -1 : di.getAdapter().getCount()) + " attached=" + st.isAttachedToWindow() + " w=" + st.getWidth() + " item1=" + (di.getAdapter()==null? "" : di.getAdapter().getItem(1)));
        st.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> a, android.view.View v, int i, long l) { new Exception("PADBG state sel " + i).printStackTrace(System.out); }
            public void onNothingSelected(android.widget.AdapterView<?> a) {}
        });
        c.start().postCreate(null).resume().visible();
        System.out.println("PADBG after visible state=" + st.getSelectedItemPosition() + " first_log=" + e.first_log + " dist=" + di.getSelectedItemPosition() + " adapter=" + di.getAdapter());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PADBG after idle state=" + st.getSelectedItemPosition() + " first_log=" + e.first_log + " dist=" + di.getSelectedItemPosition() + " count=" + (di.getAdapter()==null? -1 : di.getAdapter().getCount()) + " sel=" + di.getSelectedItem());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PADBG after idle2 dist=" + di.getSelectedItemPosition() + " sel=" + di.getSelectedItem());
    }
}
