/*
 * Gives each Robolectric screen test a freshly started ShopServer and an EventBus subscription
 * that counts every BaseQGPEvent. Opens and clicks go through await, which idles the main looper
 * until the expected number of events has arrived, so assertions see each load's result. Opened
 * controllers are kept so that stopAll can destroy them before it unsubscribes and stops the
 * server.
 */
package com.jh.qgp.goodssort.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jh.qgp.event.BaseQGPEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/** Runs the screens against the shop server stand-in, waiting for the events they are posted. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
	protected ShopServer server;
	/**
	 * Lets stopServer be called from a test and again from stopAll while stopping the server only
	 * once.
	 */
	private boolean serverUp;
	private int events;
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = new ShopServer();
		server.start();
		serverUp = true;
		EventBus.getDefault().register(this);
	}

	@After
	public void stopAll() {
		screens.forEach(ActivityController::destroy);
		EventBus.getDefault().unregister(this);
		stopServer();
	}

	protected void stopServer() {
		if (serverUp) {
			server.stop();
			serverUp = false;
		}
	}

	@Subscribe
	public void count(BaseQGPEvent event) {
		events++;
	}

	/** Runs the action, then waits until it has led to that many events. */
	protected void await(int count, Runnable action) {
		// The target is fixed before the action runs, so events the action posts at once still
		// count. With 3 events seen and count 2, the wait is for 5.
		int until = events + count;
		action.run();
		// Up to 1000 rounds of idling plus a 10 ms sleep, about ten seconds. Idling runs work
		// posted to the main looper, such as the callbacks that JHTaskExecutor posts there.
		for (int i = 0; i < 1000 && events < until; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// This is an equality check, so too many events fail the test as well as too few.
		assertEquals("events", until, events);
	}

	/** Starts a screen with the extras (key, value, ...) and waits for its first two loads. */
	protected <A extends Activity> A open(Class<A> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// Extras come in key, value pairs, and an odd count fails on the missing value.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		ActivityController<A> screen = Robolectric.buildActivity(type, intent);
		// The controller is recorded before setup so that it is destroyed even when the wait
		// fails.
		screens.add(screen);
		await(2, screen::setup);
		return screen.get();
	}

	protected void click(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first Button whose text contains the label, and throws when there is none.
		await(1, found.stream().filter(view -> view instanceof Button).findFirst().get()::performClick);
	}

	protected static List<String> rows(LinearLayout list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	protected static void choose(Spinner spinner, String name) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (name.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				return;
			}
		}
		throw new AssertionError("no choice " + name);
	}
}
