/*
 * Parses the next word with the US h:mma pattern, such as 9:30PM, and writes its hour and minute
 * into the info's existing time, keeping that time's date and zeroing seconds.
 */
package yco.lib.app.stock;

import app.lib.sys.DateTime2;
import app.lib.sys.TokenReader;

class TimeHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        DateTime2 date;
        DateTime2 prevDate;

        date = DateTime2.parseUs (reader.readWord (), "h:mma");
        if (date != null) {

            prevDate = info.getTime ();
            if (prevDate != null) {
                // The date part comes from a date handler run earlier on this info, or stays at
                // the epoch set at reset.
                prevDate.setFields (prevDate.getYear (),
                    prevDate.getMonth (),
                    prevDate.getDay (),
                    date.getHour (),
                    date.getMinute (), 0);
            }

            date.release2();
        }
    }
}
