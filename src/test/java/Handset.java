import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts AliceMidlet in MicroEmulator's headless handset, as a handset loads it, and drives its
 * GameView through the key handlers a handset calls.
 */
final class Handset
{
	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;
	static final int UP = -1;
	static final int DOWN = -2;
	static final int LEFT = -3;
	static final int RIGHT = -4;
	static final int FIRE = -5;

	final GameView view;

	Handset()
	{
		this("memory");
	}

	/**
	 * @param paramRecordStores "memory", or "file" for record stores that outlast the program
	 */
	Handset(String paramRecordStores)
	{
		Headless.main(new String[] { "--rms", paramRecordStores, "--appclassloader", "system", "AliceMidlet" });
		GameView current = null;
		for (int i = 0; (current == null) && (i < 100); i++)
		{
			sleep(20);
			current = (GameView) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
		}
		this.view = current;
	}

	/**
	 * Waits out the splash and presses a key: the main menu.
	 */
	Handset toMenu()
	{
		while (((Integer) get("splashPhase")).intValue() != 1)
		{
			sleep(50);
		}
		press(FIRE);
		return this;
	}

	void press(int paramKey)
	{
		this.view.keyPressed(paramKey);
		this.view.keyReleased(paramKey);
		while (((Boolean) get("keyPending")).booleanValue())
		{
			sleep(10);
		}
		// States 4, 5, 8 and 10 pass on in the same frame, which may take long when it builds a level.
		for (int i = 0; (i < 100) && ((state() == 4) || (state() == 5) || (state() == 8) || (state() == 10)); i++)
		{
			sleep(20);
		}
		sleep(160);
	}

	/**
	 * Record 1 of the saved game: level, score, lives and volume.
	 */
	static int[] saved() throws Exception
	{
		RecordStore store = RecordStore.openRecordStore("database_20", false);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		int[] record = { in.readInt(), in.readInt(), in.readInt(), in.readInt() };
		store.closeRecordStore();
		return record;
	}

	GameLevel world()
	{
		return (GameLevel) get("gameWorld");
	}

	/**
	 * Takes every prize of the level in play and puts the player where he meets the door.
	 */
	void finishLevel(int paramDoorX)
	{
		GameLevel level = world();
		for (int i = 0; i < level.prizeCount; i++)
		{
			level.prizePresent[i] = 0;
		}
		Levels.player(level).setPosition(paramDoorX, 144);
	}

	int state()
	{
		return ((Integer) get("state")).intValue();
	}

	void waitFor(int paramState, long paramMillis)
	{
		long end = System.currentTimeMillis() + paramMillis;
		while ((state() != paramState) && (System.currentTimeMillis() < end))
		{
			sleep(20);
		}
	}

	Object get(String paramName)
	{
		return Levels.get(this.view, paramName);
	}

	/**
	 * Ends the game loop as EXIT does and waits until the MIDlet is destroyed, so the next test
	 * starts a new program.
	 */
	void stop()
	{
		Levels.set(this.view, "stopRequested", Boolean.TRUE);
		try
		{
			((Thread) get("gameThread")).join(5000L);
		}
		catch (InterruptedException e)
		{
		}
	}

	static void sleep(long paramMillis)
	{
		try
		{
			Thread.sleep(paramMillis);
		}
		catch (InterruptedException e)
		{
		}
	}
}
