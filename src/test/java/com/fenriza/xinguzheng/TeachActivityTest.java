/*
 * Checks the lesson list screen. Its adapter holds thirteen titled rows, and a tapped row starts
 * TeachActivity1 with the row index in the "position" extra. That lesson screen, opened through
 * TeachActivity1Test.open, shows the same title as the row. The back view finishes the list
 * screen.
 */
package com.fenriza.xinguzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenriza.xinguzheng.teach.TeachActivity1;
import com.fenriza.xinguzheng.teach.TeachActivity1Test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachActivityTest {

    @Test
    public void listsThirteenLessonsAndOpensTheTappedOne() throws Exception {
        TeachActivity a = Robolectric.buildActivity(TeachActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.teach_list);
        assertEquals(13, lv.getAdapter().getCount());
        assertEquals("认识古筝", lv.getAdapter().getItem(0));

        // Row 12 is the last of the thirteen, so the final index is covered too.
        for (int i : new int[] {7, 12}) {
            // Passes a freshly built row view with its id equal to its position, as a real tap on
            // that row would.
            lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(TeachActivity1.class.getName(), next.getComponent().getClassName());
            // A default of -1 makes a missing extra fail instead of passing as 0.
            assertEquals(i, next.getIntExtra("position", -1));
            // the lesson screen shows the title of the tapped row
            TeachActivity1 lesson = TeachActivity1Test.open(next);
            assertEquals(lv.getAdapter().getItem(i), TeachActivity1Test.text(lesson, R.id.teach_tv_title));
        }

        a.findViewById(R.id.no_back).performClick();
        assertTrue(a.isFinishing());
    }
}
