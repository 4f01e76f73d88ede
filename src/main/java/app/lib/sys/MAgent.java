/*
 * Supplies one shared management agent, created on first request. getAgent reads the volatile
 * field and only falls into createAgent, which re-checks it under the class lock, when it is
 * unset. The static initializer reads domain and port from configuration when the class loads.
 */
package app.lib.sys;

public abstract class MAgent extends LoggedObject implements ListenerRegistry {

	private static String domain;
	private static int portNo;
	private static volatile ListenerRegistry agent;
	
	static {
		initConfig();
	}

	public MAgent(String objName) {
		super(objName);
	}

	public MAgent() {
		this("MAgent");
	}

	@Override
	protected void finalize() throws Throwable {
	}
	
	public static ListenerRegistry getAgent() 
	{
		return (MAgent.agent != null ? MAgent.agent : createAgent());
	}

	@Override
	public void register(EventMarker marker) {
	}

	@Override
	public String toString() {
		return "MAgent(" + getClass().getName() + ")";
	}

	private static void initConfig() {
		Configurator config = Configurator.getInstance();
		// Missing keys yield the defaults "yco.lib.sys" and 0.
		MAgent.domain = config.getConfigOr("sys.ma." + "domain", "yco.lib.sys");
		MAgent.portNo = config.getConfigInt("sys.ma." + "portno", 0);
	}

	private static ListenerRegistry createAgent() 
	{
		String aclass;

		synchronized(MAgent.class) 
		{
			if (MAgent.agent != null) {
				return MAgent.agent;
			}

			TraceManager2 manager = CSystem.getSystemManager();
			Configurator config = Configurator.getInstance();
			String mname = config.getConfigOr("sys.ma.name", "MAgent");
			
			// "sys.ma.class" can name another implementation; it is built with the configured name
			// as its only constructor argument.
			aclass = config.getConfig("sys.ma.class");
			if (aclass == null) {
				aclass = ManagementAgent.class.getName();
			}
			ListenerRegistry created = (ListenerRegistry) CSystem.createInstanceByName(aclass, 
				new Object[] {mname}, manager);
			if (created == null) {
				manager.trace((Object) "Initialize management agentr failed");
				throw new InternalError("Initialize management agentr failed");
			}
			
			// A Runnable agent is run on its own thread. The
			// agent must also implement Log for the message below.
			if (created instanceof Runnable) {
				new Thread((Runnable) created).start();
			}
			((Log) created).info("Created [" + created 
				+ "] as default management agent");
			// The field is set only after the thread is started and the creation message logged,
			// so other callers see a fully started agent.
			MAgent.agent = created;
			return created;
		}
	}
}
