package yco.ref.garnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.security.MessageDigest;

import org.junit.Test;

/**
 * The crypto manager config.conf names: its hash (the form of config.checkcode) and the IDEA
 * cipher it derives from a token.
 */
public class CCryptoManagerTest {

    private final CCryptoManager crypto = new CCryptoManager();

    @Test
    public void theHashIsTheUpperCaseHexMd5OfTheUtf16Text() throws Exception {
        String text = "<config.sec.sysid.name><DigitalClock>";
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-16BE"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b));

        assertEquals(hex.toString(), crypto.hashObject(null, text));
    }

    @Test
    public void aKeyFromTheSameTokenDecryptsWhatItsTwinEncrypted() {
        String text = "Grüße aus 東京, it's 8:00";
        String code = crypto.encryptObject(crypto.decodeToken("keyring-1234"), text);

        // Blocks of 8 bytes, 16 hex digits each; a full block is followed by a space.
        assertTrue(code, code.matches("[0-9A-F]{16}( [0-9A-F]{16})* ?"));
        assertEquals(text, crypto.decryptObject(crypto.decodeToken("keyring-1234"), code));
        // Another token gives another key.
        assertNotEquals(code, crypto.encryptObject(crypto.decodeToken("keyring-1235"), text));
    }

    @Test
    public void aCharacterSplitAcrossTwoBlocksIsDecryptedWhole() {
        // "{'a" fills the first block up to the high surrogate; the low one opens the next block.
        String text = "a\uD83D\uDE00b";
        String code = crypto.encryptObject(crypto.decodeToken("keyring-1234"), text);

        assertEquals(text, crypto.decryptObject(crypto.decodeToken("keyring-1234"), code));
    }
}
