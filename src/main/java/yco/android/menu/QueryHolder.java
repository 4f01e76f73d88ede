package yco.android.menu;

import app.lib.db.SortOrder;

/**
 * Holder of a query result and its count
 * 
 */
public class QueryHolder
{
	// The held result
	//
	private SortOrder result;
	
	// The held count
	//
	private int count;
	
	/**
	 * Returns the held result
	 */
	public SortOrder getResult() {
		return this.result;
	}
	
	/**
	 * Returns the held count
	 */
	public int getCount() {
		return this.count;
	}
}
