/*
 * Draws a month grid of 42 day buttons in six week rows, marks the dates that belong to stored
 * check-in series, and reports taps on clickable days. init loads the series, parses each
 * slash-separated string into an int triple, inflates the layout, builds the buttons once and
 * renders today's month. The previous and next buttons change chosenDateMonth and chosenDateYear,
 * then restyle the same buttons through initCalendarWithDate. Each render gives every in-month
 * button an int[]{day, month, year} tag, and onDayClick reads that tag back to store the picked
 * date and notify the listener.
 */
package com.telranix.madaure_5ap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.telranix.madaure_5ap.quizes.stats.Check_In;
import com.telranix.madaure_5ap.quizes.stats.Check_In_Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("deprecation")
public class SimpleCalendar extends LinearLayout {

    private static final String CUSTOM_GREY = "#a0a0a0";
   /**
    * Series of date strings as returned by Check_In_Util.get_series; each String[] is one series,
    * and init leaves the list non-null.
    */
   ArrayList<String[]> series;
    /**
     * Month and year shown in the grid; the previous and next buttons change them.
     */
    private int chosenDateDay;
    private int chosenDateMonth;
    private int chosenDateYear;
    private Calendar calendar;
    /**
     * Today's date, captured once in init and not refreshed by later renders.
     */
    private int currentDateDay;
    private int currentDateYear;
    private int currentDateMonth;
    private SimpleDateFormat monthFormat;
    private Typeface boldTypeface, customTypeface;
    private LinearLayout weekOneLayout, weekTwoLayout, weekThreeLayout, weekFourLayout, weekFiveLayout, weekSixLayout;
    private TextView currentDate, currentMonth;
    /**
     * Date taken from the tag of the last accepted tap, with the month zero-based.
     */
    private int pickedDateDay;
    private int userMonth;
    private int userYear;
    private int pickedDateMonth;
    private int pickedDateYear;
    /**
     * One Day per button, in row-major order: index i sits in week row i / 7.
     */
    private Day[] days;
    private LinearLayout[] weeks;

    Check_In check_in;

    /**
     * Parses each series into a list of int triples in the same order, so each date keeps its
     * index within its series, which initCalendarWithDate reads as start, middle or end. An empty
     * outer list gives an empty result, and a malformed string throws out of getDateFromString.
     */
    public ArrayList<ArrayList<int[]>> getDaysSeries(ArrayList<String[]> series) {
        ArrayList<ArrayList<int[]>> daysSeries = new ArrayList<>();

        for (int i = 0; i < series.size(); i++) {
            ArrayList<int[]> tempSeries = new ArrayList<>();
            for (int n = 0; n < series.get(i).length; n++) {
                tempSeries.add(getDateFromString(series.get(i)[n]));
            }
            daysSeries.add(tempSeries);
        }
        return daysSeries;
    }

    /**
     * Splits on "/" and keeps the first three parts as ints, so "12/4/9" becomes {12, 4, 9}. Extra
     * parts are ignored, fewer than three throw ArrayIndexOutOfBoundsException, and non-numeric
     * parts throw NumberFormatException. A parsed date matches a cell only if it is in
     * day/month/year order with the month zero-based, because cells compare against {dayCount,
     * Calendar.MONTH, year}.
     */
    private int[] getDateFromString(String date) {
        int[] arrayDate = new int[3];
        String[] arrayDate2 = date.split("/");
        arrayDate[0] = Integer.valueOf(arrayDate2[0]);
        arrayDate[1] = Integer.valueOf(arrayDate2[1]);
        arrayDate[2] = Integer.valueOf(arrayDate2[2]);
        return arrayDate;
    }


    /**
     * Parsed form of series, rebuilt from it in init and read on every render.
     */
    ArrayList<ArrayList<int[]>> day_series;


    public SimpleCalendar(Context context) {
        super(context);
        init(context);
    }

