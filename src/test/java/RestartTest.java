/*
 * Points user.home at a fresh path and plays a level with file-backed record stores. It then loses
 * the game so a high-score name is entered, restarts the program on the same path, and checks that
 * the saved level, score and top high score are read back.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/**
 * The record stores kept in files, as a handset keeps them, read back by the program started again.
 */
public class RestartTest
{
	@Test
	public void theSavedGameAndTheHighScoresOutlastARestart() throws Exception
	{
		File home = File.createTempFile("handset", "");
		// Deleting the temp file keeps a unique path with nothing at it, so the stores start
		// empty.
		home.delete();
		System.setProperty("user.home", home.getPath());
		Handset handset = new Handset("file").toMenu();
		handset.press(Handset.FIRE);
		handset.finishLevel(144);
		handset.waitFor(14, 3000L);
		int score = GameView.score;
		handset.press(Handset.LEFT_SOFT);
		GameView.lives = 0;
		Levels.player(handset.world()).die();
		handset.waitFor(6, 2000L);
		handset.press(Handset.FIRE);
		handset.press('2');
		handset.press(Handset.RIGHT_SOFT);
		handset.press(Handset.RIGHT_SOFT);
		handset.press(Handset.UP);
		handset.press(Handset.FIRE);
		handset.press(Handset.RIGHT_SOFT);
		GameView.level = 0;
		GameView.score = 0;

		handset = new Handset("file");
		assertEquals(2, GameView.level);
		assertEquals(score, GameView.score);
		assertEquals("A     ", ((String[]) handset.get("highScoreNames"))[0]);
		assertEquals(score, ((int[]) handset.get("highScoreValues"))[0]);
		handset.stop();
	}
}
