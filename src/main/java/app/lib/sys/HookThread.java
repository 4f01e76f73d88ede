/*
 * Pops and executes exit tasks until the queue is empty; ThreadDeath is rethrown, while any other
 * failure is traced so the remaining tasks still run.
 */
package app.lib.sys;

class HookThread extends Thread 
{
	final ExitHandler owner;
	
	public HookThread(ExitHandler owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void run() {
		while (true) {
			Task2 task = owner.hooks.pop();
			if (task == null) {
				return;
			}
				
			try {
				task.execute();
			} catch (ThreadDeath t) {
				throw t;
			} catch (Throwable t) {
				owner.context.trace((Object) ("Exit error: " + t));
			}
		}
	}
}
