/*
 * Starts or stops the app's background service. It shows the launch name, with an open or close
 * caption depending on whether the runtime is attached. If the runtime is not attached and the
 * screen is not stop-only, it posts a ServiceActionRunnable right away, which shows
 * ServiceStartFragment. OK does the same start, or else calls onStop on the navigator service and
 * finishes with OK. Cancel finishes with a cancel result, and any result for request code 53
 * finishes with OK.
 */
package yco.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.android.AppEnvironment;
import app.android.BaseService;
import app.android.IdRes;
import app.android.LayoutIds;
import app.android.ResourceIds;

public class ServiceActionFragment
    extends BaseFragment
    implements View.OnClickListener, ViewMarker
{

  /**
   * Read from the STOP_ONLY argument; when true the service is never started here, so OK always
   * takes the stop path.
   */
  private boolean                 stopOnly;

  private TextView                titleView;
  private TextView                actionView;
  private Button                  okButton;
  private Button                  cancelButton;


  @Override
  public void onCreate(Bundle icicle)
  {
    Bundle   args;

    args = getArgs();
    this.stopOnly = args.getBoolean("STOP_ONLY", false);

    super.onCreate(icicle);
    return;
  }


  @Override
  public View onCreateView(
                          LayoutInflater  inflater,
                          ViewGroup       container,
                          Bundle          icicle)
  {
    View  view;

    view = inflater.inflate(LayoutIds.yco_service_action, null);
    setContentView(view);
    return (view);
  }


  @Override
  public void onActivityCreated(Bundle icicle)
  {
    super.onActivityCreated(icicle);
    setTitleRes(ResourceIds.yco_sy_service_action_title);

    titleView = (TextView)findViewById(IdRes.yco_sy_service_title);
    actionView = (TextView)findViewById(IdRes.yco_sy_service_action);
    okButton = (Button)findViewById(IdRes.yco_ok_button);
    if (okButton != null)
      okButton.setOnClickListener(this);
    cancelButton = (Button)findViewById(IdRes.yco_cancel_button);
    if (cancelButton != null)
      cancelButton.setOnClickListener(this);

    // refreshState uses titleView and actionView without null checks, so the layout must contain
    // both.
    refreshState();
    return;
  }
 

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch(requestCode)
    {
      case 53:
        // The result code and data are ignored for this request.
        finishOk();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }

    return;
  }

  
  @Override
  public String getDisplayName()
  {
    return ("ServiceActionFragment");
  }

  @Override
  public void onClick(View view)
  {
    int action;

    action = view.getId();

    if (action == IdRes.yco_ok_button)
    {
      onOkClicked();
      return;
    }

    if (action == IdRes.yco_cancel_button)
    {
      finishWithCancel();
      return;
    }

    return;
  }

  private void refreshState()
  {
    AppEnvironment  runtime;
    int             action;
    String          launchName;

    runtime = getAppConfig();
    launchName = runtime.getLaunchName();
    titleView.setText(launchName);
    action = runtime.isRuntimeAttached() ?
      ResourceIds.yco_sy_service_close : ResourceIds.yco_sy_service_open;

    actionView.setText(action);

    // A detached runtime on a screen that is not stop-only opens the start screen at once, before
    // OK is pressed.
    if (getAppConfig().isRuntimeAttached() || stopOnly)
      return;

    postServiceStart();
    return;
  }


  private void onOkClicked()
  {
    AppEnvironment  runtime;

    runtime = getAppConfig();
    // Same test as refreshState, so OK repeats the start while the runtime is still detached. A
    // null navigator still finishes with OK.
    if ((runtime.isRuntimeAttached() == false) && (stopOnly == false))
      postServiceStart();
    else
    {
      BaseService service;

      service = runtime.getNavigator();
      if (service != null)
        service.onStop();

      finishOk();
    }

    return;
  }


  private void postServiceStart()
  {
    (getHandler()).post(new ServiceActionRunnable(this));
    return;
  }

}
