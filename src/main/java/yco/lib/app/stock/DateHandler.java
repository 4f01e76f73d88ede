/*
 * Parses the next token with the yyyy-MM-dd pattern, writes it into the info's time and releases
 * the parsed object; a null parse leaves the time as it was.
 */
package yco.lib.app.stock;

import app.lib.sys.DateTime2;
import app.lib.sys.TokenReader;

class DateHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        DateTime2 date;

        date = DateTime2.parseWithPattern (reader.readToken (), "yyyy-MM-dd");
        if (date != null) {
            info.setTime (date);
            date.release2 ();
        }
    }
}
