/*
 * Hierarchical trace name. named() creates a child that points back to this descriptor, and
 * getName joins the parent's name and this one with a dot, so "app" then "db" gives "app.db",
 * while a child with a null name reuses its parent's name. asText puts a number from a class-wide
 * counter in front.
 */
package app.lib.sys;

public class CTraceDescriptor
extends TraceDescriptor
{

	private static int counter = 0;

	private TraceDescriptor parent = null;

	private String name = null;

	public CTraceDescriptor(String name)
	{
		this.name = name;
	}

	public CTraceDescriptor()
	{
		this(null);
	}

	@Override
	public TraceDescriptor named(String name)
	{
		CTraceDescriptor child = new CTraceDescriptor(name);
		child.parent = this;
		return child;
	}

	@Override
	public String getName()
	{
		String nam = null;

		if (parent != null)
			nam = parent.getName();

		if (nam == null)
			nam = name != null ? name : "";
		else if (name != null)
		{
			nam = nam + "." + name;
		}
		return nam;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	public String nextId()
	{
		return Integer.toString(++counter);
	}

	@Override
	public String asText()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(nextId()).append(".").append(getName());
		return sb.toString();
	}

} // class CTraceDescriptor
