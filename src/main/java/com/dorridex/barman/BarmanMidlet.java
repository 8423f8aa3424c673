/*
 * Runs the game as a MIDlet. startApp builds the shared objects once, shows the logo and starts a
 * loop thread, while the timer brings in the splash and backlight tasks. The Renderer forwards
 * keys here, and they go on to whichever input listener is current; the loop calls the current
 * update listener and repaints every 50 ms. showMenu hands both roles to the menu, and a menu
 * choice is handled on a new GameStateThread. Package-level static accessors let other classes
 * reach the private state, such as the timer, renderer, sounds, images, settings and games.
 */
package com.dorridex.barman;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The start: logo, splash after 2 s, menu 2 s later. The loop thread updates the current update
 * listener and repaints every 50 ms; keys go to the current input listener.
 */
public final class BarmanMidlet extends MIDlet implements Runnable, unnamed.InputListener, unnamed.MenuListener
{
	/**
	 * Indexes matter: 0 is Back on the scores page, 1 to 6 form the main page, and 2 and 3 are the
	 * Sound and Vibration items returned by getSoundItem and getVibrationItem.
	 */
	private static final String[] MENU_LABELS = { "Back", "High Scores", "Sound", "Vibration", "Play", "Free Play", "Exit" };
	/**
	 * Each image is loaded from /images at start and kept in the images table under this same
	 * name, which GameScreen uses as keys.
	 */
	private static final String[] IMAGE_NAMES = { "background.png", "glass.png", "barman.png", "customer.png" };
	private Timer timer;
	private unnamed.Renderer renderer;
	/**
	 * Both listeners are swapped between menu and game, and keyPressed and run each read them once
	 * into a local.
	 */
	private unnamed.InputListener inputListener;
	private unnamed.UpdateListener updateListener;
	private boolean ready;
	private boolean running;
	private unnamed.SoundPlayer soundPlayer;
	private Hashtable images;
	private unnamed.ListMenu menu;
	private unnamed.MenuItem[] items;
	private boolean soundEnabled = true;
	private boolean vibrationEnabled = true;
	private unnamed.ScoreTable scoreTable;
	private int[] scores = new int[unnamed.ScoreTable.SIZE];
	/** The levels as {rows, seconds}. */
	private int[][] gameData = { { 3, 30 }, { 4, 40 }, { 5, 50 } };
	private FreeGame freeGame;
	private LevelGame levelGame;
	private Image logoImage;
	private Image splashImage;

	public final void startApp() {
		// The timer marks a first start, so a later startApp, as after a pause, builds nothing
		// again.
		if (this.timer != null) {
			return;
		}
		this.timer = new Timer();
		this.renderer = new unnamed.Renderer(this);
		this.soundPlayer = new unnamed.SoundPlayer();
		this.images = new Hashtable();
		for (int i = 0; i < IMAGE_NAMES.length; ++i) {
			this.images.put(IMAGE_NAMES[i], loadImage(IMAGE_NAMES[i]));
		}
		this.items = new unnamed.MenuItem[MENU_LABELS.length];
		for (int i = 0; i < MENU_LABELS.length; ++i) {
			this.items[i] = new unnamed.MenuItem(MENU_LABELS[i]);
		}
		// Sound and Vibration start enabled, so their labels read On from the start.
		this.items[2].setText(MENU_LABELS[2] + " On");
		this.items[3].setText(MENU_LABELS[3] + " On");
		this.scoreTable = new unnamed.ScoreTable();
		// The menu gets this midlet as its MenuListener, so FIRE in the menu arrives at
		// menuSelected.
		this.menu = new unnamed.ListMenu(this.renderer, this.items, this.scoreTable, this.soundPlayer, Display.getDisplay(this), this);
		Display.getDisplay(this).setCurrent(this.renderer);
		this.logoImage = loadImage("logo.png");
		this.renderer.addPainter(new LogoPainter(this));
		// The logo stays until SplashTask runs 2 s later; BacklightTask repeats every 5 s from
		// now.
		this.timer.schedule(new SplashTask(this), 2000L);
		this.timer.schedule(new BacklightTask(this), 0L, 5000L);
		// running must be true before the thread starts, or run would exit at once.
		this.running = true;
		new Thread(this).start();
	}

	private static Image loadImage(final String name) {
		try {
			return Image.createImage(unnamed.Resources.get(name));
		}
		catch (IOException ex) {
			return null;
		}
	}

	public final void pauseApp() {
	}

	public final void destroyApp(final boolean unconditional) {
		// Clearing running lets the loop exit after its current pass; cancelling the timer drops
		// every task scheduled on it.
		this.running = false;
		this.timer.cancel();
		this.soundPlayer.stop();
	}

