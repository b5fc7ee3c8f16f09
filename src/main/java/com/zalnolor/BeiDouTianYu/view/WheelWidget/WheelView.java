/*
 * Vertical picker that draws the adapter's item views stacked around the selected one and changes
 * the selection by drag or tap. setViewAdapter builds every item view once, and getItemHeight
 * measures the first of them; that height drives measuring, drawing and touch handling. During a
 * drag, scrollingOffset shifts the drawn rows and turns into selection steps one whole row at a
 * time, and it is reset when the finger lifts. Every selection change goes through setCurrentItem,
 * which clamps the index and notifies listeners only on a real change.
 */
package com.zalnolor.BeiDouTianYu.view.WheelWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalnolor.BeiDouTianYu.view.WheelWidgetAdapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 显示 visibleItems 行, 当前项在中间; 上下拖动或点击某行切换当前项。
 * 当前项改变时通知所有 OnWheelChangedListener。
 */
public class WheelView extends View {

    private int visibleItems = 5;
    private boolean drawShadows = true;
    private int currentItem;
    private WheelViewAdapter viewAdapter;
    private final List<View> itemViews = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint();
    /** 拖动中的偏移(像素) */
    private int scrollingOffset;
    private float lastY;
    private float downY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /**
     * Builds every item view here once, with no view to reuse. Drawing later measures and lays
     * them out itself.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
            itemViews.add(viewAdapter.getItem(i, null, null));
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamps out-of-range indexes: with 10 items, 12 becomes 9 and -3 becomes 0. With no adapter
     * or no items the call is ignored.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /** 每行高度取第一项的测量高度 */
    private int getItemHeight() {
        if (itemViews.isEmpty()) {
            return 0;
        }
        View item = itemViews.get(0);
        // Measures at the current width (at least 1 px, since width is 0 before the first layout)
        // with unlimited height, so the row height follows the first item's content.
        item.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a 40 px row and 5 visible items give 200 px, unless the parent imposes an
        // exact height.
        int height = getItemHeight() * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            return;
        }
        // Top of the centre row: with a height of 200 and a row of 40 it is 80, so the selected
        // row spans 80 to 120.
        int centerTop = (getHeight() - itemHeight) / 2;
        // Draws one row more each side than fits, so a row sliding in during a drag is already
        // drawn. For 5 visible items that is currentItem-3 to currentItem+3.
        int range = visibleItems / 2 + 1;
        for (int i = currentItem - range; i <= currentItem + range; i++) {
            if (i < 0 || i >= itemViews.size()) {
                continue;
            }
            View item = itemViews.get(i);
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // Each row is laid out at 0,0 and moved into place by translating the canvas (i -
            // currentItem) rows from the centre plus the drag offset.
            canvas.translate(0, centerTop + (i - currentItem) * itemHeight + scrollingOffset);
            item.draw(canvas);
            canvas.restore();
        }
        // 中间选中行的上下分隔线
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, paint);
        if (drawShadows) {
            paint.setColor(0x88FFFFFF);
            canvas.drawRect(0, 0, getWidth(), centerTop, paint);
            canvas.drawRect(0, centerTop + itemHeight, getWidth(), getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = getItemHeight();
        if (!isEnabled() || itemHeight == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollingOffset += (int) (event.getY() - lastY);
                lastY = event.getY();
                // 拖过整行时切换当前项(向下拖 = 前面的项)
                int steps = scrollingOffset / itemHeight;
                if (steps != 0) {
                    int old = currentItem;
                    setCurrentItem(currentItem - steps);
                    // Subtracts only what setCurrentItem actually moved, because clamping at
                    // either end can move fewer rows than steps. At item 0 a downward drag moves
                    // nothing and the offset stays.
                    scrollingOffset -= (old - currentItem) * itemHeight;
                }
                // Limits the offset to one row either way, so dragging past an end pulls the rows
                // at most one row out.
                scrollingOffset = Math.max(-itemHeight, Math.min(scrollingOffset, itemHeight));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = currentItem;
                // Movement under a quarter row from the down point counts as a tap, for example
                // under 10 px with 40 px rows.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // 点击: 选中被点的那一行
                    float fromCenter = event.getY() - getHeight() / 2f;
                    // Picks the tapped row by its distance from the centre in rows, rounded. With
                    // a height of 200 and rows of 40, y 170 is 70 px below centre, and 1.75 rounds
                    // to 2 rows down.
                    target = currentItem + Math.round(fromCenter / itemHeight);
                } else if (scrollingOffset > itemHeight / 2) {
                    target = currentItem - 1;
                } else if (scrollingOffset < -itemHeight / 2) {
                    target = currentItem + 1;
                }
                scrollingOffset = 0;
                setCurrentItem(target);
                invalidate();
                break;
        }
        return true;
    }
}
