/*
 * Treats the span from startTime to endTime as dayCount + 1 items, one per day.
 */
package app.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// 内部使用类-天日历绑定器
class DayAdapter extends BaseAdapter{
	
	/** 起始时间 */
	private long startTime;
	/** 结束时间 */
	private long endTime;
	/** 天数差 */
	private int dayCount;
	
	/**
	 * 获取时间的日历索引
	 * @param time 时间
	 */
	public int getDayIndex(long time){
		int i = 0;
		if(time <= startTime){
			i = 0;
		}
		else{
			// 86400000L 为一天的毫秒数
			i = (int)((time - startTime)/86400000L);
			// Integer division drops partial days. For example, 2.5 days after start gives index
			// 2, and any time past the range gives dayCount.
			if(i > dayCount){
				i = dayCount; 
			}
		}
		return i;
	}
	
	@Override
	public int getCount() {
		return dayCount + 1;
	}

	@Override
	public Object getItem(int position) {
		long time = startTime + position * 86400000L;
		// The last item is capped at endTime, so it can hold less than a full day.
		return (time <= endTime) ? time : endTime;
	}

	@Override
	public long getItemId(int position) {
		return 0l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
