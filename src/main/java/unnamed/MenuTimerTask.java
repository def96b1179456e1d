package unnamed;

import java.util.TimerTask;

/**
 * Timer task that checks the game state
 */
class MenuTimerTask extends TimerTask {

    final RacingCanvas2 canvas;

    /**
     * Creates a MenuTimerTask to run on the supplied
     * {@link RacingCanvas2}
     * @param canvas the canvas to run on
     */
    MenuTimerTask(RacingCanvas2 canvas) {
        this.canvas = canvas;
    }

    /**
     * Executes game logic
     */
    public void run() {
        // Both checks run on each tick. If both are true, showCongratulation runs after
        // showLevel3GameOver and its screen is the one left current.
        if (RacingCanvas2.isLost(canvas)) {
            onLost();
        }
        if (RacingCanvas2.isWon(canvas)) {
            onWon();
        }
    }

    /**
     * Stops the game and shows the won screen when the player has won
     */
    private void onWon() {
        canvas.endGame();
        RacingCanvas2.getMidlet(canvas).showCongratulation();
    }

    /**
     * Stops the game and shows the lost screen when the player has lost
     */
    private void onLost() {
        canvas.endGame();
        RacingCanvas2.getMidlet(canvas).showLevel3GameOver();
    }
}
