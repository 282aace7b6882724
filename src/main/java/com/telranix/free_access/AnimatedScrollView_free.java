/*
 * Fades the rows of this ScrollView's LinearLayout child as they scroll past the top edge, on
 * Android M and later. Each constructor calls init, which registers a listener that recomputes
 * every row's alpha from its bounds and the current vertical scroll offset.
 */
package com.telranix.free_access;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class AnimatedScrollView_free extends ScrollView {
    public AnimatedScrollView_free(Context context) {
        super(context);
        init();
    }

    public AnimatedScrollView_free(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedScrollView_free(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The listener setter is an API 23 method, so older devices get no fading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Requires the first child to be a LinearLayout, or the cast fails on the
                    // first scroll.
                    LinearLayout linearLayout = (LinearLayout) getChildAt(0);
                    int childCount = linearLayout.getChildCount();

                    // Fade each child out as the scroll position passes through it
                    for (int i = 0; i < childCount; i++) {
                        View child = linearLayout.getChildAt(i);
                        int top = child.getTop();
                        int bottom = child.getBottom();
                        float alpha = 1.0f;

                        if (scrollY >= top && scrollY <= bottom) {
                            // With top 200, bottom 500, height 300 and scrollY 350, alpha is
                            // 150/300 = 0.5.
                            alpha = (float) (bottom - scrollY) / child.getHeight();
                        } else if (scrollY > bottom) {
                            alpha = 0.0f;
                        }

                        // Rows below the scroll position keep alpha 1.
                        alpha = Math.min(1.0f, Math.max(0.0f, alpha));
                        child.setAlpha(alpha);
                    }
                }
            });
        }
    }
}
