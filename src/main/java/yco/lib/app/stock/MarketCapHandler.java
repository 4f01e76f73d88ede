/*
 * Stores the next token as the market cap text as read, except that N/A in any letter case becomes
 * a dash.
 */
package yco.lib.app.stock;

import app.lib.sys.TokenReader;

class MarketCapHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        String szText;

        szText = reader.readToken ();
        if ("N/A".equalsIgnoreCase (szText)) {
            szText = "-";
        }
        
        info.setMarketCap (szText);
    }
}
