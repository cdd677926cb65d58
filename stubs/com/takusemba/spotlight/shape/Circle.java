/*
 * Part of the stand-in for the Spotlight library, which no registry here serves: the circle that
 * lights the target.
 */
package com.takusemba.spotlight.shape;

public class Circle {

    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
