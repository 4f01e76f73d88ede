/*
 * Two-way text transform: encrypt turns text into cipher text, and decrypt turns it back.
 */
package yco.lib.crypto;

/** StringCipher
 *
 */
public interface StringCipher
{
//-----------------------------------------------------------------------------
	public String encrypt(String data);
	public String decrypt(String data);
}
