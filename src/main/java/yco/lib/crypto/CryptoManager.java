/*
 * Abstract base for the crypto back end. It is created on first use from a configured class name
 * and shared afterwards. createInstance reads the name from the "sec.crypto.class" setting,
 * falling back to the given default or this class's own name. It instantiates the class by
 * reflection and runs it first if it is Runnable. decodeToken decodes a token with Decoder, turns
 * it into bytes and decrypts them with the subclass's methods, and decodeWith decodes a token,
 * decrypts the result with a key and decodes that again.
 */
package yco.lib.crypto;

import app.lib.sys.Configurator;
import app.lib.sys.Decoder;
import app.lib.sys.LoggedObject;
import app.lib.sys.TextBuffer;

/** CryptoManager
 *
 */
public abstract class CryptoManager
	extends CryptoComponent
{
//-----------------------------------------------------------------------------
	public static String componentName = "crypto";
	protected static final String configPrefix =
		"sec." + componentName;

	/**
	 * encodeText passes this value, with true, to TextBuffer.rotateChars.
	 */
	private static int encodingLevel = 2;

	/**
	 * volatile, so the unlocked checks in getInstance and createInstance see a completely built
	 * manager once it is set.
	 */
	private static volatile CryptoManager instance = null;


	/** constructor
	 * @param name
	 */
	protected CryptoManager(
		String name)
	{
		super(name);
	}


	/** getInstance
	 * @return
	 */
	public static CryptoManager getInstance()
	{
		return (instance!=null) ? instance : createInstance(null);
	}


	/** decodeToken
	 * @param token
	 * @return
	 */
	public Object decodeToken(
		String token)
	{
		String lpKey = "<CRYPTO_KEY>";
		return decryptBytes(toBytes(Decoder.decode(token)), lpKey);
	}


	/** decodeWith
	 * @param key
	 * @param cipherToken
	 * @return
	 */
	public Object decodeWith(
		String key, String cipherToken)
	{
		// The order matters: the cipher token is decoded first, that result is decrypted with the
		// key, and the decrypted text is decoded again.
		return decodeToken(decryptObject(decodeToken(cipherToken), key));
	}


	/** encodeText
	 * @param text
	 * @return
	 */
	public final String encodeText(
		String text)
	{
		String lcText = TextBuffer.rotateChars(text, encodingLevel, true);
		return lcText;
	}

//-----------------------------------------------------------------------------
	/** createInstance
	 * @param defClassName
	 * @return
	 */
	protected static CryptoManager createInstance(
		String defClassName)
	{
		CryptoManager lpImpl = null;

		if(instance!=null)
		{
			lpImpl = instance;
		}
		else
		{
			synchronized(CryptoManager.class)
			{
				if(instance!=null)
				{
					lpImpl = instance;
				}
				else for(;;)
				{
					String lpsConfigPath = configPrefix
						+ "." + "class";
					String lpsClassName = defClassName != null ?
						defClassName : CryptoManager.class.getName();
					// A configured "sec.crypto.class" value overrides the default name.
					lpsClassName = Configurator.getInstance().getConfigOr(
						lpsConfigPath, lpsClassName);

					try
					{
						lpImpl = (CryptoManager)
							Class.forName(lpsClassName).newInstance();
					}
					catch(Exception loExp)
					{
						String lpsText = loExp.toString();
						LoggedObject.getSharedLogger().trace(
							"Initialize crypto manager failed:" + LINE_SEPARATOR + lpsText);
						// Any failure to load or build the class is traced and then rethrown as an
						// InternalError.
						throw new InternalError(lpsText);
					}

					// run is called before instance is set, while the class lock is still
					// held.
					if(lpImpl instanceof Runnable)
					{
						((Runnable)lpImpl).run();
					}
					instance = lpImpl;

					break;
				}
			}
		}

		return lpImpl;
	}

	/**
	 * Subclasses supply these primitives; decodeToken uses toBytes and decryptBytes, and
	 * CryptoHelper uses encryptObject and decryptObject.
	 */
	public abstract Object decryptBytes(byte[] data, String key);
	public abstract String encryptObject(Object data, String key);
	public abstract String decryptObject(Object data, String key);
	public abstract String hashObject(Object data, String key);

	public abstract byte[] toBytes(String data);
}
