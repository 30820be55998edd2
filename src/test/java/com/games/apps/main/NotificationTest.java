/*
 * Robolectric tests of the game's local notifications. setupNotification schedules an alarm, and
 * getCallBackOfNotification reports the time left until it is due. cancleNotification removes that
 * alarm. Firing the alarm's PendingIntent by hand posts the notification through Game_MainService,
 * but only after the activity has exited.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

public class NotificationTest extends GameHost {

	/**
	 * The shadow lets a test inspect the alarms scheduled with AlarmManager without waiting for
	 * them to go off.
	 */
	private ShadowAlarmManager alarms() {
		return shadowOf(activity.getSystemService(AlarmManager.class));
	}

	/**
	 * Sends the next scheduled alarm's PendingIntent at once, then idles so the posted work runs.
	 * It returns the notification posted under the id, or null if none was posted.
	 */
	private Notification notification(int id) throws Exception {
		alarms().peekNextScheduledAlarm().operation.send();
		idle();
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(id);
	}

	@Test
	public void setupSchedulesTheAlarmAndCountsDownUntilOverdue() {
		start(null).setupNotification("T", "X", 90, 3, false, true, false, false, true, "");
		assertEquals("NOTIFYME_GAME", shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getAction());
		// With a delay of 90, the time left read back right away must lie strictly between 80 and
		// 90.
		long left = Long.parseLong(activity.getCallBackOfNotification(3));
		assertTrue(left > 80 && left < 90);
		// A negative delay (-5) is reported once as it was set; the next query for the same id
		// reports "0".
		activity.setupNotification("T", "X", -5, 3, false, true, false, false, true, "");
		assertEquals("-5", activity.getCallBackOfNotification(3));
		assertEquals("0", activity.getCallBackOfNotification(3));
	}

	@Test
	public void cancelRemovesTheAlarm() {
		start(null).setupNotification("T", "X", 60, 3, true, true, false, false, true, "");
		// Cancelling takes the same arguments that were used for the setup.
		activity.cancleNotification("T", "X", 60, 3, true, true, false, false, true, "");
		assertNull(alarms().getNextScheduledAlarm());
	}

	@Test
	public void alarmPostsTheNotificationOnlyOnceTheGameHasExited() throws Exception {
		start(null).setupNotification("Come back", "Lives are full", 60, 4, false, true, true, true, true, "");
		Robolectric.buildService(Game_MainService.class).create();
		// While the activity still runs, firing the alarm posts nothing for id 4.
		assertNull(notification(4));
		activity.exit_Activity();
		idle();
		Notification shown = notification(4);
		assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Lives are full", shown.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void customSoundFromAssetsIsUsed() throws Exception {
		start(null).exit_Activity();
		Robolectric.buildService(Game_MainService.class).create();
		// With id 7 and the suffix ".mp3", the expected sound is the file not_7.mp3 in the app's
		// files directory.
		activity.setupNotification("T", "X", 60, 7, false, true, false, false, false, ".mp3");
		assertEquals(Uri.fromFile(new File(activity.getFilesDir(), "not_7.mp3")), notification(7).sound);
	}
}
