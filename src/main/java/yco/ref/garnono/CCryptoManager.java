/*
 * Converts strings to and from encoded cipher text using the key objects of the garnono packages,
 * and hands out key bytes, cipher objects and hashes for the CryptoManager base class.
 * encryptObject and decryptObject pick a routine by the key's runtime type: a goes to
 * encryptByPublicKey, b to decryptBySecretKey, and c to the 8-byte block routines encryptIdea and
 * decryptIdea. Every routine turns text into bytes as big-endian UTF-16 with no byte-order mark
 * and splits the output into encoded blocks separated by single blanks. The decrypting routines
 * rely on that blank separator. Failures are reported through error() and turned into a null
 * result instead of an exception.
 */
package yco.ref.garnono;

import garnono.math.d;
import garnono.security.MD5;
import garnono.security.a.a;
import garnono.security.a.b;
import garnono.security.c;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

import yco.lib.crypto.CryptoManager;
import app.lib.sys.ByteCodec;
import app.lib.sys.ValueArray;

/**
 * <p>Title: Garnono compatible cryptography</p>
 * <p>Description: This library includes an implementation for encoding and decoding
 * using the Garnono API.</p>
 */

public class CCryptoManager extends CryptoManager
{
   private static d engine = null;

   public CCryptoManager()
   {
      super("GARNONO");
   }

   //********************************************************
   // Public methods implementing CryptoManager base methods
   //********************************************************

   @Override
   public String encryptObject(Object key, String text)
   {
      // Stays null for a null key or a key of any other type, so callers get null rather than an
      // exception.
      String code = null;

      if (key != null)
      {
         if (key instanceof a)
         {
            code = encryptByPublicKey((a)key, text);
         }
         else if (key instanceof c)
         {
            code = encryptIdea((c)key, text);
         }
      }

      return code;
   }

   @Override
   public String decryptObject(Object key, String code)
   {
      // Only b and c keys are decrypted here, while encryption takes a and c keys.
      String text = null;

      if (key != null)
      {
         if (key instanceof b)
         {
            text = decryptBySecretKey((b)key, code);
         }
         else if (key instanceof c)
         {
            text = decryptIdea((c)key, code);
         }
      }

      return text;
   }

   @Override
   public String hashObject(Object reserved, String text)
   {
      try
      {
         // Hashes the UTF-16 bytes of the text and returns them through ByteCodec.encode; any
         // failure gives null.
         return encodeBytes(MD5.a(toBytes2(text)));
      }
      catch (Exception x)
      {
         error("Hash of [" + text + "] failed: " + x);
         return null;
      }
   }

   @Override
   public byte[] toBytes(String key)
   {
      // A null or empty string means no stored key exists, so 16 new random bytes are returned;
      // otherwise the string is decoded back into bytes.
      return key == null || key.length() == 0 ? randomKey() : decodeKey(key);
   }

   @Override
   public Object decryptBytes(byte[] key, String seed)
   {
      // With key bytes, they are read as UTF-16 and appended to the seed, so the same seed and key
      // always rebuild the same cipher.
      return key == null ? createIdeaCipher(seed) : createIdeaCipher(seed + toText(key));
   }

   //*****************************************
   // Private utility methods used in previous
   //*****************************************

   /**
    * <p>This method is used to perform Garnono encryption of a text string.</p>
    *
    * @param key The public key.
    * @param text The text to be encrypted.
    * @return The encrypted string.
    */

