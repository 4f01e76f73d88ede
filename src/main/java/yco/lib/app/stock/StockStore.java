package yco.lib.app.stock;

/** StockStore
 * 
 */
public interface StockStore
{
//-----------------------------------------------------------------------------
	/** fetchQuote
	 * @param quote
	 * @param listener
	 * @return
	 */
	public boolean fetchQuote(StockInfo quote, StockListener listener);
	
	
	/** saveQuote
	 * @param quote
	 * @param listener
	 * @return
	 */
	public boolean saveQuote(StockInfo quote, StockListener listener);
}
