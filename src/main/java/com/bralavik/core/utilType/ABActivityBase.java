/*
 * Base activity that tracks whether it is started and whether it has been destroyed, and cancels
 * the AsyncTasks registered with it when it is destroyed. onStart and onStop set the active flag,
 * registerAsyncTask collects tasks in a lazily created list, and onDestroy interrupts those still
 * running before handing over to the superclass. Subclasses supply the log tag and may turn
 * logging off.
 */
package com.bralavik.core.utilType;

import android.os.AsyncTask;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.bralavik.core.utils.Utils;

import java.util.ArrayList;

/**
 * Base class to be inherited by GUI activities in the app
 */
public abstract class ABActivityBase extends SherlockFragmentActivity 
{
	/**
	 * Starts true, so isActive reports true even before the first onStart.
	 */
	private boolean mActivityIsActive = true;
	private ArrayList<AsyncTask> mRunningAsyncTask;
	private boolean mActivityIsDestroyed = false;

	protected abstract String getLogTag();
	
	protected void logMsg(String msg) {
	  if (isLoggingEnabled()) {
	    Utils.logMsg(getLogTag() + ": " + msg);
	  }
	}
	
	protected void logError(String msg) {
		Utils.logError(getLogTag() + ": " + msg);
	}
	
	protected void logWarning(String msg) {
		Utils.logWarning(getLogTag() + ": " + msg);
	}
	
	protected boolean isLoggingEnabled() {
		return true;
	}

  @Override
  protected void onDestroy() {
    // Set before the tasks are cancelled so that isDestroyedAb already returns true while they
    // wind down.
    mActivityIsDestroyed = true;
    //Explicitly cancel the currently running AsyncTasks registered in this activity
    if (mRunningAsyncTask != null)
    {
      for (int i=0; i<mRunningAsyncTask.size(); i++)
      {
        AsyncTask asyncTask = mRunningAsyncTask.get(i);
        // Only tasks in RUNNING state are cancelled; cancel(true) may interrupt the worker thread,
        // while finished or pending tasks are left alone.
        if ((asyncTask != null) && (asyncTask.getStatus() == AsyncTask.Status.RUNNING))
        {
          asyncTask.cancel(true);
          logMsg("onDestroy(). asynctask no." + i + " is cancelled");
        }
      }
    }
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    mActivityIsDestroyed = false; 
    super.onCreate(savedInstanceState);
  }
	
	@Override
  public void onStart() {
		super.onStart();
		mActivityIsActive = true;
	}
	@Override
  public void onStop() {
		super.onStop();
		mActivityIsActive = false;
	}
	public boolean isActive() {
		return mActivityIsActive;
	}
	public boolean isDestroyedAb() {
		return mActivityIsDestroyed;
	}
	
	@SuppressWarnings("rawtypes")
  public void registerAsyncTask(AsyncTask asyncTask) 
	{
	  // The list is created on first registration, which is why onDestroy checks it for null;
	  // tasks are never removed from it.
	  if (mRunningAsyncTask == null)
	  {
	    mRunningAsyncTask = new ArrayList<AsyncTask>();
	  }
	  mRunningAsyncTask.add(asyncTask);
	}
	 
}
