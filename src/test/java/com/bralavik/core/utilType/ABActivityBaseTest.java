/*
 * Drives a concrete activity through its lifecycle under Robolectric. It checks the active and
 * destroyed flags after each step, and that destroy cancels only registered tasks that have
 * started.
 */
package com.bralavik.core.utilType;

import static org.junit.Assert.*;

import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ABActivityBaseTest {
	
	/**
	 * Robolectric needs a public, static, concrete class to create the activity by reflection.
	 */
	public static class ScreenActivity extends ABActivityBase {
		@Override
		protected String getLogTag() {
			return "ScreenActivity";
		}
	}
	
	private static class IdleTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}
	
	@Test
	public void stateFollowsTheLifecycle() {
		ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).create().start();
		assertTrue(controller.get().isActive());
		controller.stop();
		// Stopping the activity clears the active flag but must not mark it destroyed.
		assertFalse(controller.get().isActive());
		assertFalse(controller.get().isDestroyedAb());
		controller.destroy();
		assertTrue(controller.get().isDestroyedAb());
	}
	
	@Test
	public void destroyCancelsOnlyRunningTasks() {
		ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).create();
		IdleTask running = new IdleTask();
		// This task is never executed, so it stays PENDING and destroy must leave it alone.
		IdleTask pending = new IdleTask();
		// An executor that never runs the task keeps it RUNNING.
		running.executeOnExecutor(command -> { });
		controller.get().registerAsyncTask(running);
		controller.get().registerAsyncTask(pending);
		controller.destroy();
		assertTrue(running.isCancelled());
		// The task that was started is cancelled, while the one never started is left uncancelled.
		assertFalse(pending.isCancelled());
	}
}
