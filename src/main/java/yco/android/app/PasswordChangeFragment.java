/*
 * Screen for changing the app password. OK runs validateInputs, which stops at the first failing
 * check and shows its message. If all checks pass, submitPasswordChange sends the old and new
 * passwords as a keyring update through a DatabaseTask, and PasswordChangeCallback handles the
 * answer. On success, applyNewPassword decodes an attachment from the returned key code and the
 * new password, then installs it in the app environment. It then shows a toast and starts the
 * service when no runtime was attached before. Cancel finishes with a cancel result.
 */
package yco.android.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.android.AppEnvironment;
import app.android.BaseService;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;
import yco.lib.crypto.CryptoManager;
import app.lib.db.CDbKeyring;
import app.lib.db.DbAttributes;
import app.lib.db.SqlOption;
import app.lib.sys.TextBuffer;

public final class PasswordChangeFragment
    extends BaseFragment
    implements View.OnClickListener, SqlOption
{

  private EditText            oldPasswordField;
  private EditText            newPasswordField;
  private EditText            confirmPasswordField;
  private Button              okButton;
  private Button              cancelButton;

  /**
   * Created on the first submit and reused for later attempts; it stays null until then, which is
   * why onDestroy checks it.
   */
  private DatabaseTask        passwordService;


  /***************************************************
   * Event Processing Methods
   ***************************************************/

  @Override
  public void onCreate(Bundle icicle)
  {
    super.onCreate(icicle);
    return;
  }


  @Override
  public View onCreateView(
                          LayoutInflater  inflater, 
                          ViewGroup       container, 
                          Bundle          icicle)
  {
    View view;

    // Inflated without a parent, so the container's layout params are not applied to the root.
    view = inflater.inflate(
                LayoutIds.yco_service_password_change, null);
    setContentView(view);
    return (view);
  }


  @Override
  public void onActivityCreated(Bundle icicle)
  {
    super.onActivityCreated(icicle);
    setTitleRes(ResourceIds.yco_sy_password_change_title);

    // The three text fields are used without null checks in validateInputs and
    // submitPasswordChange, so the layout must contain them.
    oldPasswordField = (EditText)findViewById(IdRes.yco_sy_old_password);
    newPasswordField = (EditText)findViewById(IdRes.yco_sy_new_password);
    confirmPasswordField = (EditText)findViewById(IdRes.yco_sy_new_password2);
    okButton = (Button)findViewById(IdRes.yco_ok_button);
    if (okButton != null)
      okButton.setOnClickListener(this);

    cancelButton = (Button)findViewById(IdRes.yco_cancel_button);
    if (cancelButton != null)
      cancelButton.setOnClickListener(this);

    initViews();
    return;
  }


  @Override
  public void onDestroy()
  {
    // Any progress indicator of a pending change request is dismissed before the fragment is torn
    // down.
    if (passwordService != null)
      passwordService.beforeRun();

    super.onDestroy();
    return;
  }


  @Override
  public void onClick(View view)
  {
    int action;

    action = view.getId();
    if (action == IdRes.yco_ok_button)
    {
      // A failed validation has already shown its alert, so nothing is submitted.
      if (validateInputs())
        submitPasswordChange();
      return;
    }

    if (action == IdRes.yco_cancel_button)
    {
      finishWithCancel();
      return;
    }

    return;
  }


  @Override
  public String getDisplayName()
  {
    return ("PasswordChangeFragment");
  }

  /***************************************************
   * Internal Processing Methods
   ***************************************************/

  private boolean validateInputs()
  {
    String  oldPassword, newPassword, confirmPassword;
    String  err;

    oldPassword = (oldPasswordField.getText()).toString();
    newPassword = (newPasswordField.getText()).toString();
    confirmPassword = (confirmPasswordField.getText()).toString();

    err = null;
    // Checks run in order and only the first failure is reported; for example, an empty old
    // password is reported even if the new passwords also differ. The confirmation must equal the
    // new password exactly, and the new password must differ from the old one. It must also meet
    // the configured minimum length: with a minimum of 8, a 6-character password fails and the
    // message quotes 8.
    if (TextBuffer.isNullOrEmpty(oldPassword) == true)
      err = getString(ResourceIds.yco_sy_err_no_old_password);
    else if (TextBuffer.isNullOrEmpty(newPassword) == true)
      err = getString(ResourceIds.yco_sy_err_no_new_password);
    else if ((TextBuffer.isNullOrEmpty(confirmPassword) == true) ||
             (!confirmPassword.equals(newPassword)))
      err = getString(ResourceIds.yco_sy_err_passwords_unmatched);
    else if (newPassword.equals(oldPassword))
      err = getString(ResourceIds.yco_sy_err_new_old_passwords_same);
    else
    {
      int minLength;

      minLength = getAppConfig().getMinPasswordLength();
      if (newPassword.length() < minLength)
        err = getString(ResourceIds.yco_sy_err_new_password_length, minLength);
    }

    if (err != null)
    {
      showAlertMessage(err);
      return (false);
    }

    return (true);
  }


  private void submitPasswordChange()
  {
    String                newPassword, oldPassword;
    DbAttributes          dbAtts;
    CDbKeyring            keyring;

    oldPassword = (oldPasswordField.getText()).toString();
    newPassword = (newPasswordField.getText()).toString();

    dbAtts = new DbAttributes();
    dbAtts.limit(6);
    // The keys "password" and "pwd_new" carry the old and new passwords into the keyring update.
    dbAtts.setObject("password", oldPassword);
    dbAtts.setObject("pwd_new", newPassword);

    keyring = new CDbKeyring();
    // The task is built once, on the database opened here, and later submits reuse it.
    if (passwordService == null)
      passwordService = DatabaseTask.createTitleBarTask(
                                        getContext(), getDatabase().open());
    passwordService.update(
                        keyring,
                        dbAtts,
                        new PasswordChangeCallback(this, newPassword));
    return;
  }


  void applyNewPassword(String sysPwd, String password)
  {
    Object           attachment;
    AppEnvironment   runtime;
    boolean          loaded;

    attachment = (CryptoManager.getInstance()).decodeWith(sysPwd, password);
    // When decoding gives null, nothing is attached, no toast is shown and the service is not
    // started.
    if (attachment == null)
      return;

    runtime = getAppConfig();
    // The attached state is read before setAttachment replaces it, so the service is launched only
    // if no runtime was attached beforehand.
    loaded = runtime.isRuntimeAttached();
    runtime.setAttachment(attachment);

    Toast.makeText(
        getBaseActivity().getApplicationContext(),
        getString(ResourceIds.yco_sy_password_changed),
        Toast.LENGTH_SHORT)
        .show();

    if (loaded == false)
      BaseService.launchService(getContext(), getLogger());

    return;
  }


  private void initViews()
  {
    return;
  }

}
