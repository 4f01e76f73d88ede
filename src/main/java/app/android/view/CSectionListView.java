package app.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list view that groups its items under section rows, titled by the SectionItems of its
 * adapter, and keeps the section of the first visible item in a header at its top.
 */
public class CSectionListView extends ListView implements AbsListView.OnScrollListener {

    private SectionedListAdapter sectionAdapter;
    private OnItemClickListener itemClickListener;

    public CSectionListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public CSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * The adapter is wrapped in a SectionedListAdapter, which adds the section rows.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionAdapter = (adapter != null)
            ? new SectionedListAdapter(adapter, LayoutInflater.from(getContext())) : null;
        super.setAdapter(sectionAdapter);
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Item clicks go through the section adapter, which keeps section rows from the listener.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        if (sectionAdapter != null) {
            sectionAdapter.setItemClickListener(listener);
            super.setOnItemClickListener(sectionAdapter);
        }
        else
            super.setOnItemClickListener(listener);
    }

    /**
     * Show the section of the given name at the top of the list; an unknown name changes nothing.
     */
    public void scrollToSection(String sectionName) {
        int position = (sectionAdapter != null) ? sectionAdapter.indexOfSection(sectionName) : -1;
        if (position >= 0)
            setSelection(position);
    }

    /**
     * An index of the sections is of no use with fewer than two sections.
     */
    public boolean shouldHideIndex() {
        return sectionAdapter == null
            || sectionAdapter.firstSectionPosition() == sectionAdapter.lastSectionPosition();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (sectionAdapter != null && totalItemCount > 0) {
            sectionAdapter.updateHeader(firstVisibleItem);
            invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The header is drawn over the top of the list, as wide as the list.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sectionAdapter != null && getCount() > 0) {
            View header = sectionAdapter.getHeaderView();
            if (header.getVisibility() == View.VISIBLE) {
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (header.getLayoutParams() == null)
                    header.setLayoutParams(generateDefaultLayoutParams());
                header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, width, header.getMeasuredHeight());
                canvas.save();
                canvas.translate(getPaddingLeft(), getPaddingTop());
                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
