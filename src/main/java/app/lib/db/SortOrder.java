/*
 * Pairs a sort field with a direction, either parsed from text lists or taken from the shared
 * constants. parseList keeps one entry per field, compared by identity, so a repeated field
 * updates its direction. appendTo writes label:a or label:d, which parseList reads back with the
 * same direction.
 */
package app.lib.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.lib.sys.PooledList;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;

public class SortOrder implements SqlOption
{
    /**
     * Each string may hold several specs separated by spaces or commas, each a label optionally
     * followed by a colon and a direction word; a spec without a direction takes the ascending
     * argument. Example: name:d, size with ascending true splits into name:d, an empty part that
     * is skipped, and size, giving NAME descending and SIZE ascending. A null list yields an empty
     * result.
     */
    public static final List parseList(List data, boolean ascending)
    {
        int length = (data != null ? data.size() : 0);
        String[] parts;
        String sub[];
        List keys = new ArrayList();

        for (int ii = 0; ii < length; ++ii)
        {
            parts = ((String)data.get(ii)).split("[ ,]");

            for (String part1 : parts)
            {
                if (part1.isEmpty())
                {
                    continue;
                }

                // A trailing colon, as in name:, splits to one part, so the default direction
                // applies.
                sub = part1.split(":");
                
                SortOrder so = findOrCreate(keys, SortField.fromLabel(sub[0]));
                // For a field already seen, the later spec's direction overwrites the earlier one.
                so.ascending = (sub.length > 1 ? isAscendingWord(sub[1]) : ascending);
            }
        }

        return keys;
    }

    public final SortField getField()
    {
        return field;
    }

    public final boolean isAscending()
    {
        return ascending;
    }

    public final boolean isField(SortField field)
    {
        return (field == this.field);
    }

    public final TextAppender appendTo(TextAppender out)
    {
        out.appendText(field.getLabel()).appendText(":");
        // Writes the single letter a or d.
        out.appendChar(ascending ? "ascending".charAt(0) : "descending".charAt(0));
        return out;
    }

    /**
     * Equal when it is the same object, or when field identity and direction both match.
     */
    @Override
    public boolean equals(Object target)
    {
        boolean eq = true;

        if (target != this)
        {
            if (target != null && target instanceof SortOrder)
            {
                SortOrder other = (SortOrder)target;

                eq = (other.field == field && other.ascending == ascending);
            }
            else
            {
                eq = false;
            }
        }

        return eq;
    }

    /**
     * Uses the field's identity hash to stay consistent with equals comparing fields by reference.
     */
    @Override
    public int hashCode()
    {
        return System.identityHashCode(field) * 31 + (ascending ? 1 : 0);
    }

    @Override
    public String toString()
    {
        TextAppender out;
        String cn;
        int count, ii;

        out = PooledTextBuilder.obtain();
        out.appendText("SortOrder").appendChar('(');
        this.appendTo(out);
        out.appendChar(')');

        count =  (keys != null ? keys.size() : 0);

        if (count > 0)
        {
            Object key;
            Column column;

            out.appendText(":(");

            for (ii = 0; ii < count; ++ii)
            {
                key = keys.get(ii);
                column = (key instanceof Column ? (Column)key : ((SortKeyHolder)key).getKey());
                out.appendText(column.getName());

                if (ii + 1 < count)
                {
                    out.appendChar(',');
                }
            }

            out.appendChar(')');
        }

        cn = out.getText();
        out.release2();

        return cn;
    }

    /**
     * Any prefix of ascending counts, ignoring case, so A and asc are ascending while d or desc
     * are not; null or empty also counts as ascending.
     */
    private static boolean isAscendingWord(String word)
    {
        /* return true if defaulting, i.e. empty word */
        return (TextBuffer.isNullOrEmpty(word) || "ascending".startsWith(word.toLowerCase(Locale.US)));
    }

    /**
     * Linear search by field identity; a miss appends a new ascending entry, which parseList then
     * adjusts.
     */
    private static SortOrder findOrCreate(List elements, SortField field)
    {
        int length = elements.size();
        SortOrder e;

        for (int ii = 0; ii < length; ++ii)
        {
            e = (SortOrder)elements.get(ii);

            if (e.isField(field))
            {
                return e;
            }
        }

        e = new SortOrder(field, true, true);
        elements.add(e);
        return e;
    }

    private SortOrder(SortField field, boolean ascending, boolean edit)
    {
        this.field = field;
        this.ascending = ascending;
        this.keys = null;
        this.exact = edit;
    }

    private SortOrder()
    {
        this(SortField.NONE, true, true);
    }

    private SortField field;
    private boolean ascending;
    private PooledList keys;
    private boolean exact;


    /**
     * Shared constants for each field and direction; parseList entries are separate objects, but
     * equals still matches them to these by field and direction.
     */
    public static final SortOrder ALL_ASC = new SortOrder(SortField.NONE, true, false);
    public static final SortOrder ALL_DESC = new SortOrder(SortField.NONE, false, false);

    public static final SortOrder CODE_ASC = new SortOrder(SortField.CODE, true, false);
    public static final SortOrder CODE_DESC = new SortOrder(SortField.CODE, false, false);

    public static final SortOrder NAME_ASC = new SortOrder(SortField.NAME, true, false);
    public static final SortOrder NAME_DESC = new SortOrder(SortField.NAME, false, false);

    public static final SortOrder DATE_ASC = new SortOrder(SortField.DATE, true, false);
    public static final SortOrder DATE_DESC = new SortOrder(SortField.DATE, false, false);

    public static final SortOrder TIME_ASC = new SortOrder(SortField.TIME, true, false);
    public static final SortOrder TIME_DESC = new SortOrder(SortField.TIME, false, false);

    public static final SortOrder SIZE_ASC = new SortOrder(SortField.SIZE, true, false);
    public static final SortOrder SIZE_DESC = new SortOrder(SortField.SIZE, false, false);
}//SortOrder
