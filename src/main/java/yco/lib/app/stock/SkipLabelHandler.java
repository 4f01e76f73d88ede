/*
 * Consumes one word from the reader and discards it, leaving the info untouched.
 */
package yco.lib.app.stock;

import app.lib.sys.TokenReader;

/**
 * The label skip handler
 */
class SkipLabelHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        reader.readWord ();
    }
}
