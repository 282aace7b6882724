package com.telranix.madaure_5ap.quizes.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.synchronizer.ObjectType;
import com.telranix.madaure_5ap.synchronizer.QueuedObject;
import com.telranix.madaure_5ap.synchronizer.WaitingQueueSynchronized;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every date string here must follow one exact format: day/month/year with no padding and the
 * month from Calendar.MONTH (zero-based). The fifth of March becomes "5/2/" followed by the year.
 * Lookups compare strings, so any other format counts as a different day.
 */
public class Check_In_Util {

    public static Check_In load_Check_in(Context context){
        // Whatever the file holds is cast to Check_In. Callers treat null as "no check-in yet".
        return (Check_In) FILE_MANAGEMENT.READ_ONE_OBJECT_FROM_FILE(context,"check.in");
    }
    /**
     * Order matters: the object is queued for sync and the sync queue is persisted before the
     * local file is written. Both get the same instance.
     */
    public static void save_Check_in(Context context, Check_In check_in){
        QueuedObject queuedObject = new QueuedObject(ObjectType.checkIn,check_in);
        WaitingQueueSynchronized queueSynchronized = WaitingQueueSynchronized.getInstance(context);
        queueSynchronized.addToWaitingQueue(queuedObject);
        queueSynchronized.saveInstance(context);
        FILE_MANAGEMENT.WRITE_OBJECT_TO_FILE(check_in,context,"check.in");
    }
    /**
     * Read-only. When the file is missing it returns false without creating a record.
     */
    public static boolean hasCheckedInToday(Context context) {
        // Load the Check_In object from the file management system
        Check_In check_in = load_Check_in(context);
        if (check_in == null) {
            // If there's no file or the file is empty, return false
            return false;
        }

        // Create today's date string in the same format used in your app
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        String todayDate = day + "/" + month + "/" + year;

        // Check if today's date is in the queue
        return check_in.queue.contains(todayDate);
    }

    /**
     * Adds today at most once. It returns true both when today was already there and when offer
     * succeeded, and in both cases the record is saved again.
     */
    public static boolean addTodayToCheckIn(Context context) {
        // Load the Check_In object from the file management system
        Check_In check_in = load_Check_in(context);
        if (check_in == null) {
            // If there's no file or the file is empty, create a new Check_In object
            check_in = new Check_In();
        }

        // Create today's date string in the same format used in your app
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        String todayDate = day + "/" + month + "/" + year;

        // Add today's date to the queue if it's not already present
        boolean isSuccess = true;
        if (!check_in.queue.contains(todayDate)) {
            isSuccess = check_in.queue.offer(todayDate);
        }
        if (isSuccess) {
            // Save the updated Check_In object back to the file management system
            save_Check_in(context, check_in);
        }
        return isSuccess;
    }

    /**
     * The caller must pass a date in the format above. Note the return meaning: true means the
     * date was already stored, false means this call added it.
     */
    public static boolean add_aDay_to_check_in(Context context,String todayDate) {
        // Load the Check_In object from the file management system
        Check_In check_in = load_Check_in(context);
        if (check_in == null) {
            // If there's no file or the file is empty, create a new Check_In object
            check_in = new Check_In();
        }


        boolean todayChecked;
        boolean isSuccess = false;
        // Add today's date to the queue if it's not already present
        if (!check_in.queue.contains(todayDate)) {
            isSuccess = check_in.queue.offer(todayDate);
            // false here means this call recorded the date.
            todayChecked = false;
        }else {
            isSuccess = true;
            todayChecked = true;
        }
        if (isSuccess) {
            // Save the updated Check_In object back to the file management system
            save_Check_in(context, check_in);
        }
        return todayChecked;
    }
    /**
     * Returns the updated record without saving it. Neither the file nor the sync queue changes.
     */
    public static Check_In add_today_to_check_in_temp(Context context) {
        // Load the Check_In object from the file management system
        Check_In check_in = load_Check_in(context);
        if (check_in == null) {
            // If there's no file or the file is empty, create a new Check_In object
            check_in = new Check_In();
        }

        // Create today's date string in the same format used in your app
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        String todayDate = day + "/" + month + "/" + year;
        // Add today's date to the queue if it's not already present
        if (!check_in.queue.contains(todayDate)) {
            check_in.queue.offer(todayDate);
        }

        return check_in;
    }

