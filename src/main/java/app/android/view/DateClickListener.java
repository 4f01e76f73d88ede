package app.android.view;

import android.view.View;

import app.lib.sys.WeekdaySet;

/**
 * 日期单击接口
 *
 */
public interface DateClickListener {


	/**
	 * 日期单击事件响应
	 * @param view 视图
	 * @param weekday 周期设置
	 */
	public void onDateClick(View view,WeekdaySet weekday);
	
}
