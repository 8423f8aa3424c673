/*
 * Plays the midlet end to end inside MicroEmulator's headless host, sending key presses through
 * the emulator's display access and polling the midlet's state until each expected change shows.
 * Each test starts the midlet, waits for its menu or game, presses keys, then checks menu indexes,
 * item labels, scores or game fields. Helpers edit the game's customers while holding its lock,
 * and one helper ends a game and reads the saved top score. After each test the midlet is quit
 * unless it has already left.
 */
package com.dorridex.barman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real midlet in MicroEmulator's headless host and plays it through its keys.
 */
public class BarmanMidletTest
{
	private static final int UP = Canvas.UP, DOWN = Canvas.DOWN, FIRE = Canvas.FIRE;
	private BarmanMidlet midlet;

	private void start() {
		// The host runs with an in-memory record store and the system class loader, and
		// MIDletBridge then hands back the midlet instance it started.
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", BarmanMidlet.class.getName() });
		this.midlet = (BarmanMidlet)MIDletBridge.getCurrentMIDlet();
	}

	private unnamed.ListMenu startToMenu() throws InterruptedException {
		this.start();
		waitFor(() -> BarmanMidlet.isReady(this.midlet));
		Thread.sleep(300L);
		return BarmanMidlet.getMenu(this.midlet);
	}

	@After
	public void quit() {
		// The exit test has already ended the midlet, so quit is only called while this test's
		// midlet is still the current one.
		if (MIDletBridge.getCurrentMIDlet() == this.midlet) {
			BarmanMidlet.quit(this.midlet);
		}
	}

	private void press(final int... actions) {
		for (final int action : actions) {
			// Each game action is turned into the canvas's own key code and sent in the given
			// order; nothing waits for the key to be handled, so callers follow with waitFor.
			MIDletBridge.getMIDletAccess(this.midlet).getDisplayAccess().keyPressed(BarmanMidlet.getCanvas(this.midlet).getKeyCode(action));
		}
	}

