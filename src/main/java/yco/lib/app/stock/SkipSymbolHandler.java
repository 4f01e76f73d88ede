/*
 * Consumes one word from the reader and discards it; the info is not touched.
 */
package yco.lib.app.stock;

import app.lib.sys.TokenReader;

/**
 * The symbol skip handler
 */
class SkipSymbolHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        reader.readWord ();
    }
}
