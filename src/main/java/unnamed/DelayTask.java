package unnamed;

import java.util.TimerTask;

/**
 * Timer callback that ends the splash for its screen through SplashCanvas.onDelayElapsed.
 */
class DelayTask extends TimerTask{
	final SplashCanvas screen;

	DelayTask(SplashCanvas screen)
	{
		this.screen = screen;
	}

	public void run()
	{
		SplashCanvas.onDelayElapsed(screen);
	}

}
