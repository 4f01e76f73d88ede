/*
 * Checks two trace sinks. The first test clears the private static sharedOutput by reflection and
 * names CStringTraceOutput in the system property config.to.class. It then checks that a line
 * warned through a new TraceManager2 lands in that output's buffer. The second test writes to a
 * CTraceFile, flushes and closes it, writes again, and checks that the file holds both lines.
 * Shared state is restored in finally blocks.
 */
package app.lib.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The trace output that to.class names is the one a trace manager writes its lines to.
 */
public class TraceOutputTest {

    @Test
    public void linesLoggedReachTheConfiguredStringOutput() throws Exception {
        // The first output built is shared by every later manager, so this test starts before it.
        Field shared = TraceOutput.class.getDeclaredField("sharedOutput");
        shared.setAccessible(true);
        // The old shared output is saved and restored in finally, so later tests get back what was
        // there before.
        Object before = shared.get(null);
        shared.set(null, null);
        System.setProperty("config.to.class", CStringTraceOutput.class.getName());
        try {
            TraceManager2 log = TraceManager2.createManager("strtrace", "strtrace");
            log.warn("a line for the string output");

            Object output = shared.get(null);
            assertEquals(CStringTraceOutput.class, output.getClass());
            Field buffer = CStringTraceOutput.class.getDeclaredField("buffer");
            buffer.setAccessible(true);
            assertTrue(String.valueOf(buffer.get(output)).contains("a line for the string output"));
        } finally {
            System.clearProperty("config.to.class");
            shared.set(null, before);
        }
    }

    @Test
    public void aLogFileFlushedAndClosedOnAMediaMountKeepsItsEarlierLines() throws Exception {
        File dir = new File(CSystem.getConfig().getTempDir());
        // made records whether this test created the directory, so only a directory it made is
        // deleted afterwards.
        boolean made = dir.mkdirs();
        File log = new File(dir, "mounttrace.log");
        try {
            CTraceFile out = new CTraceFile();
            // The name is given without a suffix, and the lines are expected in "mounttrace.log".
            out.setFileName("mounttrace");
            out.report("before", 0);
            // What CClockUpdate does when media is mounted.
            out.flush();
            out.close();
            // A report after close still writes, and it appends: the file reads "before" then
            // "after".
            out.report("after", 0);
            assertEquals(Arrays.asList("before", "after"), Files.readAllLines(log.toPath()));
        } finally {
            log.delete();
            if (made) dir.delete();
        }
    }
}
