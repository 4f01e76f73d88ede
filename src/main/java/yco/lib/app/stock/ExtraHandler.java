/*
 * Parses the next token as a double, with zero as fallback, and stores it as the info's extra
 * value.
 */
package yco.lib.app.stock;

import app.lib.sys.PooledDouble;
import app.lib.sys.TokenReader;

/**
 * The extra value handler
 */
class ExtraHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        info.setExtra (PooledDouble.parseDoubleOr (reader.readToken (), 
                0D));
    }
}
