import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The sky behind the transparent ground flashes from 40 s to 180 s into a level.
 */
public class SkyTest
{
	private Handset handset = new Handset();

	@After
	public void stop()
	{
		this.handset.stop();
		GameView.pauseStartTime = 0L;
		GameView.totalPausedTime = 0L;
	}

	/**
	 * Paints level 1 the given seconds after its start and reads the sky at a spot that nothing else
	 * covers.
	 */
	private static int sky(long paramSeconds)
	{
		GameLevel level = Levels.level(1);
		long start = System.currentTimeMillis() - paramSeconds * 1000L;
		Levels.set(level, "levelStartTime", Long.valueOf(start));
		if (GameView.totalPausedTime > 0L)
		{
			GameView.pauseStartTime = start + 60000L;
		}
		level.paint(Levels.SCREEN.getGraphics());
		int[] pixel = new int[1];
		Levels.SCREEN.getRGB(pixel, 0, 1, 170, 150, 1, 1);
		return pixel[0] & 0xffffff;
	}

	@Test
	public void theSkyFlashesFromFortyToOneHundredEightySecondsAndAPauseExtendsIt()
	{
		assertEquals(0, sky(30L));
		assertTrue(sky(60L) != 0);
		assertEquals(0, sky(200L));
		GameView.totalPausedTime = 30000L;
		assertTrue(sky(200L) != 0);
		assertEquals(0, sky(215L));
	}
}
