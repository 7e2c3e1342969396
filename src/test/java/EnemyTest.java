/*
 * Checks enemy movement by painting real levels, since an Enemy moves only when the level paints
 * it, and records the range of positions each enemy reaches. One test walks snakes and spiders
 * along their paths. One lets a respawn throw enemies off their paths. One checks that a bird
 * carries the caught player past the screen edge before play goes on or the game ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class EnemyTest
{
	/**
	 * A started handset for each test, so that the level images load; stop ends it after the test.
	 */
	private Handset handset = new Handset();

	@After
	public void stop()
	{
		this.handset.stop();
	}

	/**
	 * Paints the level as many frames as given and returns the lowest and highest state the enemy
	 * took.
	 */
	private static int[] range(GameLevel paramLevel, Enemy paramEnemy, int paramFrames)
	{
		// Starts at the current position, so the range also covers where the enemy began.
		int[] range = { paramEnemy.position, paramEnemy.position };
		for (int i = 0; i < paramFrames; i++)
		{
			paramLevel.paint(Levels.SCREEN.getGraphics());
			range[0] = Math.min(range[0], paramEnemy.position);
			range[1] = Math.max(range[1], paramEnemy.position);
		}
		return range;
	}

	@Test
	public void levelThreesSnakesWalkTheirPlatformsEndToEnd()
	{
		GameLevel level = Levels.level(3);
		Enemy[] snakes = Levels.enemies(level);
		int[] first = range(level, snakes[0], 80);
		assertEquals(15, first[0]);
		assertEquals(117, first[1]);
		assertEquals(18, snakes[0].getY());
		// A fresh level, so the second snake is measured from its own starting point and not after
		// the eighty frames just painted.
		level = Levels.level(3);
		snakes = Levels.enemies(level);
		int[] second = range(level, snakes[1], 80);
		assertEquals(42, second[0]);
		assertEquals(90, second[1]);
	}

	@Test
	public void levelSixsSpidersClimbTheirThreadsEndToEnd()
	{
		GameLevel level = Levels.level(6);
		Enemy spider = Levels.enemies(level)[1];
		int[] range = range(level, spider, 120);
		assertEquals(27, range[0]);
		assertEquals(162, range[1]);
		assertEquals(111, spider.getX());
		// A climber is placed at (line, position) after its transform, so its y equals its
		// position.
		assertEquals(spider.position, spider.getY());
	}

	@Test
	public void aRespawnMovesEnemiesOffTheirPathsAndTheyHeadBackIn()
	{
		GameLevel level = Levels.level(6);
		Enemy[] enemies = Levels.enemies(level);
		GameView.lives = 3;
		// Standing at enemy 2's x on the floor, he is touched within the first ticks; the loop
		// runs until updateGame returns something other than 3.
		Levels.player(level).setPosition(enemies[2].getX(), 144);
		int next = 3;
		for (int i = 0; (next == 3) && (i < 10); i++)
		{
			next = Levels.tick(level, 0);
		}
		// With a life left the hit leads to state 12, and lives drop from 3 to 2.
		assertEquals(12, next);
		assertEquals(2, GameView.lives);
		assertEquals(32, enemies[0].position);
		assertEquals(166, enemies[2].position);
	}

	/**
	 * The bird of level 4 that flies right turns at x 173; with the player caught it flies on until
	 * he is off the screen.
	 */
	private static int carriedOff(int paramLives)
	{
		GameLevel level = Levels.level(4);
		Enemy bird = Levels.enemies(level)[1];
		// The bird flies twenty frames before the player is put at its position, where updateGame
		// finds him caught.
		range(level, bird, 20);
		Player hero = Levels.player(level);
		hero.setPosition(bird.getX(), bird.getY());
		GameView.lives = paramLives;
		int next = 3;
		int farthest = 0;
		for (int i = 0; (next == 3) && (i < 100); i++)
		{
			next = Levels.tick(level, 0);
			// MicroEmulator's window paints each frame a second time.
			level.paint(Levels.SCREEN.getGraphics());
			farthest = Math.max(farthest, bird.getX());
		}
		assertEquals(paramLives - 1, GameView.lives);
		assertTrue(farthest > GameView.screenWidth + 6);
		return next;
	}

	@Test
	public void aBirdCarriesTheCaughtPlayerOffTheScreen()
	{
		// With two lives the loss leaves one and play goes on (12); with none it leaves -1 and the
		// game ends (6).
		assertEquals(12, carriedOff(2));
		assertEquals(6, carriedOff(0));
	}
}
