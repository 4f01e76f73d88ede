/*
 * Describes a contact photo data item with an optional label and raw thumbnail bytes, and renders
 * it as text such as "Photo(Me) with thumbnail".
 */
package yco.android.content;

import yco.android.session.MimeType;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;

/**
 * Photo ContentProvider support.
 */

public class Photo extends DataItem {
    public static final MimeType TYPE =
        MimeType.PHOTO;

    public String label;
    public byte[] thumbnail;

    /**
     * Constructor
     */
    public Photo() {
        super("vnd.android.cursor.item/photo");
    }

    @Override
    public String toString() {
        TextAppender writer = PooledTextBuilder.obtain();
        writer.appendText("Photo").appendChar('(').appendText(label).appendChar(')');
        // Only whether thumbnail bytes exist is shown, never their content or length.
        writer.appendText(thumbnail != null ? " with": " without").appendText(" thumbnail");
        String s = writer.getText();
        writer.release2();
        return s;
    }
}
