/*
 * Accumulates numeric samples: count, sum, last value, minimum, maximum and an error count, with
 * the first sample also kept apart. It prints them as aligned table columns through TextAppender.
 * addSample and addError are synchronized, but the getters are not. format writes all fields as a
 * brace-enclosed, comma-separated record and parse reads them back in the same order; on any
 * missing part, parse resets the object and skips the record's tokens. The column widths are
 * static and shared by all instances.
 */
package app.lib.sys;

public class Statistics
    extends ParmBase
    implements SystemConstants
{
    private int samples;
    /**
     * Set to 1 by the first sample; together with firstValue it lets getAverageAfterFirst leave
     * that sample out.
     */
    private int firstCount;
    private int errors;
    private double sum;
    private double firstValue;
    private double last;
    private double maximum;
    private double minimum;

    private String label;

    /**
     * Decimal places for printed values; zero or less prints the five middle value columns as
     * whole numbers.
     */
    private int precision;

    /**
     * Column widths for counts and values, and the smallest allowed label width; being static, any
     * change affects every instance.
     */
    private static int valueWidth = 12;
    private static int countWidth = 8;
    private static int minWidth = 20;

    public Statistics(String label, int precision)
    {
        this.label = label;
        this.precision = precision;
        this.reset();
    }

    public Statistics()
    {
        this("Stats", 3); // NON-NLS
    }

    public final void reset()
    {
        samples = 0;
        firstCount = 0;
        errors = 0;
        sum = 0;
        firstValue = 0;
        last = 0;
        maximum = 0;
        minimum = 0;
    }

    public final int getSamples()
    {
        return samples;
    }

    public final int getErrors()
    {
        return errors;
    }

    public final double getSum()
    {
        return sum;
    }

    public final double getAverage()
    {
        return (firstCount <= 1) ?
               firstValue
               : firstValue / firstCount;
    }

    public final double getLast()
    {
        return last;
    }

    public final double getMaximum()
    {
        return maximum;
    }

    public final double getMinimum()
    {
        return minimum;
    }

    public final double getAverageAfterFirst()
    {
        // Leaves the first sample out: after samples 10, 2, 4, n is 2 and the result is (16 - 10)
        // / 2 = 3. With one sample or none it is 0.
        int n = samples - firstCount;
        return (n > 0) ? (sum - firstValue) / n
               : 0;
    }

    public final synchronized void addError()
    {
        errors++;
    }

    public final synchronized void addSample(double sample)
    {
        last = sample;
        sum += sample;
        samples++;

        // The second sample, not the first, seeds minimum and maximum, so the first sample never
        // affects them: samples 100, 2, 4 give maximum 4 and minimum 2. With only one sample both
        // stay 0.
        if (samples <= 2)
        {
            if (samples == 1)
            {
                firstCount = 1;
                firstValue = last;
            }
            else            // samples == 2
            {
                maximum = last;
                minimum = last;
            }
        }
        else
        {
            // A value above the maximum cannot also be below the minimum, so one branch per sample
            // is enough.
            if (last > maximum)
            {
                maximum = last;
            }
            else if (last < minimum)
            {
                minimum = last;
            }
        }
    }


    public final void addSample(long sample)
    {
        addSample((double) sample);
    }

    public final void addSample(int sample)
    {
        addSample((double) sample);
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Starts a new line, then prints context truncated to width, raised to at least minWidth,
     * followed by the padded column titles.
     */
    public static final TextAppender describe(TextAppender a, String context, int width)
    {
        width = (width < minWidth) ?
                minWidth
                : width;

        a.appendNewline();
        a.appendStringTruncated(context, width);
        a.appendStringPadded("Samples", countWidth);
        a.appendStringPadded("Errors", countWidth);
        a.appendStringPadded("Sum", valueWidth);
        a.appendStringPadded("First", valueWidth);
        a.appendStringPadded("Last", valueWidth);
        a.appendStringPadded("Maximum", valueWidth);
        a.appendStringPadded("Minimum", valueWidth);
        a.appendStringPadded("Average", valueWidth);
        return a;
    }

    public final TextAppender writeStats(TextAppender appender, int width)
    {
        // Widths below minWidth are raised to it, so the label column is never narrower than 20
        // characters.
        width = (width < minWidth) ?
                minWidth
                : width;

        appender.appendStringTruncated(getLabel(),width);
        appender.appendIntPadded(getSamples(), countWidth);
        appender.appendIntPadded(getErrors(), countWidth);

        // With precision zero or less, each value is cast to long, which drops the fraction toward
        // zero: 2.9 prints as 2 and -2.9 as -2.
        if (precision > 0)
        {
            appender.appendDoublePadded(getSum(), precision, valueWidth);
            appender.appendDoublePadded(getAverage(), precision, valueWidth);
            appender.appendDoublePadded(getLast(), precision, valueWidth);
            appender.appendDoublePadded(getMaximum(), precision, valueWidth);
            appender.appendDoublePadded(getMinimum(), precision, valueWidth);
        }
        else
        {
            appender.appendLongPadded((long) getSum(), valueWidth);
            appender.appendLongPadded((long) getAverage(), valueWidth);
            appender.appendLongPadded((long) getLast(), valueWidth);
            appender.appendLongPadded((long) getMaximum(), valueWidth);
            appender.appendLongPadded((long) getMinimum(), valueWidth);
        }

        // The last column always goes through appendDoublePadded with the same precision value,
        // whichever branch ran above.
        appender.appendDoublePadded(getAverageAfterFirst(), precision, valueWidth);
        return appender;
    }

    public static char openBrace()
    {
        return '{';
    }

    public static char closeBrace()
    {
        return '}';
    }

    public static char separator()
    {
        return ',';
    }

    /**
     * Reads a leading token count, then the record written by format:
     * {label,samples,firstCount,errors,sum,firstValue,last,maximum,minimum,precision}. Each field
     * is read only after the separator before it is found, and the first mismatch ends the chain
     * with rc false.
     */
    @Override
    public boolean parse(TokenReader reader)
    {
        // tcount is read before the record so that a failed parse can skip that many tokens and
        // leave the reader past the record.
        int tcount = reader.readInt();
        boolean rc = false;

        char separator = separator();
        try
        {
            char leftBrace = openBrace();
            if (reader.expectChar(leftBrace) == leftBrace)
            {
                String v = reader.readRest();
                if (v != null)
                {
                    setLabel(v);
                    if (reader.expectChar(separator) == separator)
                    {
                        samples = (int) reader.readLong();
                        if (reader.expectChar(separator) == separator)
                        {
                            firstCount = (int) reader.readLong();
                            if (reader.expectChar(separator) == separator)
                            {
                                errors = (int) reader.readLong();
                                if (reader.expectChar(separator) == separator)
                                {
                                    sum = reader.readDouble();
                                    if (reader.expectChar(separator) == separator)
                                    {
                                        firstValue = reader.readDouble();
                                        if (reader.expectChar(separator) == separator)
                                        {
                                            last = reader.readDouble();
                                            if (reader.expectChar(separator) == separator)
                                            {
                                                maximum = reader.readDouble();
                                                if (reader.expectChar(separator) == separator)
                                                {
                                                    minimum = reader.readDouble();
                                                    if (reader.expectChar(separator) == separator)
                                                    {
                                                        precision = (int) reader.readLong();
                                                        char rightBrace = closeBrace();
                                                        if (reader.expectChar(rightBrace) == rightBrace)
                                                        {
                                                            rc = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (NumberFormatException e)
        {
            // fall thru
        }

        // On failure, reset discards the counts and values already read, so a partial record never
        // leaves mixed numbers. Label and precision set during parsing are kept, because reset
        // does not touch them.
        if (!rc)
        {
            reset();
            reader.skipCount(tcount);
        }

        return rc;
    }

    /**
     * Writes the fields in the order parse expects; the token count that parse reads first is not
     * written here.
     */
    @Override
    public TextAppender format(TextAppender appender)
    {
        char separator = separator();
        appender.appendChar(openBrace());
        appender.appendText(getLabel()).appendChar(separator);
        appender.appendInt(samples).appendChar(separator);
        appender.appendInt(firstCount).appendChar(separator);
        appender.appendInt(errors).appendChar(separator);
        appender.appendDouble(sum).appendChar(separator);
        appender.appendDouble(firstValue).appendChar(separator);
        appender.appendDouble(last).appendChar(separator);
        appender.appendDouble(maximum).appendChar(separator);
        appender.appendDouble(minimum).appendChar(separator);
        appender.appendInt(precision);
        appender.appendChar(closeBrace());
        return appender;
    }

    @Override
    public String toString()
    {

        return "Statistics(" + this.getClass().getName() + ":" + getLabel() + ")"; // NON-NLS
    }
}
