/*
 * Plays games from the main menu of a started program and checks what passes between play and the
 * other screens. The tests cover the confirmation before saved progress is overwritten, continuing
 * from the saved record, reuse of a level object, the summary's time bonus and extra life, and
 * hits. They also cover game over with name entry, paused time, hiding in play and the end of the
 * last level. Static GameView fields are set directly to stage each case, and Handset.saved reads
 * back the record the game wrote.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * Games started from the main menu of the started program, driven through its key handlers.
 */
public class PlayTest
{
	private Handset handset = new Handset().toMenu();

	@After
	public void stop()
	{
		this.handset.stop();
	}

	private void newGame()
	{
		this.handset.press(Handset.FIRE);
		// FIRE on entry 0 starts play, state 3.
		assertEquals(3, this.handset.state());
	}

	private int levelNumber()
	{
		return ((Integer) Levels.get(this.handset.world(), "levelNumber")).intValue();
	}

	/**
	 * The player dies with no life left: GAME OVER.
	 */
	private void gameOver(int paramScore)
	{
		newGame();
		GameView.score = paramScore;
		GameView.lives = 0;
		// die takes lives from 0 to -1, which ends the game (state 6) rather than respawning.
		Levels.player(this.handset.world()).die();
		this.handset.waitFor(6, 2000L);
		assertEquals(6, this.handset.state());
	}

	@Test
	public void newGameAsksBeforeItOverwritesSavedProgress() throws Exception
	{
		// A saved level past 1 makes New Game ask first (state 18).
		GameView.level = 4;
		GameView.saveGame();
		this.handset.press(Handset.FIRE);
		assertEquals(18, this.handset.state());
		this.handset.press(Handset.LEFT_SOFT);
		assertEquals(0, this.handset.state());
		// Declining keeps the saved level 4.
		assertEquals(4, Handset.saved()[0]);
		this.handset.press(Handset.FIRE);
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(3, this.handset.state());
		// Accepting writes a fresh record: level 1, score 0, six lives and the volume 20.
		assertArrayEquals(new int[] { 1, 0, 6, 20 }, Handset.saved());
		assertEquals(1, levelNumber());
	}

