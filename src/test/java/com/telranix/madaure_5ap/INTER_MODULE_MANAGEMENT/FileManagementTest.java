/*
 * Exercises FILE_MANAGEMENT, the app-private file store that module flags, check-ins, daily task
 * trackers, the weekly objective list and the sync waiting queue all read and write through, using
 * the Robolectric application as Context. Missing files must read as empty text or null. Text and
 * serialized objects must round-trip unchanged. Text that is not an object must make the queue
 * load empty. A reader running beside a writer must only ever see a complete value.
 */
package com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.telranix.madaure_5ap.MODULES_UTIL;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.TASK_TYPES;
import com.telranix.madaure_5ap.quizes.stats.Track_Daily_Tasks;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;
import com.telranix.madaure_5ap.timing.OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION;
import com.telranix.madaure_5ap.timing.WEEKLY_PROGRESS_MANAGEMENT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagementTest {

    /**
     * Every file call uses this application, so files land in its private files directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingFilesReadAsEmptyTextOrNull() {
        // Both the CHART constant and a plain module name must report not installed before any
        // write, which covers the path where the flag file does not exist.
        assertFalse(MODULES_UTIL.IS_MODULE_INSTALLED(context, MODULES_UTIL.CHART));
        assertFalse(MODULES_UTIL.IS_MODULE_INSTALLED(context, "Free_Access"));
        assertFalse(Check_In_Util.hasCheckedInToday(context));
        // An absent tracker file yields an empty collection rather than null, so isEmpty can be
        // called directly.
        assertTrue(new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, true).get_daily_tasks_tracker(context).isEmpty());
        // Text reads of a missing file give the empty string, while object reads give null, so
        // callers must check the two differently.
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(context, "USER.info"));
        assertNull(FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, "LAST_TIME_CONNECTION.time"));
    }

    @Test
    public void textComesBackExactlyAsWrittenInTheAppFiles() throws Exception {
        MODULES_UTIL.SET_MODULE_INSTALLED(context, MODULES_UTIL.CHART);
        assertTrue(MODULES_UTIL.IS_MODULE_INSTALLED(context, MODULES_UTIL.CHART));

        // Non-ASCII text checks that the write/read encoding is lossless, and the '#' separators
        // give nine fields for the split below.
        String user_info = "محمد#بن علي#01/01/2012#الجزائر#مدرسة النور#1#16#0#2";
        FILE_MANAGEMENT.WRITE_TO_FILE(user_info, context, "USER.info");
        assertEquals(user_info, FILE_MANAGEMENT.READ_FROM_FILE(context, "USER.info"));
        // Splitting on "#" gives nine fields, so index 8 is the last one and parses to 2.
        assertEquals(2, Integer.parseInt(FILE_MANAGEMENT.READ_FROM_FILE(context, "USER.info").split("#")[8]));

        // Writing an empty string replaces the earlier contents rather than appending to them.
        FILE_MANAGEMENT.WRITE_TO_FILE("", context, "USER.info");
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(context, "USER.info"));

        // An empty stored objective list makes GET_PROGRESS_OBJECTIVE_LIST throw
        // OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION instead of returning an empty list.
        WEEKLY_PROGRESS_MANAGEMENT.SET_EMPTY_PROGRESS_OBJECTIVE_LIST(context);
        try {
            WEEKLY_PROGRESS_MANAGEMENT.GET_PROGRESS_OBJECTIVE_LIST(context);
            fail("an empty objective list asks for the objective dialog");
        } catch (OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION expected) {
        }

        FILE_MANAGEMENT.WRITE_TO_FILE("false", context, "FIRST_TIME_CONNECTION.con");
        // After DELETE_FILE the file reads exactly like one that never existed.
        FILE_MANAGEMENT.DELETE_FILE(context, "FIRST_TIME_CONNECTION.con");
        assertEquals("", FILE_MANAGEMENT.READ_FROM_FILE(context, "FIRST_TIME_CONNECTION.con"));
        FILE_MANAGEMENT.WRITE_TO_FILE("true", context, "effect.sound");
        // deleteFile returning true shows that WRITE_TO_FILE stores under the plain name in the
        // context's files directory.
        assertTrue(context.deleteFile("effect.sound"));
    }

    @Test
    public void objectsComeBackAsWrittenAndUnreadableOnesAsNull() {
        // Adding today succeeds and also enqueues a check-in object for syncing, which is checked
        // at the head of the queue below.
        assertTrue(Check_In_Util.addTodayToCheckIn(context));
        assertTrue(Check_In_Util.hasCheckedInToday(context));
        // peek reads the head without removing it, so the check-in must be the first queued
        // object.
        QueuedObject queued = WaitingQueueSynchronized.getInstance(context).getObjects().peek();
        assertEquals(ObjectType.checkIn, queued.getType());

        Track_Daily_Tasks tracker = new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, true);
        // Two updates for the same subject accumulate to 2.0 + 1.5 = 3.5. A fresh tracker reads
        // the sum back from the file, and zero tolerance works because both values are exact in
        // binary floating point.
        tracker.update_add_value_daily_tasks_tracker(context, "MATH", 1, 2, 2.0f);
        tracker.update_add_value_daily_tasks_tracker(context, "MATH", 1, 2, 1.5f);
        assertEquals(3.5f, new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, true).get_tracker_value(context), 0f);

        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(1700000000000L, context, "LAST_TIME_CONNECTION.time");
        // The value comes back boxed as Long, and the double cast compares it as a primitive long.
        assertEquals(1700000000000L, (long) (Long) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context, "LAST_TIME_CONNECTION.time"));

        // Plain text in the queue file cannot be deserialized, and the queue then reports empty
        // instead of throwing.
        FILE_MANAGEMENT.WRITE_TO_FILE("not an object", context, WaitingQueueSynchronized.FILE_PATH);
        assertTrue(WaitingQueueSynchronized.getInstance(context).getObjects().isEmpty());
    }

    @Test
    public void readersOnOtherThreadsNeverSeeAHalfWrittenFile() throws Exception {
        // Fifty thousand characters make each write large enough that an unguarded read could land
        // partway through it.
        char[] fill = new char[50000];
        Arrays.fill(fill, 'a');
        String first = new String(fill);
        // The second string differs from the first in every character, so any mix of the two fails
        // both equality checks.
        String second = first.replace('a', 'b');
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // The file already holds a full value before either thread starts, so the reader never
        // meets a missing file.
        FILE_MANAGEMENT.WRITE_TO_FILE(first, context, "USER.info");
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                // Writes alternate, with even i writing second and odd i writing first, for 100
                // writes in all.
                FILE_MANAGEMENT.WRITE_TO_FILE(i % 2 == 0 ? second : first, context, "USER.info");
            }
        });
        Thread reader = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                String read = FILE_MANAGEMENT.READ_FROM_FILE(context, "USER.info");
                // Anything other than a whole first or a whole second string, such as empty or
                // truncated text, is recorded as a torn read.
                if (!read.equals(first) && !read.equals(second)) seen.add(read);
            }
        });
        writer.start();
        reader.start();
        // Joining both threads before the assertion ensures every read has been recorded.
        writer.join();
        reader.join();
        assertTrue(seen.isEmpty());
    }
}
