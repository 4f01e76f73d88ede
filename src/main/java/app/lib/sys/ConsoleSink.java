/*
 * Writes each accepted object's string form to the standard error stream, then calls release2 on
 * TraceMessage arguments once they are printed.
 */
package app.lib.sys;

import java.io.InputStream;
import java.io.PrintStream;

class ConsoleSink extends Console
{
	private InputStream  stdin  = System.in;
	private PrintStream  stdout = System.out;
	private PrintStream  stderr = System.err;

	public ConsoleSink() {
	}

	@Override
	public void accept(Object arg) {
		stderr.println(arg);
		if (arg instanceof TraceMessage) {
			((TraceMessage) arg).release2();
		}		
	}
}
