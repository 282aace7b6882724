// Stand-in for the StyleableToast library (io.github.muddz.styleabletoast), which no registry serves:
// makeText(Context, String, style).show() shows the text in an android.widget.Toast, coloured from the
// style's android:textColor, android:colorBackground and android:textSize when the style sets them.
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    // obtainStyledAttributes needs the ids in ascending order.
    private static final int[] ATTRS = {
            android.R.attr.colorBackground, android.R.attr.textSize, android.R.attr.textColor};

    private final Context context;
    private final String text;
    private final int style;

    private StyleableToast(Context context, String text, int style) {
        this.context = context;
        this.text = text;
        this.style = style;
    }

    public static StyleableToast makeText(Context context, String text, int style) {
        return new StyleableToast(context, text, style);
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        TextView view = styledView();
        if (view != null) {
            toast.setView(view);
        }
        toast.show();
    }

    private TextView styledView() {
        TypedArray a;
        try {
            // Only the platform attributes in ATTRS are read, so the library's own StyleableToast
            // style attributes, such as its background and text colour ones, have no effect in
            // this stub.
            a = context.obtainStyledAttributes(style, ATTRS);
        } catch (RuntimeException e) {
            return null;
        }
        try {
            if (!a.hasValue(0) && !a.hasValue(1) && !a.hasValue(2)) {
                return null;
            }
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            view.setPadding(padH, padV, padH, padV);
            if (a.hasValue(2)) {
                view.setTextColor(a.getColorStateList(2));
            }
            if (a.hasValue(1)) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(1, view.getTextSize()));
            }
            if (a.hasValue(0)) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(a.getColor(0, 0xFF333333));
                background.setCornerRadius(20 * density);
                view.setBackground(background);
            }
            return view;
        } finally {
            a.recycle();
        }
    }
}
