package app.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter implementation backed by a range of numbers
 * with an arbitrary step size.
 */
class NumberRangeAdapter extends BaseAdapter {

    final CNumberSpinner spinner;
    private int minValue;
    private int maxValue;
    private int step;
    private int windowStart;
    private int windowEnd;
    private int pageCount;

    public NumberRangeAdapter(CNumberSpinner view, int min, int max,
            int step) {
        super();

        spinner = view;
        minValue = Math.min(min, max);
        maxValue = Math.max(min, max);
        // A zero or negative step falls back to 1.
        this.step = (step <= 0) ? 1 : step;
        windowStart = minValue;
        windowEnd = maxValue;
        updatePageCount();
    }

    /** Get min. value. **/
    public int getMinValue() {
        return minValue;
    }

    /** Get max. value. **/
    public int getMaxValue() {
        return maxValue;
    }

    /** Is the value within the min/max range? **/
    public boolean isInRange(int rangeValue) {
        return (rangeValue >= minValue) && (rangeValue <= maxValue);
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() { return pageCount + 1; }

    /**
     * Return the value of the numeric item at a specified position.
     *
     * @param pos An integer representing the 0-based item position.
     * @return An integer representing the value of the numeric item.
     */
    @Override
    public Object getItem(int pos) {
        // Past the last step the value is clamped to windowEnd.
        final int value = (step * pos) + windowStart;

        return (value > windowEnd) ? windowEnd : value;
    }

    /**
     * Return the id of an entry at the specified position.
     *
     * @param pos An integer representing the 0-based item position.
     * @return Always 0.
     */
    @Override
    public long getItemId(int pos) { return 0; }

    /** {@inheritDoc} */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        return null;
    }

    /** Get the position of the value on this adapter. **/
    public int positionOf(int value) {
        int pos;

        if (value <= windowStart)
            pos = 0;
        else {
            // Integer division floors, so a value between steps maps to the step below.
            pos = (value - windowStart) / step;
            if (pos > pageCount)
                pos = pageCount;
        }

        return pos;
    }

    /** Align the range window to the steps that pass through the given value. **/
    final void setWindowStart(int firstItem) {
        // With step 1 the full range already holds every value, so no realignment is needed.
        if (step == 1)
            return;

        int first = firstItem;
        final int min = minValue;
        final int max = maxValue;
        final int step = this.step;

        // Out-of-range values are clamped first so the window stays within min..max.
        if (first < min)
            first = min;
        else if (first > max)
            first = max;

        // Example: min 0, max 100, step 15, first 37 gives a window of 7..97.
        windowStart = first - (((first - min) / step) * step);
        windowEnd = first + (((max - first) / step) * step);
        updatePageCount();
    }

    /** Update the last spinner position. **/
    private void updatePageCount() {
        // Continuing the example: (97 - 7) / 15 = 6, so getCount is 7: 7, 22, ..., 97.
        pageCount = (windowEnd - windowStart) / step;
    }
}
