/*
 * Stand-in for the Spotlight library, which no registry here serves, with only the members that
 * the app calls: start() lays the overlay colour over the activity, lights the first target inside
 * its circle and puts the target's overlay view on top; closeCurrentTarget() takes it away.
 */
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.takusemba.spotlight.target.Target;

import java.util.List;

public class Spotlight {

    private final Activity activity;
    private int overlayColor;
    private long duration;
    private TimeInterpolator animation;
    private List<? extends Target> targets;
    private boolean closedOnTouchedOutside;
    private View spotlightView;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    /** Takes a colour resource. */
    public Spotlight setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    public Spotlight setTargets(List<? extends Target> targets) {
        this.targets = targets;
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        this.closedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public void start() {
        // This stub lights only the first target, and an empty list throws here, whereas the
        // library steps through every target in turn.
        spotlightView = new SpotlightView(activity, ContextCompat.getColor(activity, overlayColor), targets.get(0));
        spotlightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closedOnTouchedOutside) {
                    closeCurrentTarget();
                }
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(spotlightView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        spotlightView.setAlpha(0f);
        spotlightView.animate().alpha(1f).setDuration(duration).setInterpolator(animation);
    }

    /**
     * This stub removes the whole overlay at once, whereas the library closes only the current
     * target, moves on to the next one and ends the spotlight after the last.
     */
    public void closeCurrentTarget() {
        if (spotlightView != null && spotlightView.getParent() != null) {
            ((ViewGroup) spotlightView.getParent()).removeView(spotlightView);
        }
    }

    /** The overlay colour with a clear circle around the target, and the target's overlay view on top. */
    private static class SpotlightView extends FrameLayout {

        private final int color;
        private final Target target;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        SpotlightView(Context context, int color, Target target) {
            super(context);
            this.color = color;
            this.target = target;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            addView(target.getOverlay());
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(color);
            View point = target.getPoint();
            int[] inWindow = new int[2];
            int[] self = new int[2];
            point.getLocationInWindow(inWindow);
            getLocationInWindow(self);
            canvas.drawCircle(inWindow[0] - self[0] + point.getWidth() / 2f, inWindow[1] - self[1] + point.getHeight() / 2f,
                    target.getShape().getRadius(), clear);
            canvas.restoreToCount(layer);
            super.dispatchDraw(canvas);
        }
    }
}
