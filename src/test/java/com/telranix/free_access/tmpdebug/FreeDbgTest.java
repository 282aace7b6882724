package com.telranix.free_access.tmpdebug;

import static org.robolectric.Shadows.shadowOf;
import android.animation.*;
import android.os.Looper;
import android.widget.ImageView;
import com.telranix.free_access.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FreeDbgTest {
    @Test
    public void dbg() {
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageView v = new ImageView(a);
        a.setContentView(v);
        Animator an = AnimatorInflater.loadAnimator(a, R.animator.scale_up_down);
        System.out.println("DBG dur=" + an.getTotalDuration() + " scale=" + ValueAnimator.getDurationScale() + " kids=" + ((AnimatorSet) an).getChildAnimations().size());
        an.setTarget(v);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(an);
        ObjectAnimator o = ObjectAnimator.ofFloat(v, "scaleY", 1f, 2f).setDuration(300);
        o.start();
        an.start();
        System.out.println("DBG an running=" + an.isRunning() + " started=" + an.isStarted() + " o=" + o.isRunning());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            System.out.println("DBG t=" + (i*50) + " " + v.getScaleX() + " Y=" + v.getScaleY() + " running=" + an.isRunning());
        }
    }
}
