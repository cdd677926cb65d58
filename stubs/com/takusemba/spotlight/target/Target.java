/*
 * Part of the stand-in for the Spotlight library, which no registry here serves: what one step of
 * the spotlight lights and shows.
 */
package com.takusemba.spotlight.target;

import android.view.View;

import com.takusemba.spotlight.shape.Circle;

public interface Target {

    /**
     * Gives the view to light here, not its centre point as the library does.
     */
    View getPoint();

    Circle getShape();

    View getOverlay();
}
