/*
 * Parses the next token as a double, with zero as fallback, and stores it as the info's low.
 */
package yco.lib.app.stock;

import app.lib.sys.PooledDouble;
import app.lib.sys.TokenReader;

class LowHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        info.setLow (PooledDouble.
            parseDoubleOr (reader.readToken (), 0D));
    }
}
