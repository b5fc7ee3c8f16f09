/*
 * Draws a vertical number wheel fed by NumericWheelAdapter and changes the selection by dragging.
 * setAttribute must run first: until then the adapter is null, so nothing draws, touches are
 * ignored and the measured width covers only the label. Dragging adds to scrollOffset, and each
 * half-row crossed moves currentItem through setCurrentItem, which notifies listeners
 * synchronously. Lifting the finger snaps the offset back to zero.
 */
package com.zalnolor.baseproject.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换选中项，中间一行为选中项，其右侧显示单位文字
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private String label = "";
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float textSize;
	private int itemHeight;
	private float scrollOffset;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		// A row is twice the text size tall, and five rows make the preferred height.
		itemHeight = (int) (textSize * 2);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(textSize * 0.8f);
		labelPaint.setColor(Color.parseColor("#333333"));
	}

	/**
	 * @param cyclic  是否循环
	 * @param current 选中项的下标（超出范围时取边界）
	 * @param label   单位文字
	 * @param adapter 数据
	 */
	public void setAttribute(boolean cyclic, int current, String label, NumericWheelAdapter adapter) {
		this.cyclic = cyclic;
		this.label = label;
		this.adapter = adapter;
		// The start index is clamped, so 99 on a 60-item adapter becomes 59.
		currentItem = Math.max(0, Math.min(current, adapter.getItemsCount() - 1));
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		// The cyclic wrap keeps the result non-negative, so -1 with 60 items gives 59. Listeners
		// fire only when the index actually changes.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	private float itemWidth() {
		if (adapter == null) {
			return 0;
		}
		// The column is sized as a string of zeros as long as the longest item.
		char[] widest = new char[adapter.getMaximumLength()];
		java.util.Arrays.fill(widest, '0');
		return itemPaint.measureText(new String(widest));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Two text sizes of padding are added to the item and label widths, and resolveSize then
		// applies the parent's spec.
		int width = (int) (itemWidth() + labelPaint.measureText(label) + textSize * 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Shifting the baseline a third of the text size below center places the glyphs near the
		// middle of each row.
		float baseline = textSize / 3;
		// Draws three rows on each side of center, one beyond the five visible rows, so a row
		// sliding in during a drag is already painted.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			itemPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
			canvas.drawText(adapter.getItem(index), centerX, centerY + i * itemHeight + scrollOffset + baseline, itemPaint);
		}
		// 选中框
		labelPaint.setStrokeWidth(2);
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, labelPaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, labelPaint);
		canvas.drawText(label, centerX + itemWidth() / 2 + textSize / 4, centerY + baseline, labelPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// This keeps a scrolling parent from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				scrollOffset += event.getY() - lastY;
				lastY = event.getY();
				// 向下拖动显示前一项，向上拖动显示后一项
				while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
					setCurrentItem(currentItem - 1);
					scrollOffset -= itemHeight;
				}
				while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
					setCurrentItem(currentItem + 1);
					scrollOffset += itemHeight;
				}
				if (!cyclic) {
					// At a non-cyclic end the offset stops at half a row, so the wheel cannot be
					// dragged past its first or last item.
					scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				scrollOffset = 0;
				invalidate();
				break;
		}
		return true;
	}

	public interface OnWheelChangedListener {
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}
}
