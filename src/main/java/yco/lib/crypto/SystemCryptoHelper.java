/*
 * The shared CryptoHelper. It has no delegate, so encryption goes through CryptoManager with the
 * system configuration's attachment as the target whenever that attachment is non-null.
 */
package yco.lib.crypto;

import app.lib.sys.CSystem;

/** SystemCryptoHelper
 *
 */
class SystemCryptoHelper extends CryptoHelper
{
//-----------------------------------------------------------------------------
	/** default constructor
	 *
	 */
	public SystemCryptoHelper()
	{
		super();
	}


	/** getName
	 * @return
	 */
	@Override
	public String getName8()
	{
		return "SystemCryptoHelper";
	}


	/** getTarget
	 * @return
	 */
	@Override
	public final Object getTarget()
	{
		return CSystem.getConfig().getAttachment();
	}
}
