/*
 * Runs one game on a Timer. start schedules a tick every 100 ms and asks the subclass to start its
 * level, and beginRound opens a round with a 10-second clock. onTimeOut and onBonusTimeOut end a
 * level or a round. keyPressed, tick and the timeout callbacks take one lock, because keys come on
 * the UI thread and tasks on the timer thread; paint runs without it. A glass poured on FIRE is
 * served by tick to the customer in its band, or play ends with a hit. stopPlay cancels the play
 * tasks, and end also saves the points and returns to the menu.
 */
package com.dorridex.barman;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The screen is rowCount bands: customers sit on the left, the barman pours on the right. States:
 * 0 playing, 1 level shown, 2 level completed, 3 hit.
 */
abstract class GameScreen implements unnamed.Painter, unnamed.InputListener, unnamed.UpdateListener
{
	static final int ROUND_SECONDS = 10;
	int width;
	int height;
	private int x;
	private int y;
	BarmanMidlet midlet;
	private Hashtable images;
	private unnamed.SoundPlayer sounds;
	Timer timer;
	/**
	 * Guards state, glass and the customers between the UI thread and the timer thread; other
	 * classes reach it through getLock.
	 */
	private final Object lock = new Object();
	private unnamed.GameFont smallFont;
	private unnamed.GameFont largeFont;
	private SpriteLayer overlay;
	private Barman barman;
	private Round round;
	private unnamed.Painter backgroundPainter;
	private unnamed.Painter statusPainter;
	private unnamed.Painter[] statePainters;
	private Image transitionImage;
	int state;
	/** 0 shows the level clock, 1 the round clock. */
	int mode;
	/** Four bands unless a level sets its own. */
	int rowCount = 4;
	int level;
	private int points;
	private int timeLeft;
	private int bonusTimeLeft;
	/**
	 * Stays true until a cleared round has had its end scheduled, so tick schedules that end only
	 * once until idle is set again.
	 */
	private boolean idle = true;
	private Accumulator glass;
	private TimerTask tickTask;
	private TimerTask pourTask;
	private TimerTask roundClock;
	TimerTask levelClock;
	/**
	 * The latest delayed step from schedulePending, kept so stopPlay can cancel it.
	 */
	private TimerTask pendingTask;

	abstract void startLevel();

	final void setMidlet(final BarmanMidlet midlet) {
		this.midlet = midlet;
	}

	final void setImages(final Hashtable images) {
		this.images = images;
	}

	final void setSounds(final unnamed.SoundPlayer sounds) {
		this.sounds = sounds;
	}

	final void setTimer(final Timer timer) {
		this.timer = timer;
	}

