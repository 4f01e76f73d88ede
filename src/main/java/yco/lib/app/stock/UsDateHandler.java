/*
 * Parses the next word with the M/d/yyyy pattern, writes it into the info's time and releases the
 * parsed object; a null parse changes nothing.
 */
package yco.lib.app.stock;

import app.lib.sys.DateTime2;
import app.lib.sys.TokenReader;

class UsDateHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        DateTime2 date;

        date = DateTime2.parseWithPattern (reader.readWord (), "M/d/yyyy");
        if (date != null) {
            info.setTime (date);
            date.release2 ();
        }
    }
}
