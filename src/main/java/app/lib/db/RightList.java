/*
 * Keeps a list of rights, each a code with a level, looked up case-insensitively and guarded by a
 * lock on the list. Levels are set through setRightLevel, which only raises them. The list
 * round-trips through text of the form code:level separated by commas, written by appendTo and
 * read back by readFrom.
 */
package app.lib.db;

import java.util.ArrayList;
import java.util.List;

import app.lib.sys.StringCharReader;
import app.lib.sys.TextAppender;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextBuffer;
import app.lib.sys.TokenReader;

public class RightList extends DbObject implements SqlOption
{
    public RightList()
    {
        this.rights = new ArrayList();
    }

    @Override
    public String getName()
    {
        return "RightList";
    }

    /**
     * Accepts levels 0 to 2 only; any other level returns null without creating an entry. A new
     * code starts at 0, so level 0 creates it unchanged, and a lower level never reduces an
     * existing one.
     */
    public Right setRightLevel(String code, int level)
    {
        Right right = null;

        if (level >= 0 && level <= 2)
        {
            right = getOrCreateRight(code, true);

            if (level > right.getLevel())
            {
                right.setLevel(level);
            }
        }

        return right;
    }

    /**
     * Null or empty codes return null; otherwise lookup never adds an entry.
     */
    public Right findRight(String code)
    {
        return (TextBuffer.isNullOrEmpty(code) ? null : getOrCreateRight(code, false));
    }

    /**
     * Builds the clone from each Right's copy while holding the lock.
     */
    public RightList copy()
    {
        synchronized (rights)
        {
            RightList clone = new RightList();
            List other = clone.rights;
            Right right;
            int count = rights.size();

            for (int ii = 0; ii < count; ++ii)
            {
                right = (Right)rights.get(ii);
                other.add(right.copy());
            }

            return clone;
        }
    }

    public boolean readFrom(TokenReader tr)
    {
        synchronized (rights)
        {
            // Clearing first means the parsed text replaces the whole list; a failed parse also
            // leaves it empty.
            rights.clear();

            String code;
            Object value;
            boolean eof = false;
            boolean invalid = false;

            while (!eof && !invalid)
            {
                if (tr.atEnd())
                {
                    eof = true;
                }
                else
                {
                    code = tr.readNumber();

                    if (TextBuffer.isNullOrEmpty(code))
                    {
                        eof = true;
                    }
                    else if (tr.peekChar() == ':')
                    {
                        //read level
                        value = tr.readObject();

                        // A missing level or one that is not a Long marks the text invalid.
                        if (value == null || !(value instanceof Long))
                        {
                            invalid = true;
                        }
                        else
                        {
                            // Out-of-range levels are dropped silently by setRightLevel, and
                            // repeated codes keep the highest level, so 10:2,10:1 leaves 10 at 2.
                            setRightLevel(code, ((Long)value).intValue());
                            
                            // Any character other than a comma after a level ends the list as a
                            // normal end; for example, 10:1,12:2 gives two rights.
                            if (tr.readChar() != ',')
                            {
                                eof = true;
                            }
                            else
                            {
                                tr.skipSpace();
                            }
                        }
                    }
                    else
                    {
                        // A code not followed by a colon invalidates the text.
                        invalid = true;
                    }
                }
            }

            if (invalid)
            {
                rights.clear();
            }

            return !invalid;
        }
    }

    public boolean parseFrom(String data)
    {
        StringCharReader scr = StringCharReader.fromString(data);
        boolean ok = readFrom(scr);
        scr.release2();
        return ok;
    }

    /**
     * Writes entries in insertion order, separated by commas with none trailing; an empty list
     * writes nothing.
     */
    public TextAppender appendTo(TextAppender out)
    {
        synchronized (rights)
        {
            Right right;
            int count = rights.size();

            for (int ii = 0; ii < count; ++ii)
            {
                right = (Right)rights.get(ii);
                out.appendText(right.getCode()).appendChar(':').appendInt(right.getLevel());

                if (ii + 1 < count)
                {
                    out.appendChar(',');
                }
            }

            return out;
        }
    }

    /**
     * Returns appendTo's text through a pooled builder, which is released once the text is taken.
     */
    public String serialize()
    {
        TextAppender out = PooledTextBuilder.obtain();
        this.appendTo(out);
        String xml = out.getText();
        out.release2();
        return xml;
    }

    private Right getOrCreateRight(String code, boolean create)
    {
        synchronized (rights)
        {
            Right right;
            int count = rights.size();

            for (int ii = 0; ii < count; ++ii)
            {
                right = (Right)rights.get(ii);

                // Matching ignores case, so AB and ab name the same right, and the entry added
                // first is the one found.
                if (right.getCode().equalsIgnoreCase(code))
                {
                    return right;
                }
            }

            right = null;

            if (create)
            {
                right = new Right(code, 0);
                rights.add(right);
            }

            return right;
        }
    }

    private List rights;
}//RightList
