package app.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.android.IdRes;
import yco.dclock.CApplication;

/**
 * A section list whose adapter leaves the header to the list's default: scrolled step by step, the
 * header names the section at the top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CApplication.class)
public class SectionListViewTest {

    /** Rows titled by their first letter, with no header view of their own. */
    static class LetterRows extends ArrayAdapter<String> implements SectionAdapterSource {
        LetterRows(Context context, String[] rows) {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<String>(Arrays.asList(rows)));
        }

        @Override
        public View getHeaderView() {
            return null;
        }

        @Override
        public SectionItem getSectionItem(final int position) {
            return new SectionItem() {
                @Override
                public Object getData() {
                    return getItem(position);
                }

                @Override
                public String getTitle(Context context) {
                    return getItem(position).substring(0, 1);
                }
            };
        }

        @Override
        public boolean shouldBindHeader(View sectionView, String sectionLabel) {
            return false;
        }
    }

    @Test
    public void theDefaultHeaderFollowsSmallScrolls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] rows = new String[30];
        for (int r = 0; r < rows.length; r++)
            rows[r] = (char) ('A' + r / 6) + " " + r;
        CSectionListView list = new CSectionListView(activity);
        list.setAdapter(new LetterRows(activity, rows));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();

        // Scrolled 30 px at a time, drawn after each step, until the top row is an item of B.
        SectionedListAdapter sections = (SectionedListAdapter) list.getAdapter();
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        while (list.getFirstVisiblePosition() <= sections.indexOfSection("B")) {
            list.scrollListBy(30);
            list.layout(0, 0, 480, 800);
            list.draw(new Canvas(screen));
        }
        View header = sections.getHeaderView();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("B", ((TextView) header.findViewById(IdRes.yco_section_item_name)).getText().toString());
    }

    @Test
    public void aRowAddedToTheShownListIsCountedWithItsNewSection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LetterRows rows = new LetterRows(activity, new String[] { "A 0", "A 1", "B 2" });
        CSectionListView list = new CSectionListView(activity);
        list.setAdapter(rows);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();

        // rows A, A 0, A 1, B, B 2, C, C 3: the list sees the new item and its section row
        rows.add("C 3");
        assertEquals(7, list.getCount());
        list.layout(0, 0, 480, 800);

        // A new section goes in front of the first one that sorts after it, or at the end.
        SectionedListAdapter sections = (SectionedListAdapter) list.getAdapter();
        assertEquals(3, sections.findInsertPosition("Ab"));
        assertEquals(7, sections.findInsertPosition("D"));
    }
}
