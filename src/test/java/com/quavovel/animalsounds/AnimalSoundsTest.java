/*
 * Robolectric tests drive the app from its menu: they build screens, click views, then check the
 * started intents, toasts, dialogs and MediaPlayer shadows. The before hook gives every media
 * source a 100 ms duration and no preparation delay, so the players the app creates can start. The
 * helpers chain together: menu builds a fresh menu, open clicks a menu button, checks that its
 * sound plays and follows the started intent, and tap clicks the view tagged with a sound id.
 */
package com.quavovel.animalsounds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AnimalSoundsTest {

	@Before
	public void mediaEngine() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void splashOpensTheMenuAtOnceOnATouch() throws Exception {
		Bootscreen boot = Robolectric.buildActivity(Bootscreen.class).setup().get();
		boot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Polls up to 100 times, 20 ms apart, so the wait stops once finishing is seen and gives
		// up after about two seconds.
		for (int i = 0; !boot.isFinishing() && i < 100; i++) {
			Thread.sleep(20);
		}
		assertTrue(boot.isFinishing());
		follow(boot, MenuActivity.class);
	}

	@Test
	public void birdAndAnimalButtonsOpenScreensThatPlayTheTappedSound() {
		// Each pair is a screen's first and last sound, so they must match that screen's sounds
		// array.
		tapTwice(open(R.id.ibtnBirds, BirdSoundActivity.class), R.raw.crow, R.raw.owl);
		tapTwice(open(R.id.ibtnAnimal, AnimalSoundActivity.class), R.raw.cat, R.raw.lion);
	}

	@Test
	public void quizPraisesTheRightAnimalAndAsksAgainAfterAWrongOne() {
		QuizActivity quiz = open(R.id.ibtnQuiz, QuizActivity.class);
		MediaPlayer question = quiz.mplayer;
		// Taps a wrong animal: dog when the answer is cat, otherwise cat.
		tap(quiz, quiz.answer == R.raw.cat ? R.raw.dog : R.raw.cat);
		assertEquals("Try again!", ShadowToast.getTextOfLatestToast());
		// The same player shows that a wrong tap did not call ask.
		assertSame(question, quiz.mplayer);
		tap(quiz, quiz.answer);
		assertEquals("Well done!", ShadowToast.getTextOfLatestToast());
		assertNotSame(question, quiz.mplayer);
	}

	@Test
	public void shareAndMoreSendTheStoreLinks() {
		MenuActivity menu = menu();
		menu.findViewById(R.id.ibtnShare).performClick();
		// The started intent carries the send intent under EXTRA_INTENT, as a chooser does.
		Intent send = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.quavovel.animalsounds"));
		menu.findViewById(R.id.ibtnMore).performClick();
		Intent more = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().contains("store/apps/developer?id="));
	}

	@Test
	public void ratingPromptKeepsTheMenuOpenUntilDontshowIsSet() {
		MenuActivity menu = menu();
		menu.onBackPressed();
		// Later finishes the menu but leaves dontshow unset, so the next menu prompts again.
		answer(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(menu.isFinishing());
		menu = menu();
		menu.findViewById(R.id.ibtnExit).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
		assertTrue(shadowOf(menu).getNextStartedActivity().getDataString().contains("details?id="));
		menu = menu();
		menu.findViewById(R.id.ibtnExit).performClick();
		// Rate has set dontshow, so exit now finishes at once.
		assertTrue(menu.isFinishing());
		// The latest dialog is the one already answered, so its not showing proves that no new
		// prompt appeared.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void adBarShowsAndTheInterstitialLoadsOnlyWithANetwork() {
		MenuActivity menu = menu();
		// Runs the main-looper tasks, including the interstitial's posted load callback, before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.lladview).getVisibility());
		assertTrue(menu.mInterstitialAd.isLoaded());
		shadowOf((ConnectivityManager) menu.getSystemService(Activity.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// A menu built after the network was cleared hides the ad bar.
		assertEquals(View.GONE, menu().findViewById(R.id.lladview).getVisibility());
	}

	MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	<T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checks the target class first, then builds the screen from that same intent so its
		// extras carry over.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	<T extends Activity> T open(int buttonId, Class<T> screen) {
		MenuActivity menu = menu();
		menu.findViewById(buttonId).performClick();
		// Every button opened this way must also start the menu's own player.
		assertTrue(shadowOf(menu.mplayer).isReallyPlaying());
		return follow(menu, screen);
	}

	void tap(Activity screen, int sound) {
		// findViewWithTag compares by equals, so the boxed id matches the Integer tag set in
		// onCreate.
		screen.getWindow().getDecorView().findViewWithTag(sound).performClick();
	}

	void tapTwice(AnimalSoundActivity screen, int first, int second) {
		tap(screen, first);
		MediaPlayer before = screen.mplayer;
		assertEquals(first, shadowOf(before).getSourceResId());
		tap(screen, second);
		assertEquals(second, shadowOf(screen.mplayer).getSourceResId());
		// END means play released the earlier player before it created the new one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
	}

	void answer(int which) {
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// The dialog passes button clicks to its listener through the main looper, so this runs
		// the listener and the dismissal before the caller's checks.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
