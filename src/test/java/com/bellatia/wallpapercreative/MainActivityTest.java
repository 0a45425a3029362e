/*
 * Starts the main activity on a fresh install and checks its first screen. The settings list has
 * seven rows with the image-manager title first, the image strip is empty with its placeholder
 * showing, and the drawer list also holds seven entries.
 */
package com.bellatia.wallpapercreative;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSettingsEmptyStripAndDrawer() {
        MainActivity activity = Host.start();

        assertEquals(7, activity.binding.rv.getAdapter().getItemCount());
        // findViewByPosition gives null for a row that is not laid out, so this relies on
        // Host.start leaving the list laid out.
        View firstRow = activity.binding.rv.getLayoutManager().findViewByPosition(0);
        assertEquals(activity.getString(R.string.set_manager_image), ((TextView) firstRow.findViewById(R.id.tv_title)).getText());
        assertEquals(0, activity.binding.layoutFiles.getChildCount());
        assertEquals(View.VISIBLE, activity.binding.tvNoFileAdded.getVisibility());
        assertEquals(7, activity.binding.rvLeft.getAdapter().getItemCount());
    }
}
