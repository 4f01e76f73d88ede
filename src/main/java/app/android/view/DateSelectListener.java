/*
 * Callback receiving the view and the Calendar chosen in it.
 */
package app.android.view;

import android.view.View;

import java.util.Calendar;

/**
 * 日期选择接口
 *
 */
public interface DateSelectListener {

	public void onDateSelected(View view,Calendar cl);

}
