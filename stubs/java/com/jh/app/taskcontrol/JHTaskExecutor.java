/* Stand-in for the maker's framework (outside code): runs tasks in turn on one worker thread. */
package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JHTaskExecutor {
	private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "jh-task");
		thread.setDaemon(true);
		return thread;
	});

	public static void addTask(final JHBaseTask task) {
		final Handler main = new Handler(Looper.getMainLooper());
		WORKER.execute(() -> {
			try {
				task.doTask();
				main.post(task::success);
			} catch (Exception e) {
				Log.w("JHTaskExecutor", "task failed", e);
				main.post(task::fail);
			}
		});
	}
}
