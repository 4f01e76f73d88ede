package app.lib.db;

import app.lib.sys.CSystem;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;
import app.lib.sys.TokenReader;
import app.lib.sys.StringCharReader;

/**
 * A column is a single column within a regular table
 */
public abstract class Column extends DbObject implements KeyProvider {

    private String name;
    private ColumnType type;
    private int size;
    private int scale;
    private String label;
    private int position;
    private String defaultValue;

    public String getDisplayName() {
        return getName();
    }

    /**
     * Private so that only this class sets size and scale at construction; the package constructor
     * below starts both at 0.
     */
    private Column(String name, ColumnType type, int size, int scale, String label) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.scale = scale;
        this.label = label;
        // A position of -1 means the column has not been placed in a table yet.
        this.position = -1;
        this.defaultValue = null;
    }

    Column(String name, ColumnType type, String label) {
        this(name, type, 0, 0, label);
    }

    /**
     * Creates the subclass given by the type's Java class, passing (name, label), so that class
     * must accept that argument pair. The type is assigned afterwards. Size and scale are not
     * passed and must be set by the caller.
     */
    private static final Column newInstance(String name, ColumnType type, String label) {
        Class theClass = type.getJavaClass();
        Object[] args = new Object[] { name, label };
        Column retVal = (Column) CSystem.createInstance(theClass, args, null);
        retVal.type = type;
        return retVal;
    }

    /**
     * Get the name of this column without table qualification
     * @return the unqualified name of this column
     */
    public final String getName() {
        return name;
    }

    /**
     * Get the data type of this column
     * @return the column data type
     */
    public final ColumnType getType() {
        return type;
    }

    public final String formatTypeName(int useCase) {
        ColumnType type = getType();
        return type.nameFor(useCase);
    }

    /**
     * Get the label (user friendly name) of the column
     * @return the label of the column
     */
    public final String getLabel() {
        return label;
    }
    
    /**
     * Get the size of the column
     * @return the column size
     */
    public final int getSize() {
        return size;
    }

    void setSize(int size) {
        this.size = size;
    }

    /**
     * Get the scale of the column
     * @return the column scale
     */
    public final int getScale() {
        return scale;
    }

    void setScale(int scale) {
        this.scale = scale;
    }

    void applyMetadata(ColumnSize colSize) {
        // A null size object leaves both size and scale as they were.
        if (colSize != null) {
            this.size = colSize.getPrecision();
            this.scale = colSize.getScale();
        }
    }
    
    /**
     * Get the position of this column
     * @return the position of the column, <code>-1</code> if not set
     */
    public final int getPosition() {
        return position;
    }

    final void setPosition(int position) {
        this.position = position;
    }

    
    /**
     * Get the default value of this column
     * @return the default value
     */
    public final String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Get a copy of this column
     * @return the copy of the column
     */
    public final Column copyWithLabel() {
        return copyNamed(getLabel());
    }

    /**
     * Get a copy of this column with the given label
     * @param label the label to use for the new column
     * @return the copy of the column
     */
    public final Column copyNamed(String label) {
        // Copies name, type, size and scale only; position and default value are not copied here.
        String name = getName();
        ColumnType type = getType();
        Column copy = newInstance(name, type, label);
        copy.setSize(getSize());
        copy.setScale(getScale());
        return copy;
    }

    /**
     * Determine if this column has the same name as another column
     * @param other the other column to compare
     * @return <code>true</code> if the columns have the same name (case-insensitive),
     * <code>false</code> otherwise
     */
    public final boolean isSameName(Column other) {
        boolean retVal = false;
        // Null never matches. Names are compared ignoring case, so "Id" and "ID" count as the same
        // column.
        if (other == null) {
        } else if (other == this) {
            retVal = true;
        } else {
            retVal = name.equalsIgnoreCase(other.name);
        }
        return retVal;
    }

    /**
     * Determine if the column has the same name as one of the columns in a list
     * @param list the list of columns to check
     * @return <code>true</code> if the column name exists in the list,
     * <code>false</code> otherwise
     */
    public final boolean containsColumn(ColumnList list) {
        boolean retVal = false;
        // A null list is treated as empty and gives false.
        int size = (list != null) ? list.size() : 0;
        for (int i = 0; i < size; i++) {
            if (isSameName(list.getColumnDef(i))) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    public final boolean isPrimary() {
        ColumnList cols = ATable.getTimestampColumns();
        return containsColumn(cols);
    }

    @Override public Column getKey() {
        return this;
    }

    public static final char openBrace() {
        return '{';
    }

    public static final char closeBrace() {
        return '}';
    }

    public static final char openParen() {
        return '(';
    }

    public static final char closeParen() {
        return ')';
    }

    public static final char comma() {
        return ',';
    }

    /**
     * Parse a column definition as written by {@link #writeDefinition(TextAppender, int)}.
     * On failure the reader is reset to its starting position.
     */
    static final Column parseColumn(TokenReader reader) {
        boolean result = false;
        Column retVal = null;
        ColumnType type = null;
        int size = 0;
        int scale = 0;
        String label = null;
        String name = null;
        // This integer is what skipCount receives when parsing fails.
        int pos = reader.readInt();
        reader.mark();
        char comma = comma();
        char openBrace = openBrace();
        char openParen = openParen();
        char closeParen = closeParen();
        char closeBrace = closeBrace();
        char nextChar;
        Object objVal;
        String strVal;
        // single pass: any break ends the parsing
        while (!reader.atEnd()) {
            nextChar = reader.peekChar();
            if (nextChar != openBrace) {
                break;
            } else {
                strVal = reader.readNumber();
                if (strVal == null) {
                    break;
                } else {
                    name = strVal;
                }
                nextChar = reader.peekChar();
                if (nextChar != comma) {
                    break;
                }
                strVal = reader.readNumber();
                if (strVal == null) {
                    break;
                } else {
                    type = ColumnType.fromName(strVal);
                    if (type == null) {
                        break;
                    }
                    nextChar = reader.peekChar();
                    // After the type, a comma means there are no arguments; an opening parenthesis
                    // starts a size with an optional scale.
                    if (nextChar != comma && nextChar != openParen) {
                        break;
                    }
                }
                if (nextChar == openParen) {
                    objVal = reader.readObject();
                    // Size and scale must read as Long values; they are narrowed to int.
                    if (objVal == null || !(objVal instanceof Long)) {
                        break;
                    } else {
                        size = ((Long) objVal).intValue();
                        nextChar = reader.peekChar();
                    }
                    if (nextChar == comma) {
                        objVal = reader.readObject();
                        if (objVal == null || !(objVal instanceof Long)) {
                            break;
                        } else {
                            scale = ((Long) objVal).intValue();
                            nextChar = reader.peekChar();
                        }
                    }
                    if (nextChar != closeParen) {
                        break;
                    }
                }
                label = reader.readWord();
                nextChar = reader.peekChar();
                // Parsing counts as matched only if a closing brace follows the label.
                result = (nextChar == closeBrace);
                break;
            }
        }
        // The column is built only after the whole text has matched. A failing constructor is
        // logged and yields null instead of throwing.
        if (result) {
            result = false;
            retVal = null;
            try {
                retVal = newInstance(name, type, label);
                retVal.setSize(size);
                retVal.setScale(scale);
                result = true;
            } catch (Exception ex) {
                String message = ex.getMessage();
                CSystem.getSystemManager().trace((Object) ("Import column [" + name + "] metadata failed: [" + message + "]"));
            }
        }
        // On any failure retVal is null.
        if (!result) {
            reader.skipCount(pos);
        }
        return retVal;
    }

    /**
     * Example: a column PRICE with size 10, scale 2 and label Price writes {PRICE,<type
     * name>(10,2),Price}. A null label leaves nothing between the last comma and the brace.
     */
    final TextAppender writeDefinition(TextAppender appender, int useCase) {
        /*
         * - format is {NAME,TYPE[(SIZE[,SCALE])],LABEL}
         */
        char comma = comma();
        appender.appendChar(openBrace());
        appender.appendText(getName()).appendChar(comma);
        String typeName = formatTypeName(useCase);
        appender.appendText(typeName);
        writeArgs(appender);
        appender.appendChar(comma);
        String label = getLabel();
        if (label != null) {
            appender.appendText(label);
        }
        appender.appendChar(closeBrace());
        return appender;
    }

    final TextAppender writeColumnSpec(TextAppender appender, int useCase) {
        ColumnType type = getType();
        // ANY has no spec form of its own, so it is written as TEXT. The label also passes through
        // that type's normalizeSpec.
        if (type == ColumnType.ANY) {
            type = ColumnType.TEXT;
        }
        String typeName = type.nameFor(useCase);
        // Output is "NAME TYPE(args)" followed by a space and the label when there is one.
        appender.appendText(getName()).appendChar(' ');
        appender.appendText(typeName);
        writeArgs(appender);
        String label = getLabel();
        if (label != null) {
            label = type.normalizeSpec(label, useCase);
            appender.appendChar(' ').appendText(label);
        }
        return appender;
    }

    final TextAppender writeArgs(TextAppender appender) {
        int size = getSize();
        // Arguments are written only when size > 0, and the scale only when it is also > 0. Size
        // 10 with scale 0 gives "(10)". Size 0 writes nothing, even if a scale is set.
        if (size > 0) {
            appender.appendChar(openParen()).appendInt(size);
            int scale = getScale();
            if (scale > 0) {
                appender.appendChar(comma()).appendInt(scale);
            }
            appender.appendChar(closeParen());
        }
        return appender;
    }

    /**
     * Parse a column value from a string
     * 
     * @param text the text to parse
     * @return the column value
     */
    public Object parseText(String text) {
        TokenReader reader = StringCharReader.fromString(text);
        // Goes through readValueFrom, so a subclass overriding it also changes parseText.
        Object value = readValueFrom(reader);
        reader.release2();
        return value;
    }

    /**
     * Format a column value to a string
     * 
     * @param obj the object representing the column value
     * @return the column value in string form
     */
    public String formatValue(Object obj) {
        // The builder comes from a pool; its text is taken before release returns it.
        TextAppender builder = PooledTextBuilder.obtain();
        writeValue(builder, obj);
        String retVal = builder.getText();
        builder.release2();
        return retVal;
    }

    public Object readValueFrom(TokenReader reader) {
        return readRawValue(reader);
    }

    public TextAppender writeValue(TextAppender appender, Object colValue) {
        return appendValue(appender, colValue);
    }

    /**
     * Renders the column's default value through this column's appendValue, not the column's name
     * or definition.
     */
    @Override public String toString() {
        TextAppender builder = PooledTextBuilder.obtain();
        Object obj = getDefaultValue();
        appendValue(builder, obj);
        String retVal = builder.getText();
        builder.release2();
        return retVal;
    }

    /*
     * Statics
     */

    private static Long asLong(Object obj) {
        // Only Long and Integer convert; any other type gives null, and writeLong then writes
        // nothing.
        Long retVal = null;
        if (obj == null) {
        } else if (obj instanceof Long) {
            retVal = (Long) obj;
        } else if (obj instanceof Integer) {
            Integer tmp = (Integer) obj;
            retVal = Long.valueOf(tmp.intValue());
        }
        return retVal;
    }

    /**
     * Only Double and Float convert; a Float is widened. Any other type gives null, and
     * writeDouble then writes nothing.
     */
    private static Double asDouble(Object obj) {
        Double retVal = null;
        if (obj == null) {
        } else if (obj instanceof Double) {
            retVal = (Double) obj;
        } else if (obj instanceof Float) {
            Float tmp = (Float) obj;
            retVal = Double.valueOf(tmp.floatValue());
        }
        return retVal;

    }

    static TextAppender writeDouble(TextAppender builder, String pattern, Object obj) {
        Double dbl = asDouble(obj);
        if (dbl != null) {
            double value = dbl;
            // A null or empty pattern uses plain formatting; otherwise the value is formatted with
            // the pattern.
            if (TextBuffer.isNullOrEmpty(pattern)) {
                builder.appendDouble(value);
            } else {
                builder.appendDoublePattern(value, pattern);
            }
        }
        return builder;
    }

    static TextAppender writeLong(TextAppender builder, String pattern, Object obj) {
        Long lng = asLong(obj);
        if (lng != null) {
            long value = lng;
            if (TextBuffer.isNullOrEmpty(pattern)) {
                builder.appendLong(value);
            } else {
                builder.appendLongPattern(value, pattern);
            }
        }
        return builder;
    }

    /*
     * Abstracts
     */

    public abstract Object fetchValue(RowCursor table, int row);

    public abstract TextAppender appendValue(TextAppender builder, Object colValue);

    public abstract void bindStatement(ColumnValues table, Object obj);

    public abstract void setColumn(StatementBinder binder, Object colValue);

    public abstract Object readRawValue(TokenReader reader);
}
