package app.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import app.android.R;

/**
 * The calculator, pressed key by key as a user presses it, the grid board, laid out as its
 * layout attributes ask, and the horizontal grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalculatorAndGridBoardTest {

    /** The keypad's keys, row by row (c = clear, d = delete, s = sign). */
    private static final String KEYS = "cd%/789*456-123+s0.=";
    /** The colour of yco_numeric_key_error_indicator. */
    private static final int ERROR_RED = 0xFFE53935;

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Presses the keys one by one, as touches down and up on each, and returns what the display shows. */
    private static String press(CCalculator calculator, String keys, Bitmap screen) {
        return press(calculator, keys, screen, 200);
    }

    /** Presses the keys the given milliseconds apart. */
    private static String press(CCalculator calculator, String keys, Bitmap screen, long apart) {
        for (char key : keys.toCharArray()) {
            int k = KEYS.indexOf(key);
            // 400x600 gives keys of 100 px below a display strip one key tall.
            float x = (k % 4) * 100 + 50;
            float y = 100 + (k / 4) * 100 + 50;
            calculator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            calculator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(apart));
        }
        final List<String> texts = new ArrayList<>();
        calculator.draw(new Canvas(screen) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return String.join("|", texts);
    }

    @Test
    public void theCalculatorComputesWhatItsKeysSay() {
        CCalculator calculator = new CCalculator(activity);
        // On screen, as a key's pressed image is reset through the window's handler.
        activity.setContentView(calculator, new ViewGroup.LayoutParams(400, 600));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap screen = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);

        assertEquals("15", press(calculator, "12+3=", screen));
        // The lower half of the operator column, left of the display, is where an error shows.
        assertNotEquals(ERROR_RED, screen.getPixel(25, 75));

        // A division by zero gives 0 and shows the error indicator; clear takes it away.
        assertEquals("0", press(calculator, "c8/0=", screen));
        assertEquals(ERROR_RED, screen.getPixel(25, 75));
        assertEquals("0", press(calculator, "c", screen));
        assertNotEquals(ERROR_RED, screen.getPixel(25, 75));

        // Keys pressed while the last one still shows its pressed image each enter their own symbol.
        assertEquals("1121", press(calculator, "1121", screen, 60));
        assertEquals("11211", press(calculator, "1", screen));
    }

    @Test
    public void aGridBoardLaysOutItsCellsInTheRowsAndColumnsItsAttributesGive() {
        CGridBoard board = new CGridBoard(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.numRows, "2").addAttribute(R.attr.maxColumns, "3").build());
        board.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] { "a", "b", "c", "d", "e", "f" }));
        board.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 300, 200);

        assertEquals(6, board.getChildCount());
        View first = board.getChildAt(0);
        assertEquals(new Rect(0, 0, 100, 100), new Rect(first.getLeft(), first.getTop(), first.getRight(), first.getBottom()));
        // Three cells a row, the last item ends the second row.
        View last = board.getChildAt(5);
        assertEquals(new Rect(200, 100, 300, 200), new Rect(last.getLeft(), last.getTop(), last.getRight(), last.getBottom()));

        // Made in code, with no attributes, a board is one cell.
        board = new CGridBoard(activity);
        board.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a" }));
        board.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 300, 200);
        first = board.getChildAt(0);
        assertEquals(new Rect(0, 0, 300, 200), new Rect(first.getLeft(), first.getTop(), first.getRight(), first.getBottom()));
        // A tap on its cell reaches the click listener, though no selector is drawn.
        final int[] clicked = { -1 };
        board.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        board.handleSingleTap(150, 100);
        assertEquals(0, clicked[0]);

        // An adapter set after the first layout lays the board out again, with its cells placed.
        board = new CGridBoard(activity);
        board.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 300, 200);
        board.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a" }));
        assertTrue(board.isLayoutRequested());
        board.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        board.layout(0, 0, 300, 200);
        assertEquals(300, board.getChildAt(0).getWidth());
    }

    @Test
    public void aHorizontalGridLetsGoOfItsAdapterWhenGivenNone() {
        CHorizontalGridView grid = new CHorizontalGridView(activity);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a" }));
        grid.setAdapter((ListAdapter) null);
        assertNull(grid.getAdapter());
    }
}
