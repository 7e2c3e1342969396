import javax.microedition.lcdui.Graphics;

/**
 * The screen buffer shared by the view, the levels and the sound: the offscreen graphics and the
 * screen size.
 */
public final class Resources
{
	Graphics graphics;
	int width;
	int height;

	public Resources(Graphics paramGraphics, int paramWidth, int paramHeight)
	{
		this.graphics = paramGraphics;
		this.width = paramWidth;
		this.height = paramHeight;
	}
}
