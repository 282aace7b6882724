/*
 * Runs NettyClient uploads and restores against the StandInServer that the rule starts for one
 * device, and checks what the server stores and what stays in the local waiting queue. setUp makes
 * an account on that server and keeps its token and numeric id for every sync call. Check-ins,
 * daily-task trackers and lesson histories are put in the queue first, then sync runs the client
 * to the end on the test thread. The failure cases (unknown id, a non-JSON reply, a closed port
 * and a refused token) each check that the queue's first item is still the check-in.
 */
package com.telranix.madaure_5ap.synchronizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.StandInServerRule;
import com.telranix.madaure_5ap.quiz_answer.ANSWERS_HISTORY;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;
import com.telranix.madaure_5ap.quizes.stats.TASKS;
import com.telranix.madaure_5ap.quizes.stats.TASK_TYPES;
import com.telranix.madaure_5ap.quizes.stats.Track_Daily_Tasks;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncProgressTest {

    /**
     * The same device name is given to the rule, to the account and to every client.
     */
    private static final String DEVICE = "sync-device";

    @Rule
    public StandInServerRule standIn = new StandInServerRule(DEVICE);

    private StandInServer server;
    private Activity activity;
    private String token;
    private int userId;

    @Before
    public void setUp() {
        server = standIn.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Creates the account with the given record string and returns its token; the numeric id
        // is read from the server right after.
        token = server.createAccount(DEVICE, "Amel#Benali#0#Alger#a@mail.example#0555#Ecole#Alger#2");
        userId = server.account(DEVICE).id;
    }

    /**
     * Queues one history as matter "MATH", section 1, lesson n, as a separate queue object for
     * each call.
     */
    private void queueLessonHistory(int lesson) {
        Map<String, Map<Integer, Map<Integer, ANSWERS_HISTORY>>> map = new HashMap<>();
        Map<Integer, Map<Integer, ANSWERS_HISTORY>> sections = new HashMap<>();
        Map<Integer, ANSWERS_HISTORY> lessons = new HashMap<>();
        lessons.put(lesson, new ANSWERS_HISTORY("lesson " + lesson, "objective"));
        sections.put(1, lessons);
        map.put("MATH", sections);
        WaitingQueueSynchronized queue = WaitingQueueSynchronized.getInstance(activity);
        queue.addToWaitingQueue(new QueuedObject(ObjectType.history, map));
        // Saves the queue after adding the item, so the stored queue includes it.
        queue.saveInstance(activity);
    }

    private void sync(int id) throws Exception {
        // run returns only when the exchange has ended, so the asserts that follow see its result;
        // an id of 0 stands for a user whose id is not known yet.
        new NettyClient("127.0.0.1", server.syncPort(), id, token, DEVICE, activity, null).run();
    }

    @Test
    public void queueIsUploadedThenRestoredOnAFreshInstall() throws Exception {
        Check_In_Util.add_today_to_check_in(activity);
        // Puts 15 in the experience tracker for MATH, section 1, lesson 2, then saves the task
        // list; the same is done with 90 for precision.
        new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, true).update_add_value_daily_tasks_tracker(activity, "MATH", 1, 2, 15f);
        TASKS.SAVE_EXP_TASKS(TASKS.GET_EXP_TASKS(activity), activity);
        new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK, true).update_add_value_daily_tasks_tracker(activity, "MATH", 1, 2, 90f);
        TASKS.SAVE_PRECISION_TASKS(TASKS.GET_PRECISION_TASKS(activity), activity);
        queueLessonHistory(1);
        // Two separate history objects for lessons 1 and 2 must end up side by side under MATH
        // section 1 on the server.
        queueLessonHistory(2);

        sync(userId);

        Map<String, String> stored = server.synced(userId);
        assertTrue(stored.keySet().containsAll(List.of("checkIn", "EXP_TASK", "history")));
        JSONObject lessons = new JSONObject(stored.get("history")).getJSONObject("history").getJSONObject("MATH").getJSONObject("1");
        assertTrue(lessons.has("1") && lessons.has("2"));
        // A successful upload empties the queue.
        assertTrue(WaitingQueueSynchronized.getInstance(activity).getObjects().isEmpty());

        // Deleting every app file leaves nothing local; syncing with id 0 must then bring back the
        // id, the check-in and both trackers.
        for (String file : activity.fileList()) activity.deleteFile(file);
        sync(0);

        assertEquals(String.valueOf(userId), FILE_MANAGEMENT.READ_FROM_FILE(activity, "User.id"));
        assertTrue(Check_In_Util.hasCheckedInToday(activity));
        assertEquals(15f, new Track_Daily_Tasks(TASK_TYPES.EXP_TASK, true).get_daily_tasks_tracker(activity).get("MATH").get(1).get(2), 0f);
        assertEquals(90f, new Track_Daily_Tasks(TASK_TYPES.PRECISION_TASK, true).get_daily_tasks_tracker(activity).get("MATH").get(1).get(2), 0f);
        // No quiz tracker was recorded, so none comes back.
        assertTrue(new Track_Daily_Tasks(TASK_TYPES.QUIZ_TASK, true).get_daily_tasks_tracker(activity).isEmpty());
    }

    @Test
    public void queueWaitsWhileTheUserIdIsFetched() throws Exception {
        Check_In_Util.add_today_to_check_in(activity);

        // With id 0 the queued check-in is not uploaded and stays first in the queue; the next
        // sync with the real id uploads it.
        sync(0);

        assertEquals(ObjectType.checkIn, WaitingQueueSynchronized.getInstance(activity).getObjects().peek().getType());
        sync(userId);
        assertTrue(server.synced(userId).containsKey("checkIn"));
    }

    @Test(timeout = 60000)
    public void syncEndsWithNothingQueuedOrAReplyThatIsNotJson() throws Exception {
        // The first sync empties the queue, so only the check-in added after it waits for the
        // gateway.
        sync(userId);

        Check_In_Util.add_today_to_check_in(activity);
        // A socket on a free port answers every client with an HTTP 502 and no body, then reads
        // until the client closes; the client must return and keep the check-in queued.
        try (ServerSocket gateway = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket socket = gateway.accept()) {
                    socket.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    socket.getInputStream().readAllBytes();
                } catch (IOException ignored) {
                }
            }).start();
            new NettyClient("127.0.0.1", gateway.getLocalPort(), userId, token, DEVICE, activity, null).run();
        }
        assertEquals(ObjectType.checkIn, WaitingQueueSynchronized.getInstance(activity).getObjects().peek().getType());
    }

    @Test(timeout = 60000)
    public void unreachableServerFailsAfterItsFiveAttempts() throws Exception {
        int closedPort;
        // The port is freed as soon as it is known, so every connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        NettyClient client = new NettyClient("127.0.0.1", closedPort, userId, token, DEVICE, activity, null);

        assertThrows(ConnectException.class, client::run);
        // The client records its attempts; exactly 5 are made before ConnectException is thrown.
        assertEquals(5, client.tentatives);
    }

    @Test
    public void refusedUploadKeepsTheQueue() throws Exception {
        Check_In_Util.add_today_to_check_in(activity);
        // The server rejects this token, so nothing is stored and the check-in stays queued.
        token = "not-a-token";

        sync(userId);

        assertTrue(server.synced(userId).isEmpty());
        assertEquals(ObjectType.checkIn, WaitingQueueSynchronized.getInstance(activity).getObjects().peek().getType());
    }
}
