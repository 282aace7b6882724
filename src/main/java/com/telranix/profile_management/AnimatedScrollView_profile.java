/*
 * A ScrollView that fades each row of its content as the row scrolls off the top. On API 23 and
 * later, every constructor installs a scroll listener that walks the children of the first child,
 * which must be a LinearLayout. It sets each child's alpha from how much of that child still lies
 * below the scroll offset. On older versions no listener is set and the content stays fully
 * opaque.
 */
package com.telranix.profile_management;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class AnimatedScrollView_profile extends ScrollView {

    public AnimatedScrollView_profile(Context context) {
        super(context);

        init();
    }

    public AnimatedScrollView_profile(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public AnimatedScrollView_profile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The cast throws ClassCastException if the single child is not a
                    // LinearLayout.
                    LinearLayout layout = (LinearLayout) getChildAt(0);
                    final int childCount = layout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = layout.getChildAt(i);
                        float ratio;
                        int childTop = child.getTop();
                        int childBottom = child.getBottom();
                        // Fade children out as they scroll past the top edge
                        if (scrollY >= childTop && scrollY <= childBottom) {
                            // Share of the child still showing: with top 100, bottom 300, height
                            // 200 and scrollY 200, this gives (300-200)/200 = 0.5 alpha.
                            ratio = (float) (childBottom - scrollY) / child.getHeight();
                        } else if (scrollY > childBottom) {
                            ratio = 0f;
                        } else {
                            ratio = 1f;
                        }
                        // The clamp keeps alpha within 0 to 1 in every branch.
                        float alphaValue = Math.min(1f, Math.max(0, ratio));
                        child.setAlpha(alphaValue);
                    }
                }
            });

        }

    }
}
