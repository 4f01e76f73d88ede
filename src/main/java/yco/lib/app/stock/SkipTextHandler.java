/*
 * Consumes one token, not a word, and discards it; the info is untouched.
 */
package yco.lib.app.stock;

import app.lib.sys.TokenReader;

/**
 * The text skip handler
 */
class SkipTextHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        reader.readToken ();
    }
}