    /**
     * Same as add_aDay_to_check_in, using today's date. true means today was already checked in
     * before this call.
     */
    public static boolean add_today_to_check_in(Context context) {
        // Load the Check_In object from the file management system
        Check_In check_in = load_Check_in(context);
        if (check_in == null) {
            // If there's no file or the file is empty, create a new Check_In object
            check_in = new Check_In();
        }

        // Create today's date string in the same format used in your app
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        String todayDate = day + "/" + month + "/" + year;



        boolean todayChecked;
        boolean isSuccess = false;
        // Add today's date to the queue if it's not already present
        if (!check_in.queue.contains(todayDate)) {
            isSuccess = check_in.queue.offer(todayDate);
            todayChecked = false;
        }else {
            isSuccess = true;
            todayChecked = true;
        }
        if (isSuccess) {
            // Save the updated Check_In object back to the file management system
            save_Check_in(context, check_in);
        }
        return todayChecked;
    }

    /**
     * Read-only. A missing file gives false and nothing is written.
     */
    public static boolean is_today_checked(Context context) {

        // Load the Check_In object from the file management system
        Check_In check_in = load_Check_in(context);
        if (check_in == null) {
            // If there's no file or the file is empty, create a new Check_In object
            check_in = new Check_In();
        }

        // Create today's date string in the same format used in your app
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        String todayDate = day + "/" + month + "/" + year;


        boolean todayChecked;
        // Check if today's date is in the queue
        if (!check_in.queue.contains(todayDate)) {
            todayChecked = false;
        }else {
            todayChecked = true;
        }
        return todayChecked;
    }
    /**
     * Not yet checked in opens CHECK_IN_LAYOUT; otherwise it goes straight to
     * DALY_PROGRESS_LAYOUT. Both get the same four extras.
     */
    public static void show_check_in_layout(Context context, boolean _today_checked_in,String matter,int section,int lesson,int coins){
        Intent check_in = null;
        if(!_today_checked_in){
            check_in = new Intent(context, CHECK_IN_LAYOUT.class);
        }else{
            check_in = new Intent(context, DALY_PROGRESS_LAYOUT.class);
        }
        check_in.putExtra("matter", matter);
        check_in.putExtra("section", section);
        check_in.putExtra("lesson", lesson);
        check_in.putExtra("coins",coins);
        if (context instanceof Activity) check_in.putExtra("lesson_activity", ((Activity) context).getIntent().getStringExtra("lesson_activity"));
        context.startActivity(check_in);
    }
    /**
     * Splits the stored dates into runs of consecutive days, taken in queue order. A run is kept
     * if it has at least 3 days or contains today or yesterday. With day 8 as today, the queue
     * 1,2,3,7 (same month) gives [1,2,3] kept for its size and [7] kept as yesterday. Each date is
     * compared only with its neighbour, so out-of-order entries break a run.
     */
    public static ArrayList<String[]> get_series(Check_In check_in) {
        ArrayList<String[]> series = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        String todayDate = day + "/" + month + "/" + year;
        // Calendar.add rolls the month and year over, so the day before the first of a month is
        // still correct.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        String yesterdayDate = day + "/" + month + "/" + year;
        if (check_in != null && !check_in.queue.isEmpty()) {
            ArrayList<String> currentSeries = new ArrayList<>();
            // Copied into a list so neighbours can be read by index. A LinkedList iterates in
            // insertion order.
            ArrayList<String> dates = new ArrayList<>(check_in.queue);
            currentSeries.add(dates.get(0));
            for (int i = 1; i < dates.size(); i++) {
                String currentDate = dates.get(i);
                String previousDate = dates.get(i - 1);

                LocalDate current = parseDate(currentDate);
                LocalDate previous = parseDate(previousDate);
                // Below API 26 parseDate returns null and this block is skipped, so no later date
                // joins or ends a run.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                    LocalDate nextDay = previous.plusDays(1);
                    if (nextDay.equals(current)) {
                        currentSeries.add(currentDate);
                    } else {
                        // Check if the current series should be added based on size or containing today's or yesterday's date
                        if (currentSeries.size() >= 3 || currentSeries.contains(todayDate) || currentSeries.contains(yesterdayDate)) {
                            series.add(currentSeries.toArray(new String[0]));
                        }
                        currentSeries = new ArrayList<>();
                        currentSeries.add(currentDate);
                    }
                }

            }

            // Add the last series if its size is >= 3 or contains today's or yesterday's date
            if (currentSeries.size() >= 3 || currentSeries.contains(todayDate) || currentSeries.contains(yesterdayDate)) {
                series.add(currentSeries.toArray(new String[0]));
            }
        }
        return series;
    }
    /**
     * Expects exactly three '/'-separated integers. Any other input throws NumberFormatException
     * or ArrayIndexOutOfBoundsException. Returns null below API 26.
     */
    private static LocalDate parseDate(String date) {
        String[] parts = date.split("/");
        int day = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int year = Integer.parseInt(parts[2]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Stored months are zero-based (Calendar.MONTH)
            return LocalDate.of(year, month + 1, day);
        }else{
            return null;
        }
    }
}
