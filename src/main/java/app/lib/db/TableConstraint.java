/*
 * Describes a named primary key, unique or foreign key constraint over a list of columns and
 * writes it as SQL constraint text.
 */
package app.lib.db;

import app.lib.sys.TextBuffer;
import app.lib.sys.PooledList;
import app.lib.sys.TextAppender;

/**
 *	A database table constraint.
 */
public abstract class TableConstraint extends DbObject
    {

        /**
         * Indexed by kind, so kind must be 0, 1 or 2; the surrounding spaces separate the keyword
         * from the name and the column list.
         */
        private static final String[] keywords = { " primary key ", " unique ", " foreign key " };
        private static final String[] typeCodes = { "p", "u", "f" };

        private PooledList columns;

        private int kind;
        private String name;
        private String referenceTable;

        TextAppender appendTo(TextAppender buf)
            {
            // Example: name pk_items, kind 0 and columns id and code give constraint pk_items
            // primary key (id,code); a non-empty referenceTable then adds references and that
            // table name.
            buf.append("constraint ").append(this.name).append(keywords[this.kind]);
            buf.appendChar('(');
            int size = this.columns.size();
            for (int i = 0; i < size; i++) {
                Column col = (Column)this.columns.get(i);
                buf.append(col.getName());
                if (i + 1 < size) {
                    buf.appendChar(',');
                }
            }
            buf.appendChar(')');
            if (!TextBuffer.isNullOrEmpty(this.referenceTable)) {
                buf.append(" references ").append(this.referenceTable);
            }
            return buf;
        }

        @Override
        public String getName()
            {
            return this.name;
        }

    }
