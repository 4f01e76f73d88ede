/*
 * Keeps password-protected crypto keys in the sy_keyring table, one row per unique key_name, and
 * publishes the unlocked key as the shared config attachment. Each row holds a hash of the
 * password, a key code encrypted with that password, and a master code that is the same key code
 * encrypted with the row's create time. resolveTable sends requests by query offset to createKey,
 * openKey, a plain lookup or changePassword, while load reuses the attachment or opens the
 * "system" key. These methods write column values into the instance itself, so each resets state
 * and sets key_name before using the database.
 */
package app.lib.db;

import yco.lib.crypto.CryptoManager;
import app.lib.sys.CSystem;
import app.lib.sys.DateTime2;
import app.lib.sys.Environment2;
import app.lib.sys.Log;
import app.lib.sys.PooledTextBuilder;
import app.lib.sys.Randomizer;
import app.lib.sys.TextAppender;
import app.lib.sys.TextBuffer;

public final class CDbKeyring extends ATable implements DbLoader {

  public static final Column keyName = new TextColumn("key_name", ColumnSize.SIZE_128, "unique not null");
  public static final Column keyCode = new TextColumn("key_code", null);
  public static final Column password = new TextColumn("password", null);
  public static final Column masterCode = new TextColumn("master_code", null);
  /**
   * Despite its name, initColumns fills this list with the standard columns and all four keyring
   * columns, and getColumns returns it.
   */
  private static final ColumnList noColumns = ColumnList.createStatic();
  /**
   * Written by updateKeyCode when the row already has a master code.
   */
  private static final ColumnList passwordColumns = ColumnList.ofStaticColumns(keyCode, password);
  /**
   * Written by updateKeyCode when the master code is filled in as well.
   */
  private static final ColumnList allColumns = ColumnList.ofStaticColumns(keyCode, password, masterCode);
  private static final ColumnList masterCodeColumns = ColumnList.ofStaticColumns(masterCode);
  public static final ATable instance = new CDbKeyring();
  static {initColumns();}
  public static final String createSql = "sy_keyring("+ID_COLUMN.getName()+")";

  public CDbKeyring() {
    super("sy_keyring");
  }
  /**
   * Compiled insert statement shared by all instances; once compiling fails, keyLoadFailed stops
   * createStatement from retrying and it keeps returning null.
   */
  private static StatementBinder cachedKey = null;
  private static boolean keyLoadFailed = false;

  @Override
  public final void load(final Database db, final String aCipherKey, final ResultCallback callback) {
    final Environment2 env = CSystem.getConfig();
    Object key = env.getAttachment();
    if (key != null) {
      if (callback != null) callback.onResult(key);
    }
    else {
      final Log log = getLogger();
      key = loadSystemKey(db, "system", aCipherKey, log);
      env.setAttachment(key);
      if (key == null) log.debug("Load system crypto key failed");
      if (callback != null) callback.onResult(key);
    }
  }

  @Override
  protected StatementBinder createStatement(final Database db) {
    StatementBinder binder = null;
    if (cachedKey != null) {
      binder = cachedKey;
    }
    else if (!keyLoadFailed) {
      cachedKey = compileInsert(db);
      keyLoadFailed = cachedKey == null;
      binder = cachedKey;
    }
    return binder;
  }

  @Override
  public final void onUpgrade(final DbConnection db, final int oldVersion, final int newVersion) {
    // Upgrades from version 23 or earlier add the master_code column; any exception from adding it
    // is ignored and the upgrade goes on.
    if (oldVersion <= 23) {
      try {
        createColumn(db, masterCode);
      }
      catch (final Exception e) {}
    }
  }

  public String getKeyName() {
    return (String) getColumnValue(keyName);
  }

  public void setKeyName(final String a_value) {
    setColumnValue(keyName, a_value);
  }

  public String getPassword() {
    return (String) getColumnValue(password);
  }

  public void setPassword(final String a_value) {
    setColumnValue(password, a_value);
  }

  public String getKeyCode() {
    return (String) getColumnValue(keyCode);
  }

  public void setKeyCode(final String a_value) {
    setColumnValue(keyCode, a_value);
  }

  private String getMasterCode() {
    return (String) getColumnValue(masterCode);
  }

  private void setMasterCode(final String a_value) {
    setColumnValue(masterCode, a_value);
  }

