package com.dorridex.barman;

/**
 * Plays the levels of the game data, each {rows, seconds}, with the level clock shown.
 */
final class LevelGame extends GameScreen
{
	private final int[][] gameData;

	LevelGame(final int[][] gameData) {
		this.gameData = gameData;
	}

	final void setLevel(final int level) {
		this.level = level;
	}

	/**
	 * Shows the next level for 2 s, then plays it; after the last level the game ends.
	 */
	final void startLevel() {
		++this.level;
		if (this.level > this.gameData.length) {
			this.end();
			return;
		}
		this.rowCount = this.gameData[this.level - 1][0];
		GameScreen.setTimeLeft(this, this.gameData[this.level - 1][1]);
		this.state = 1;
		this.schedulePending(new RoundEndTask(this), 2000L);
		this.levelClock = new CountdownTask(this);
		this.timer.schedule(this.levelClock, 3000L, 1000L);
	}
}