    public SimpleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SimpleCalendar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The order matters: series are parsed before the first render, the layout is inflated before
     * views are looked up, initializeDaysWeeks fills weeks before addDaysInCalendar adds buttons
     * to it, and the buttons exist before initCalendarWithDate styles them.
     */
    private void init(Context context) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        check_in = Check_In_Util.load_Check_in(getContext());

        // Series are read only on API 26 and later. An exception here leaves series null, and the
        // null check below turns that into an empty list, so parsing and rendering still run with
        // no marked days.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                series = Check_In_Util.get_series(check_in);
            } catch (Exception ignore) {
            }

        } else {
            day_series = new ArrayList<ArrayList<int[]>>();
        }
        if (series == null) {
            series = new ArrayList<String[]>();
        }
        day_series = getDaysSeries(series);

        View view = LayoutInflater.from(context).inflate(R.layout.simple_calendar, this, true);

        calendar = Calendar.getInstance();

        // One font object serves as both typefaces.
        customTypeface = boldTypeface = ResourcesCompat.getFont(context, R.font.lamasans);
        // A failure here leaves monthFormat null; the title text comes from ENG_MONTH_NAMES in
        // updateCurrentMonthYearInView.
        try {
            monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        } catch (Exception ignore) {
        }


        weekOneLayout = view.findViewById(R.id.calendar_week_1);
        weekTwoLayout = view.findViewById(R.id.calendar_week_2);
        weekThreeLayout = view.findViewById(R.id.calendar_week_3);
        weekFourLayout = view.findViewById(R.id.calendar_week_4);
        weekFiveLayout = view.findViewById(R.id.calendar_week_5);
        weekSixLayout = view.findViewById(R.id.calendar_week_6);
        currentDate = view.findViewById(R.id.current_date);
        currentMonth = view.findViewById(R.id.current_month);
        currentMonth.setTypeface(customTypeface);

        // The chosen and current dates start equal, so the first render shows today's month with
        // today highlighted.
        chosenDateDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentDateDay = chosenDateDay;
        chosenDateMonth = calendar.get(Calendar.MONTH);
        currentDateMonth = chosenDateMonth;
        chosenDateYear = calendar.get(Calendar.YEAR);
        currentDateYear = chosenDateYear;
        updateCurrentMonthYearInView();

        initializeDaysWeeks();
        addDaysInCalendar(metrics);
        initCalendarWithDate(chosenDateYear, chosenDateMonth, chosenDateDay);

        Button leftButton = view.findViewById(R.id.prev_month);
        Button rightButton = view.findViewById(R.id.next_month);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToPreviousMonth();
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToNextMonth();
            }
        });
    }

    /**
     * Only allocates the arrays. The Day slots stay null until addDaysInCalendar fills them, so a
     * render before that would fail.
     */
    private void initializeDaysWeeks() {
        weeks = new LinearLayout[6];
        days = new Day[7 * 6];
        weeks[0] = weekOneLayout;
        weeks[1] = weekTwoLayout;
        weeks[2] = weekThreeLayout;
        weeks[3] = weekFourLayout;
        weeks[4] = weekFiveLayout;
        weeks[5] = weekSixLayout;
    }

    /**
     * Compares contents with Arrays.equals, because equals or indexOf on int[] would compare
     * references. Returns -1 when the item is absent or the list is empty; with duplicates the
     * first index is returned.
     */
    public static int indexOfArray(ArrayList<int[]> listOfArray, int[] itemArray) {
        for (int i = 0; i < listOfArray.size(); i++) {
            if (Arrays.equals(listOfArray.get(i), itemArray))
                return i;
        }
        return -1;
    }


    /**
     * Restyles the existing 42 buttons for the given month without creating views. Cells before
     * the weekday offset or past the month's last day are blanked and get a null tag. Example: a
     * 30-day month whose first day is a Tuesday (DAY_OF_WEEK 3) gives offset 2, so cells 2 to 31
     * show 1 to 30, and cells 0, 1 and 32 to 41 stay blank.
     */
    private void initCalendarWithDate(int year, int month, int day) {
        // Use the first day so that a chosen day past the month's end does not roll into the next month
        calendar.set(year, month, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int fristDayOfMonth = getFirstDayOfMonth(year, month);

        int dayCount = 1;
        boolean intersect;
        // The old selection points at a button that is being restyled, so it is dropped; otherwise
        // a later tap would repaint a button that now shows a different day.
        selectedDayButton = null;

        for (int i = 0; i < days.length; i++) {
            Button currentDayButton = days[i].getButton();
            // Every cell is reset first because buttons are reused across months and would
            // otherwise keep the last month's text, tag and styling.
            currentDayButton.setTag(null);
            currentDayButton.setText("");
            currentDayButton.setTypeface(null, Typeface.NORMAL);

            if (i < fristDayOfMonth || i >= (fristDayOfMonth + daysInMonth)) {
                currentDayButton.setBackgroundColor(Color.TRANSPARENT);
                currentDayButton.setTextColor(Color.LTGRAY);

                currentDayButton.setCompoundDrawables(null, null, null, null);
                continue;
            }
            boolean is_start_index = false;
            boolean is_middle = false;
            boolean is_end_index = false;

            // Built in the same order as the parsed series triples so that Arrays.equals can match
            // them.
            int[] checked = new int[]{dayCount, month, year};
            if (Arrays.equals(checked, new int[]{2, 5, 2024})) {
                intersect = true;
            }
            int w = -1;
            // Checks the date against every series. Index 0 sets the start flag, the series' last
            // index sets the end flag, and any other index above 0 sets the middle flag. Flags
            // only ever turn on here, so a date in several series can collect more than one.
            // Example: in a three-date series, index 0 is the start, 1 the middle and 2 the end;
            // in a one-date series the test for 0 comes first, so that date counts as a start.
            for (int g = 0; g < day_series.size(); g++) {
                try {
                    day_series.get(g).isEmpty();
                    w = indexOfArray(day_series.get(g), checked);
                } catch (Exception ignore) {
                }
                int l = day_series.get(g).size() - 1;
                if (w == 0) {
                    is_start_index = true;
                } else if (w == l) {
                    is_end_index = true;
                } else if (w > 0) {
                    is_middle = true;
                }

            }

            currentDayButton.setCompoundDrawables(null, null, null, null);


            // When several flags are set, the branch order decides: start wins over end, and end
            // wins over middle. Series cells are marked passed so they stay clickable, but their
            // start, end or in_series flag stops onDayClick from drawing the selection circle over
            // the series background.
            if (is_start_index) {
                days[i].setPassed(true);
                days[i].setStart(true);
                days[i].setEnd(false);
                days[i].setIn_series(false);
                currentDayButton.setText(String.valueOf(dayCount));
                currentDayButton.setTextColor(Color.YELLOW);
                // The two drawables are stacked, with the first drawn beneath the second.
                Drawable[] layer = new Drawable[2];

                layer[0] = getContext().getDrawable(R.drawable.a_corners_right_app);
                layer[1] = getContext().getDrawable(R.drawable.circlebtnred);

                // on below line we are adding a layer drawable.
                LayerDrawable layerDrawable = new LayerDrawable(layer);
                currentDayButton.setBackground(layerDrawable);
                currentDayButton.setElevation(0);
                currentDayButton.setCompoundDrawables(null, null, null, null);

            } else if (is_end_index) {
                days[i].setPassed(true);
                days[i].setStart(false);
                days[i].setEnd(true);
                days[i].setIn_series(false);
                currentDayButton.setText(String.valueOf(dayCount));
                currentDayButton.setTextColor(Color.RED);
                Drawable[] layer = new Drawable[2];

                layer[0] = getContext().getDrawable(R.drawable.a_corners_left_app);
                layer[1] = getContext().getDrawable(R.drawable.circle_yellow);

                // on below line we are adding a layer drawable.
                LayerDrawable layerDrawable = new LayerDrawable(layer);
                currentDayButton.setBackground(layerDrawable);

            } else if (is_middle) {
                days[i].setPassed(true);
                days[i].setStart(false);
                days[i].setEnd(false);
                days[i].setIn_series(true);
                currentDayButton.setText(String.valueOf(dayCount));
                currentDayButton.setTextColor(Color.BLACK);
                Drawable layer = getContext().getDrawable(R.drawable.a_corners_center_app);
                currentDayButton.setBackground(layer);

            }
            // Days outside every series are styled by their place relative to today. Today gets
            // circle_app_01 and stays clickable; days the condition treats as earlier are black
            // and clickable; the rest are light grey with passed false, so onDayClick ignores
            // them.
            if (!is_start_index && !is_end_index && !is_middle) {
                currentDayButton.setText(String.valueOf(dayCount));
                days[i].setStart(false);
                days[i].setEnd(false);
                days[i].setIn_series(false);
                int current_year = currentDateYear;
                int chose_year = chosenDateYear;
                if (current_year == chose_year && currentDateMonth == chosenDateMonth && currentDateDay == dayCount) {
                    currentDayButton.setCompoundDrawables(null, null, null, null);
                    currentDayButton.setBackground(getContext().getDrawable(R.drawable.circle_app_01));
                    currentDayButton.setTextColor(Color.BLACK);
                    days[i].setPassed(true);
                } else if ((current_year >= chose_year && currentDateMonth >= chosenDateMonth && currentDateDay > dayCount)
                        || (current_year >= chose_year && currentDateMonth > chosenDateMonth)
                        || (current_year > chose_year)) {
                    currentDayButton.setCompoundDrawables(null, null, null, null);
                    currentDayButton.setBackgroundColor(Color.TRANSPARENT);
                    currentDayButton.setTextColor(Color.BLACK);
                    days[i].setPassed(true);
                } else {
                    currentDayButton.setCompoundDrawables(null, null, null, null);
                    currentDayButton.setBackgroundColor(Color.TRANSPARENT);
                    currentDayButton.setTextColor(Color.LTGRAY);
                    days[i].setPassed(false);
                }
            }


            int[] date_to_send = new int[]{dayCount, month, year};

            // onDayClick reads this tag back as the picked date.
            currentDayButton.setTag(date_to_send);
            dayCount++;

        }
    }


    /**
     * Moves the shared calendar to the first of the month and turns DAY_OF_WEEK (Sunday 1 to
     * Saturday 7) into a zero-based column. A month starting on Sunday gives 0 and one starting on
     * Saturday gives 6, so each row starts on Sunday.
     */
    private int getFirstDayOfMonth(int year, int month) {
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Builds the 42 buttons once; later months only restyle them. Each button is 40 dp square,
     * scaled by density (80 px at density 2.0), with weight 1 so seven share a row.
     */
    private void addDaysInCalendar(DisplayMetrics metrics) {
        for (int i = 0; i < days.length; i++) {
            Button dayButton = new Button(getContext());
            dayButton.setTextColor(Color.parseColor(CUSTOM_GREY));
            dayButton.setBackgroundColor(Color.TRANSPARENT);

            LayoutParams params = new LayoutParams((int) (40 * metrics.density), (int) (40 * metrics.density), 1);
            dayButton.setLayoutParams(params);
            dayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            dayButton.setSingleLine();

            Day day = new Day(dayButton, false);
            dayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Day captured for this button is wrapped because onDayClick takes an
                    // AtomicReference.
                    AtomicReference<Day> selectedDay = new AtomicReference<>();
                    selectedDay.set(day);
                    onDayClick(selectedDay);
                }
            });
            days[i] = day;
            // Cells 0 to 6 go to the first week row, 7 to 13 to the second, and so on up to 35 to
            // 41 in the sixth.
            int week = i / 7;
            weeks[week].addView(dayButton);
        }
    }


    /**
     * chosenDateMonth is zero-based like Calendar.MONTH, so it indexes the twelve names directly.
     */
    private void updateCurrentMonthYearInView() {
        currentMonth.setText(ENG_MONTH_NAMES[chosenDateMonth]);
        currentMonth.setTypeface(customTypeface);
        currentMonth.setTextColor(Color.GRAY);
    }

    /**
     * Month 0 wraps to 11 and the year goes back by one. The title is refreshed before the grid is
     * re-rendered.
     */
    private void moveToPreviousMonth() {
        if (chosenDateMonth > 0) {
            chosenDateMonth--;
        } else {
            chosenDateMonth = 11;
            chosenDateYear--;
        }
        updateCurrentMonthYearInView();
        initCalendarWithDate(chosenDateYear, chosenDateMonth, chosenDateDay);
    }

    /**
     * Month 11 wraps to 0 and the year goes forward by one.
     */
    private void moveToNextMonth() {
        if (chosenDateMonth < 11) {
            chosenDateMonth++;
        } else {
            chosenDateMonth = 0;
            chosenDateYear++;
        }
        updateCurrentMonthYearInView();
        initCalendarWithDate(chosenDateYear, chosenDateMonth, chosenDateDay);
    }

    /**
     * Button that currently carries the selection circle; each render resets it to null.
     */
    private Button selectedDayButton;

    /**
     * A tap counts only for a passed cell with a non-null int[] tag and non-empty text, which
     * rules out blank cells and later days. For a plain day, the previous selection loses its
     * circle and the tapped button gets circlebtnjaune_app with red text. Series days skip that
     * step but still update the picked date and notify the listener.
     */
    public void onDayClick(AtomicReference<Day> day) {
        if (day.get().getButton() instanceof Button && day.get().isPassed()) {
            Button dayButton = day.get().getButton();
            if (dayButton.getTag() != null && dayButton.getTag() instanceof int[] && !(dayButton.getText().toString().equals(""))) {
                if (!day.get().isEnd() && !day.get().isStart() && !day.get().isIn_series()) {
                    if (selectedDayButton != null) {
                        selectedDayButton.setBackgroundColor(Color.TRANSPARENT);
                        selectedDayButton.setTextColor(Color.BLACK);
                    }
                    selectedDayButton = dayButton;
                    selectedDayButton.setBackground(getContext().getDrawable(R.drawable.circlebtnjaune_app));
                    selectedDayButton.setTextColor(Color.RED);
                }

                int[] arrayDate = (int[]) dayButton.getTag();
                pickedDateDay = arrayDate[0];
                pickedDateMonth = arrayDate[1];
                pickedDateYear = arrayDate[2];

                if (mListener != null) {
                    mListener.onDayClick(day.get().getButton());
                }
            }
        }
    }

    /**
     * This method and setCallBack write the same field, so whichever is called last is the one
     * notified, and null turns notification off.
     */
    public void setDayClickListener(DayClickListener listener) {
        mListener = listener;
    }

    private DayClickListener mListener;

    public void setCallBack(DayClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped Button, whose tag holds int[]{day, month, year} for the date.
     */
    public interface DayClickListener {
        void onDayClick(View v);
    }

    /**
     * Twelve titles in Calendar.MONTH order, starting at index 0.
     */
    private static final String[] ENG_MONTH_NAMES = new String[]{
            "جانفي", "فيفري", "مارس", "أفريل", "ماي", "جوان", "جويلية", "أوت", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"
    };

    /**
     * State for one grid cell, kept beside its button and rewritten by each render. passed decides
     * whether onDayClick accepts a tap; start, end and in_series mark series cells and block the
     * selection highlight.
     */
    class Day {
        Button button;
        boolean passed;
        boolean start;
        boolean end;
        boolean in_series;

        public boolean isStart() {
            return start;
        }

        public void setStart(boolean start) {
            this.start = start;
        }

        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
        }

        public boolean isIn_series() {
            return in_series;
        }

        public void setIn_series(boolean in_series) {
            this.in_series = in_series;
        }

        public Day(Button button, boolean passed) {
            this.button = button;
            this.passed = passed;
        }

        public Button getButton() {
            return button;
        }

        public void setButton(Button button) {
            this.button = button;
        }

        public boolean isPassed() {
            return passed;
        }

        public void setPassed(boolean passed) {
            this.passed = passed;
        }
    }
}
