/*
 * Maps a zero-based index to a formatted number from minValue to maxValue inclusive; with 0, 59
 * and "%02d" there are 60 items, and item 5 is "05".
 */
package com.zalnolor.baseproject.widget.wheel;

/**
 * 数字滚轮数据：第 i 项为 String.format(format, min + i)
 */
public class NumericWheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		return String.format(format, minValue + index);
	}

	/** 最长一项的字符数 */
	public int getMaximumLength() {
		// Only the first and last items are measured.
		return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
	}
}
