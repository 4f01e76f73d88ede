/*
 * Holds six account fields filled from a configuration entry: resolveCredential picks the entry by
 * key, loadCredential decodes it through CryptoManager.decryptObject with a key fetched once at
 * class load, and parseFields splits the result on commas. A parse that stops short of the sixth
 * field clears password, domain, account and target. Equality and hashing use all six fields.
 */
package app.lib.sys;

import java.util.Arrays;

import yco.lib.crypto.CryptoManager;

/**
 * Account credential holding realm, user, password, domain, account
 * and target fields.
 * 
 * <p>Credentials are loaded from an encoded configuration entry whose
 * decoded form is a comma separated list of the fields.
 */
public abstract class Credential extends Traceable
{

	/**
	 * Key material read from CryptoManager by the static initializer before any instance exists;
	 * loadCredential passes it to every decode.
	 */
	private static Object keyCode;

	static {
		initKeyCode();
	}
	
	private String realm;
	private String user;
	private String password;
	private String domain;
	private String account;
	private String target;

	protected Credential() {
		clearFields();
	}

	public final void setRealm(String realm) {
		this.realm = realm;
	}

	public final void setUser(String user) {
		this.user = user;
	}
	
	public final String getPassword() {
		return this.password;
	}
	
	public final void setPassword(String pw) {
		this.password = pw;
	}

	public final String getDomain() {
		return this.domain;
	}

	public final void setDomain(String value) {
		this.domain = value;
	}

	public final void setAccount(String value) {
		this.account = value;
	}

	public final void setTarget(String value) {
		this.target = value;
	}

	public final void loadCredential(String source) {
		// Every '%' becomes a space before decoding; a null or empty decode result leaves all
		// fields untouched.
		String decoded, buf = source.replaceAll("%", " ");
		decoded = CryptoManager.getInstance().decryptObject(keyCode, buf);
		if (!TextBuffer.isNullOrEmpty(decoded)) {
			TokenReader r = StringCharReader.fromString(decoded);
			try {
				parseFields(r);
			} finally {
				r.release2();
			}
		}
	}

	public boolean parseFields(TokenReader r) {
		boolean isok = false;

		// The break at the end makes the body run at most once; on input already at its end no
		// field is set and the result is false.
		while (!r.atEnd()) {
			setRealm(r.readToken());
			// Each later field is read only when the next character is a comma, so input holding
			// only three fields sets realm, user and password, after which password is cleared
			// again as incomplete.
			if (r.peekChar() == ',') {
				setUser(r.readToken());
				if (r.peekChar() == ',') {
					setPassword(r.readToken());
					if (r.peekChar() == ',') {
						setDomain(r.readToken());
						if (r.peekChar() == ',') {
							setAccount(r.readToken());
							if (r.peekChar() == ',') {
								setTarget(r.readToken());
								isok = true;
							}
						}
					}
				}
			}
			break;
		}
		if (!isok) {
			clearFields();
		}
		return isok;
	}

	@Override
	public boolean equals(Object object) 
	{
		boolean isok = true;

		if (object != this) {
			if (object == null || !(object instanceof Credential)) {
				isok = false;
			} else {
				Credential cred = (Credential) object;
				if (!TextBuffer.equalsNullable(this.realm, cred.realm)) {
					isok = false;
				} else if (!TextBuffer.equalsNullable(this.user, cred.user)) {
					isok = false;
				} else if (!TextBuffer.equalsNullable(this.password, cred.password)) {
					isok = false;
				} else if (!TextBuffer.equalsNullable(this.domain, cred.domain)) {
					isok = false;
				} else if (!TextBuffer.equalsNullable(this.account, cred.account)) {
					isok = false;
				} else if (!TextBuffer.equalsNullable(this.target, cred.target)) {
					isok = false;
				}
			}
		}
		return isok;
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new Object[] {this.realm, this.user, this.password, this.domain,
			this.account, this.target});
	}

	/**
	 * Load a credential from configuration to attributes of this object.
	 * @param id is the partial name to use for credential lookup
	 */
	protected void resolveCredential(String id) 
	{
		Log log = getTraceManager();
		Configurator config = Configurator.getInstance();
		Environment2 csystem = CSystem.getConfig();

		// The product-specific key id.product is tried first; for id "db" and product "web" that
		// is "db.web", and only when it is missing or empty does lookup fall back to plain "db".
		String suffix = csystem.getProductName();
		if (!TextBuffer.isNullOrEmpty(suffix)) {
			String ckey = id + "." + suffix;
			String cred = config.getConfig(ckey);
			if (!TextBuffer.isNullOrEmpty(cred)) {
				loadCredential(cred);
				if (log.isDebugEnabled()) {
					log.warn("Set credential [" + ckey + "]");
				}
				return;
			}
		}

		String cred, ckey = id;
		cred = config.getConfig(ckey);
		if (!TextBuffer.isNullOrEmpty(cred)) {
			// A leading '$' names a sub key of the entry
			if (cred.charAt(0) == '$') {
				// Example: entry "db" holding "$prod" redirects to key "db.prod"; only one level
				// of redirection is followed.
				ckey = id + "." + cred.substring(1);
				cred = config.getConfig(ckey);
			}			
			if (!TextBuffer.isNullOrEmpty(cred)) {			
				loadCredential(cred);
				if (log.isDebugEnabled()) {
					log.warn("Set credential [" + ckey + "]");
				}			
				return; 
			}
		}
		// Reached when no key yielded a value; ckey is the last key tried, which may be the
		// redirected one.
		log.debug("No credential [" + ckey + "]");
	}

	private void clearFields() {
		this.password = null;
		this.domain = null;
		this.account = null;
		this.target = null;
	}

	private static void initKeyCode()
	{
		keyCode = CryptoManager.getInstance().decodeToken("CredentialKeyCode");
	}
}