	@Test
	public void continuePlaysTheSavedLevelWithItsScoreAndLives()
	{
		GameView.level = 2;
		GameView.score = 120;
		GameView.lives = 2;
		GameView.saveGame();
		GameView.level = 1;
		GameView.score = 0;
		GameView.lives = 6;
		// Entry 1 continues; the record, not the values just put back in GameView, gives level,
		// score and lives.
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.FIRE);
		assertEquals(3, this.handset.state());
		assertEquals(2, GameView.level);
		assertEquals(120, GameView.score);
		assertEquals(2, GameView.lives);
		assertEquals(2, levelNumber());
	}

	@Test
	public void continueIntoAWorldThatFinishedAnotherLevelKeepsNothingOfIt()
	{
		GameLevel finished = Levels.level(2);
		// A level 2 world is put into the view and finished through the door at x 144; updateGame
		// returns 5 once he has gone through.
		Levels.set(this.handset.view, "gameWorld", finished);
		this.handset.finishLevel(144);
		int next = 3;
		for (int i = 0; (next == 3) && (i < 100); i++)
		{
			next = Levels.tick(finished, 0);
		}
		assertEquals(5, next);
		GameView.level = 1;
		GameView.saveGame();
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.FIRE);
		assertEquals(3, this.handset.state());
		// Continue builds level 1 in the same GameLevel object, and nothing of level 2 remains: no
		// enemies array and no brick in column 1, row 18.
		assertSame(finished, this.handset.world());
		assertEquals(1, levelNumber());
		assertNull(Levels.enemies(finished));
		assertEquals("level 2's platform at row 18", 0, finished.brickLayer.getCell(1, 18));
	}

	@Test
	public void theSummaryAddsTheTimeBonusAndALifeAndSavesTheNextLevel() throws Exception
	{
		newGame();
		this.handset.finishLevel(144);
		// finishLevel clears the prizes without scoring, so this is the score before the bonus.
		int prizes = GameView.score;
		this.handset.waitFor(14, 3000L);
		assertEquals(14, this.handset.state());
		int seconds = ((Integer) this.handset.get("elapsedSeconds")).intValue();
		assertTrue(seconds < 28);
		// The bonus is 5 points for each second under 28: leaving after 4 seconds adds (28 - 4) *
		// 5 = 120.
		assertEquals(prizes + (28 - seconds) * 5, GameView.score);
		// A life is added, but at six lives the count stays six; from three it goes to four
		// further down.
		assertEquals(6, GameView.lives);
		// The summary has already saved the next level with the new score.
		assertArrayEquals(new int[] { 2, GameView.score, 6, 20 }, Handset.saved());
		// LEFT_SOFT leaves the summary into level 2.
		this.handset.press(Handset.LEFT_SOFT);
		assertEquals(3, this.handset.state());
		assertEquals(2, levelNumber());
		GameView.lives = 3;
		this.handset.finishLevel(144);
		this.handset.waitFor(14, 3000L);
		assertEquals(4, GameView.lives);
		assertEquals(3, GameView.level);
	}

	@Test
	public void aHitShowsPressAnyKeyAndAKeyPlaysOn()
	{
		newGame();
		Levels.player(this.handset.world()).die();
		this.handset.waitFor(12, 2000L);
		assertEquals(12, this.handset.state());
		// A hit with lives left shows state 12 and costs one of the six lives; any key goes back
		// to play.
		assertEquals(5, GameView.lives);
		this.handset.press(Handset.FIRE);
		assertEquals(3, this.handset.state());
	}

	@Test
	public void gameOverLeadsToNameEntryAndTheTableKeepsTheHighestFirst()
	{
		gameOver(150);
		this.handset.press(Handset.FIRE);
		// 150 beats every entry of the empty table, so a key leads from game over to name entry,
		// state 17.
		assertEquals(17, this.handset.state());
		this.handset.press('2');
		// Two presses of '2' give the name B.
		this.handset.press('2');
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(16, this.handset.state());
		this.handset.press(Handset.RIGHT_SOFT);
		gameOver(200);
		// LEFT_SOFT leaves game over into name entry; RIGHT_SOFT with no name entered stays there.
		this.handset.press(Handset.LEFT_SOFT);
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals("an empty name is refused", 17, this.handset.state());
		this.handset.press('2');
		this.handset.press('3');
		this.handset.press(-8);
		// After '2', '3' and key -8 the name saved is A.
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(16, this.handset.state());
		assertArrayEquals(new String[] { "A     ", "B     ", "XXXXXX", "XXXXXX", "XXXXXX" }, (String[]) this.handset.get("highScoreNames"));
		// Names are padded to six characters and the table keeps the highest first, so the second
		// game's 200 comes before 150.
		assertArrayEquals(new int[] { 200, 150, 0, 0, 0 }, (int[]) this.handset.get("highScoreValues"));
		this.handset.press(Handset.RIGHT_SOFT);
		((int[]) this.handset.get("highScoreValues"))[4] = 100;
		// With the lowest entry raised to 100, a score of 50 goes from game over straight to the
		// table without name entry.
		gameOver(50);
		this.handset.press(Handset.FIRE);
		assertEquals(16, this.handset.state());
	}

	@Test
	public void pauseIsLeftOutOfTheBonusAndMainMenuAsksFirst() throws Exception
	{
		newGame();
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(1, this.handset.state());
		Handset.sleep(1500L);
		this.handset.press(Handset.FIRE);
		assertEquals(3, this.handset.state());
		// The 1.5 s spent paused is counted, within a margin for key handling.
		assertTrue(GameView.totalPausedTime >= 1400L);
		assertTrue(GameView.totalPausedTime < 3000L);
		GameView.score = 70;
		this.handset.press(Handset.RIGHT_SOFT);
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.FIRE);
		// One DOWN in the pause menu reaches the sound screen.
		assertEquals(13, this.handset.state());
		this.handset.press(Handset.RIGHT);
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(1, this.handset.state());
		// Leaving the sound screen saves the new volume, 40, with the level, score and lives
		// stored at the game's start, not the score of 70 in play.
		assertArrayEquals(new int[] { 1, 0, 6, 40 }, Handset.saved());
		assertEquals(70, GameView.score);
		this.handset.press(Handset.UP);
		this.handset.press(Handset.FIRE);
		// UP wraps to the entry that asks first (state 7); declining returns to the pause,
		// accepting goes to the main menu.
		assertEquals(7, this.handset.state());
		this.handset.press(Handset.LEFT_SOFT);
		assertEquals(1, this.handset.state());
		this.handset.press(Handset.UP);
		this.handset.press(Handset.FIRE);
		assertEquals(7, this.handset.state());
		this.handset.press(Handset.RIGHT_SOFT);
		assertEquals(0, this.handset.state());
		newGame();
		assertEquals("the last game's pause is not left out of the new level", 0L, GameView.totalPausedTime);
	}

	@Test
	public void hiddenInPlayItPauses()
	{
		newGame();
		this.handset.view.hideNotify();
		Handset.sleep(200L);
		// Hidden in play, the game pauses, and its pause is timed from the moment of hiding.
		assertEquals(1, this.handset.state());
		assertTrue(System.currentTimeMillis() - GameView.pauseStartTime < 1000L);
	}

	@Test
	public void finishingTheLastLevelConquersTheGameAndResetsTheSavedProgress() throws Exception
	{
		GameView.level = 18;
		GameView.saveGame();
		this.handset.press(Handset.DOWN);
		this.handset.press(Handset.FIRE);
		assertEquals(18, levelNumber());
		// The floor's walker is sent away from the door first.
		Levels.enemies(this.handset.world())[12].position = 80;
		// Lets the game loop run some frames before the level is finished.
		Handset.sleep(200L);
		GameView.score = 500;
		// The door of level 18 is met at x 150.
		this.handset.finishLevel(150);
		this.handset.waitFor(11, 3000L);
		assertEquals(11, this.handset.state());
		// The last level ends in state 11 with no time bonus, so the score stays 500 and the
		// record is reset to a new game's.
		assertEquals(500, GameView.score);
		assertArrayEquals(new int[] { 1, 0, 6, 20 }, Handset.saved());
		this.handset.press(Handset.FIRE);
		// FIRE leads on to name entry.
		assertEquals(17, this.handset.state());
	}
}
