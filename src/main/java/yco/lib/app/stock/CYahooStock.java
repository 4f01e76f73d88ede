/*
 * Fetches quotes for a batch of symbols in one web request and parses the CSV reply into the given
 * StockInfo objects. The static table pairs each short field code with the handler that parses
 * that column. The static initializer joins the codes into the request's field list, so the column
 * order of the reply matches the handler order. requestBatch joins the symbols with '+', and
 * fetchQuotes builds the URL, reads one line per quote and runs every handler over it. Request and
 * response sizes go into counters taken from the StockManager.
 */
package yco.lib.app.stock;

import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import yco.lib.app.AppComponent;
import app.lib.sys.CalendarDate;
import app.lib.sys.Statistics;
import app.lib.sys.StringCharReader;
import app.lib.sys.TextBuffer;
import app.lib.sys.TokenReader;
import yco.lib.web.WebClient;

/** CYahooStock
 * 
 */
public class CYahooStock
	extends AppComponent
	implements StockSource
{
//-----------------------------------------------------------------------------
	private final static Object[] fieldParsers =
	{
		"s", new SkipLabelHandler(),
		"d1", new UsDateHandler(),
		"t1", new TimeHandler(),
		"l1", new LastHandler(),
		"o", new OpenHandler(),
		"h", new HighHandler(),
		"g", new LowHandler(),
		"c1", new ChangeHandler(),
		"p2", new ChangePercentHandler(),
		"p", new PreviousCloseHandler(),
		"v", new VolumeHandler(),
		"k", new High52WeekHandler(),
		"j", new Low52WeekHandler(),
		"j1", new MarketCapHandler(),
		"x", new SkipSymbolHandler(),
	};
	
	private final static FieldHandler[] quoteParsers =
	{
		new DateHandler(),
		new OpenHandler(),
		new HighHandler(),
		new LowHandler(),
		new LastHandler(),
		new VolumeHandler(),
		new SkipTextHandler(),
	};

	private final static FieldHandler[] basicParsers =
	{
		new DateHandler(),
		new ExtraHandler(),
	};
	
	/**
	 * Concatenation of every even-indexed entry of fieldParsers in table order, built once by
	 * initFieldCodes; for example, the first three pairs give "sd1t1".
	 */
	private static String fieldCodes;
	private static TimeZone timeZone;
	
	// Statistics
	private Statistics requestLenStat;
	/**
	 * Both counters record sizes divided by 1000. requestLenStat gets an error when the fetch
	 * returns nothing, and responseLenStat gets one when parsing throws.
	 */
	private Statistics responseLenStat;
	
	
	/** static constructor
	 * 
	 */
	static
	{
		// Runs before any instance exists, so fieldCodes is ready for the first request.
		initFieldCodes();
	}

//-----------------------------------------------------------------------------	
	/** constructor
	 * @param name
	 */
	public CYahooStock(String name)
	{
		super(name);
		// The counters are looked up under names prefixed with this component's name, e.g.
		// "Yahoo.Stock.RequestLen(KB)". This calls StockManager.getInstance(), which returns the
		// pending manager while the manager is still building this source.
		initStats(name);
	}


	/** default constructor
	 * 
	 */
	public CYahooStock()
	{
		this("Yahoo.Stock");
	}

//-----------------------------------------------------------------------------	
	/** requestBatch
	 * @param list
	 * @param timeout
	 * @return
	 */
	@Override
	public boolean requestBatch(
		StockInfo[] list, int timeout)
	{
		boolean ok = false;
		
		int lcCount = 0;
		if (list != null)
		{
			lcCount = list.length;
		}		
		// A null or empty list returns false and sends no request.
		if (lcCount == 0)
		{
			return ok;
		}
		
		// Symbols are joined with '+' and nothing follows the last one, so {A, B, C} becomes
		// "A+B+C".
		TextBuffer lpCode = TextBuffer.getInstance();
		for (int i = 0; i < lcCount; ++i)
		{
			StockInfo quote = list[i];
			String lpSymbol = quote.getSymbol();
			lpCode.appendString(lpSymbol);
			if(i+1 < lcCount)
			{
				lpCode.appendChar('+');
			}
		}
		
		ok = fetchQuotes(lpCode.toString(), list, timeout);
		lpCode.release2();
		
		return ok;
	}
	
	
	/** toString
	 * @return
	 */
	@Override
	public String toString()
	{
		String lpText = getName7()+"(";
		lpText += getClass().getName();
		lpText += ")";
		return lpText;
	}
//-----------------------------------------------------------------------------	
	/** fetchQuotes
	 * @param codes
	 * @param infoBuffer
	 * @param timeout
	 * @return
	 */
	private boolean fetchQuotes(String codes, 
		StockInfo[] infoBuffer, int timeout)
	{
		boolean ok = true;
		
		Formatter loFormatter = new Formatter(Locale.US);
		String lpUrl = loFormatter.format(
			"http://finance.yahoo.com/d/quotes.csv?s=%s&f=%s"
			, codes, fieldCodes).toString();
		// URL length in characters divided by 1000; a 250-character URL records 0.25.
		requestLenStat.addSample((double)lpUrl.length() / 1000.0);
		
		// A null reader means the fetch failed. It is logged when debug is on, counted as a
		// request error, and false is returned after the formatter is closed.
		TokenReader reader = WebClient.fetch(lpUrl, timeout, this);
		if (reader == null)
		{
			if(isDebugEnabled())
			{
				debug(String.format("Request stock list [%s] failed", codes));
			}
			requestLenStat.addError();
			ok = false;
			
			loFormatter.close();
			return ok;
		}
		
		// Parsing
		String lpText = null;
		int lcCount = infoBuffer.length;
		int lcFields = fieldParsers.length / 2;
		// This value is subtracted from the one read in finally, and the difference divided by
		// 1000 is recorded as the response length.
		int lcStart = reader.readInt();
		reader.mark();
		TokenReader lpLine = null;
		int i = 0;
		
		try
		{
			// Each pass reads one line token and fills infoBuffer[i] in order. The loop ends at
			// end of input or when no token is left.
			do
			{
				if (reader.atEnd())
				{
					break;
				}
				
				lpText = reader.readSymbol();
				if (lpText == null)
				{
					break;
				}
				
				lpLine = StringCharReader.fromString(lpText);

				StockInfo lpQuote = infoBuffer[i];
				// Handlers run in table order, each reading its column from the line. After each
				// handler one character is consumed, and if it is a comma the spaces after it are
				// skipped before the next column.
				for (int k = 0; k < lcFields; ++k)
				{
					int index = k * 2 + 1;
					FieldHandler lpHandler = (FieldHandler)fieldParsers[index];
					lpHandler.apply(lpQuote, lpLine);
		
					char lcChar = lpLine.readChar();
					if (lcChar == ',')
					{
						lpLine.skipSpace();
					}
				}
				
				// A quote is marked ready only after every handler for its line ran without
				// throwing.
				lpQuote.setReady(true);
				infoBuffer[i] = lpQuote;
				lpLine.release2();
				lpLine = null;
				++i;
			}while(true);
			
			// A count mismatch is only logged, and only while active; ok stays true.
			if (i != lcCount && isActive())
			{
				String lpMsg = "Stock count [" + i;
				lpMsg += "] not matched with requested";
				lpMsg += " stock count [" + lcCount + "]";
				debug(lpMsg);
			}
		}
		catch (Exception loExp)
		{
			// Any exception from a handler or the reader ends parsing. Quotes filled before it
			// stay ready, the response is counted as an error, and false is returned.
			responseLenStat.addError();
			if(isActive())
			{
				String lpMsg = "Read web response data [" + lpText + "]"
					+ " error: " + loExp.getMessage();
				debug(lpMsg);
			}
			ok = false;
		}
		finally
		{
			// Runs on success and failure alike, so the response size is recorded and release2 is
			// called on the reader and on any half-parsed line.
			long lcRead = reader.readInt() - lcStart;
			responseLenStat.addSample((double)lcRead / 1000.0);
			
			reader.consume();
			reader.release2();
			
			if(lpLine != null)
			{
				lpLine.release2();
			}
			loFormatter.close();
		}
		
		return ok;
	}
	
	
	/** initFieldCodes
	 * 
	 */
	private static void initFieldCodes()
	{
		TextBuffer lpTxt = TextBuffer.getInstance();
		
		int lcCount = fieldParsers.length/2;
		for (int i=0;i<lcCount; ++i)
		{
			String lpContent= (String)fieldParsers[i * 2];
			lpTxt.appendString(lpContent);
		}
		
		fieldCodes = lpTxt.toString();
		timeZone = CalendarDate.getNewYorkZone();
	}
	
	
	/** initStats
	 * @param prefix
	 */
	private void initStats(String prefix)
	{
		StockManager loManager = StockManager.getInstance();
		
		String lpName = prefix+".RequestLen(KB)";
		requestLenStat = loManager.getStat(lpName);
		
		lpName = prefix+".ResponseLen(KB)";
		responseLenStat = loManager.getStat(lpName);
	}
}
