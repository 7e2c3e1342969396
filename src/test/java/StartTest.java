/*
 * Checks that a key pressed during the first splash leaves state -1, that reaching the menu takes
 * at least two seconds, and that the menu then has six entries with the title music playing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest
{
	@Test
	public void splashWaitsTwoSecondsThenAKeyOpensTheMenuWithTheTitleMusic()
	{
		Handset handset = new Handset();
		long start = System.currentTimeMillis();
		assertEquals(-1, handset.state());
		handset.press(Handset.FIRE);
		assertEquals("a key during the first splash is ignored", -1, handset.state());
		handset.toMenu();
		assertTrue(System.currentTimeMillis() - start >= 2000L);
		assertEquals(0, handset.state());
		assertEquals(6, ((Integer) handset.get("menuCount")).intValue());
		GameListener sound = (GameListener) handset.get("soundManager");
		assertEquals(Player.STARTED, sound.player.getState());
		handset.stop();
	}
}