   private String encryptByPublicKey(a key, String text)
   {
      byte[] code;
      byte[] octets;
      ByteArrayInputStream byteArrayInputStream = null;
      StringBuffer sb = new StringBuffer();

      // The usable chunk is eight bytes shorter than the block size: if key.a() returns 1024,
      // blockSize is 128 and each chunk holds 120 bytes, which is 60 characters.
      int blockSize = key.a() / 8;
      byte[] cipherBlock = new byte[blockSize - 8];

      try
      {
         byteArrayInputStream = new ByteArrayInputStream(text.getBytes("UnicodeBigUnmarked"));
         while (true)
         {
            // read returns -1 only once the stream is used up, and that ends the loop.
            int chars = byteArrayInputStream.read(cipherBlock);
            if (chars > -1)
            {
               byte[] octet;
               // A short final chunk is copied so that stale bytes from the previous chunk are not
               // encrypted.
               if (chars < cipherBlock.length)
               {
                  octet = new byte[chars];
                  System.arraycopy(cipherBlock, 0, octet, 0, chars);
               }
               else
               {
                  octet = cipherBlock;
               }

               octets = octet;
               code = key.a(new garnono.math.a(octets)).d();
               ByteCodec.appendEncoded(code, sb);
               // Only full chunks are followed by a blank; a short chunk can only come last, so no
               // blank trails the output.
               if (chars >= cipherBlock.length) sb.append(' ');
            }
            else
            {
               break;
            }
         }

         byteArrayInputStream.close();
         return sb.toString();
      }
      catch (Exception x)
      {
         error("Encrypt by public key on [" + text + "] failed: " + x);
         return null;
      }
   }

   public String encryptIdea(c key, String text)
   {
      String crypt = null;
      // Wrapping the text in a ValueArray means decryptIdea can recover it with getString(0), even
      // though blank padding is added here.
      ValueArray v = ValueArray.create();
      v.addString(text);
      byte[] octet = new byte[8];
      byte[] outocte = new byte[8];
      StringBuffer sb = new StringBuffer();
      java.io.ByteArrayInputStream in = null;
      String charset = "UnicodeBigUnmarked";

      try
      {
         in = new java.io.ByteArrayInputStream(v.format().getBytes(charset));
         int chars;
         int i;
         while ((chars = in.read(octet)) > -1)
         {
            // Example: 10 bytes of formatted text give one full block followed by a blank, then 2
            // bytes padded with six 0x20 bytes, encoded, and the loop ends.
            if (chars < octet.length)
            {
               // pad the last block with blanks
               for (i = chars; i < octet.length; i++) octet[i] = 0x20;
               key.a(octet, outocte);
               ByteCodec.appendEncoded(outocte, sb);
               break;
            }
            else
            {
               key.a(octet, outocte);
               ByteCodec.appendEncoded(outocte, sb);
               sb.append(' ');
            }
         }

         in.close();
         crypt = sb.toString();
      }
      catch (Error e)
      {
         error("Encrypt by IDEA on [" + text + "] error: " + e);
      }
      catch (Exception x)
      {
         error("Encrypt by IDEA on [" + text + "] failed: " + x);
      }

      return crypt;
   }

   /**
    * <p>This method is used to perform Garnono decryption with a secret key.</p>
    *
    * @param key The occult key.
    * @param crypt The encrypted text.
    * @return The decrypted text.
    */

   private String decryptBySecretKey(b key, String crypt)
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int start = 0;
      int len = crypt.length();
      int blank;
      String cipher;
      byte[] code;
      byte[] octets;
      byte[] octet;

