import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The game's sound: four MIDI tracks. Track 0 is the title music, 1 a prize taken, 2 the player
 * hit and 3 a game or level starting and the door. GameLevel and Player report game events through
 * onEvent with the number of the track that sounds them.
 */
public final class GameListener
{
	private static String[] trackFiles = { "/title.mid", "/prize.mid", "/hit.mid", "/start.mid" };
	/**
	 * Making a player takes longer than a frame, so each track's player is made once and made again
	 * only after the handset closed it at its end.
	 */
	private Player[] tracks = new Player[4];
	/**
	 * The track last played. The constructor loads the title music, so it is never null.
	 */
	public Player player;
	/**
	 * The last event sounded; -1 after reset.
	 */
	private int lastEvent = -1;
	/**
	 * 0 to 100, given to every track as it starts.
	 */
	private int volume = GameView.volume;

	public GameListener(Resources paramResources)
	{
		this.player = loadTrack(0);
	}

	private Player loadTrack(int paramTrack)
	{
		if ((this.tracks[paramTrack] == null) || (this.tracks[paramTrack].getState() == Player.CLOSED))
		{
			try
			{
				this.tracks[paramTrack] = Manager.createPlayer(getClass().getResourceAsStream(trackFiles[paramTrack]), "audio/midi");
				this.tracks[paramTrack].realize();
				this.tracks[paramTrack].prefetch();
			}
			catch (Exception e)
			{
				System.out.println("cant load track " + paramTrack + " : " + e);
			}
		}
		return this.tracks[paramTrack];
	}

	/**
	 * Plays the track from its start at the current volume. Tracks may sound together; stopAll
	 * silences them.
	 */
	public void playTrack(int paramTrack)
	{
		this.player = loadTrack(paramTrack);
		try
		{
			this.player.setMediaTime(0L);
			applyVolume();
			this.player.start();
		}
		catch (Exception e)
		{
			System.out.println("cant play track " + paramTrack + " : " + e);
		}
	}

	/**
	 * Sounds a game event. The same event does not restart its track while that track still plays,
	 * so the door's twenty ticks sound once.
	 */
	public void onEvent(int paramEvent)
	{
		if ((paramEvent == this.lastEvent) && (this.tracks[paramEvent].getState() == Player.STARTED))
		{
			return;
		}
		this.lastEvent = paramEvent;
		playTrack(paramEvent);
	}

	/**
	 * Forgets the last event, so the next one sounds even when it repeats it.
	 */
	public void reset()
	{
		this.lastEvent = -1;
	}

	public void stopAll()
	{
		for (int i = 0; i < this.tracks.length; i++)
		{
			try
			{
				if ((this.tracks[i] != null) && (this.tracks[i].getState() == Player.STARTED))
				{
					this.tracks[i].stop();
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	public void setVolume(int paramVolume)
	{
		this.volume = paramVolume;
		applyVolume();
	}

	private void applyVolume()
	{
		VolumeControl volumeControl = (VolumeControl) this.player.getControl("VolumeControl");
		if (volumeControl != null)
		{
			volumeControl.setLevel(this.volume);
		}
	}
}
