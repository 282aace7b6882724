/*
 * Fetches one month's weekly objectives and daily progress, caches them on the device and draws
 * them as a line chart with one point per week. PROCESS runs on a background thread through run
 * and contacts the score server only while the month's saved flag is not set. In that case it
 * downloads the month's weeks and caches each one, sends their days back, stores the day values
 * that come back (or the local ones), and then sets the flag. Runs after that read only the cached
 * weeks, keeping those that start in this month. MONTHLY_PROGRESS groups the weeks into
 * weeks_in_month, and DRAW_CHART is posted to the UI thread to plot them.
 */
package com.telranix.madaure_5ap.timing;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.res.ResourcesCompat;

import com.telranix.madaure_5ap.INTER_MODULE_MANAGEMENT.FILE_MANAGEMENT;
import com.telranix.madaure_5ap.R;
import com.telranix.madaure_5ap.REQUEST_RESPONSE;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import org.joda.time.DateTime;

public class OVER_ALL_WEEKLY_PROGRESS implements Runnable{

    /**
     * Month and year this instance covers; they build the saved-flag file name, the server request
     * and the month filter applied to week start dates.
     */
    private int month,year;

    /**
     * Null until PROCESS has run, because only PROCESS assigns weeks_in_month.
     */
    public LinkedList<MONTHLY_PROGRESS.WEEK_IN_MONTH> getWeeks_in_month() {
        return weeks_in_month;
    }

    LinkedList<MONTHLY_PROGRESS.WEEK_IN_MONTH> weeks_in_month;

    private LineChart lineChart;

    private Activity context;
    /**
     * Starts empty and is replaced by PROCESS; when the server's first reply is neither known
     * code, or an exception interrupts PROCESS, the chart uses whatever list this field holds at
     * that moment.
     */
    private LinkedList<PROGRESS_WEEK> weeks = new LinkedList<>();

    public OVER_ALL_WEEKLY_PROGRESS(Activity context,LineChart lineChart,int month,int year) {
        this.lineChart = lineChart;
        this.context = context;
        this.month = month;
        this.year = year;
    }

    /**
     * Compares the given month and year with the current clock, ignoring the day; the instance's
     * own month and year are not used here.
     */
    public boolean IS_THIS_MONTH(int month, int year)
    {
        DateTime dateTime = new DateTime(new Date());
        DateTime dateTime1 = new DateTime(year+"-"+month+"-01");
        return dateTime.getMonthOfYear() == dateTime1.getMonthOfYear() && dateTime.getYear() == dateTime1.getYear();
    }

    /**
     * True when the date falls in this instance's month and year; GET_THIS_MONTH_WEEKS applies it
     * to each week's start date, so a week that begins in the previous month is left out even if
     * most of its days fall in this one.
     */
    public boolean IS_DATE_IN_MONTH(Date date)
    {
        DateTime dateTime = new DateTime(year+"-"+month+"-01");
        DateTime dateTime1 = new DateTime(date);

        return dateTime.getMonthOfYear() == dateTime1.getMonthOfYear() && dateTime.getYear() == dateTime1.getYear();
    }

    /**
     * The flag file name is month, a dash, the year and '.time.saved', so month 3 gives a name
     * starting '3-'; only the exact content 'true' counts as saved.
     */
    public boolean IS_MONTH_DATA_SAVED()
    {
        if (FILE_MANAGEMENT.READ_FROM_FILE(context,month+"-"+year+".time.saved").equals("true"))
            return true;
        else
            return false;
    }

    /**
     * Once this is written, later PROCESS runs for this month skip the server and read only the
     * cache.
     */
    public void SAVE_MONTH_DATA()
    {
        FILE_MANAGEMENT.WRITE_TO_FILE("true",context,month+"-"+year+".time.saved");

    }

    /**
     * Loads every cached week and removes, through the iterator so the traversal stays valid, each
     * week starting outside this month; the loaded list, minus those weeks, is what gets returned.
     */
    public LinkedList<PROGRESS_WEEK> GET_THIS_MONTH_WEEKS() throws OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION, PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION, IOException, ParseException, WRONG_DAY_NAME_EXCEPTION {

        LinkedList<PROGRESS_WEEK> LIST = WEEKLY_PROGRESS_MANAGEMENT.GET_PROGRESS_OBJECTIVE_LIST(context);

        Iterator<PROGRESS_WEEK> iterator = LIST.iterator();
        while (iterator.hasNext())
        {
            if (!IS_DATE_IN_MONTH(iterator.next().starts))
                iterator.remove();
        }

        return LIST;

    }

    /**
     * One socket and its two streams, replaced by each OPEN_CONNECTION; PROCESS opens a fresh
     * connection for each of its two requests.
     */
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;


