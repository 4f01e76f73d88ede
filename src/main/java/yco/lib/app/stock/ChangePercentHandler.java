/*
 * Reads the next word, strips one trailing percent sign, and stores the parsed number as the
 * change percent; a null word stores zero.
 */
package yco.lib.app.stock;

import app.lib.sys.PooledDouble;
import app.lib.sys.TokenReader;

class ChangePercentHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        String szText;
        int length;

        szText = reader.readWord ();
        if (szText != null) {
            length = szText.length ();
            // For example "-1.25%" becomes "-1.25" before parsing; only a single trailing sign is
            // removed.
            if (szText.charAt (length - 1) == '%') {
                --length;
                szText = szText.substring (0, length);
            }
            
            info.setChangePercent (PooledDouble.
                parseDoubleOr (szText, 0D));
        } else {
            info.setChangePercent (0D);
        }
    }
}
