/*
 * Tests the listener that a fresh Handset holds: the track a new game leaves playing, whether
 * repeating an event restarts its track before a reset, and the replacing of a player that closed
 * at its end. Each test stops the handset afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

/**
 * The program's own GameListener, played through MicroEmulator's MIDI player. The splash (state -1)
 * leaves the music alone, so the tests drive it there.
 */
public class SoundTest
{
	private Handset handset = new Handset();
	private GameListener sound = (GameListener) this.handset.get("soundManager");

	@After
	public void stop()
	{
		this.handset.stop();
	}

	@Test
	public void newGameStopsTheTitleMusicAndPlaysTheStartTrack()
	{
		this.handset.toMenu();
		Player title = this.sound.player;
		assertEquals(Player.STARTED, title.getState());
		this.handset.press(Handset.FIRE);
		assertEquals(3, this.handset.state());
		Player start = ((Player[]) Levels.get(this.sound, "tracks"))[3];
		assertEquals(Player.STARTED, start.getState());
		// PREFETCHED shows that the title player was stopped but not closed.
		assertEquals(Player.PREFETCHED, title.getState());
	}

	@Test
	public void theSameEventDoesNotRestartItsTrackUntilReset()
	{
		this.sound.onEvent(3);
		Handset.sleep(300);
		long playedFor = this.sound.player.getMediaTime();
		assertTrue(playedFor > 0L);
		this.sound.onEvent(3);
		// Media time that has not fallen back shows that the second event did not restart the
		// track.
		assertTrue(this.sound.player.getMediaTime() >= playedFor);
		this.sound.reset();
		this.sound.onEvent(3);
		assertTrue(this.sound.player.getMediaTime() < playedFor);
	}

	@Test
	public void aTrackClosedAtItsEndIsMadeAgain()
	{
		this.sound.playTrack(1);
		Player first = this.sound.player;
		// Polls up to 100 times at 20 ms each, about two seconds, for the track to finish and
		// close its player.
		for (int i = 0; (first.getState() != Player.CLOSED) && (i < 100); i++)
		{
			Handset.sleep(20);
		}
		assertEquals(Player.CLOSED, first.getState());
		this.sound.onEvent(1);
		assertNotSame(first, this.sound.player);
		assertEquals(Player.STARTED, this.sound.player.getState());
	}
}
