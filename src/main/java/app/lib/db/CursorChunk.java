/*
 * Tracks one page of a paged cursor as a total row count, a page size and a page index, where
 * index 0 covers the first size rows. hasMore compares the rows covered through the current page
 * with the total, and advance and retreat move the index only when hasMore or isValid allow it.
 * serialize writes the three numbers as comma-separated text, and parse reads such text into a new
 * chunk, giving null when the text is not three complete parts.
 */
package app.lib.db;

import app.lib.sys.TextBuffer;
import app.lib.sys.PooledInt;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.StringCharReader;
import app.lib.sys.SystemConstants;
import app.lib.sys.TextAppender;
import app.lib.sys.TokenReader;

/**
 *	Chunked segment of a cursor. 
 */
public final class CursorChunk implements SystemConstants
    {

        /**
         * -1 marks total and size as unknown; with either at -1 or 0, hasMore and isValid both
         * return false.
         */
        private int total = -1;
        private int size = -1;
        /**
         * Starts at 0; retreat never takes it below 0 because isValid requires it to be above 0.
         */
        private int index = 0;

        private CursorChunk()
            {
            }

        /**
         * Gives total -1, size -1 and index 0, so hasMore, isValid, advance and retreat all report
         * false.
         */
        public static final CursorChunk empty()
            {
            return new CursorChunk();
        }

        /**
         * Stores the values as given, without range checks.
         */
        public static final CursorChunk of(int total, int size, int index)
            {
            CursorChunk chunk = new CursorChunk();
            chunk.total = total;
            chunk.size = size;
            chunk.index = index;
            return chunk;
        }

        public static final CursorChunk parse(String text)
            {
            return fromString(text);
        }

        public boolean hasMore()
            {
            // Rows covered through the current page are size * (index + 1); for total 25 and size
            // 10, index 1 covers 20 so more remain, while index 2 covers 30 and none do.
            if (this.total > 0 && this.size > 0) {
                int counter = this.size * (this.index + 1);
                if (this.total > counter) {
                    return true;
                }
            }
            return false;
        }

        public boolean isValid()
            {
            // Needs all three numbers positive, so index 0 fails this test, which is what stops
            // retreat at the first page.
            return this.total > 0 && this.size > 0 && this.index > 0;
        }

        public boolean advance()
            {
            // The return value tells whether the index changed.
            boolean more = hasMore();
            if (more) {
                this.index++;
            }
            return more;
        }

        public boolean retreat()
            {
            boolean more = isValid();
            if (more) {
                this.index--;
            }
            return more;
        }

        public String serialize()
            {
            TextAppender buf = PooledTextBuilder.obtain();
            // For total 25, size 10 and index 1 the text is 25,10,1; the pooled builder is
            // released after its text is taken.
            buf.appendInt(this.total).appendChar(',').appendInt(this.size).appendChar(',').appendInt(this.index);
            String result = buf.getText();
            buf.release2();
            return result;
        }

        private static CursorChunk fromString(String newText)
            {
            boolean success = false;
            CursorChunk chunk = null;
            // Null or empty text yields null without reading.
            if (!TextBuffer.isNullOrEmpty(newText)) {
                TokenReader rdr = StringCharReader.fromString(newText);
                int total = -1;
                int size = -1;
                int idx = 0;
                // The body runs at most once, since every path ends in break chain; the loop only
                // serves as a block to jump out of.
                chain: while (!rdr.atEnd()) {
                    String text = rdr.readIdentifier();
                    if (TextBuffer.isNullOrEmpty(text)) {
                        break chain;
                    }
                    // A part that is not a number keeps the default (-1 for total and size, 0 for
                    // index) through parseIntOr.
                    total = PooledInt.parseIntOr(text, total);

                    if (rdr.peekChar() == ',') {
                        text = rdr.readIdentifier();
                        if (TextBuffer.isNullOrEmpty(text)) {
                            break chain;
                        }
                        size = PooledInt.parseIntOr(text, size);

                        if (rdr.peekChar() == ',') {
                            text = rdr.readIdentifier();
                            if (TextBuffer.isNullOrEmpty(text)) {
                                break chain;
                            }
                            idx = PooledInt.parseIntOr(text, idx);
                            // Success needs the reader at its end right after the third part, so
                            // trailing text or fewer than three parts makes the method return
                            // null.
                            if (rdr.atEnd()) {
                                success = true;
                                break chain;
                            }
                        }
                    }
                    break chain;
                }
                // The reader is released on every path before the chunk is built.
                rdr.release2();
                if (success) {
                    chunk = CursorChunk.of(total, size, idx);
                }
            }
            return chunk;
        }

        @Override
        public String toString()
            {
            TextAppender buf = PooledTextBuilder.obtain();
            buf.append("CursorChunk");
            buf.appendChar('(');
            // Output looks like CursorChunk(25,10,1).
            buf.appendInt(this.total).appendChar(',').appendInt(this.size).appendChar(',').appendInt(this.index);
            buf.appendChar(')');
            String result = buf.getText();
            buf.release2();
            return result;
        }

    }
