/*
 * Produces log ids such as 5.System: each asText call bumps TraceManager's shared counter, then
 * joins it to the trace name.
 */
package app.lib.sys;

class SequenceNamer implements TextSource 
{
	public SequenceNamer() 
	{
	}
	
	public String asText() 
	{
		return new StringBuilder(nextId()).append(".").append(getBaseName()).toString();
	}
	
	public String nextId() 
	{
		int id = TraceManager.idCounter + 1;
		TraceManager.idCounter = id;
		return Integer.toString(id);
	}
	
	public String getBaseName() 
	{
		return TraceManager.traceName;
	}
}
