import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

/**
 * Builds levels as GameView does and reads what the game's classes keep to themselves. The handset
 * must be started first, so that images load.
 */
final class Levels
{
	static final Image SCREEN = Image.createImage(176, 220);

	static GameLevel level(int paramNumber)
	{
		return new GameLevel(paramNumber, null, new GameListener(null));
	}

	static Object get(Object paramObject, String paramName)
	{
		try
		{
			Field field = paramObject.getClass().getDeclaredField(paramName);
			field.setAccessible(true);
			return field.get(paramObject);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static void set(Object paramObject, String paramName, Object paramValue)
	{
		try
		{
			Field field = paramObject.getClass().getDeclaredField(paramName);
			field.setAccessible(true);
			field.set(paramObject, paramValue);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static Player player(GameLevel paramLevel)
	{
		return (Player) get(paramLevel, "player");
	}

	static Enemy[] enemies(GameLevel paramLevel)
	{
		return (Enemy[]) get(paramLevel, "enemies");
	}

	/**
	 * One frame as GameView plays it: the update, then the paint that moves the enemies.
	 */
	static int tick(GameLevel paramLevel, int paramKeys)
	{
		int next = paramLevel.updateGame(paramKeys);
		paramLevel.paint(SCREEN.getGraphics());
		return next;
	}
}
