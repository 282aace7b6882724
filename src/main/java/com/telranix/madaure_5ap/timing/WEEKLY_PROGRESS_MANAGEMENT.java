/*
 * Keeps a local cache of weekly objectives in the app-private file OBJECTIVE_WEEKS.time, one line
 * per week in the form dd-MM-yyyy@objective, giving the week's start date and its objective.
 * Writers append a line, rewrite matching lines or empty the file. Readers parse every line into
 * PROGRESS_WEEK objects and look weeks up by start date or by which week contains today.
 * GET_PROGRESS_OBJECTIVE_LIST reports an empty file as OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION, which
 * both lookups pass on.
 */
package com.telranix.madaure_5ap.timing;

import android.content.Context;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class WEEKLY_PROGRESS_MANAGEMENT {


    /**
     * The first line is read on its own so that an empty file throws instead of returning an empty
     * list. Each line is split on '@'; a bad date raises ParseException and a bad objective
     * NumberFormatException. Weeks keep file order, duplicates included.
     */
    public static LinkedList<PROGRESS_WEEK> GET_PROGRESS_OBJECTIVE_LIST(Context context) throws IOException, ParseException, WRONG_DAY_NAME_EXCEPTION, OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION {
        LinkedList<PROGRESS_WEEK> weeks = new LinkedList<>();
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        InputStream ops = context.openFileInput("OBJECTIVE_WEEKS.time");
        if (ops != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(ops);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = reader.readLine();
            if(line==null){
                throw new OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION();
            }else{
                String [] values = line.split("@");
                PROGRESS_WEEK progress_week = new PROGRESS_WEEK(context, format.parse(values[0]));
                progress_week.setObjective(Integer.parseInt(values[1]));
                weeks.add(progress_week);
            }

            line = reader.readLine();
            while (line != null) {
                String [] values = line.split("@");
                PROGRESS_WEEK progress_week = new PROGRESS_WEEK(context, format.parse(values[0]));
                progress_week.setObjective(Integer.parseInt(values[1]));
                weeks.add(progress_week);
                line = reader.readLine();
            }
            ops.close();
        }
        return weeks;
    }

    /**
     * Appends without checking for an existing line with the same start date, so two calls for one
     * week leave two lines; VERIFY_SCORE_DATA empties the file before adding. Always returns true.
     */
    public static boolean ADD_PROGRESS_OBJECTIVE_TO_CACHE(final Context context, PROGRESS_WEEK this_week) throws IOException, ParseException, WRONG_DAY_NAME_EXCEPTION {
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        OutputStreamWriter week_writer = new OutputStreamWriter(context.openFileOutput("OBJECTIVE_WEEKS.time", Context.MODE_APPEND));
        week_writer.write(format.format(this_week.getStarts())+"@"+this_week.getObjective()+"\n");
        week_writer.close();
        return true;
    }

    /**
     * Rebuilds the whole file in memory, replacing each line whose date equals the week's start
     * and copying the rest, then overwrites it with MODE_PRIVATE. If no line matches, nothing is
     * added and the file is rewritten unchanged.
     */
    public static boolean UPDATE_THIS_WEEK_OBJECTIVE_IN_CACHE(PROGRESS_WEEK this_week, Context context) throws IOException, ParseException, WRONG_DAY_NAME_EXCEPTION {
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        InputStream ops = context.openFileInput("OBJECTIVE_WEEKS.time");
        if (ops != null) {
            InputStreamReader inputStreamReader = new InputStreamReader(ops);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = reader.readLine();
            StringBuilder builder = new StringBuilder();
            while(line!=null){
                String []values = line.split("@");

                // this is the sought row
                if(format.format(this_week.starts).equals(values[0])){
                    builder.append(format.format(this_week.getStarts())+"@"+this_week.getObjective());
                    builder.append("\n");
                }else{
                    builder.append(line);
                    builder.append("\n");
                }
                line = reader.readLine();
            }
            ops.close();
            OutputStreamWriter week_writer = new OutputStreamWriter(context.openFileOutput("OBJECTIVE_WEEKS.time", Context.MODE_PRIVATE));
            week_writer.write(builder.toString());
            week_writer.close();
        }
        return true;
    }

    /**
     * After the empty write, the next list read throws OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION.
     */
    public static boolean SET_EMPTY_PROGRESS_OBJECTIVE_LIST(Context context) {
        FILE_MANAGEMENT.WRITE_TO_FILE("",context, "OBJECTIVE_WEEKS.time");
        return true;
    }

    /**
     * Returns the first cached week whose days include today, compared as dd-MM-yyyy strings. If
     * no week matches, it throws NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION.
     */
    public static PROGRESS_WEEK GET_THIS_WEEK_PROGRESS(Context context) throws IOException, ParseException, WRONG_DAY_NAME_EXCEPTION, NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION, OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION {
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        for (PROGRESS_WEEK week: WEEKLY_PROGRESS_MANAGEMENT.GET_PROGRESS_OBJECTIVE_LIST(context)) {
            for (PROGRESS_DAY day:week.getDAYS()) {
                if(format.format(date).equals(format.format(day.date))){
                    return week;
                }
            }
        }
        throw new NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION();
    }

    /**
     * Returns the first cached week whose start formats the same as starts, so with duplicate
     * lines the earliest wins. If none matches, it throws NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION.
     */
    public static PROGRESS_WEEK GET_PROGRESS_WEEK_FROM_START_DATE(Context context, Date starts) throws IOException, ParseException, WRONG_DAY_NAME_EXCEPTION, NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION, OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION {
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        for (PROGRESS_WEEK week : WEEKLY_PROGRESS_MANAGEMENT.GET_PROGRESS_OBJECTIVE_LIST(context)) {
            if(format.format(starts).equals(format.format(week.starts))) {
                return week;
            }
        }
            throw new NO_WEEKLY_PROGRESS_THIS_WEEK_EXCEPTION();
    }
}
