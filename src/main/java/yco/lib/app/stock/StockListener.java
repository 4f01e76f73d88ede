package yco.lib.app.stock;

import java.util.EventListener;

/** StockListener
 * 
 */
public interface StockListener
	extends EventListener
{
//-----------------------------------------------------------------------------
	/** quoteUpdated
	 * @param sender
	 * @param quote
	 */
	public void quoteUpdated(Object sender, StockInfo quote);
}
