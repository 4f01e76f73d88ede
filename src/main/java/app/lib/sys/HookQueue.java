/*
 * Guards pending exit tasks by locking the list itself. push inserts at the front and pop takes
 * the front, so the last task registered runs first.
 */
package app.lib.sys;

class HookQueue 
{
	final ExitHandler owner;
	private PooledList queue; 
	
	{
		this.queue = PooledList.obtain();
	}
	
	public HookQueue(ExitHandler owner) {
		this.owner = owner;
	}
	
	public void push(Task2 task) {				
		synchronized(queue) {
			queue.insert(task, 0);
		}
	}

	public void remove(Task2 task) {
		synchronized(queue) {
			queue.remove(task);
		}
	}

	public Task2 pop() {
		synchronized(queue) {
			if (queue.size() == 0) {
				return null;
			}
			return (Task2) queue.removeFirst();
		}
	}
}
