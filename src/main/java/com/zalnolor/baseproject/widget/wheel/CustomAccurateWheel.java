/*
 * Builds a date-and-time picker from six WheelView columns inflated from a layout, with the
 * seconds column hidden. init seeds every wheel from the current time in GMT+08:00 and registers a
 * change listener on each wheel. Each listener reports the selection as a "yyyy-MM-dd HH:mm:00"
 * string through TimeChangeListener. Year and month changes also rebuild the day wheel with the
 * right number of days, using a leap-year test for February. setCurrentDate moves all wheels to a
 * parsed date string, and three getters read the wheels back in different formats.
 */
package com.zalnolor.baseproject.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnolor.baseproject.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 
 * 自定义 可精确到分（时分） 的滚轮选择框
 */
public class CustomAccurateWheel extends LinearLayout {

	/**
	 * Wheel indices map to values as getCurrentTime reads them back: year index plus 1900, month
	 * and day index plus 1, and hour and minute index as is.
	 */
	private WheelView view_years, view_months, view_days;
	public WheelView view_hours, view_mins, view_secs;
	private View view_Parent;
	private Context context;
	/**
	 * Unit labels read from string resources in init and passed to each wheel; the seconds wheel
	 * gets an empty label.
	 */
	private String year, moth, day,hour,min;
	/**
	 * All six wheel listeners call this without a null check, so it must be set before any wheel
	 * changes.
	 */
	private TimeChangeListener timeChangeListener;
	public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
		this.timeChangeListener = timeChangeListener;
	}

	public CustomAccurateWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomAccurateWheel(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Static, so every instance shares it: each init resets it to now, and the month listener
	 * moves it on each month change. Its zone is GMT+08:00, while setCurrentDate parses in the
	 * device's default zone.
	 */
	private static Calendar calendar = Calendar
			.getInstance(TimeZone.getTimeZone("GMT+08:00"));

	// 初始化. 精确到年 月 日 时 分 ,可在init（context）方法中更改到秒
	private void init(Context context) {
		this.context = context;
		view_Parent = View.inflate(this.context, R.layout.view_wheel_accurate,
				null);

		view_years = (WheelView) view_Parent
				.findViewById(R.id.view_wheel_accurate1);
		view_months = (WheelView) view_Parent
				.findViewById(R.id.view_wheel_accurate2);
		view_days = (WheelView) view_Parent
				.findViewById(R.id.view_wheel_accurate3);
		view_hours = (WheelView) view_Parent
				.findViewById(R.id.view_wheel_accurate4);
		view_mins = (WheelView) view_Parent
				.findViewById(R.id.view_wheel_accurate5);
		view_secs = (WheelView) view_Parent
				.findViewById(R.id.view_wheel_accurate6);
		//这行代码可以不显示 秒一项
		view_secs.setVisibility(GONE);
		//可以用自己的文字替换需要的文字
		year = context.getString(R.string.years);
		moth = context.getString(R.string.moths);
		day = context.getString(R.string.days);
		hour = context.getString(R.string.hours);
		min = context.getString(R.string.mins);
		// 获取当前时间
		calendar.setTime(new Date());
		
		// The index is the year minus 1900, to match the adapter starting at 1900; for 2024 the
		// index is 124.
		view_years.setAttribute(true, calendar.get(Calendar.YEAR) - 1900,
				year, new NumericWheelAdapter(1900, 2099, "%02d"));
		// Calendar.MONTH is zero-based, so it is already the index into the 1..12 adapter: March
		// is 2.
		view_months.setAttribute(true, calendar.get(Calendar.MONTH), moth,
				new NumericWheelAdapter(1, 12, "%02d"));
		// The day range is sized to the current month, for example 28 for February 2023; the year
		// and month listeners resize it later.
		int maxday_of_month = calendar.getActualMaximum(Calendar.DATE);
		view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1, day,
				new NumericWheelAdapter(1, maxday_of_month, "%02d"));
		view_hours.setAttribute(true, calendar.get(Calendar.HOUR_OF_DAY), hour,
				new NumericWheelAdapter(0, 23, "%02d"));
		view_mins.setAttribute(true, calendar.get(Calendar.MINUTE), min,
				new NumericWheelAdapter(0, 59, "%02d"));
		view_secs.setAttribute(true, calendar.get(Calendar.SECOND), "",
				new NumericWheelAdapter(0, 59, "%02d"));
		view_years.addChangingListener(onYearChangedListener);
		view_months.addChangingListener(onMonthChangedListener);
		view_days.addChangingListener(onDayChangedListener);
		view_hours.addChangingListener(onHourChangedListener);
		view_mins.addChangingListener(onMinChangedListener);
		view_secs.addChangingListener(onSecChangedListener);
		// The layout was inflated with no root, so its params are set here: full width, and the
		// height of its content.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view_Parent, params);
	}

	private WheelView.OnWheelChangedListener onYearChangedListener = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The listener is called before the day wheel is rebuilt, so the string it gets
			// carries the day index chosen before this change.
			timeChangeListener.onTimeChange(getCurrentTime());
			int year = view_years.getCurrentItem() + 1900;

			// A fresh calendar at the current moment, moved to the wheel's month (add keeps the day
			// inside that month): for months other than February, the day count is that month's.
			Calendar calendar = Calendar.getInstance(TimeZone
					.getTimeZone("GMT+08:00"));
			calendar.add(Calendar.MONTH, view_months.getCurrentItem() - calendar.get(Calendar.MONTH));
			// Gregorian leap-year rule: 2024 and 2000 give February 29 days, while 1900 and 2023
			// give 28. In every branch the day wheel's index comes from the calendar's day of
			// month, not from the day the user had picked.
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 29, "%02d"));
				} else {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			} else {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 28, "%02d"));
				} else {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			}
			view_days.invalidate();
		}
	};
	private WheelView.OnWheelChangedListener onMonthChangedListener = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
			// Calendar.MONTH is zero-based, like the month wheel index (getCurrentTime adds 1), so
			// getActualMaximum below gives that month's length; add keeps the day inside that month
			// (set would roll the 31st into the next month). The calendar's year is not taken
			// from the wheel, so February is handled by the leap-year test instead.
			calendar.add(Calendar.MONTH, newValue - calendar.get(Calendar.MONTH));
			int year = view_years.getCurrentItem() + 1900;
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 29, "%02d"));
				} else {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			} else {
				if (view_months.getCurrentItem() + 1 == 2) {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1, 28, "%02d"));
				} else {
					view_days.setAttribute(true, calendar.get(Calendar.DATE) - 1,
							day, new NumericWheelAdapter(1,
									calendar.getActualMaximum(Calendar.DATE),
									"%02d"));
				}
			}
			view_days.invalidate();
		}
	};
	private WheelView.OnWheelChangedListener onDayChangedListener = new WheelView.OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};

	private WheelView.OnWheelChangedListener onHourChangedListener = new WheelView.OnWheelChangedListener() {

		
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};

	private WheelView.OnWheelChangedListener onMinChangedListener = new WheelView.OnWheelChangedListener() {
		
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};

	private WheelView.OnWheelChangedListener onSecChangedListener = new WheelView.OnWheelChangedListener() {
		
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			timeChangeListener.onTimeChange(getCurrentTime());
		}
	};

	/**
	 * Does nothing for null or empty input. The string must match yyyy-MM-dd HH:mm:ss in the
	 * default time zone; for example, "2024-03-05 09:05:30" gives year index 124, month index 2,
	 * day index 4, then 9, 5 and 30. On a parse failure the stack trace is printed and cl keeps
	 * the current moment, so the wheels move to now. The shared static calendar is not updated.
	 */
	public void setCurrentDate(String date) {
		if (!TextUtils.isEmpty(date)) {
			Calendar cl = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				cl.setTime(sdf.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			view_years.setAttribute(true, cl.get(Calendar.YEAR) - 1900,
					year, new NumericWheelAdapter(1900, 2099, "%02d"));
			view_months.setAttribute(true, cl.get(Calendar.MONTH), moth,
					new NumericWheelAdapter(1, 12, "%02d"));
			int maxday_of_month = cl
					.getActualMaximum(Calendar.DATE);
			view_days.setAttribute(true, cl.get(Calendar.DATE) - 1, day,
					new NumericWheelAdapter(1, maxday_of_month, "%02d"));
			view_hours.setAttribute(true, cl.get(Calendar.HOUR_OF_DAY), hour,
					new NumericWheelAdapter(0, 23, "%02d"));
			view_mins.setAttribute(true, cl.get(Calendar.MINUTE), min,
					new NumericWheelAdapter(0, 59, "%02d"));
			view_secs.setAttribute(true, cl.get(Calendar.SECOND), "",
					new NumericWheelAdapter(0, 59, "%02d"));
		}
	}

	// 获取当前时间
			public String getCurrentTime() {
				// The seconds wheel is never read, so seconds are always 00. Each part under 10
				// gets a leading zero through 0+"" concatenation; year index 124, month 2, day 4,
				// hour 9 and minute 5 give "2024-03-05 09:05:00".
				int months = view_months.getCurrentItem()+1;
				int days = view_days.getCurrentItem()+1;
				int hour = view_hours.getCurrentItem();
				int min = view_mins.getCurrentItem();
				String stringMoth;
				if(months < 10){
					stringMoth = 0+""+months;
				}else{
					stringMoth = String.valueOf(months);
				}
				String stringDay;
				if (days < 10) {
					stringDay = 0+""+days;
				}else{
					stringDay = String.valueOf(days);
				}
				String stringHour;
				if (hour < 10) {
					stringHour = 0+""+hour;
				}else{
					stringHour = String.valueOf(hour);
				}
				String stringMin;
				if (min < 10) {
					stringMin = 0+""+min;
				}else{
					stringMin = String.valueOf(min);
				}
				// The year is not padded; for indices within the 1900..2099 adapter it already has
				// four digits.
				return view_years.getCurrentItem() + 1900
						+ "-"
						+ stringMoth
						+ "-"
						+ stringDay+" "
						+ stringHour
						+ ":"
						+ stringMin
						+ ":00";
			}
	

	/**
	 * Month and day are unpadded. The + is evaluated left to right, so month index 2 and 1 are
	 * added as numbers before "/" is appended, giving "3/5".
	 */
	public String getCurrentDate() {
		return view_months.getCurrentItem() + 1 + "/"
				+ (view_days.getCurrentItem() + 1);
	}

	public String getCurrentClock() {
		// Unpadded; hour and minute wheels start at 0, as in getCurrentTime.
		return view_hours.getCurrentItem() + ":"
				+ view_mins.getCurrentItem();
	}

	/**
	 * Receives the string built by getCurrentTime each time any wheel changes.
	 */
	public interface TimeChangeListener {
		void onTimeChange(String time);
	}
	
}
