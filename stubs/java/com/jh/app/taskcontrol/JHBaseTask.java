/* Stand-in for the maker's framework (outside code): a unit of work for JHTaskExecutor. */
package com.jh.app.taskcontrol;

public abstract class JHBaseTask {
	/** Runs off the main thread; an exception makes the task fail. */
	public abstract void doTask() throws Exception;

	/** Main thread, after doTask returned. */
	public abstract void success();

	/** Main thread, after doTask threw. */
	public abstract void fail();
}
