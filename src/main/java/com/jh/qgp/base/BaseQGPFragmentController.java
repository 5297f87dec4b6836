package com.jh.qgp.base;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the controllers: creates the model named by the subclass's type argument, posts events
 * to the screens and runs tasks.
 */
public abstract class BaseQGPFragmentController<M extends BaseQGPModel> {
	protected M mModel;
	protected EventBus mEventHandler = EventBus.getDefault();

	@SuppressWarnings("unchecked")
	public BaseQGPFragmentController(Context context) {
		Class<M> modelClass = (Class<M>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		try {
			mModel = modelClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + modelClass, e);
		}
	}

	public M getModel() {
		return mModel;
	}

	public void addTask(JHBaseTask task) {
		JHTaskExecutor.addTask(task);
	}
}
