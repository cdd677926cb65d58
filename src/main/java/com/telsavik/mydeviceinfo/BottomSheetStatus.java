/*
 * Static helpers that keep a bottom sheet, a floating action button and an arrow image in step.
 * One updates the button and arrow for a reported sheet state. The other two move the sheet
 * between two states and ignore any other state.
 */
package com.telsavik.mydeviceinfo;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

public class BottomSheetStatus {

    /**
     * Collapsed shows the button and an up arrow, and expanded hides the button with INVISIBLE,
     * which keeps its layout space, and shows a down arrow. Hidden shows the button and leaves the
     * arrow as it is, and any other state, such as dragging or settling, changes nothing.
     */
    public static void checkBottomSheetState(int bottomSheetState, FloatingActionButton fab, ImageView arrowImage) {
        switch (bottomSheetState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                fab.setVisibility(View.VISIBLE);
                arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up);
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                fab.setVisibility(View.INVISIBLE);
                arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down);
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                fab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Toggles between collapsed and hidden, so an expanded or moving sheet is left alone.
     */
    public static void floatingButtonState(BottomSheetBehavior bottomSheetBehavior) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Toggles between collapsed and expanded, setting the arrow before the state change rather
     * than waiting for a state callback. A hidden sheet stays hidden.
     */
    public static void imageViewInfoState(BottomSheetBehavior bottomSheetBehavior, ImageView arrowImage) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_down);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_up);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
