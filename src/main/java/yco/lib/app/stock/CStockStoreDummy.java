/*
 * A StockStore that keeps nothing. It is a single instance built lazily. Fetching always returns
 * false and never touches the quote or the listener. Saving always returns true and, only when
 * debug logging is on, logs the symbol, time and last value of the quote.
 */
package yco.lib.app.stock;

import yco.lib.app.AppComponent;
import app.lib.sys.DateTime2;

/** CStockStoreDummy
 * 
 */
public class CStockStoreDummy
	extends AppComponent
	implements StockStore
{
//-----------------------------------------------------------------------------
	private static CStockStoreDummy instance = null;
	
	
	/** GetDefault
	 * @return
	 */
	public static StockStore GetDefault()
	{
		// Double-checked lock: the unlocked test skips the lock once the instance exists, and the
		// second test inside the lock stops two racing first callers from each building an
		// instance.
		CStockStoreDummy lpInstance = null;
		
		if(instance!=null)
		{
			lpInstance = instance;
		}
		else
		{
			synchronized(CStockStoreDummy.class)
			{
				if(instance!=null)
				{
					lpInstance = instance;
				}
				else
				{
					instance = new CStockStoreDummy();
					lpInstance = instance;
				}
			}
		}
		
		return lpInstance;
	}
	
	
	/** constructor
	 * 
	 */
	private CStockStoreDummy()
	{
		super("StockStoreDummy");
	}
	

	/** fetchQuote
	 * @param quote
	 * @param listener
	 * @return
	 */
	@Override
	public boolean fetchQuote(
		StockInfo quote, StockListener listener)
	{
		return false;
	}
	
	
	/** saveQuote
	 * @param quote
	 * @param listener
	 * @return
	 */
	@Override
	public boolean saveQuote(
		StockInfo quote, StockListener listener)
	{
		// The quote is read only inside this check, so with debug off a save does no work at all;
		// the line is written at warn level.
		if(isDebugEnabled())
		{
			DateTime2 dt = quote.getTime();
			double v = quote.getLast();
			String s = StockInfo.formatValue(v);
			
			String lpMsg = "Stock="+quote.getSymbol()
				+",Time="+dt.format()
				+",Value="+s;
			
			warn(lpMsg);
		}
		
		return true;
	}
//-----------------------------------------------------------------------------
	/** toString
	 * @return
	 */
	@Override
	public String toString()
	{
		String lpText = "StockStoreDummy(";
		lpText += getClass().getName();
		lpText += ")";
		return lpText;
	}
}