  @Override
  public ATable resolveTable(final Database db, final QueryBuilder query) throws Exception {
    CDbKeyring keyring = this;
    switch (query.getOffset()) {
    case 1:
      if (createKey(db, query.quote("key_name", "system"), query.alias("password")) == null) keyring = null;
      break;

    case 2:
      final Object key = openKey(db, query.quote("key_name", "system"), query.alias("password"));
      if (key != null) CSystem.getConfig().setAttachment(key);
      else keyring = null;
      break;

    case 3:
      final String keyName = query.quote("key_name", "system");
      // The name has to be set first because the lookup is by key name.
      setKeyName(keyName);
      keyring = (CDbKeyring) db.loadByKey(this);
      if (keyring != null) {
        // The loaded row is cleared back to just its key name, so the caller learns only that the
        // row exists.
        keyring.resetState();
        keyring.setKeyName(keyName);
      }
      break;

    case 6:
      keyring = changePassword(db, query.quote("key_name", "system"), query.alias("password"), query.alias("pwd_new")) != null ? this : null;
      break;

    default:
      keyring = null;
    }

    return keyring;
  }

  @Override
  public ColumnList getColumns() {
    return noColumns;
  }

  @Override
  public int getTableType() {
    return 1;
  }

  @Override
  public String buildIdClause() {
    final String code = getKeyName();
    return keyName.getName()+"="+quote(code);
  }

  /**
   * Unlocks a stored key: an empty password returns null at once, then the row is loaded by name,
   * the hash of the given password must equal the stored hash, and the stored key code is
   * decrypted with a token decoded from the password. The decrypted key code is then decoded into
   * the returned key.
   */
  private Object openKey(final Database db, final String keyName, final String password) throws Exception {
    Object key = null;
    final Log log = getLogger();
    if (TextBuffer.isNullOrEmpty(password)) {
      if (log.isDebugEnabled()) log.warn("No password");
      return key;
    }

    resetState();
    setKeyName(keyName);
    if (db.open().loadByKey(this) == null) {
      log.debug("Crypto key ["+keyName+"] not found");
      return key;
    }

    final CryptoManager crypto = CryptoManager.getInstance();
    final String hashedPwd = crypto.hashObject(null, password);
    if (log.isWarnEnabled()) log.warn("Hashed password");
    if (!hashedPwd.equals(getPassword())) {
      if (log.isDebugEnabled()) log.warn("Invalid password");
      return key;
    }

    final String systemCode = getKeyCode();
    final Object tempCode = crypto.decodeToken(password);
    final String systemKeyCode = crypto.decryptObject(tempCode, systemCode);
    if (log.isWarnEnabled()) log.warn("Decrypted key code length ["+systemKeyCode.length()+"]");
    // Rows without a master code get one written here from the decrypted key code.
    if (TextBuffer.isNullOrEmpty(getMasterCode())) updateMasterKey(db, this, systemKeyCode, log);
    key = crypto.decodeToken(systemKeyCode);
    if (key == null) log.debug("Load crypto key ["+keyName+"] failed");
    // Afterwards only the key name and the encrypted key code stay set on this instance.
    resetState();
    setKeyName(keyName);
    setKeyCode(systemCode);

    return key;
  }

  /**
   * Creates and stores a new key under keyName: it builds a random key code, checks the key by a
   * round trip on a fixed message, encrypts the key code with the password, then inserts the row
   * inside a transaction. Any failure yields a null key.
   */
  private Object createKey(final Database db, final String keyName, final String password) throws Exception {
    Object key = null;
    final Log log = getLogger();
    if (TextBuffer.isNullOrEmpty(password)) {
      if (log.isDebugEnabled()) log.warn("No password");
      return key;
    }

    String systemCode = null;
    final CryptoManager crypto = CryptoManager.getInstance();
    final String hashedPwd = crypto.hashObject(null, password);
    if (log.isWarnEnabled()) log.warn("Hashed password");
    final String systemKeyCode = generateKeyCode(keyName, password);
    if (log.isWarnEnabled()) log.warn("Generated key code of length ["+systemKeyCode.length()+"]");
    try {
      final Object tempCode = crypto.decodeToken(systemKeyCode);
      key = tempCode;
      final String target = "Here is a test message for cryptographic testing.";
      final String encryptedText = crypto.encryptObject(key, target);
      if (log.isWarnEnabled()) log.warn("Encrypted ["+target+"] to ["+encryptedText+"]");
      final String decryptedText = crypto.decryptObject(key, encryptedText);
      if (log.isWarnEnabled()) log.warn("Decrypted ["+encryptedText+"] to ["+decryptedText+"]");
      // Only a matching round trip lets the key code be encrypted for storage; encryptKeyCode
      // returns null when its own round trip fails, which also discards the key.
      if (target.equals(decryptedText)) {
        systemCode = encryptKeyCode(systemKeyCode, password, log);
        if (systemCode == null) key = null;
      }
      else {
        log.trace("Decrypted text not same as original text using crypto key");
        key = null;
        systemCode = null;
      }
    }
    catch (final Exception e) {
      log.trace("Setup crypto key ["+keyName+"] error: "+e);
      key = null;
      systemCode = null;
    }

    if (key != null) {
      setKeyName(keyName);
      setPassword(hashedPwd);
      setKeyCode(systemCode);
      // The master code starts empty; saveKey fills it with a separate update once the insert
      // succeeds.
      setMasterCode(null);
      try {
        db.open();
        db.beginTransaction();
        saveKey(db, this, systemKeyCode, log);
        db.commitTransaction();
        if (log.isDebugEnabled()) log.warn("Initialized crypto key ["+keyName+"]");
        resetState();
        setKeyName(keyName);
        setKeyCode(systemCode);
      }
      catch (final Exception e) {
        log.trace("Save crypto key ["+keyName+"] error: "+e);
        resetState();
        key = null;
      }
      finally {
        db.endTransaction();
      }
    }

    // Set even when key is null, so a failed create replaces any key already in the attachment.
    CSystem.getConfig().setAttachment(key);
    return key;
  }

