/*
 * Callback that gets a start notice and a StringCipher result; Panel.setListener accepts one.
 */
package app.android;

import yco.lib.crypto.StringCipher;

public interface LoadCallback
{
  public void onStart();
  public void onResult( StringCipher result );
}
