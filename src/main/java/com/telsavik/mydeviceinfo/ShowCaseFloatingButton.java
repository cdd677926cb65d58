/*
 * Shows a one-time Spotlight tutorial that circles the imageViewInfo view and shows an overlay
 * with a "got it" button. A boolean named "first" in the "sharedPreferences" file controls it:
 * when the flag is true, the overlay is scheduled 400 ms later and the flag is set to false at
 * once. The Context given to the constructor must be an Activity holding imageViewInfo, because it
 * is cast to Activity.
 */
package com.telsavik.mydeviceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.target.CustomTarget;
import com.takusemba.spotlight.target.Target;

import java.util.ArrayList;

public class ShowCaseFloatingButton {

    Context context;

    public ShowCaseFloatingButton(Context context){
        this.context = context;
    }

    /**
     * Every lookup here uses the Context given to the constructor, not the context parameter.
     */
    public void startShowCase(final Context context){

        SharedPreferences sharedPreferences = this.context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        boolean firstBoolean = sharedPreferences.getBoolean("first", true);

        if(firstBoolean){
            // The 400 ms delay lets the layout finish before the target view's position is read.
            // The Handler is created with no Looper argument, so it must be built on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    final LayoutInflater inflater = LayoutInflater.from(ShowCaseFloatingButton.this.context);
                    ArrayList<Target> targets = new ArrayList<>();
                    // creating the view for description for the target.
                    View view = inflater.inflate(R.layout.layout_target, null);

                    // creating the target which will be highlighted.
                    Target target = new CustomTarget.Builder((Activity) ShowCaseFloatingButton.this.context)
                            .setPoint((((Activity) ShowCaseFloatingButton.this.context).findViewById(R.id.imageViewInfo))) // target object
                            .setShape(new Circle(50)) // focus radius for the target
                            .setOverlay(view) // view which contains description for that target
                            .build();

                    // creating the list of targets.
                    targets.add(target);

                    // starting the spotlight.
                    final Spotlight spotlight = Spotlight.with((Activity) ShowCaseFloatingButton.this.context)
                            .setOverlayColor(R.color.background)
                            .setDuration(500L)
                            .setAnimation(new DecelerateInterpolator(2f))
                            .setTargets(targets)
                            .setClosedOnTouchedOutside(false);
                    // Touches outside the target do not close the spotlight, so the got_it button
                    // inside the overlay is the only way to close it.
                    spotlight.start();

                    // finally when view is clicked the spotlight should finish.
                    view.findViewById(R.id.got_it)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) { spotlight.closeCurrentTarget(); }
                            });
                }
            }, 400);

            // The flag is cleared right after scheduling and before the runnable runs, so the
            // tutorial is not scheduled again even if this screen closes within the 400 ms. apply
            // writes asynchronously.
            SharedPreferences.Editor editor = this.context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("first", false);
            editor.apply();
        }
    }
}
