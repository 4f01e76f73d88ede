package app.lib.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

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
}
