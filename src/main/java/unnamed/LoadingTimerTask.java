/*
 * Timer task for the first race. On each run it reads the race canvas state; on a loss or on
 * completion, it stops the game and shows the matching screen.
 */
package unnamed;

import java.util.TimerTask;

class LoadingTimerTask extends TimerTask {

    final RacingCanvas canvas;

    LoadingTimerTask(RacingCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Executes game logic
     */
    public void run() {
        if (RacingCanvas.isGameOver(canvas)) {
            handleGameOver();
        }
        // Both checks run each time, so if both hold, the level-complete screen is shown last.
        if (RacingCanvas.isLevelComplete(canvas)) {
            handleLevelComplete();
        }
    }

    private void handleLevelComplete() {
        canvas.stopGame();
        RacingCanvas.getMidlet(canvas).showLevelComplete();
    }

    private void handleGameOver() {
        canvas.stopGame();
        RacingCanvas.getMidlet(canvas).showLevel1GameOver();
    }
}
