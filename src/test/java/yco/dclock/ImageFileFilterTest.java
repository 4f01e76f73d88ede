/*
 * Checks that the image filter decides by extension alone and ignores case: .png and .jpg pass,
 * while .jpeg and other extensions such as .xml are refused.
 */
package yco.dclock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ImageFileFilterTest {

    @Test
    public void acceptsPngAndJpgInAnyCase() {
        ImageFileFilter filter = new ImageFileFilter();
        File dir = new File(".");
        assertTrue(filter.accept(dir, "Face.PNG"));
        assertTrue(filter.accept(dir, "face.jpg"));
        assertFalse(filter.accept(dir, "face.jpeg"));
        assertFalse(filter.accept(dir, "index.xml"));
    }
}
