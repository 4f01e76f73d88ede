/*
 * Parses the next token as a double, with zero as fallback, and stores it as the info's high.
 */
package yco.lib.app.stock;

import app.lib.sys.PooledDouble;
import app.lib.sys.TokenReader;

class HighHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        info.setHigh (PooledDouble.
            parseDoubleOr (reader.readToken (), 0D));
    }
}
