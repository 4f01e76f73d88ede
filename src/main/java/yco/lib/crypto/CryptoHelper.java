/*
 * A StringCipher that forwards every call. A cipher from getDelegate takes encryption and
 * decryption first. Otherwise, if getTarget returns an object, the CryptoManager instance handles
 * the call with that object and the text. With neither, the result is null. One shared
 * SystemCryptoHelper is built in the static initializer and returned by getInstance, and
 * subclasses change the routing by overriding getTarget or getDelegate.
 */
package yco.lib.crypto;

import app.lib.sys.TraceManager2;

/** CryptoHelper
 *
 */
public abstract class CryptoHelper
	implements StringCipher
{
//-----------------------------------------------------------------------------
	private static final CryptoHelper instance;
	static
	{
		instance = new SystemCryptoHelper();
	}


	/** getInstance
	 * @return
	 */
	public static final CryptoHelper getInstance()
	{
		return instance;
	}

//-----------------------------------------------------------------------------
	private Object target = null;
	private StringCipher delegate = null;
	private TraceManager2 provider = null;


	/** constructor
	 *
	 */
	public CryptoHelper()
	{
		this.target = null;
		this.delegate = null;
	}


	/** getName
	 * @return
	 */
	public String getName8()
	{
		return "CryptoHelper";
	}


	/** getTarget
	 * @return
	 */
	public Object getTarget()
	{
		return target;
	}


	/** getDelegate
	 * @return
	 */
	public StringCipher getDelegate()
	{
		return delegate;
	}


	/** isAvailable
	 * @return
	 */
	public final boolean isAvailable()
	{
		// True when encrypt and decrypt have a route to take: a delegate or a target.
		return (getDelegate() != null) || (getTarget() != null);
	}

//-----------------------------------------------------------------------------
	/** encrypt
	 * @param rawText
	 * @return
	 */
	@Override
	public final String encrypt(
		String rawText)
	{
		String loText = null;

		// The delegate wins when both are present, and the target is consulted only without one.
		StringCipher loCipher = getDelegate();
		if (loCipher != null)
		{
			loText = loCipher.encrypt(rawText);
		}
		else
		{
			Object loTarget = getTarget();
			if (loTarget != null)
			{
				loText = CryptoManager.getInstance().encryptObject(
					loTarget, rawText);
			}
		}

		return loText;
	}


	/** decrypt
	 * @param cipherText
	 * @return
	 */
	@Override
	public final String decrypt(
		String cipherText)
	{
		String loText = null;

		StringCipher loCipher = getDelegate();
		if (loCipher != null)
		{
			loText = loCipher.decrypt(cipherText);
		}
		else
		{
			Object loTarget = getTarget();
			if (loTarget != null)
			{
				loText = CryptoManager.getInstance().decryptObject(
					loTarget, cipherText);
			}
		}

		return loText;
	}

//-----------------------------------------------------------------------------
	/** toString
	 * @return
	 */
	@Override
	public String toString()
	{
		return getName8() + "(" + getClass().getName() + ")";
	}
}