	public final void run() {
		while (this.running) {
			// The field is read once, so a listener cleared by another thread between the check
			// and the call cannot cause a null call.
			final unnamed.UpdateListener listener = this.updateListener;
			if (listener != null) {
				listener.update();
			}
			// repaint only requests a paint, which Renderer.paint then does on the UI thread; the
			// sleep makes each pass last at least 50 ms.
			this.renderer.repaint();
			try {
				Thread.sleep(50L);
			}
			catch (InterruptedException ex) {}
		}
	}

	public final void keyPressed(final int action) {
		final unnamed.InputListener listener = this.inputListener;
		if (listener != null) {
			listener.keyPressed(action);
		}
	}

	public final void menuSelected(final unnamed.ListMenu menu) {
		// The choice is handled on its own thread, so the key event returns at once.
		new GameStateThread(this, menu, this).start();
	}

	public final void showMenu() {
		// Painters are cleared first so the menu is drawn alone; input and updates then both go to
		// the menu.
		this.renderer.clearPainters();
		this.menu.showMain();
		this.inputListener = this.menu;
		this.updateListener = this.menu;
	}

	/**
	 * Tears down as on a system destroy, then tells the host that the MIDlet has ended.
	 */
	static void quit(final BarmanMidlet midlet) {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	static String[] getMenuLabels() {
		return MENU_LABELS;
	}

	static Timer getTimer(final BarmanMidlet midlet) {
		return midlet.timer;
	}

	static unnamed.Renderer getRenderer(final BarmanMidlet midlet) {
		return midlet.renderer;
	}

	static unnamed.Renderer getCanvas(final BarmanMidlet midlet) {
		return midlet.renderer;
	}

	static void setInputListener(final BarmanMidlet midlet, final unnamed.InputListener inputListener) {
		midlet.inputListener = inputListener;
	}

	static void setUpdateListener(final BarmanMidlet midlet, final unnamed.UpdateListener updateListener) {
		midlet.updateListener = updateListener;
	}

	static boolean isReady(final BarmanMidlet midlet) {
		return midlet.ready;
	}

	static void setReady(final BarmanMidlet midlet, final boolean ready) {
		midlet.ready = ready;
	}

	static unnamed.SoundPlayer getSoundPlayer(final BarmanMidlet midlet) {
		return midlet.soundPlayer;
	}

	static unnamed.SoundPlayer getSounds(final BarmanMidlet midlet) {
		return midlet.soundPlayer;
	}

	static Hashtable getImages(final BarmanMidlet midlet) {
		return midlet.images;
	}

	static unnamed.ListMenu getMenu(final BarmanMidlet midlet) {
		return midlet.menu;
	}

	static unnamed.MenuItem getSoundItem(final BarmanMidlet midlet) {
		return midlet.items[2];
	}

	static unnamed.MenuItem getVibrationItem(final BarmanMidlet midlet) {
		return midlet.items[3];
	}

	static boolean isSoundEnabled(final BarmanMidlet midlet) {
		return midlet.soundEnabled;
	}

	static void setSoundEnabled(final BarmanMidlet midlet, final boolean soundEnabled) {
		midlet.soundEnabled = soundEnabled;
	}

	static boolean isVibrationEnabled(final BarmanMidlet midlet) {
		return midlet.vibrationEnabled;
	}

	static void setVibrationEnabled(final BarmanMidlet midlet, final boolean vibrationEnabled) {
		midlet.vibrationEnabled = vibrationEnabled;
	}

	static unnamed.ScoreTable getScoreTable(final BarmanMidlet midlet) {
		return midlet.scoreTable;
	}

	static int[] getScores(final BarmanMidlet midlet) {
		return midlet.scores;
	}

	static int[][] getGameData(final BarmanMidlet midlet) {
		return midlet.gameData;
	}

	static FreeGame getFreeGame(final BarmanMidlet midlet) {
		return midlet.freeGame;
	}

	static void setFreeGame(final BarmanMidlet midlet, final FreeGame freeGame) {
		midlet.freeGame = freeGame;
	}

	static LevelGame getLevelGame(final BarmanMidlet midlet) {
		return midlet.levelGame;
	}

	static void setLevelGame(final BarmanMidlet midlet, final LevelGame levelGame) {
		midlet.levelGame = levelGame;
	}

	static Image getLogoImage(final BarmanMidlet midlet) {
		return midlet.logoImage;
	}

	static void setLogoImage(final BarmanMidlet midlet, final Image logoImage) {
		midlet.logoImage = logoImage;
	}

	static Image getSplashImage(final BarmanMidlet midlet) {
		return midlet.splashImage;
	}

	static void setSplashImage(final BarmanMidlet midlet, final Image splashImage) {
		midlet.splashImage = splashImage;
	}
}
