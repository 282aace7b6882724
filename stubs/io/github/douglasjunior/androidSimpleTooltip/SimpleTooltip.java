// Stand-in for the SimpleTooltip library (io.github.douglasjunior.androidSimpleTooltip), which no registry
// serves: a PopupWindow that shows its content (a view, a layout, or the text) next to its anchor, below it
// for Gravity.BOTTOM and above it for Gravity.TOP, with an optional arrow pointing at the anchor.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final View anchor;
    private final View content;
    private final boolean above;
    private final PopupWindow popup;
    private boolean dismissed;

    private SimpleTooltip(Builder b) {
        anchor = b.anchorView;
        // Every gravity other than Gravity.TOP puts the tooltip below the anchor in this stub,
        // while the library also places it at the start, end or centre of the anchor for
        // Gravity.START, Gravity.END and Gravity.CENTER.
        above = b.gravity == Gravity.TOP;
        if (b.contentView != null) {
            content = b.contentView;
        } else if (b.contentLayout != 0) {
            content = LayoutInflater.from(b.context).inflate(b.contentLayout, null, false);
        } else {
            content = new TextView(b.context);
        }
        if (b.text != null && content instanceof TextView) {
            ((TextView) content).setText(b.text);
        }

        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (b.showArrow) {
            float density = b.context.getResources().getDisplayMetrics().density;
            ImageView arrow = new ImageView(b.context);
            arrow.setImageDrawable(arrowDrawable(b, density));
            arrow.setRotation(above ? 180 : 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (16 * density), (int) (8 * density));
            root.addView(arrow, above ? 1 : 0, lp);
        }

        popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setFocusable(b.focusable);
        popup.setOutsideTouchable(b.dismissOnOutsideTouch);
        boolean dismissInside = b.dismissOnInsideTouch;
        boolean dismissOutside = b.dismissOnOutsideTouch;
        popup.setTouchInterceptor((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_OUTSIDE) {
                return !dismissOutside;
            }
            if (action == MotionEvent.ACTION_UP && dismissInside) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    /** Upward-pointing triangle, or the given drawable, tinted with the arrow colour. */
    private static Drawable arrowDrawable(Builder b, float density) {
        Drawable d;
        if (b.arrowDrawable != 0) {
            d = b.context.getResources().getDrawable(b.arrowDrawable, b.context.getTheme()).mutate();
            d.setColorFilter(b.arrowColor, PorterDuff.Mode.SRC_IN);
        } else {
            Path path = new Path();
            path.moveTo(0, 8);
            path.lineTo(8, 0);
            path.lineTo(16, 8);
            path.close();
            ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 16, 8));
            shape.getPaint().setColor(b.arrowColor);
            shape.setIntrinsicWidth((int) (16 * density));
            shape.setIntrinsicHeight((int) (8 * density));
            d = shape;
        }
        return d;
    }

    public View findViewById(int id) {
        return content.findViewById(id);
    }

    public void show() {
        dismissed = false;
        if (anchor.getWindowToken() != null) {
            showNow();
        } else {
            anchor.post(() -> {
                if (!dismissed && anchor.getWindowToken() != null) {
                    showNow();
                }
            });
        }
    }

    private void showNow() {
        View root = popup.getContentView();
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - root.getMeasuredWidth()) / 2;
        int y = above ? -(anchor.getHeight() + root.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, x, y);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        dismissed = true;
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private View contentView;
        private int contentLayout;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean showArrow = true;
        private int arrowColor = Color.BLACK;
        private int arrowDrawable;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder contentView(int layoutRes) {
            this.contentLayout = layoutRes;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder arrowDrawable(int drawableRes) {
            this.arrowDrawable = drawableRes;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public SimpleTooltip build() {
            // Only the anchor is checked in this stub; the library's build() also throws
            // IllegalArgumentException when the context is null.
            if (anchorView == null) {
                throw new IllegalArgumentException("anchorView is required");
            }
            return new SimpleTooltip(this);
        }
    }
}
