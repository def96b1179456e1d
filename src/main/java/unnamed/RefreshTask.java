package unnamed;

import java.util.TimerTask;

/**
 * Timer callback that passes each run to MenuCanvas.runSelection for its canvas.
 */
class RefreshTask extends TimerTask{
	final MenuCanvas target;

	RefreshTask(MenuCanvas target)
	{
		this.target = target;
	}

	public void run()
	{
		MenuCanvas.runSelection(target);
	}

}
