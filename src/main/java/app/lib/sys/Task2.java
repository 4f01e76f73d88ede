package app.lib.sys;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Task object wrapping some task related data.
 * <p>
 * Tasks are ordered by their run time, their priority and their sequence number.
 */
public abstract class Task2 implements Comparable, Callable,

  Task, SystemConstants

{

  /** Unique ID counter */
  private static AtomicLong idCounter = new AtomicLong(0);

  /** Listeners notified after execution */
  private HashSet listeners;
  /** Last error reported. */
  private Exception error = null;
  /** Scheduler object */
  private TaskObserver scheduler = null;
  /** Priority of this task */
  private int priority;
  /** State of this task: 0 pending, 1 executing, 2 done. */
  private int state;
  /** The runtime clock */
  private DateTime2 clock;
  /** Timestamp when to run this task (System time) */
  private long runAt;
  /** Task interval in milli seconds; -1 for non-repeatable */
  private int interval;
  /** The sequence number of this task assigned by the system */
  private long sequence;

  /** Log sink */
  private Log logger;

  /**
   * Returns this object.
   */
  @Override
  public Object call() throws Exception {
    // execute() stores exceptions from run() with setError() instead of throwing them, so callers
    // must check getError() on the returned task.
    return runTask();
  }

  /** ---------------------------------------------------------------------- */
  /**                      Task2 - Creation                                  */
  /** ---------------------------------------------------------------------- */

  /**
   * Protected constructor.
   * @param priority The priority of this task
   * @param delay Initial execution delay, i.e. the point of time of the first
   *        execution. If set to 0 this means immediate execution.
   * @param interval Interval in milliseconds if this task can be repeatable, -1 if
   *        not repeatable.
   */
  protected Task2(int priority, long delay, int interval) {
    super();

    this.priority = priority;
    this.state = 0;
    this.clock = DateTime2.obtain2();
    // runAt is an absolute time; a delay of 0 means due now.
    this.runAt = clock.currentMillis() + delay;
    this.interval = interval;
    // Sequence numbers start at 1 and only grow. They break ties between equal time and priority.
    this.sequence = idCounter.incrementAndGet();

    this.error = null;
    this.scheduler = null;
    this.logger = null;
  }

  /**
   * Constructor with priority 1.
   * @param delay execution delay
   * @param interval execution interval for those tasks which can be repeated periodically,
   *        -1 if not repeatable.
   */
  public Task2(long delay, int interval) {
    this(1,delay,interval);
  }

  /**
   * Constructor with priority 1 for a non-repeatable task.
   * @param delay execution delay, i.e. the point of time of the first execution.
   *        If set to 0 this means immediate execution.
   */
  public Task2(long delay) {
    this(1,delay,-1);
  }

  /**
   * Constructor with priority 1 for a non-repeatable task executed immediately.
   */
  public Task2() {
    this(1,0,-1);
  }


  /** ---------------------------------------------------------------------- */
  /**                          Task2 - Maintenance                           */
  /** ---------------------------------------------------------------------- */

  /**
   * Resets the task internal state. This includes:
   * - Go to pending state
   * - reset error.
   * - advance the run time by the interval if repeating (not before now)
   */
  public void reset() {
    this.state = 0;
    this.error = null;
    // Any interval of 0 or more repeats. Example: runAt 1000, interval 500, now 3000 gives 1500,
    // clamped to 3000, so missed runs are not caught up.
    if (interval > -1) {
      runAt += interval;
      long now = System.currentTimeMillis();
      if (runAt < now) runAt = now;
    }
  }

  /**
   * Schedules a task with a certain delay.
   * If the task is under scheduling control this method invokes onTaskDone(). Otherwise the method
   * forces the task into pending state with the specified runAt time.
   * <p>
   * Precondition:
   * <ul>
   *   <li>The task cannot be scheduled while it is being executed or has been
   *   already cancelled.</li>
   * </ul>
   * @param delay The schedule delay in milliseconds
   */
  public void schedule(long delay) {
    synchronized (this) {
      // Without a scheduler the task is simply made pending at the new time.
      if (this.scheduler == null) {
        this.state  = 0;
        this.error  = null;
        this.runAt  = System.currentTimeMillis() + delay;
      }
      else {
        // Only pending (0) or done (2) tasks can be scheduled.
        if (this.state == 0 || this.state == 2) {
          long newTime = System.currentTimeMillis() + delay;
          // The scheduler is notified only when the time actually changes; rescheduling to the
          // same millisecond is silent.
          if (this.runAt != newTime) {
            this.runAt = newTime;
            this.scheduler.onTaskDone(this);
          }
        }
        else {
          Log logger = this.getTaskLogger();
          if (logger.isWarnEnabled()) { logger.fatal("Cannot schedule executing or cancelled task"); }
        }
      }
    }
  }

  /** ---------------------------------------------------------------------- */
  /**                     Task2 - Execution Methods                     */
  /** ---------------------------------------------------------------------- */

  /**
   * @return the priority of this task.
   */
  public int getPriority() {
    return this.priority;
  }

  /**
   * Sets the state of this task.
   */
  public void setState(int state) {
    // No transition check; any value may be set.
    this.state = state;
  }

  /**
   * @return the scheduled time of this object.
   */
  public long getRunAt() {
    return this.runAt;
  }

  /**
   * Sets a new interval for task repetition.
   */
  public void setInterval(int interval) {
    this.interval = interval;
  }

  /**
   * @return true if a task is repeating.
   */
  public boolean isRepeating() {
    // Only -1 and lower count as non-repeating.
    return this.interval > -1;
  }

  /**
   * @return the elapsed time.
   */
  public long getElapsed() {
    return this.clock.takeElapsedMillis();
  }

  /**
   * @return the last error or null.
   */
  public Exception getError() {
    return this.error;
  }

  /**
   * Sets the current error.
   */
  public void setError(Exception error) {
    this.error = error;
  }

  /**
   * Returns the assigned scheduler object (field) or null.
   */
  public TaskObserver getScheduler() {
    return this.scheduler;
  }

  /**
   * Sets current scheduler.
   */
  public void setScheduler(TaskObserver scheduler) {
    this.scheduler = scheduler;
  }

  /**
   * Adds a listener. The listener is notified at once if the task is done.
   */
  public synchronized void addListener(TaskListener listener) {
    // The set is created lazily and ignores duplicate listeners. A task that is already done
    // (state 2 or more) notifies the new listener at once, under the lock.
    if (this.listeners == null) this.listeners = new HashSet();
    this.listeners.add(listener);
    if (this.state >= 2) listener.onTask(this);
  }

  /**
   * Removes a listener.
   */
  public synchronized void removeListener(TaskListener listener) {
    if (this.listeners != null) this.listeners.remove(listener);
  }

  /**
   * Wakes up waiting threads and notifies a copy of the listener set.
   */
  public void fireListeners() {
    Iterator it;
    synchronized (this) {
      // notifyAll() must hold the monitor. Listeners run outside the lock on a copy, so they may
      // add or remove listeners during notification.
      notifyAll();
      if (listeners == null) return;
      it = ((HashSet)listeners.clone()).iterator();
    }

    TaskListener listener;
    while (it.hasNext()) {
      listener = (TaskListener)it.next();
      listener.onTask(this);
    }
  }

  /**
   * Executes the task if it is pending.
   */
  public synchronized void execute() {
    try {
      // Only pending tasks run. A second call is a no-op until reset() or schedule() makes the
      // task pending again.
      if (this.state == 0) {
        this.state = 1;
        this.error = null;
        run();
      }
    }
    catch (Exception e) {
      // The error is kept rather than rethrown; the task still ends in state 2.
      this.setError(e);
    }
    finally {
      // Moves to done only if run() did not set another state through setState().
      if (this.state == 1) this.state = 2;
    }
  }

  /**
   * Executes the task and returns this object.
   */
  public Task2 runTask() throws Exception {
    this.execute();
    return this;
  }

  /** ----------------------------------------------------------------------- */
  /*                              Task2 - Comparison                            */
  /** ----------------------------------------------------------------------- */

  /**
   * Compares this task with another task. See compareSchedule().
   *
   * @exception CArgumentException if 'other' is not a task.
   */
  @Override
  public int compareTo(Object other) {
    if (!(other instanceof Task2)) {
      // Mixing with non-Task2 objects in a sorted collection throws here.
      throw new CArgumentException("Not a " + Task2.class.getName() + " object");
    }

    return compareSchedule((Task2)other);
  }

  /**
   * Compares two Task objects ordering them firstly by time,
   * secondly by priority (higher first) and thirdly by sequential assignment id.
   */
  public int compareSchedule(Task2 other) {
    // Order: earlier runAt first, then higher priority, then lower sequence. With equal runAt,
    // priority 5 sorts before priority 1. 0 results only for equal sequence numbers.
    int result = -1;

    if (runAt < other.runAt) {
      result = -1;
    }
    else if (runAt > other.runAt) {
      result =  1;
    }
    else if (priority > other.priority) {
      result = -1;
    }
    else if (priority < other.priority) {
      result =  1;
    }
    else if (sequence < other.sequence) {
      result = -1;
    }
    else if (sequence > other.sequence) {
      result =  1;
    }
    else {
      result =  0;
    }

    return result;
  }

  /** ----------------------------------------------------------------------- */
  /*                                Debugging                                 */
  /** ----------------------------------------------------------------------- */

  /**
   * See also superclass.
   * @return a descriptive string describing the current state of the object.
   */
  @Override
  public String toString() {
    return "Task" + sequence + "(" + this.getClass().getName() + ")";
  }

  /** ----------------------------------------------------------------------- */
  /**                          Class internal methods                          */
  /** ----------------------------------------------------------------------- */

  /**
   * @return the task logger, created on demand.
   */
  private Log getTaskLogger() {
    Log result;
    if (this.logger != null) {
      result = this.logger;
    }
    else {
      // Looked up once and cached in the field.
      this.logger = TraceManager2.readSystemProperties().getTraceManager("sys.Task");
      result = this.logger;
    }

    return result;
  } 

}
