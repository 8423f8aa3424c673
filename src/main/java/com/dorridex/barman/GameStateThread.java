/*
 * Thread that carries out the currently selected menu choice, once the midlet reports that it is
 * ready. Each index maps to one action: quit, start a free game, start a level game, flip
 * vibration or sound, show scores, or show the main menu. Each action that changes screens stops
 * the sound player, clears the renderer's painters and points the midlet's input and update
 * listeners at whatever now owns the screen.
 */
package com.dorridex.barman;

final class GameStateThread extends Thread
{
    private final unnamed.ListMenu menu;
    private BarmanMidlet midlet;
    /**
     * Midlet handed to new games through setMidlet; all other midlet state is read and written
     * through midlet.
     */
    private final BarmanMidlet target;

    GameStateThread(BarmanMidlet midlet, unnamed.ListMenu menu, BarmanMidlet target) {
        this.midlet = midlet;
        this.menu = menu;
        this.target = target;
    }

    @Override
    public final void run() {
        // Before the midlet is ready, run does nothing, and it also does nothing for any index
        // outside 0 to 6.
        if (BarmanMidlet.isReady(this.midlet)) {
                switch (this.menu.getSelectedIndex()) {
                case 6: {
                        BarmanMidlet.quit(this.midlet);
                        return;
                }
                // Builds a fresh FreeGame each time. It gets the midlet, images and sounds, a size
                // one pixel narrower than the canvas at full height, and position (0, 0); init
                // runs before it is added as a painter and listener.
                case 5: {
                        BarmanMidlet.getSoundPlayer(this.midlet).stop();
                        // Both listeners are cleared first, which detaches the previous screen
                        // before its painters are dropped.
                        BarmanMidlet.setInputListener(this.midlet, null);
                        BarmanMidlet.setUpdateListener(this.midlet, null);
                        BarmanMidlet.getRenderer(this.midlet).clearPainters();
                        BarmanMidlet.setFreeGame(this.midlet, new FreeGame());
                        BarmanMidlet.getFreeGame(this.midlet).setMidlet(this.target);
                        BarmanMidlet.getFreeGame(this.midlet).setImages(BarmanMidlet.getImages(this.midlet));
                        BarmanMidlet.getFreeGame(this.midlet).setSounds(BarmanMidlet.getSounds(this.midlet));
                        BarmanMidlet.getFreeGame(this.midlet).setSize(BarmanMidlet.getCanvas(this.midlet).getWidth() - 1, BarmanMidlet.getCanvas(this.midlet).getHeight());
                        BarmanMidlet.getFreeGame(this.midlet).setPosition(0, 0);
                        BarmanMidlet.getFreeGame(this.midlet).init();
                        BarmanMidlet.getRenderer(this.midlet).addPainter(BarmanMidlet.getFreeGame(this.midlet));
                        BarmanMidlet.setInputListener(this.midlet, BarmanMidlet.getFreeGame(this.midlet));
                        BarmanMidlet.setUpdateListener(this.midlet, BarmanMidlet.getFreeGame(this.midlet));
                        return;
                }
                // Same set-up as the free game, but LevelGame is built from the game data and also
                // gets the shared timer. After init it is set to level 0, and it is started once
                // it is a painter and before it becomes the listener.
                case 4: {
                        BarmanMidlet.getSoundPlayer(this.midlet).stop();
                        BarmanMidlet.setInputListener(this.midlet, null);
                        BarmanMidlet.setUpdateListener(this.midlet, null);
                        BarmanMidlet.getRenderer(this.midlet).clearPainters();
                        BarmanMidlet.setLevelGame(this.midlet, new LevelGame(BarmanMidlet.getGameData(this.midlet)));
                        BarmanMidlet.getLevelGame(this.midlet).setMidlet(this.target);
                        BarmanMidlet.getLevelGame(this.midlet).setImages(BarmanMidlet.getImages(this.midlet));
                        BarmanMidlet.getLevelGame(this.midlet).setSounds(BarmanMidlet.getSounds(this.midlet));
                        BarmanMidlet.getLevelGame(this.midlet).setTimer(BarmanMidlet.getTimer(this.midlet));
                        BarmanMidlet.getLevelGame(this.midlet).setSize(BarmanMidlet.getCanvas(this.midlet).getWidth() - 1, BarmanMidlet.getCanvas(this.midlet).getHeight());
                        BarmanMidlet.getLevelGame(this.midlet).setPosition(0, 0);
                        BarmanMidlet.getLevelGame(this.midlet).init();
                        BarmanMidlet.getLevelGame(this.midlet).setLevel(0);
                        BarmanMidlet.getRenderer(this.midlet).addPainter(BarmanMidlet.getLevelGame(this.midlet));
                        BarmanMidlet.getLevelGame(this.midlet).start();
                        BarmanMidlet.setInputListener(this.midlet, BarmanMidlet.getLevelGame(this.midlet));
                        BarmanMidlet.setUpdateListener(this.midlet, BarmanMidlet.getLevelGame(this.midlet));
                        return;
                }
                // Flips vibration, rewrites the item's text as menu label 3 plus " On" or " Off"
                // to match the new value, and passes the value to the menu; the screen and
                // listeners stay as they are.
                case 3: {
                        BarmanMidlet.setVibrationEnabled(this.midlet, !BarmanMidlet.isVibrationEnabled(this.midlet));
                        BarmanMidlet.getVibrationItem(this.midlet).setText(BarmanMidlet.getMenuLabels()[3] + (BarmanMidlet.isVibrationEnabled(this.midlet) ? " On" : " Off"));
                        BarmanMidlet.getMenu(this.midlet).setVibrationEnabled(BarmanMidlet.isVibrationEnabled(this.midlet));
                        return;
                }
                // Same toggle as case 3, for sound and menu label 2.
                case 2: {
                        BarmanMidlet.setSoundEnabled(this.midlet, !BarmanMidlet.isSoundEnabled(this.midlet));
                        BarmanMidlet.getSoundItem(this.midlet).setText(BarmanMidlet.getMenuLabels()[2] + (BarmanMidlet.isSoundEnabled(this.midlet) ? " On" : " Off"));
                        BarmanMidlet.getMenu(this.midlet).setSoundEnabled(BarmanMidlet.isSoundEnabled(this.midlet));
                        return;
                }
                // Scores are loaded into the table before show is called on them with 0; the menu
                // then shows its score view and receives both input and updates.
                case 1: {
                        BarmanMidlet.getSoundPlayer(this.midlet).stop();
                        BarmanMidlet.getScoreTable(this.midlet).load(BarmanMidlet.getScores(this.midlet));
                        BarmanMidlet.getScoreTable(this.midlet).show(BarmanMidlet.getScores(this.midlet), 0);
                        BarmanMidlet.getRenderer(this.midlet).clearPainters();
                        BarmanMidlet.getMenu(this.midlet).showScores();
                        BarmanMidlet.setInputListener(this.midlet, BarmanMidlet.getMenu(this.midlet));
                        BarmanMidlet.setUpdateListener(this.midlet, BarmanMidlet.getMenu(this.midlet));
                        return;
                }
                // Returns to the main menu view; the break here ends run just as the other cases'
                // return does.
                case 0: {
                        BarmanMidlet.getSoundPlayer(this.midlet).stop();
                        BarmanMidlet.getRenderer(this.midlet).clearPainters();
                        BarmanMidlet.getMenu(this.midlet).showMain();
                        BarmanMidlet.setInputListener(this.midlet, BarmanMidlet.getMenu(this.midlet));
                        BarmanMidlet.setUpdateListener(this.midlet, BarmanMidlet.getMenu(this.midlet));
                        break;
                }
                }
        }
    }
}
