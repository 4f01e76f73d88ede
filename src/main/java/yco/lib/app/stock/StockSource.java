package yco.lib.app.stock;

/** StockSource
 * 
 */
public interface StockSource
{
//-----------------------------------------------------------------------------
	/** requestBatch
	 * @param quotes
	 * @param timeout
	 * @return
	 */
	public boolean requestBatch(StockInfo[] quotes, int timeout);
}
