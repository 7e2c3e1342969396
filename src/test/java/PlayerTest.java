/*
 * Moves the player through levels 1 and 2 tick by tick and checks where he stands, falls, climbs
 * and hangs, and what prizes, death and the door do. go plays whole frames through the level, with
 * enemies and respawn. update calls Player.update alone, so only his own movement rules act. Every
 * position checked follows from steps of 3 px a tick.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.After;
import org.junit.Test;

public class PlayerTest
{
	/**
	 * GameCanvas key bits, as Player.update and updateGame take them.
	 */
	private static final int LEFT = GameCanvas.LEFT_PRESSED;
	private static final int RIGHT = GameCanvas.RIGHT_PRESSED;
	private static final int UP = GameCanvas.UP_PRESSED;
	private static final int DOWN = GameCanvas.DOWN_PRESSED;

	private Handset handset = new Handset();

	@After
	public void stop()
	{
		this.handset.stop();
	}

	private static void go(GameLevel paramLevel, int paramKeys, int paramTicks)
	{
		for (int i = 0; i < paramTicks; i++)
		{
			Levels.tick(paramLevel, paramKeys);
		}
	}

	private static void update(Player paramHero, int paramKeys, int paramTicks)
	{
		for (int i = 0; i < paramTicks; i++)
		{
			paramHero.update(paramKeys);
		}
	}

	/**
	 * Layout 0 in the order its platforms reach each other: the floor, the vine of column 12, row 14,
	 * a fall to row 20, the vine of column 26, row 4, a fall down the prizes of column 14, rows 16
	 * and 23, the vine of column 1, row 8, and on to the door on the floor.
	 */
	@Test
	public void levelOneFromTheRespawnPointToTheDoor()
	{
		GameView.score = 0;
		GameLevel level = Levels.level(1);
		go(level, RIGHT, 48);
		go(level, LEFT, 28);
		go(level, UP, 30);
		go(level, RIGHT, 13);
		go(level, 0, 15);
		go(level, RIGHT, 14);
		go(level, UP, 34);
		go(level, LEFT, 21);
		go(level, 0, 25);
		go(level, LEFT, 8);
		go(level, 0, 10);
		go(level, LEFT, 12);
		go(level, 0, 20);
		go(level, LEFT, 8);
		go(level, UP, 32);
		go(level, RIGHT, 23);
		go(level, 0, 25);
		// 270 is 27 prizes at 10 points each.
		assertEquals(270, GameView.score);
		assertTrue(level.exitDoor.isVisible());
		int next = 3;
		for (int i = 0; (next == 3) && (i < 200); i++)
		{
			// He walks right until updateGame reports the door taken (5); by then he is no longer
			// visible.
			next = Levels.tick(level, RIGHT);
		}
		assertEquals(5, next);
		assertFalse(Levels.player(level).isVisible());
	}

	@Test
	public void withNothingBelowHeFallsToTheFirstBrickRow()
	{
		Player hero = Levels.player(Levels.level(1));
		hero.setPosition(72, 24);
		update(hero, 0, 20);
		// From y 24 he falls 3 px a tick for 12 ticks to y 60, and the brick row holds him for the
		// other 8.
		assertEquals(60, hero.getY());
		assertEquals(72, hero.getX());
	}

	@Test
	public void heClimbsOnlyAVineAndStopsAtItsTopBesideThePlatform()
	{
		Player hero = Levels.player(Levels.level(1));
		update(hero, UP, 5);
		// At the respawn point no vine is under his middle, so UP does nothing.
		assertEquals(144, hero.getY());
		hero.setPosition(66, 144);
		update(hero, DOWN, 5);
		// At x 66 a vine rises, but none goes below the floor, so DOWN does nothing.
		assertEquals(144, hero.getY());
		update(hero, UP, 40);
		// 28 ticks climb the 84 px from 144 to 60, and the last 12 do nothing.
		assertEquals(60, hero.getY());
		update(hero, RIGHT, 3);
		// Three steps of 3 px take him from 66 to 75, onto the platform and still at y 60.
		assertEquals(75, hero.getX());
		assertEquals(60, hero.getY());
	}

	@Test
	public void fromTheLadderTopHeHangsFromTheRopeAndFallsWhenHeLetsGoOrPassesItsEnd()
	{
		Player hero = Levels.player(Levels.level(2));
		hero.setPosition(39, 12);
		update(hero, RIGHT, 8);
		// Eight steps from 39 reach 63 with his foot line on the rope's row top, so he stays at y
		// 12.
		assertEquals(63, hero.getX());
		assertEquals(12, hero.getY());
		// DOWN over a rope moves him 3 px down, off the row top, so nothing holds him and he falls
		// to y 114.
		update(hero, DOWN, 1);
		update(hero, 0, 40);
		assertEquals(63, hero.getX());
		assertEquals(114, hero.getY());
		hero.setPosition(126, 12);
		update(hero, RIGHT, 5);
		assertEquals(12, hero.getY());
		update(hero, RIGHT, 2);
		// Past the rope's end nothing holds him and he falls.
		assertTrue(hero.getY() > 12);
	}

	@Test
	public void takingTheLastPrizeShowsTheDoor()
	{
		GameLevel level = Levels.level(1);
		Player hero = Levels.player(level);
		for (int i = 0; i < level.prizeCount; i++)
		{
			// Only prizes 14 and 15 are left; 14 lies over the respawn point.
			level.prizePresent[i] = ((i == 14) || (i == 15)) ? 1 : 0;
		}
		GameView.score = 0;
		hero.update(0);
		assertEquals(0, level.prizePresent[14]);
		assertEquals(3, level.prizeTimers[14]);
		assertEquals(10, GameView.score);
		// Prize 15 still counts as left, so the door stays hidden until it is taken.
		assertFalse(level.exitDoor.isVisible());
		update(hero, RIGHT, 4);
		assertEquals(20, GameView.score);
		assertTrue(level.exitDoor.isVisible());
	}

	@Test
	public void dyingCostsALifeAndHeRespawnsUntilNoLifeIsLeft()
	{
		GameLevel level = Levels.level(1);
		Player hero = Levels.player(level);
		GameView.lives = 1;
		hero.setPosition(60, 144);
		hero.die();
		assertEquals(0, GameView.lives);
		assertEquals(5, hero.state);
		// While he dies, keys do nothing: the tick returns 3 and he stays at x 60.
		assertEquals(3, Levels.tick(level, RIGHT));
		assertEquals(60, hero.getX());
		int next = 3;
		for (int i = 0; (next == 3) && (i < 10); i++)
		{
			next = Levels.tick(level, 0);
		}
		// At 0 lives he still respawns, at (6, 144), and play waits in state 12.
		assertEquals(12, next);
		assertEquals(0, hero.state);
		assertEquals(6, hero.getX());
		assertEquals(144, hero.getY());
		Levels.tick(level, RIGHT);
		// After the respawn he walks again, one 3 px step.
		assertEquals(9, hero.getX());
		hero.die();
		assertEquals(-1, GameView.lives);
		next = 3;
		for (int i = 0; (next == 3) && (i < 10); i++)
		{
			next = Levels.tick(level, 0);
		}
		// Below zero lives the game ends, state 6.
		assertEquals(6, next);
	}
}