  /**
   * Re-encrypts the key code under a new password after checking the old one. All checks and
   * writes run inside one transaction; each early return leaves the try without commitTransaction,
   * and the finally block still ends the transaction.
   */
  private Object changePassword(final Database db, final String keyName, final String oldPassword, final String newPassword) throws Exception {
    Object key = null;
    final Log log = getLogger();
    if (TextBuffer.isNullOrEmpty(oldPassword)) {
      if (log.isDebugEnabled()) log.warn("No old password");
      return key;
    }
    if (TextBuffer.isNullOrEmpty(newPassword)) {
      if (log.isDebugEnabled()) log.warn("No new password");
      return key;
    }

    final CryptoManager crypto = CryptoManager.getInstance();
    final String oldHashedPwd = crypto.hashObject(null, oldPassword);
    if (log.isWarnEnabled()) log.warn("Hashed password");
    resetState();
    setKeyName(keyName);
    try {
      db.open();
      db.beginTransaction();
      if (db.loadByKey(this) == null) {
        log.trace("Crypto key ["+keyName+"] not found");
        return key;
      }
      if (!oldHashedPwd.equals(getPassword())) {
        if (log.isDebugEnabled()) log.warn("Invalid password");
        return key;
      }
      final String oldEncryptedCode = getKeyCode();
      final Object oldTempCode = crypto.decodeToken(oldPassword);
      // masterCode here is the plain key code, not the column field of the same name.
      final String masterCode = crypto.decryptObject(oldTempCode, oldEncryptedCode);
      if (log.isWarnEnabled()) log.warn("Decrypted key code length ["+masterCode.length()+"]");
      final String newEncryptedCode = crypto.encryptObject(crypto.decodeToken(newPassword), masterCode);
      final String newHashedPwd = crypto.hashObject(null, newPassword);

      /* Back up old key */
      final CDbKeyring backupKey = (CDbKeyring) duplicate();
      if (backupKey == null) {
        log.trace("Prepare ["+keyName+"] backup key failed");
        return key;
      }
      final DateTime2 dateTime = DateTime2.obtain2().setToNow();
      // The backup row takes the key name plus the current date string, for example "system_"
      // followed by that date string.
      final String backupKeyName = keyName+"_"+dateTime.toDateString();
      dateTime.release2();
      backupKey.clearRowId();
      backupKey.setKeyName(backupKeyName);
      // The backup is deleted before it is inserted, ahead of the insert under the unique
      // key_name.
      db.deleteRow(backupKey);
      final long newRowId = db.insertTable(backupKey);
      if (newRowId < 0L) {
        log.trace("Insert ["+backupKeyName+"] failed");
        return key;
      }

      /* Update current key */
      setPassword(newHashedPwd);
      setKeyCode(newEncryptedCode);
      final long updRowId = updateKeyCode(db, this, masterCode, log);
      // A result below 1 counts as failure, so the transaction is left uncommitted.
      if (updRowId < 1L) {
        log.trace("Update ["+keyName+"] failed");
        return key;
      }

      if (log.isWarnEnabled()) log.warn("Changed ["+keyName+"] password hash");
      // The returned key comes from the plain key code, which the password change leaves the same.
      key = crypto.decodeToken(masterCode);
      db.commitTransaction();
      if (log.isDebugEnabled()) log.warn("Changed ["+keyName+"] password");
      resetState();
      setKeyName(keyName);
      setKeyCode(newEncryptedCode);
    }
    catch (final Exception e) {
      log.trace("Change ["+keyName+"] password error: "+e);
    }
    finally {
      db.endTransaction();
    }

    return key;
  }

