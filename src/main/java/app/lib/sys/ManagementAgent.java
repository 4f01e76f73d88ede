/*
 * Named MAgent subclass whose no-argument constructor uses the name "Dummy" and whose text form
 * shows the runtime class name.
 */
package app.lib.sys;

public final class ManagementAgent
        extends MAgent
{
    public ManagementAgent(String name)
    {
        super(name);
    }

    public ManagementAgent()
    {
        this("Dummy");
    }

    @Override
    public String toString()
    {
        return "ManagementAgent(" + getClass().getName() + ")";
    }
}