    /**
     * Connects with a five-second timeout; only the input side is buffered, and each request is
     * flushed after writing.
     */
    public void OPEN_CONNECTION () throws IOException
    {
        socket = new Socket();

        socket.connect(new InetSocketAddress(com.telranix.madaure_5ap.SERVER_ADDRESS.OF(SCORE_SERVER_DATA.IP_ADDRESS),SCORE_SERVER_DATA.PORT),5*1000);

        output = new DataOutputStream(socket.getOutputStream());
        input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));

    }

    /**
     * Called after each request so that the next OPEN_CONNECTION starts on a new socket.
     */
    public void CLOSE_CONNECTION () throws IOException
    {
        output.close();input.close();socket.close();
    }

    /**
     * The token is read from local file storage and sent as the first slash-separated field of
     * every request.
     */
    public String GET_AUTHORIZATION_TOKEN ()
    {
        return FILE_MANAGEMENT.READ_FROM_FILE(context,"AUTHORIZATION.token");
    }

    /**
     * Sent as the second slash-separated field of every request.
     */
    public String GET_DEVICE_ID ()
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID)+"5";
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void run() {
        PROCESS();
    }

    /**
     * Every exception is caught here, so the chart is still built and drawn after a network or
     * parse failure; the finally block closes any socket left open.
     */
    private void PROCESS()
    {
        try {

            if (!IS_MONTH_DATA_SAVED())
            {
                OPEN_CONNECTION();
                // Request format: an int request code, then one UTF string made of token, device
                // id, month and year separated by slashes.
                output.writeInt(REQUEST_RESPONSE.GET_MONTH_WEEKLY_PROGRESS);output.flush();
                output.writeUTF(GET_AUTHORIZATION_TOKEN()+"/"+GET_DEVICE_ID()+"/"+month+"/"+year);
                output.flush();
                int RESPONSE_CODE = input.readInt();

                // SENDING_UPDATE carries the month's weeks; NO_UPDATES_TO_SEND means the cache is
                // used as it is; any other code leaves weeks unchanged and the flag unset, so the
                // next run asks again.
                if (RESPONSE_CODE == REQUEST_RESPONSE.SENDING_UPDATE)
                {
                    // Each parsed week is cached, and the days of all the weeks are gathered into
                    // one list for the day request.
                    weeks = TIMING_CONVERTER.GET_PROGRESS_WEEK_LIST_FROM_MESSAGE(input.readUTF());

                    LinkedList<PROGRESS_DAY> days = new LinkedList<>();

                    for (PROGRESS_WEEK week : weeks)
                    {
                        WEEKLY_PROGRESS_MANAGEMENT.ADD_PROGRESS_OBJECTIVE_TO_CACHE(context,week);
                        days.addAll(week.getDAYS());
                    }

                    // The day request goes over a new connection, as each request in this class
                    // uses its own.
                    CLOSE_CONNECTION();
                    OPEN_CONNECTION();

                    output.writeInt(REQUEST_RESPONSE.GET_DAY_PROGRESS);output.flush();
                    // The gathered days are serialised into the message after the token and device
                    // id.
                    output.writeUTF(GET_AUTHORIZATION_TOKEN()+"/"+GET_DEVICE_ID()+"/"+TIMING_CONVERTER.SET_PROGRESS_DAY_LIST(days));
                    output.flush();

                    int CODE = input.readInt();

                    // Falls back to the locally gathered days when the reply is not
                    // SENDING_UPDATE, so the day values from the week download are still written.
                    LinkedList<PROGRESS_DAY> LIST = days;

                    if (CODE == REQUEST_RESPONSE.SENDING_UPDATE)
                        LIST = TIMING_CONVERTER.GET_PROGRESS_DAY_LIST_FROM_MESSAGE(input.readUTF());

                    CLOSE_CONNECTION();

                    // Writes each day's progress into the per-day cache file that
                    // PROGRESS_DAY_MANAGEMENT reads.
                    for (PROGRESS_DAY day : LIST)
                        PROGRESS_DAY_MANAGEMENT.UPDATE_PROGRESS_DAY(context,day.date,day.progress);

                    SAVE_MONTH_DATA();                              // WE SAVE THAT WE HAVE DOWNLOADED THE DATA FROM THE SERVER IN THE CACHE MEMORY TO READ FROM IT
                                                                    // AND NOT CONNECTING EVERY REQUEST
                    weeks = GET_THIS_MONTH_WEEKS();
                }
                else if (RESPONSE_CODE == REQUEST_RESPONSE.NO_UPDATES_TO_SEND)
                {
                    SAVE_MONTH_DATA();                              // WE SAVE THAT WE HAVE DOWNLOADED THE DATA FROM THE SERVER IN THE CACHE MEMORY TO READ FROM IT
                                                                    // AND NOT CONNECTING EVERY REQUEST
                    weeks = GET_THIS_MONTH_WEEKS();
                }


            }
            else
                weeks = GET_THIS_MONTH_WEEKS();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (WRONG_DAY_NAME_EXCEPTION wrong_day_name_exception) {
            wrong_day_name_exception.printStackTrace();
        } catch (OPEN_WEEK_OBJECTIVE_DIALOG_EXCEPTION open_week_objective_dialog_exception) {
            open_week_objective_dialog_exception.printStackTrace();
        } catch (PROGRESS_DAY_WRONG_FORMAT_VALUE_EXCEPTION progress_day_wrong_format_value_exception) {
            progress_day_wrong_format_value_exception.printStackTrace();
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Closes a socket that a failure left open; closing a socket that is already closed
            // has no effect.
            try { if (socket != null) socket.close(); } catch (IOException e) { e.printStackTrace(); }
        }

        // Placed after the try, so it also runs after a caught failure and weeks_in_month is set
        // before drawing.
        MONTHLY_PROGRESS monthlyProgress = new MONTHLY_PROGRESS(weeks);
        weeks_in_month = monthlyProgress.getWeeks_in_month();

        // Chart views must be touched on the UI thread, so drawing is posted there while the
        // network work stays on this thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DRAW_CHART(lineChart);
            }
        });

    }


    /**
     * One entry per week at x = i+1, so x 1 matches label index 1 in GET_WEEKS_NAME. Weeks with
     * objective 0 plot 0; otherwise y is the weekly progress divided by 60 and rounded, e.g. 150
     * gives 2.5, which rounds to 3.
     */
    private ArrayList getLineEntries(LinkedList<MONTHLY_PROGRESS.WEEK_IN_MONTH> weeks_in_month) {

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0 ; i < weeks_in_month.size() ; i++)
        {
            if (weeks_in_month.get(i).week.objective == 0)
            {
                entries.add(new Entry(i+1,0));
                continue;
            }

            entries.add(new Entry(i+1,Math.round(weeks_in_month.get(i).week.GET_WEEKLY_PROGRESS() / 60)));
        }

        return entries;
    }


    /**
     * Needs weeks_in_month set by PROCESS. Values of 0 get no label, both on the points and on the
     * left axis, which is fixed from 0 to 120; other values show as truncated whole numbers.
     */
    public void DRAW_CHART(LineChart linesChart) {

        LineDataSet lineDataSet = new LineDataSet(getLineEntries(weeks_in_month),"الأسابيع");


        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0)
                    return "";
                return String.valueOf((int)value);
            }
        });


        LineData lineData = new LineData(lineDataSet);

        linesChart.setDrawGridBackground(false);
        linesChart.setData(lineData);
        linesChart.getLegend().setEnabled(false);

        // The x values 1 to n index into the label array, whose empty first entry sits at position
        // 0.
        linesChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(GET_WEEKS_NAME()));
        linesChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        linesChart.getXAxis().setDrawGridLines(true);

        linesChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        linesChart.getXAxis().setDrawGridLines(true);

        linesChart.getAxisLeft().setAxisMaximum(120);
        linesChart.getAxisLeft().setAxisMinimum(0);
        linesChart.getAxisLeft().setDrawGridLines(true);
        linesChart.getAxisLeft().setValueFormatter(new IndexAxisValueFormatter()
        {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0)
                    return "";
                return String.valueOf((int)value);
            }
        });

        linesChart.getAxisRight().setEnabled(false);

        lineDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        lineDataSet.setValueTextColor(Color.BLACK);

        // The font is loaded from app resources and used for the point values and the no-data
        // message.
        Typeface typeface = ResourcesCompat.getFont(context,R.font.jannaltregular);
        lineDataSet.setValueTypeface(typeface);
        lineDataSet.setValueTextSize(16);
        linesChart.setNoDataTextTypeface(typeface);
        linesChart.animateY(5000);

        linesChart.setGridBackgroundColor(0x111111);
        linesChart.setBorderColor(0x111111);
        linesChart.getDescription().setEnabled(false);
    }

    /**
     * Labels exist only for 4 or 5 weeks; any other count yields a single blank label, so the
     * points show no week names.
     */
    private String[] GET_WEEKS_NAME ()
    {
        if (weeks_in_month.size() == 4)
            return new String[]{ "","الأسبوع 1","الأسبوع 2","الأسبوع 3","الأسبوع 4"};
        else if (weeks_in_month.size() == 5)
            return new String[]{ "","الأسبوع 1","الأسبوع 2","الأسبوع 3","الأسبوع 4","الأسبوع 5"};
        else
            return new String[] {" "};
    }

}
