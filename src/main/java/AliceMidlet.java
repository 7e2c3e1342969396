import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the handset loads. It shows the GameView, whose loop ends the MIDlet through
 * destroyApp.
 */
public final class AliceMidlet extends MIDlet
{
	private GameView gameView;

	/**
	 * The handset calls this at the start and again after every pause, so the view is made once.
	 */
	protected void startApp()
	{
		if (this.gameView == null)
		{
			this.gameView = new GameView(this);
		}
		Display.getDisplay(this).setCurrent(this.gameView);
		this.gameView.start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
}
