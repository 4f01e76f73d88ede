/*
 * Activity that hosts one BaseFragment at a time in a fixed container and lets that fragment steer
 * it. showFragment swaps fragments by tag in a transaction that is executed at once and stores the
 * result in current. The save, restore, resume, back-key, home, dialog-style and finish hooks then
 * consult current, falling back to the superclass when no fragment is shown.
 * onActionTargetSelected, reached from BaseFragment.goBack, rebuilds the current fragment as a
 * fresh instance.
 */
package yco.android.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.android.IdRes;
import app.android.LayoutIds;
import app.lib.sys.Log;

public abstract class BaseFragmentActivity extends BackKeyDialogActivity
{
    /**
     * Fragment last shown by showFragment; null before the first call and briefly during a swap.
     */
    private BaseFragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        // showFragment adds fragments to the getContainerId view inside this layout, which serves
        // as both custom and content view.
        View contentView = inflater.inflate(getContentLayoutId(), null);
        setCustomView(contentView);
        setContentView(contentView);
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle b)
    {
        super.onSaveInstanceState(b);
        if (current != null)
            current.saveState(b);
    }

    @Override
    protected void onRestoreInstanceState(Bundle b)
    {
        super.onRestoreInstanceState(b);
        if (current != null)
            current.restoreState(b);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        // Copies the current fragment's title to the activity, then runs its onAfterResume hook.
        if (current != null)
            setTitle(current.getTitle());

        if (current != null)
            current.onAfterResume();
    }

    /**
     * For example, showing class B under tag b while A is current under tag a removes A and adds a
     * new B; showing A under tag a while A is current keeps A with an empty transaction.
     */
    public void showFragment(Class clz, String tag)
    {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // An existing fragment under the tag may be reused instead of creating a new one.
        BaseFragment f = (BaseFragment)fm.findFragmentByTag(tag);
        if (current != null)
        {
            // The current fragment stays when it is the one reused under this tag.
            if (current != f || f instanceof ViewMarker)
                trans.remove(current);
            current = null;
        }

        // A ViewMarker fragment is never reused: it is removed and a new instance is created.
        if (f != null && f instanceof ViewMarker)
        {
            trans.remove(f);
            f = null;
        }

        // New instances get the launch intent's extras as arguments.
        if (f == null)
        {
            Intent i = getIntent();
            Bundle b = i.getExtras();
            Context c = this;
            f = (BaseFragment) Fragment.instantiate(c, clz.getName(), b);
            trans.add(getContainerId(), f, tag);
        }
        trans.commit();
        // Executing now makes the changes take effect before current is updated and the method
        // returns.
        fm.executePendingTransactions();

        current = f;
    }

    public void showFragment(Class clz)
    {
        showFragment(clz, getDefaultTag());
    }

    public BaseFragment getFragment()
    {
        return current;
    }

    // Reuses the current fragment's tag when there is one
    public void replaceFragment(Class clz)
    {
        showFragment(clz, current != null ? current.getTag() : getDefaultTag());
    }

    protected Class getFragmentClass()
    {
        return null;
    }

	protected String getDefaultTag()
	{
		return getLogTag();
	}

    /**
     * Like the hooks below, defers to the current fragment when there is one and otherwise to the
     * superclass.
     */
    @Override
    protected boolean consumesBackKey()
    {
        return current != null ? current.isTabBarEnabled() : super.consumesBackKey();
    }

	@Override
	public boolean isHomeSuppressed()
	{
        return current != null ? current.isFullscreen() : super.isHomeSuppressed();
    }

    @Override
    protected boolean shouldFinishOnBack()
    {
        return current != null ? current.isNavVisible() : super.shouldFinishOnBack();
    }

	@Override
	protected int getDialogStyle()
	{
        return current != null ? current.getActionBarStyle() : super.getDialogStyle();
    }

	@Override
	public void onActionTargetSelected(BaseFragment fragment)
	{
        // Only the current fragment is rebuilt; it is removed synchronously so the tag lookup in
        // showFragment finds nothing and a new instance of the same class is added under the
        // default tag.
        if (fragment == current)
        {
            Log logger = getLogger();
            if (logger.isDebugEnabled())
                logger.warn("Refreshing fragment");

            Class clz = fragment.getClass();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.remove(fragment);
            trans.commit();
            fm.executePendingTransactions();

            current = null;

            showFragment(clz);
        }
    }

    @Override
    protected int getContentLayoutId()
    {
        return LayoutIds.yco_fragment_view;
    }

    public int getContainerId()
    {
        return IdRes.yco_fragment_container;
    }

    @Override
    protected void finishOk()
    {
        // Routes through the fragment, which finishes the activity with the matching result code.
        if (current != null)
            current.finishOk();
        else
            super.finishOk();
    }

    @Override
    protected void finishCancelled()
    {
        if (current != null)
            current.finishWithCancel();
        else
            super.finishCancelled();
    }

    @Override
    protected void navigateUp()
    {
        // The superclass runs only when no fragment is shown or the fragment does not handle back.
        if (current == null || !current.isBackHandled())
            super.navigateUp();
    }

    @Override
    protected boolean isDebugEnabled()
    {
        return current != null ? current.shouldHideTitle() : super.isDebugEnabled();
    }
}
