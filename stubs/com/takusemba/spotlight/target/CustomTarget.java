/*
 * Part of the stand-in for the Spotlight library, which no registry here serves: a target built
 * from a view to light, a shape and an overlay view.
 */
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.view.View;

import com.takusemba.spotlight.shape.Circle;

public class CustomTarget implements Target {

    private final View point;
    private final Circle shape;
    private final View overlay;

    private CustomTarget(View point, Circle shape, View overlay) {
        this.point = point;
        this.shape = shape;
        this.overlay = overlay;
    }

    @Override
    public View getPoint() {
        return point;
    }

    @Override
    public Circle getShape() {
        return shape;
    }

    @Override
    public View getOverlay() {
        return overlay;
    }

    public static class Builder {

        private View point;
        private Circle shape;
        private View overlay;

        /**
         * This stub ignores the activity; the library's builder keeps it.
         */
        public Builder(Activity activity) {
        }

        public Builder setPoint(View point) {
            this.point = point;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public CustomTarget build() {
            return new CustomTarget(point, shape, overlay);
        }
    }
}
