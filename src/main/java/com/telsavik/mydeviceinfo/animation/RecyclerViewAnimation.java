package com.telsavik.mydeviceinfo.animation;

import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

/**
 * Animates the rows of a RecyclerView in as it is laid out: mode 2 fades the home grid's tiles in,
 * mode 1 slides list rows in from the left.
 */
public class RecyclerViewAnimation {

    public static void runAnimation(RecyclerView recyclerView, int mode){
        // Any mode other than 2 slides in, so mode 1 and unknown modes look the same.
        int animation = mode == 2 ? android.R.anim.fade_in : android.R.anim.slide_in_left;
        LayoutAnimationController controller = new LayoutAnimationController(
                AnimationUtils.loadAnimation(recyclerView.getContext(), animation), 0.1f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
}