	final void setSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	final void setPosition(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Needs setImages first, because the images table is read here; it also builds the painters
	 * that paint uses, so paint before init would fail.
	 */
	void init() {
		this.smallFont = new unnamed.GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		this.largeFont = new unnamed.GameFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
		this.overlay = new SpriteLayer((Image)this.images.get("customer.png"));
		this.barman = new Barman(this, (Image)this.images.get("barman.png"));
		this.round = new Round(this);
		this.backgroundPainter = new BackgroundPainter(this);
		this.statusPainter = new StatusPainter(this);
		this.statePainters = new unnamed.Painter[] { new EmptyPainter(this), new LevelPainter(this), new LevelCompletedPainter(this), new HitImagePainter(this) };
	}

	final void start() {
		this.tickTask = new TickTask(this);
		// Ticks start 100 ms in and repeat every 100 ms for the life of the game; end cancels
		// them.
		this.timer.schedule(this.tickTask, 100L, 100L);
		this.startLevel();
	}

	/**
	 * The first y of the band: the first y whose rowCount * y / height is row, as ProgressTask
	 * reckons the band.
	 */
	final int bandTop(final int row) {
		// Rounds row * height / rowCount up: with height 100 and 3 bands, row 1 gives (100 + 2) /
		// 3 = 34, and 3 * 34 / 100 = 1 while 3 * 33 / 100 = 0.
		return (row * this.height + this.rowCount - 1) / this.rowCount;
	}

	/**
	 * The glass goes just left of the barman.
	 */
	private int glassX() {
		return this.barman.getX() - getGlassImage(this).getWidth();
	}

	public final void paint(final Graphics graphics) {
		// The origin moves to (x, y) for every part below and is moved back at the end, so
		// painters added after this one keep the Renderer's origin.
		graphics.translate(this.x, this.y);
		this.backgroundPainter.paint(graphics);
		this.overlay.paint(graphics);
		this.barman.paint(graphics);
		// A local copy, because tick can clear the field on the timer thread while this unlocked
		// paint runs.
		final Accumulator glass = this.glass;
		if (glass != null) {
			graphics.drawImage(getGlassImage(this), this.glassX(), glass.ticks, Graphics.TOP | Graphics.LEFT);
		}
		this.round.paint(graphics);
		this.statusPainter.paint(graphics);
		// Drawn last so the state overlay covers the play area; state must stay within 0 to 3 to
		// index the array.
		this.statePainters[this.state].paint(graphics);
		graphics.translate(-this.x, -this.y);
	}

	/**
	 * In play UP and DOWN move the barman a band and FIRE pours a glass; after a hit FIRE ends the
	 * game.
	 */
	public final void keyPressed(final int action) {
		synchronized (this.lock) {
			if (this.state == 3 && action == Canvas.FIRE) {
				this.end();
			}
			else if (this.state != 0) {
				return;
			}
			else if (action == Canvas.UP && this.barman.row > 0) {
				--this.barman.row;
			}
			else if (action == Canvas.DOWN && this.barman.row < this.rowCount - 1) {
				++this.barman.row;
			}
			else if (action == Canvas.FIRE && this.glass == null) {
				this.barman.start();
				this.glass = new Accumulator(0, this.bandTop(this.barman.row));
				this.pourTask = new ProgressTask(this, this.glass);
				this.timer.schedule(this.pourTask, 20L, 20L);
			}
		}
	}

	public final void update() {
		this.barman.update();
	}

	/**
	 * Serves a finished glass to the customer in its band (a hit where there is none), blinks the
	 * customers in the round's last 3 seconds, and ends a cleared round after a pause.
	 */
	static void tick(final GameScreen game) {
		synchronized (game.lock) {
			if (game.state != 0) {
				return;
			}
			final Accumulator glass = game.glass;
			if (glass != null && glass.finished) {
				game.glass = null;
				// The band comes back from the glass's y as rowCount * ticks / height, which
				// bandTop inverts; customerIn then needs a sprite whose y equals that band's top
				// exactly, as Round seats them.
				final Sprite customer = game.customerIn(game.rowCount * glass.ticks / game.height);
				if (customer == null) {
					game.hit();
					return;
				}
				game.overlay.removeSprite(customer);
				game.points += 10;
				game.round.popups.addElement(new Popup(game, getGlassImage(game), game.glassX(), glass.ticks));
			}
			for (int i = 0; i < game.overlay.getSpriteCount(); ++i) {
				game.overlay.getSprite(i).steady = game.bonusTimeLeft >= 3;
			}
			// Clearing idle first stops the following ticks from scheduling a second end for the
			// same cleared round.
			if (game.idle && game.overlay.getSpriteCount() == 0) {
				game.idle = false;
				game.schedulePending(new RoundEndTask(game), 1000L);
			}
		}
	}

	private Sprite customerIn(final int row) {
		for (int i = 0; i < this.overlay.getSpriteCount(); ++i) {
			if (this.overlay.getSprite(i).y == this.bandTop(row)) {
				return this.overlay.getSprite(i);
			}
		}
		return null;
	}

	final void schedulePending(final TimerTask task, final long delay) {
		this.pendingTask = task;
		this.timer.schedule(task, delay);
	}

	static void beginRound(final GameScreen game) {
		game.state = 0;
		game.bonusTimeLeft = ROUND_SECONDS;
		// Any running round clock is cancelled first, so a new round never counts down twice per
		// second.
		cancel(game.roundClock);
		game.roundClock = new SecondCountdownTask(game);
		game.timer.schedule(game.roundClock, 1000L, 1000L);
	}

	static void onBonusTimeOut(final GameScreen game) {
		synchronized (game.lock) {
			// The clock stops even when play has already ended; a hit follows only if customers
			// still sit during play.
			game.roundClock.cancel();
			if (game.state == 0 && game.overlay.getSpriteCount() > 0) {
				game.hit();
			}
		}
	}

	/**
	 * The level clock ran out: the level is completed, and the next starts 2 s later.
	 */
	static void onTimeOut(final GameScreen game) {
		synchronized (game.lock) {
			// Only play time can end a level; after a hit or while a level is shown, the timeout
			// is ignored.
			if (game.state == 0) {
				game.stopPlay();
				game.state = 2;
				game.schedulePending(new ResetTask(game), 2000L);
			}
		}
	}

	private void hit() {
		this.stopPlay();
		this.state = 3;
		if (BarmanMidlet.isVibrationEnabled(this.midlet)) {
			Display.getDisplay(this.midlet).vibrate(500);
		}
	}

	private void stopPlay() {
		cancel(this.roundClock);
		cancel(this.levelClock);
		cancel(this.pourTask);
		cancel(this.pendingTask);
		// The glass is cleared so a half-poured glass is never served later, and the barman stops
		// cycling his pouring frames.
		this.glass = null;
		this.barman.stop();
	}

	private static void cancel(final TimerTask task) {
		if (task != null) {
			task.cancel();
		}
	}

	/**
	 * Stops the game, keeps its points in the high scores and goes back to the menu.
	 */
	void end() {
		// Points are saved on every end, including after the last level, and showMenu replaces all
		// painters, so this screen stops being drawn.
		this.stopPlay();
		cancel(this.tickTask);
		BarmanMidlet.getScoreTable(this.midlet).save(this.points);
		this.midlet.showMenu();
	}

	static void playSound(final GameScreen game, final String resourcePath) {
		game.sounds.play(resourcePath);
	}

	static boolean isSoundEnabled(final GameScreen game) {
		return BarmanMidlet.isSoundEnabled(game.midlet);
	}

	/**
	 * m:ss, never below 0:00.
	 */
	static String formatTime(final GameScreen game, final int seconds) {
		// Negative seconds clamp to 0: 75 gives 1:15, 5 gives 0:05 and -3 gives 0:00.
		final int time = Math.max(seconds, 0);
		return time / 60 + (time % 60 < 10 ? ":0" : ":") + time % 60;
	}

	static Object getLock(final GameScreen game) {
		return game.lock;
	}

	static Image getBackgroundImage(final GameScreen game) {
		return (Image)game.images.get("background.png");
	}

	static Image getGlassImage(final GameScreen game) {
		return (Image)game.images.get("glass.png");
	}

	static unnamed.GameFont getSmallFont(final GameScreen game) {
		return game.smallFont;
	}

	static unnamed.GameFont getLargeFont(final GameScreen game) {
		return game.largeFont;
	}

	static SpriteLayer getOverlay(final GameScreen game) {
		return game.overlay;
	}

	static Barman getBarman(final GameScreen game) {
		return game.barman;
	}

	static Round getRound(final GameScreen game) {
		return game.round;
	}

	static void setState(final GameScreen game, final int state) {
		game.state = state;
	}

	static int getMode(final GameScreen game) {
		return game.mode;
	}

	static int getRowCount(final GameScreen game) {
		return game.rowCount;
	}

	static int getLevel(final GameScreen game) {
		return game.level;
	}

	static int getPoints(final GameScreen game) {
		return game.points;
	}

	static int getTimeLeft(final GameScreen game) {
		return game.timeLeft;
	}

	static void setTimeLeft(final GameScreen game, final int timeLeft) {
		game.timeLeft = timeLeft;
	}

	static int getBonusTimeLeft(final GameScreen game) {
		return game.bonusTimeLeft;
	}

	static void setBonusTimeLeft(final GameScreen game, final int bonusTimeLeft) {
		game.bonusTimeLeft = bonusTimeLeft;
	}

	static void setIdle(final GameScreen game, final boolean idle) {
		game.idle = idle;
	}

	static void setPendingTask(final GameScreen game, final TimerTask pendingTask) {
		game.pendingTask = pendingTask;
	}

	static void setTransitionImage(final GameScreen game, final Image transitionImage) {
		game.transitionImage = transitionImage;
	}
}