	private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 8 seconds, and fails the test with "timed out" once the
		// deadline passes.
		final long end = System.currentTimeMillis() + 8000L;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20L);
		}
	}

	/** Seats customers in the given bands only. */
	private static void seat(final GameScreen game, final int... rows) {
		// The overlay is cleared and refilled while the game's lock is held; called with no rows,
		// it leaves every band empty.
		synchronized (GameScreen.getLock(game)) {
			GameScreen.getOverlay(game).clear();
			for (final int row : rows) {
				GameScreen.getOverlay(game).addSprite(new Sprite(0, game.bandTop(row)));
			}
		}
	}

	private void endGameOnHit(final GameScreen game, final int points) throws InterruptedException {
		// The game must reach state 3 before FIRE returns to the menu at index 1; the first of the
		// five loaded scores must then equal the points won.
		waitFor(() -> game.state == 3);
		this.press(FIRE);
		waitFor(() -> BarmanMidlet.getMenu(this.midlet).getSelectedIndex() == 1);
		final int[] scores = new int[5];
		BarmanMidlet.getScoreTable(this.midlet).load(scores);
		assertEquals(points, scores[0]);
	}

	@Test
	public void startShowsLogoThenSplashThenMenu() throws InterruptedException {
		this.start();
		assertNotNull(BarmanMidlet.getLogoImage(this.midlet));
		waitFor(() -> BarmanMidlet.getSplashImage(this.midlet) != null);
		assertNull(BarmanMidlet.getLogoImage(this.midlet));
		waitFor(() -> BarmanMidlet.getMenu(this.midlet).getSelectedIndex() == 1);
		assertTrue(BarmanMidlet.isReady(this.midlet));
		assertNull(BarmanMidlet.getSplashImage(this.midlet));
	}

	@Test
	public void menuMovesWithinTheMainPage() throws InterruptedException {
		final unnamed.ListMenu menu = this.startToMenu();
		// The menu opens at index 1 and UP does not move above it, so UP, DOWN, DOWN gives 1, 2,
		// 3; five DOWNs then stop at 6, and one UP gives 5.
		this.press(UP, DOWN, DOWN);
		waitFor(() -> menu.getSelectedIndex() == 3);
		this.press(DOWN, DOWN, DOWN, DOWN, DOWN, UP);
		waitFor(() -> menu.getSelectedIndex() == 5);
	}

	@Test
	public void highScoresShowTheBestFiveBestFirstAndBackReturns() throws InterruptedException {
		final unnamed.ListMenu menu = this.startToMenu();
		// Six scores are saved but only five are kept, so the lowest, 10, is dropped and the rest
		// are read back highest first.
		final int[] points = { 10, 60, 20, 50, 30, 40 };
		for (int i = 0; i < points.length; ++i) {
			BarmanMidlet.getScoreTable(this.midlet).save(points[i]);
		}
		// FIRE on index 1 opens the high-score page at index 0; DOWN then FIRE leads back to the
		// main page.
		this.press(FIRE);
		waitFor(() -> menu.getSelectedIndex() == 0);
		assertArrayEquals(new int[] { 60, 50, 40, 30, 20 }, BarmanMidlet.getScores(this.midlet));
		this.press(DOWN, FIRE);
		waitFor(() -> menu.getSelectedIndex() == 1);
	}

	/**
	 * From index 1, one DOWN reaches the sound item and two reach vibration; the first FIRE turns
	 * it off, the second turns it on again.
	 */
	private void toggle(final int downs, final Function<BarmanMidlet, unnamed.MenuItem> getItem, final String label) throws InterruptedException {
		this.startToMenu();
		final unnamed.MenuItem item = getItem.apply(this.midlet);
		for (int i = 0; i < downs; ++i) {
			this.press(DOWN);
		}
		this.press(FIRE);
		waitFor(() -> item.getText().equals(label + " Off"));
		this.press(FIRE);
		waitFor(() -> item.getText().equals(label + " On"));
	}

	@Test
	public void soundTurnsOffAndOn() throws InterruptedException {
		this.toggle(1, BarmanMidlet::getSoundItem, "Sound");
	}

	@Test
	public void vibrationTurnsOffAndOn() throws InterruptedException {
		this.toggle(2, BarmanMidlet::getVibrationItem, "Vibration");
	}

	@Test
	public void exitEndsTheMidlet() throws InterruptedException {
		this.startToMenu();
		// Five DOWNs move from index 1 to 6, the exit item.
		this.press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != this.midlet);
	}

	private GameScreen startGame(final int downs) throws InterruptedException {
		this.startToMenu();
		for (int i = 0; i < downs; ++i) {
			this.press(DOWN);
		}
		this.press(FIRE);
		// Three DOWNs pick the level game; four pick free play.
		waitFor(() -> (downs == 3 ? BarmanMidlet.getLevelGame(this.midlet) : BarmanMidlet.getFreeGame(this.midlet)) != null);
		return downs == 3 ? BarmanMidlet.getLevelGame(this.midlet) : BarmanMidlet.getFreeGame(this.midlet);
	}

	@Test
	public void freePlayServesACustomerAndEndsOnAGlassIntoAnEmptyBand() throws InterruptedException {
		final GameScreen game = this.startGame(4);
		waitFor(() -> GameScreen.getOverlay(game).getSpriteCount() > 0);
		assertEquals(4, GameScreen.getRowCount(game));
		// Customers sit in bands 1 and 3; DOWN moves to band 1 and FIRE serves there, which earns
		// 10 points and leaves one customer, so the next FIRE sends a glass into a band that is
		// now empty.
		seat(game, 1, 3);
		this.press(DOWN, FIRE);
		waitFor(() -> GameScreen.getPoints(game) == 10);
		assertEquals(1, GameScreen.getOverlay(game).getSpriteCount());
		final Popup popup = (Popup)GameScreen.getRound(game).popups.elementAt(0);
		waitFor(() -> Popup.getY(popup) < Popup.getStartY(popup));
		this.press(FIRE);
		this.endGameOnHit(game, 10);
	}

	@Test
	public void roundClockBlinksCustomersAClearedRoundRestartsAndRunningOutIsAHit() throws InterruptedException {
		final GameScreen game = this.startGame(4);
		final SpriteLayer overlay = GameScreen.getOverlay(game);
		waitFor(() -> overlay.getSpriteCount() > 0);
		// With 2 seconds of round time left the first customer stops being steady; emptying the
		// bands then starts a new round whose clock is near ROUND_SECONDS.
		GameScreen.setBonusTimeLeft(game, 2);
		waitFor(() -> !overlay.getSprite(0).steady);
		seat(game);
		waitFor(() -> overlay.getSpriteCount() > 0);
		assertTrue(GameScreen.getBonusTimeLeft(game) >= GameScreen.ROUND_SECONDS - 1);
		GameScreen.setBonusTimeLeft(game, 0);
		this.endGameOnHit(game, 0);
	}

	@Test
	public void playShowsLevelOneThenServesInTheLastOfItsThreeBands() throws InterruptedException {
		final GameScreen game = this.startGame(3);
		assertEquals(1, GameScreen.getLevel(game));
		assertEquals(1, game.state);
		waitFor(() -> game.state == 0);
		assertEquals(3, GameScreen.getRowCount(game));
		seat(game, 0, 2);
		this.press(DOWN, DOWN, FIRE);
		waitFor(() -> GameScreen.getPoints(game) == 10);
		// A glass is poured by hand in band 2 until it finishes, and must end within one pixel of
		// the screen's bottom.
		final Accumulator glass = new Accumulator(0, game.bandTop(2));
		final ProgressTask pour = new ProgressTask(game, glass);
		while (!glass.finished) {
			pour.run();
		}
		assertTrue(glass.ticks + GameScreen.getGlassImage(game).getHeight() >= game.height - 1);
		GameScreen.setBonusTimeLeft(game, 0);
		this.endGameOnHit(game, 10);
	}

	@Test
	public void levelClockCompletesTheLevelAndTheLastLevelEndsTheGame() throws InterruptedException {
		final LevelGame game = (LevelGame)this.startGame(3);
		waitFor(() -> game.state == 0);
		// Running out of time moves the state through 2 to 1, opening level 2 with four bands and
		// 40 seconds; on level 3, running out returns to the menu.
		GameScreen.setTimeLeft(game, 0);
		waitFor(() -> game.state == 2);
		waitFor(() -> game.state == 1);
		assertEquals(2, GameScreen.getLevel(game));
		assertEquals(4, GameScreen.getRowCount(game));
		assertEquals(40, GameScreen.getTimeLeft(game));
		waitFor(() -> game.state == 0);
		game.setLevel(3);
		GameScreen.setTimeLeft(game, 0);
		waitFor(() -> BarmanMidlet.getMenu(this.midlet).getSelectedIndex() == 1);
	}
}
