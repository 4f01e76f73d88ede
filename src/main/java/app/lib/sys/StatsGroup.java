/*
 * Holds a named list of Statistics counters, found by label without regard to case and created on
 * first request. formatReport prints a header and an aligned row for each counter with samples and
 * a non-zero sum. format and parse write and read the plain list, with entries separated by ';'. A
 * failed parse empties the group and rewinds the stream to where parsing began.
 */
package app.lib.sys;

import java.util.List;
import java.util.Vector;

public class StatsGroup extends ParmBase 
	implements SystemConstants
{
	private String name;
	private List counters;
	
	public StatsGroup(String name) 
	{
		this.name = name;
		counters = new Vector();
	}
	
	public StatsGroup() 
	{
		this("StatsGroup");
	}
	
	/**
	 * The linear search returns the first match, because addCounter does not reject duplicate
	 * labels. On a miss, the new counter is appended and returned.
	 */
	public final synchronized Statistics getCounter(String name, int precision) 
	{
		int max = counters.size(), i;
		Statistics stats;
		
		for (i = 0; i < max; i++) 
		{
			stats = (Statistics)counters.get(i);
			
			if (stats != null && stats.getLabel().equalsIgnoreCase(name)) 
			{
				return stats;
			}
		}
		
		stats = new Statistics(name, precision);
		counters.add(stats);
		return stats;
	}
	
	public final synchronized Statistics getCounter(String name) 
	{
		return getCounter(name, 3);
	}
	
	public final synchronized void addCounter(Statistics stats) 
	{
		counters.add(stats);
	}
	
	public String getName16() 
	{
		return name;
	}
	
	public boolean matchesName(String name) 
	{
		return this.name.equalsIgnoreCase(name);
	}
	
	public final TextAppender formatReport(TextAppender app) 
	{
		boolean doDescribe = true;
		// Two passes: the first finds the widest label among rows that will print, so the second
		// can pad every row to that width. The header is written just before the first printed
		// row, so a group with nothing to report writes nothing.
		int max = counters.size(), i, maxLen = 0;
		Statistics stats;
		
		for (i = 0; i < max; i++) 
		{
			stats = (Statistics)counters.get(i);
			
			if (stats != null && stats.getSamples() != 0 && stats.getSum() != 0.0) 
			{
				String label = stats.getLabel();
				
				if (maxLen < label.length()) 
				{
					maxLen = label.length();
				}
			}
		}
		
		for (i = 0; i < max; i++) 
		{
			stats = (Statistics)counters.get(i);
			
			if (stats != null && stats.getSamples() != 0 && stats.getSum() != 0.0) 
			{
				if (doDescribe) 
				{
					doDescribe = false;
					Statistics.describe(app, getName16(), maxLen);
				}
				
				app.appendText(LINE_SEPARATOR);
				stats.writeStats(app, maxLen);
			}
		}
		
		return app;
	}
	
	public static char getSeparator() 
	{
		return ';';
	}
	
	public boolean parse(TokenReader stream)
	{
		Statistics stats;
		boolean ok = true;
		boolean tmpOk;
		int idx;
		
		// Saved so that a failed parse can rewind the stream to this position.
		idx = stream.readInt();
		char separator = getSeparator();
		
		while (!stream.mark().atEnd()) 
		{
			stats = new Statistics();
			tmpOk = stats.parse(stream);
			
			if (!tmpOk) 
			{
				ok = tmpOk;
				break;
			}
			
			addCounter(stats);
			stream.expectChar(separator);
		}
		
		if (!ok) 
		{
			// Clears every counter, including any that existed before parse was called.
			counters.clear();
			stream.skipCount(idx);
		}
		
		return ok;
	}
	
	public TextAppender format(TextAppender out)
	{
		Statistics stats;
		int max = counters.size(), i;
		boolean doSep = false;
		
		for (i = 0; i < max; i++) 
		{
			stats = (Statistics)counters.get(i);
			
			// Unlike formatReport, a counter with a zero sum is still written. Separators go only
			// between entries.
			if (stats != null && stats.getSamples() != 0) 
			{
				if (doSep) 
				{
					out.appendText(LINE_SEPARATOR);
				}
				
				stats.format(out);
				doSep = true;
			}
		}
		
		return out;
	}
	
	public String toString() 
	{
		return "StatisticsGroup(" + getClass().getName() + ":" + getName16() + ")";
	}
}
