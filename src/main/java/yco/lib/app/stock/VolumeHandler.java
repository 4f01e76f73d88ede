/*
 * Parses the next token as a long, with zero as fallback, and stores it as the volume.
 */
package yco.lib.app.stock;

import app.lib.sys.PooledLong;
import app.lib.sys.TokenReader;

class VolumeHandler extends FieldHandler {

    @Override
    public void apply (StockInfo info, TokenReader reader) {
        info.setVolume (PooledLong.
            parseLong (reader.readToken (), 0L));
    }
}
