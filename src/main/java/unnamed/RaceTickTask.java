/*
 * Polls a Level2Canvas on each timer run and stops the game. It shows level 2's game-over or
 * complete screen when the matching check reports true.
 */
package unnamed;

import java.util.TimerTask;

class RaceTickTask extends TimerTask{
	final Level2Canvas race;

	RaceTickTask(Level2Canvas race)
	{
		this.race = race;
	}

	public void run()
	{
		if (Level2Canvas.isGameOver(race)) restartRace();
		if (Level2Canvas.isLevelComplete(race)) finishRace();
	}

	private void finishRace()
	{
		race.stopGame();
		Level2Canvas.getGame(race).showLevel2Complete();

	}

	private void restartRace()
	{
		race.stopGame();
		Level2Canvas.getGame(race).showLevel2GameOver();
	}

}
