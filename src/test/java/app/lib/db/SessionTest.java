/*
 * Reads sessions from XML text, writes them back with toXmlString and reads them again. Checks
 * that the rights list keeps its code-to-level pairs and that whitespace between elements is
 * tolerated. Also checks how RightList treats a repeated code and bad input.
 */
package app.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A session travels between applications as XML text, its rights as "code:level" pairs.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void sessionAndItsRightsSurviveTheXmlForm() {
        // right_list "12:2,15:1" gives right 12 at level 2 and right 15 at level 1; valid_flag 1
        // and result_code 0 make the session valid and successful.
        Session session = Session.fromString("<session><username>ann</username><key_code>k1</key_code>"
                + "<session_tmo>30</session_tmo><right_list>12:2,15:1</right_list>"
                + "<valid_flag>1</valid_flag><result_code>0</result_code></session>");
        assertTrue(session.isValid());
        assertTrue(session.isSuccess());

        // Round trip through the writer, so every field checked below must be written as well as
        // read.
        Session back = Session.fromString(Session.toXmlString(session));
        assertEquals("ann", back.getUsername());
        assertEquals("k1", back.getKeyCode());
        assertEquals(30, back.getSessionTimeout());
        assertEquals(2, back.findRight("12").getLevel());
        assertEquals(1, back.findRight("15").getLevel());
        assertNull(back.findRight("99"));
        assertTrue(back.isValid());
    }

    @Test
    public void aSessionWrittenOnSeveralLinesIsRead() {
        Session session = Session.fromString("<session>\n  <username>ann</username>\n"
                + "  <valid_flag>1</valid_flag>\n</session>\n");
        assertEquals("ann", session.getUsername());
        assertTrue(session.isValid());
    }

    @Test
    public void aRightLevelOnlyRisesAndBadInputLeavesTheListEmpty() {
        RightList rights = new RightList();
        rights.setRightLevel("7", 2);
        // A lower level after a higher one leaves the higher, 2.
        rights.setRightLevel("7", 1);
        assertEquals(2, rights.findRight("7").getLevel());
        // Setting a code not yet in the list returns null.
        assertNull(rights.setRightLevel("8", 3));

        // The bad level x fails the whole parse and keeps nothing from the good pair 12:2.
        assertFalse(rights.parseFrom("12:2,15:x"));
        assertNull(rights.findRight("12"));
        assertEquals("", rights.serialize());
    }
}
