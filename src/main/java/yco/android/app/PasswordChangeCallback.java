/*
 * Handles the result of the keyring update that PasswordChangeFragment submits. Success is judged
 * only by whether a table came back. If it did, the keyring's key code and the new password go to
 * applyNewPassword and the fragment finishes with OK. If not, the invalid-password alert is shown
 * and the error is logged as a warning.
 */
package yco.android.app;

import app.android.ResourceIds;
import app.lib.db.ATable;
import app.lib.db.CDbKeyring;
import app.lib.db.DbCallbackAdapter;

class PasswordChangeCallback
    extends DbCallbackAdapter
{

  final PasswordChangeFragment outer;

  private final String  newPassword;

  /***************************************************
   * Constructor(s)
   ***************************************************/

  PasswordChangeCallback(
                        PasswordChangeFragment   parent,
                        String                   newPassword)
  {
    super();
    outer = parent;
    this.newPassword = newPassword;
    return;
  }

  /***************************************************
   * Interface Methods
   ***************************************************/

  @Override
  public void onTable(
                    boolean           status,
                    Exception         err,
                    ATable            table)
  {
    String  errText;

    if (table != null)
    {
      outer.applyNewPassword(((CDbKeyring)table).getKeyCode(), newPassword);
      outer.finishOk();
    }
    else
    {
      errText = outer.getString(ResourceIds.yco_sy_err_invalid_password);
      outer.showAlertMessage(errText);

      (outer.getLogger()).warn((Object)("Change password failed: " + err));
    }

    return;
  }

}
