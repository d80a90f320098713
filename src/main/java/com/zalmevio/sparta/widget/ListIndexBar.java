/*
 * Draws the indexer's sections as equal-height rows down the view and turns a touch's height into
 * one of those rows, then scrolls the attached list to that section's first row, offset by the
 * list's header count.
 */
package com.zalmevio.sparta.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A vertical bar of section names; touching one moves the list to that section's first row.
 */
public class ListIndexBar extends View {

    private SectionIndexer indexer;
    private ListView listView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ListIndexBar(Context context) {
        this(context, null);
    }

    public ListIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        this.indexer = indexer;
        invalidate();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    private Object[] sections() {
        Object[] sections = indexer == null ? null : indexer.getSections();
        // Returns an empty array instead of null, so callers only test the length.
        return sections == null ? new Object[0] : sections;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Object[] sections = sections();
        if (sections.length == 0) return;
        float rowHeight = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f,
                    rowHeight * i + (rowHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        // Returning false when there is nothing to index lets the touch pass on; a zero height
        // would also divide by zero below.
        if (sections.length == 0 || listView == null || getHeight() == 0) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: a height of 520 and 26 sections give 20 px rows, so y 130 selects section
            // 6; the clamp below keeps drags above or below the bar on the first or last section.
            int section = (int) (event.getY() * sections.length / getHeight());
            section = Math.max(0, Math.min(sections.length - 1, section));
            listView.setSelection(indexer.getPositionForSection(section) + listView.getHeaderViewsCount());
        }
        // Consuming the down event is what makes the view receive the following moves.
        return true;
    }
}
