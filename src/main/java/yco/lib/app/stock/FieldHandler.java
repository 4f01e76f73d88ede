/*
 * Contract for one parsing step: consume input from the reader, optionally updating the given
 * stock info.
 */
package yco.lib.app.stock;

import app.lib.sys.TokenReader;

/**
 * The field handler
 */
abstract class FieldHandler {

    public abstract void apply (StockInfo info,
            TokenReader reader);
}