  /**
   * Opens the key on a fresh instance rather than the shared one, and turns any exception into a
   * null key.
   */
  private static final Object loadSystemKey(final Database db, final String keyName, final String password, final Log log) {
    Object key = null;
    try {
      final CDbKeyring keyring = new CDbKeyring();
      key = keyring.openKey(db, keyName, password);
    }
    catch (final Exception e) {
      log.trace("Get ["+keyName+"] error: "+e);
    }
    return key;
  }

  /**
   * Clearing the row id makes the insert add a new row; the master code is written only when the
   * insert returns a positive row id.
   */
  private static final long saveKey(final Database db, final CDbKeyring key, final String keyCode, final Log log) {
    key.clearRowId();
    final long rowId = db.insertTable(key);
    if (rowId > 0L) updateMasterKey(db, key, keyCode, log);
    return rowId;
  }

  /**
   * Computes the master code into key and writes just the master_code column of the row with key's
   * row id; if encryptKeyCode failed, the stored master code is null.
   */
  private static final long updateMasterKey(final Database db, final CDbKeyring key, final String keyCode, final Log log) {
    storeMasterCode(key, keyCode, log);
    final long rowId = db.updateById(key, masterCodeColumns, key.getRowId());
    if (rowId > 0L) {
      if (log.isDebugEnabled()) log.warn("Updated master key code");
    }
    else {
      if (log.isWarnEnabled()) log.debug("Update master key code failed");
    }
    return rowId;
  }

  private static final long updateKeyCode(final Database db, final CDbKeyring key, final String masterCode, final Log log) {
    final long rowId = key.getRowId();
    ColumnList columns = passwordColumns;
    // A row missing its master code gets it now, widening the update from key_code and password to
    // all three columns.
    if (TextBuffer.isNullOrEmpty(key.getMasterCode())) {
      storeMasterCode(key, masterCode, log);
      columns = allColumns;
    }
    return db.updateById(key, columns, rowId);
  }

  private static final void storeMasterCode(final CDbKeyring key, final String masterCode, final Log log) {
    // The master code is the key code encrypted with the row's create time
    final String encryptionKey = String.valueOf(key.getCreateTime());
    final String storeCode = encryptKeyCode(masterCode, encryptionKey, log);
    key.setMasterCode(storeCode);
  }

  /**
   * Builds text from four random ints, the password, the current time in milliseconds and the key
   * name, so two calls with the same inputs give different codes.
   */
  private static final String generateKeyCode(final String keyName, final String keyPwd) {
    final Randomizer random = Randomizer.getInstance();
    final int salt1 = Math.abs(random.nextInt());
    final int salt2 = Math.abs(random.nextInt());
    final int salt3 = Math.abs(random.nextInt());
    final int salt4 = Math.abs(random.nextInt());
    final long salt5 = System.currentTimeMillis();
    // Random salts interleaved with the password, the current time and the key name
    final TextAppender code = PooledTextBuilder.obtain();
    code.appendInt(salt1).appendText(keyPwd);
    code.appendInt(salt2).appendLong(salt5);
    code.appendInt(salt3).appendText(keyName);
    code.appendInt(salt4);
    // The text is read before the pooled builder is released for reuse.
    final String text = code.getText();
    code.release2();
    return text;
  }

  /**
   * Encrypts keyCode with a key decoded from encryptionKey and decrypts the result again; if that
   * does not give back keyCode, including when decryption returns null, the method returns null
   * instead of the ciphertext.
   */
  private static final String encryptKeyCode(final String keyCode, final String encryptionKey, final Log log) {
    final CryptoManager crypto = CryptoManager.getInstance();
    final Object key = crypto.decodeToken(encryptionKey);
    String text = crypto.encryptObject(key, keyCode);
    if (log.isWarnEnabled()) log.warn("Encrypted key code");
    final String decryptedText = crypto.decryptObject(key, text);
    if (log.isWarnEnabled() && decryptedText != null) log.warn("Decrypted key code of length ["+decryptedText.length()+"]");
    if (!keyCode.equals(decryptedText)) {
      log.trace("Decrypted key code not same as original key code using password");
      text = null;
    }
    return text;
  }

  private static final void initColumns() {
    addStandardColumns(noColumns);
    addColumn(keyName, noColumns);
    addColumn(keyCode, noColumns);
    addColumn(password, noColumns);
    addColumn(masterCode, noColumns);
  }
}
