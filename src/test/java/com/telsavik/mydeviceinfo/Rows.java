/*
 * Turns a screen into plain text for assertions, so tests can compare one string instead of
 * walking views. Each list child becomes a label=value line; the title is read from the toolbar.
 */
package com.telsavik.mydeviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/** Reads what a screen shows: its label/value rows as "label=value" lines, and its toolbar title. */
final class Rows {

    static String of(Activity activity) {
        // Idling first lets pending adapter updates and posted work land, so the children read
        // below are current.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder rows = new StringBuilder();
        // Only attached children are read: rows scrolled out of view are left out. Every child
        // must hold htitle and hdesc TextViews, or this throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.htitle)).getText()).append('=')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.hdesc)).getText()).append('\n');
        }
        return rows.toString();
    }

    static String title(Activity activity) {
        // String.valueOf turns a missing title into the text "null", so no null check is needed.
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