      try
      {
         while (start < len)
         {
            // Blocks are separated by single blanks, and the last block runs to the end of the
            // string.
            blank = crypt.indexOf(' ', start);
            if (blank < 0) blank = len;
            cipher = crypt.substring(start, blank);
            // An empty piece, such as from two blanks in a row, ends decoding and keeps what was
            // decoded so far.
            if (cipher != null && !cipher.equals(""))
            {
               code = ByteCodec.decode(cipher);
               octets = code;
               octet = key.b(new garnono.math.a(octets)).d();
               // A leading zero byte keeps the output an even length, as big-endian UTF-16 needs
               // two bytes per character.
               if (octet.length % 2 != 0) out.write(0);
               out.write(octet, 0, octet.length);
               start = blank + 1;
            }
            else
            {
               break;
            }
         }

         // Every decrypted block is joined before decoding, because one character's two bytes
         // could be split across blocks.
         return new String(out.toByteArray(), "UnicodeBigUnmarked");
      }
      catch (Exception x)
      {
         error("Decrypt by secret key on [" + crypt + "] failed: " + x);
         return null;
      }
   }

   private String decryptIdea(c key, String crypt)
   {
      String text = null;
      StringBuffer sb = new StringBuffer();
      byte[] octet = new byte[8];
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int start = 0;
      int len = crypt.length();
      int blank;
      String cipher;
      String charset = "UnicodeBigUnmarked";

      try
      {
         while (start < len)
         {
            blank = crypt.indexOf(' ', start);
            if (blank < 0) blank = len;
            cipher = crypt.substring(start, blank);
            if (cipher != null && !cipher.equals(""))
            {
               byte[] code = ByteCodec.decode(cipher);
               key.b(code, octet);
               // All 8 output bytes are written, including any blank padding added by encryptIdea.
               out.write(octet, 0, octet.length);
               start = blank + 1;
            }
            else
            {
               break;
            }
         }
         sb.append(new String(out.toByteArray(), charset));
      } catch (Error e)
      {
         error("Decrypt by IDEA on [" + crypt + "] error: " + e);
         return text;
      }
      catch (Exception x)
      {
         error("Decrypt by IDEA on [" + crypt + "] failed: " + x);
         return text;
      }

      // The ValueArray wrapper added by encryptIdea is parsed here and its first string is
      // returned. This step runs only when decryption succeeded, because both catch blocks return
      // early.
      ValueArray v = ValueArray.fromString(sb.toString());
      text = v.getString(0);

      return text;
   }

   private byte[] randomKey()
   {
      SecureRandom rand = null;
      byte[] key = null;
      boolean ok = false;

      try
      {
         debug("Creating cipher key using SecureRandom ...");
         rand = new SecureRandom();
         // The new key is 16 random bytes.
         key = new byte[16];
         rand.nextBytes(key);
         ok = true;
         debug("Created cipher key using SecureRandom");
      }
      catch (Exception x)
      {
         error("Create cipher key using SecureRandom failed: " + x);
      }

      // If SecureRandom fails, the key is instead taken from MD5.a applied to a string of the
      // current time multiplied by a random double.
      if (!ok)
      {
         key = MD5.a(String.valueOf(new java.util.Date().getTime() * Math.random()));
      }

      return key;
   }

   private c createIdeaCipher(String text)
   {
      c engine;

      try
      {
         // The seed's UTF-16 bytes go through MD5.a, and the result is used to build the c cipher;
         // any failure gives null.
         engine = new c(MD5.a(toBytes2(text)));
      }
      catch (Exception x)
      {
         error("Create IDEA cipher from seed [" + text + "] failed: " + x);
         engine = null;
      }

      return engine;
   }

   private byte[] toBytes2(String text)
   {
      byte[] value;

      try
      {
         // Big-endian UTF-16 without a byte-order mark turns each character into exactly two
         // bytes, which is what the block sizes above depend on.
         value = text.getBytes("UnicodeBigUnmarked");
      }
      catch (Exception x)
      {
         error("Convert to byte array failed: " + x);
         value = null;
      }

      return value;
   }

   private String toText(byte[] octets)
   {
      String text;

      try
      {
         text = new String(octets, "UnicodeBigUnmarked");
      }
      catch (Exception x)
      {
         error("Convert to string failed: " + x);
         text = null;
      }

      return text;
   }

   private byte[] decodeKey(String key)
   {
      // The string's UTF-16 bytes are passed to ByteCodec.decodeBytes; this reverses whatever
      // encoding was used to store the key.
      return ByteCodec.decodeBytes(toBytes2(key));
   }

   private String encodeBytes(byte[] octets)
   {
      return ByteCodec.encode(octets);
   }
}
