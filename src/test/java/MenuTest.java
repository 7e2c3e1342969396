/*
 * Drives the main menu of a started program through key presses and checks the screen state and
 * the fields behind each screen. The tests cover the wrapping selection, the high-score table, the
 * volume steps and their saving, the help scroll, the exit confirmation and the hidden screen.
 * JUnit makes a new instance for each test, so each test gets a new handset already on the menu.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The main menu's screens, driven through the started program's key handlers.
 */
public class MenuTest
{
	private Handset handset = new Handset().toMenu();

	@After
	public void stop()
	{
		this.handset.stop();
	}

	private int selection()
	{
		return ((Integer) this.handset.get("menuSelection")).intValue();
	}

	@Test
	public void theSelectionWrapsAndBothSelectKeysChoose()
	{
		// From entry 0 UP wraps to the last entry, 5, and DOWN wraps back to 0.
		this.handset.press(Handset.UP);
		assertEquals(5, selection());
		this.handset.press(Handset.DOWN);
		assertEquals(0, selection());
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.DOWN);
		// Entry 2 opens the high-score table (state 16); with record stores kept in memory the
		// table holds six-X names and zero scores.
		this.handset.press(Handset.FIRE);
		assertEquals(16, this.handset.state());
		assertArrayEquals(new String[] { "XXXXXX", "XXXXXX", "XXXXXX", "XXXXXX", "XXXXXX" }, (String[]) this.handset.get("highScoreNames"));
		assertArrayEquals(new int[5], (int[]) this.handset.get("highScoreValues"));
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(0, this.handset.state());
		// Back on the menu the selection is 0 again: two DOWNs reach entry 2 once more, where from
		// 2 they would reach the help at 4.
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.LEFT_SOFT);
		assertEquals(16, this.handset.state());
	}

	@Test
	public void soundsStepByTwentyWithinZeroAndAHundredAndBackSaves() throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			this.handset.press(Handset.DOWN);
		}
		this.handset.press(Handset.FIRE);
		// Entry 3 opens the sound screen, with the volume at 20.
		assertEquals(13, this.handset.state());
		assertEquals(20, GameView.volume);
		this.handset.press(Handset.LEFT);
		// Each LEFT takes off 20; the second press finds 0 and leaves it there.
		this.handset.press(Handset.LEFT);
		assertEquals(0, GameView.volume);
		for (int i = 0; i < 6; i++)
		{
			// Five RIGHTs reach 100 and the sixth leaves it there.
			this.handset.press(Handset.RIGHT);
		}
		assertEquals(100, GameView.volume);
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(0, this.handset.state());
		// Leaving the screen wrote the volume into the fourth int of record 1.
		assertEquals(100, Handset.saved()[3]);
	}

	@Test
	public void helpScrollsBetweenTheEndsOfItsWrappedText()
	{
		for (int i = 0; i < 4; i++)
		{
			this.handset.press(Handset.DOWN);
		}
		this.handset.press(Handset.FIRE);
		assertEquals(15, this.handset.state());
		String[] lines = (String[]) this.handset.get("wrappedLines");
		int total = ((Integer) this.handset.get("totalLines")).intValue();
		int visible = ((Integer) this.handset.get("visibleLines")).intValue();
		assertEquals("CONTROLS :", lines[0]);
		for (int i = 0; i < total; i++)
		{
			// The test reckons 7 px a character: a line of 16 characters (112 px) passes and one
			// of 17 (119 px) does not.
			assertTrue(lines[i], lines[i].length() * 7 < 110 + 7);
		}
		assertTrue(total > visible);
		// UP at the top leaves the offset at 0.
		this.handset.press(Handset.UP);
		assertEquals(0, ((Integer) this.handset.get("scrollOffset")).intValue());
		for (int i = 0; i < total; i++)
		{
			// More DOWNs than lines stop the scroll at its last page, total - visible.
			this.handset.press(Handset.DOWN);
		}
		assertEquals(total - visible, ((Integer) this.handset.get("scrollOffset")).intValue());
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(0, this.handset.state());
	}

	@Test
	public void exitAsksThenSavesAndEndsTheMidlet() throws Exception
	{
		this.handset.press(Handset.UP);
		this.handset.press(Handset.FIRE);
		// UP wraps to the last entry, whose confirmation is state 7; LEFT_SOFT declines and
		// returns to the menu.
		assertEquals(7, this.handset.state());
		this.handset.press(Handset.LEFT_SOFT);
		assertEquals(0, this.handset.state());
		this.handset.press(Handset.UP);
		this.handset.press(Handset.FIRE);
		// Set while the confirmation shows, so a saved 60 shows that confirming the exit saves the
		// record.
		GameView.volume = 60;
		// The loop thread is read before the key, so it can be joined once the key ends the
		// program.
		Thread loop = (Thread) this.handset.get("gameThread");
		this.handset.view.keyPressed(Handset.RIGHT_SOFT);
		loop.join(2000L);
		assertFalse(loop.isAlive());
		assertEquals(60, Handset.saved()[3]);
	}

	@Test
	public void hiddenOutsidePlayItWaitsForSelectAndReturnsToTheSameScreen()
	{
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.FIRE);
		// Hidden outside play, the view shows state 20, where DOWN does nothing and LEFT_SOFT
		// brings back the high-score table.
		this.handset.view.hideNotify();
		assertEquals(20, this.handset.state());
		this.handset.press(Handset.DOWN);
		assertEquals(20, this.handset.state());
		this.handset.press(Handset.LEFT_SOFT);
		assertEquals(16, this.handset.state());
	}
}
