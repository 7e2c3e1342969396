/*
 * Runs a fixed 176x220 game screen as one state machine. start() launches a worker thread whose
 * loop takes at least 70 ms per frame: it applies at most one pending key press, advances the
 * current state, chooses the music, paints the whole frame off screen and flushes it. The int
 * field state drives both run and paint, and the key handling in run and handleKeyAction moves
 * between the splash, menus, help, volume, play, level summary, game over, name entry and
 * high-score screens. Play is handed to a GameLevel, and whatever its updateGame returns becomes
 * the next state. Level, score, lives and volume sit in static fields that saveGame and loadGame
 * copy to and from record 1 of one record store, while five high scores live in a second store
 * read back in the order compare gives.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class GameView extends GameCanvas implements Runnable, RecordComparator
{
	/**
	 * keyPressed sets these on the event thread and run clears and consumes them on the game
	 * thread, so only the latest code waiting since the previous frame is handled.
	 */
	private boolean keyPending;
	private int keyCode;

	/**
	 * Upper bound for nameLength. It must not exceed the length of nameChars, because
	 * resetNameInput clears this many entries.
	 */
	private static int maxNameLength = 6;

	private boolean nameInputActive = true;
	/**
	 * Shown and saved as new String(nameChars), which is always six chars, so unused positions
	 * appear as spaces and a stored name keeps its trailing spaces.
	 */
	private char[] nameChars = { ' ', ' ', ' ', ' ', ' ', ' ' };
	private int nameLength;

	/**
	 * Multi-tap state: repeatCount counts the extra presses of lastKey, and lastKeyTime is the
	 * deadline before which another press of lastKey replaces the last char instead of adding a
	 * new one.
	 */
	private int repeatCount;
	private int lastKey = -1;
	private long lastKeyTime;
	/**
	 * Multi-tap window in ms. Key 2 pressed twice within 3000 ms gives "B", while two presses
	 * further apart give "AA".
	 */
	private static long keyTimeout = 3000L;

	/**
	 * Level play time for the bonus is now minus gameStartTime minus totalPausedTime.
	 * pauseStartTime marks when the current pause began, and resuming from the pause menu adds the
	 * pause length to totalPausedTime.
	 */
	private static long gameStartTime;
	public static long pauseStartTime;
	public static long totalPausedTime;
	private int elapsedSeconds;

	private Thread gameThread;
	private GameListener soundManager;
	/**
	 * How long splash phase 0 stays on screen before run switches to phase 1.
	 */
	private static long splashTimeout = 2000L;

	/**
	 * Time bonus of the level just finished. State 5 computes it and adds it to score, and the
	 * summary screen (state 14) displays it.
	 */
	private static int bonusScore = 0;
	public static int lives;
	public static int score;

	private boolean stopRequested = false;
	/**
	 * Current screen for run and paint: -1 splash, 0 main menu, 1 pause menu, 3 play, 6 game over,
	 * 7 exit confirm, 13 volume, 14 level summary, 15 help, 16 high scores, 17 name entry, 18
	 * overwrite confirm, 20 parked after a hide. States 4, 5, 8, 9 and 10 are replaced by run
	 * within the frame they are seen.
	 */
	private int state;

	static int level;
	public static Random random;

	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Null between levels and after game over. startNewGame, state 8 and state 5 create it.
	 */
	private GameLevel gameWorld;

	/**
	 * The GameCanvas off-screen buffer. run paints into it and flushGraphics shows it.
	 */
	private Graphics offscreen;
	/**
	 * Built over the off-screen graphics and shared with the sound manager and with each
	 * GameLevel.
	 */
	private Resources gameBuffer;

	private Image backgroundImage;
	private Image selectorImage;

	private AliceMidlet midlet;
	private Font font;
	/**
	 * Static handle that each persistence method reopens and then closes, so none of them can rely
	 * on it being open on entry.
	 */
	private static RecordStore gameStore = null;
	private RecordStore scoreStore = null;

	/**
	 * Slot 0 is drawn at the top of the table and slot 4 at the bottom. A new score is compared
	 * against slot 4 and written into it.
	 */
	private String[] highScoreNames;
	private int[] highScoreValues;
	private int highScoreSlots = 5;

	/**
	 * run sets this to true before updateGame and checks it afterwards. hideNotify clears it, so a
	 * hide that lands during the update still ends in the pause menu.
	 */
	private boolean keepPlaying;
	/**
	 * 0 when the exit confirm came from the main menu's EXIT item, 1 when it came from the pause
	 * menu's MAINMENU item. It decides where NO and YES lead.
	 */
	private int confirmChoice;
	/**
	 * 0 when the volume screen was opened from the main menu, 1 when opened from the pause menu.
	 * It decides where BACK returns and whether score and lives are held aside.
	 */
	private int volumeReturnState;
	private int splashCount = 2;
	/**
	 * 0 shows the first splash image centred on black; 1 shows the second one full screen with a
	 * press-any-key prompt.
	 */
	private int splashPhase;
	private Image[] splashImages;
	private static long splashStartTime;
	/**
	 * Counts play frames only; run increments it in state 3 alone.
	 */
	public static int frameCount = 0;
	/**
	 * Minimum frame length in ms. run sleeps off the rest of each frame, which caps the loop near
	 * 14 frames a second.
	 */
	private int frameDelay = 70;
	private static int maxVolume = 100;
	/**
	 * Assumed glyph width and row height for placing menu rows and the selector images; they are
	 * not measured from the font.
	 */
	private int charWidth = 10;
	private int lineHeight = 10;

	/**
	 * Help-text layout: each char counts as 7 px against a 110 px wrap width, and lines are 12 px
	 * apart (wrapLineGap + 5) in a 125 px tall area from y 43, so 10 lines show at once.
	 */
	private int textCharWidth = 7;
	private int wrapLineGap = 7;
	private int textTop = 43;
	private int textHeight = 125;
	private int wrapWidth = 110;
	private int menuSpacing = 7;
	private int menuOffset = 10;
	private int pressKeyY = 205;
	private int maxTextLines = 50;
	private int pressKeyY2 = 7;

	/**
	 * Indexed by language. '~' marks a forced line break for the wrapper in handleKeyAction.
	 */
	private String[] helpTexts = {
			"控制 :~ ~ 6 : 向右移動~ 4 : 向左移動~ 2 : 攀藤而上 ~ 8 : 攀藤而下~~右軟鍵 : 遊戲暫停.",
			"控制 :~ ~ 6 : 向右移动~ 4 : 向左移动~ 2 : 攀藤而上~ 8 : 攀藤而下~~右软键 : 游戏暂停.",
			"CONTROLS :~ ~KEY 6 : MOVE RIGHT~KEY 4 : MOVE LEFT~KEY 2 : CLIMB UP A VINE~KEY 8 : CLIMB DOWN A VINE~RSK : PAUSE THE GAME."
	};

	/**
	 * Changed in steps of 20 by the volume screen's LEFT and RIGHT handlers, which stop at 0 and
	 * at maxVolume. The value is also the width in pixels of the red volume bar.
	 */
	static int volume = 20;
	private Image arrowImage;
	private int visibleLines;
	private int scrollOffset;
	private int totalLines;
	/**
	 * Screen to return to when select is pressed in state 20, recorded by hideNotify.
	 */
	private int stateBeforeHide;
	/**
	 * 0 selects the traditional Chinese strings, 1 the simplified Chinese ones, and any other
	 * value English.
	 */
	private static int language = 2;
	private int keyStates;
	private int tempVolume;
	/**
	 * Seconds allowed per level for the time bonus, indexed by level - 1, so levels 1 to 18 each
	 * have an entry.
	 */
	private int[] timeLimits = { 28, 58, 50, 45, 55, 89, 101, 51, 53, 83, 80, 70, 115, 121, 58, 103, 90, 131 };
	/**
	 * Rows are indexed by state, as drawMenu reads them. The item count always comes from the
	 * English row (see setupMenu).
	 */
	private String[][] menuTextsTraditional = { { "新遊戲", "繼續", "分數", "聲音", "語言", "幫助", "退出" }, { "繁體中文", "簡體中文", "英文", "返回" }, { "重新開始", "聲音", "主目錄" } };
	private String[][] menuTextsSimplified = { { "新游戏", "继续", "分数", "声音", "語言", "帮助", "退出" },
			{ "繁体中文", "简体中文", "英文", "返回" }, { "重新开始", "声音", "主目录" } };

	private String[][] menuTextsEnglish = { { "NEW GAME", "CONTINUE", "HIGHSCORES", "SOUNDS", "HELP", "EXIT" },
			{ "RESUME", "SOUNDS", "MAINMENU" } };

	/**
	 * Filled by setupMenu: the number of rows, the y of the first row, and the highlighted row,
	 * which wraps around with UP and DOWN.
	 */
	private int menuCount;
	private int menuStartY;
	private int menuSelection;
	/**
	 * Filled by the help wrapper with up to maxTextLines entries. totalLines gives how many are
	 * used and scrollOffset gives the first one shown.
	 */
	private String[] wrappedLines;

	public GameView(AliceMidlet paramAliceMidlet)
	{
		// false keeps keyPressed and keyReleased events coming, and all key handling in this class
		// depends on them.
		super(false);
		this.midlet = paramAliceMidlet;

		setFullScreenMode(true);
		random = new Random();

		this.offscreen = getGraphics();
		// All layout uses these fixed sizes, not the real canvas size.
		screenWidth = 176;
		screenHeight = 220;

		// The sound manager is built after the buffer because it takes the buffer as its argument.
		this.gameBuffer = new Resources(this.offscreen, screenWidth, screenHeight);
		this.soundManager = new GameListener(this.gameBuffer);

		this.splashImages = new Image[splashCount];
		// All images load inside one try, so a failure leaves that image and every image after it
		// null.
		try
		{
			this.backgroundImage = Image.createImage("/back.png");
			this.selectorImage = Image.createImage("/sl.png");

			this.splashImages[0] = Image.createImage("/splash1.png");
			this.splashImages[1] = Image.createImage("/splash.png");
			this.arrowImage = Image.createImage("/arrow.png");

		}
		catch (Exception e)
		{
			System.out.println("cant find image" + e);
		}

		// Opening without create detects a first run. The not-found branch builds the store with
		// default values in record 1.
		try
		{
			GameView.gameStore = RecordStore.openRecordStore("database_20", false);
		}
		catch (RecordStoreNotFoundException e)
		{
			GameView.initRecordStore();
		}
		catch (Exception e)
		{
			System.err.println("Caught in openRecStore : " + e.toString());
		}
		finally
		{
			// The store is closed whichever branch ran; saveGame and loadGame reopen it when they
			// need it.
			try
			{
				GameView.gameStore.closeRecordStore();
			}
			catch (Exception e)
			{
				System.out.println(" caught" + e);
			}
		}

		this.highScoreNames = new String[highScoreSlots];
		this.highScoreValues = new int[highScoreSlots];
		try
		{
			// Opened with create, and loadHighScores in finally seeds five default entries when
			// the store is empty.
			this.scoreStore = RecordStore.openRecordStore("HighScore", true);
		}
		catch (RecordStoreNotFoundException e)
		{}
		catch (RecordStoreException e)
		{}
		finally
		{
			loadHighScores();
		}
		// Copies the saved level, score, lives and volume into the statics, so the starting volume
		// and the "level > 1" check for a new game use the saved values.
		GameView.loadGame();

		System.gc();

		GameView.splashStartTime = System.currentTimeMillis();
		this.splashPhase = 0;
		this.state = -1;
	}

	/**
	 * Clears stopRequested and starts the loop thread. While gameThread is set, a later call
	 * starts no second thread.
	 */
	public final void start()
	{
		this.stopRequested = false;
		if (this.gameThread == null)
		{
			this.gameThread = new Thread(this);
			this.gameThread.start();
		}
	}

	/**
	 * Prepares name entry: blank name, length 0, and no previous key, so the first digit press
	 * always adds a new char.
	 */
	private void resetNameInput()
	{
		this.nameInputActive = true;
		for (int i = 0; i < GameView.maxNameLength; i++)
		{
			this.nameChars[i] = ' ';
		}
		this.nameLength = 0;
		this.repeatCount = 0;
		this.lastKey = -1;
	}

	/**
	 * Handles the select action, which run sends for key code -6 or game action FIRE, for the
	 * current state. Menu states act on menuSelection. States with no case here, play (3) among
	 * them, ignore select.
	 */
	private void handleKeyAction()
	{
		switch (this.state)
		{
			case 0:
			{
				// Item indexes follow the English main menu: new game, continue, high scores,
				// sounds, help, exit.
				switch (this.menuSelection)
				{
					case 0:
					{
						// State 4 is settled by run in the next frame: it either warns that the
						// saved game will be lost or starts level 1.
						this.state = 4;
						this.soundManager.reset();
						this.soundManager.stopAll();
						this.soundManager.playTrack(3);
						return;
					}
					case 1:
					{
						// State 8 makes run load the saved record and resume at the saved level.
						this.state = 8;
						this.soundManager.reset();
						this.soundManager.stopAll();
						this.soundManager.playTrack(3);
						return;
					}
					case 2:
					{
						// Opens the high-score table straight away; it is already loaded in the
						// arrays.
						this.state = 16;
						return;
					}
					case 3:
					{
						this.volumeReturnState = 0;
						this.state = 13;
						return;
					}
					case 4:
					{
						// Text wrapping happens once when help opens, and the result is kept in
						// wrappedLines for drawing and scrolling.
						String text = this.helpTexts[GameView.language];

						// Word-wrap the help text; '~' forces a line break.
						this.wrappedLines = new String[this.maxTextLines];
						// currentLine collects chars since the last break; lastSpaceIndex and
						// lastSpaceCharCount record the latest break char by text index and by
						// position in the line.
						String currentLine = "";
						int lineIndex = 0;
						int lastSpaceIndex = 0;
						int lastSpaceCharCount = 0;
						int charCount = 0;

						// i can be moved back inside the loop, so a char can be read again to
						// start the next line.
						for (int i = 0; i < text.length(); i++)
						{
							char c = text.charAt(i);
							charCount++;
							currentLine = currentLine + text.charAt(i);
							int lineWidth = currentLine.length() * this.textCharWidth;

							// These chars are allowed break points, and a line broken at one keeps
							// that char at its end.
							if ((c == ' ') || (c == '.') || (c == '!') || (c == '?') || (c == ',') || (c == '-') || (c == '='))
							{

								lastSpaceIndex = i;
								lastSpaceCharCount = charCount;
							}
							// A forced break stores the line without its '~' and starts a new one.
							// A '~' that is the first char of a line stores nothing, so "~~"
							// yields one break, while "~ ~" yields a line holding one space.
							if (c == '~')
							{
								if (charCount != 1)
								{
									if (currentLine.length() > 0)
									{
										this.wrappedLines[lineIndex] = currentLine.substring(0, currentLine.length() - 1);
									}
									else
									{
										this.wrappedLines[lineIndex] = "";
									}
									++lineIndex;
								}

								currentLine = "";
								charCount = 0;
								lastSpaceCharCount = 0;
							}
							// A line is cut when it reaches 110 px (16 chars × 7 = 112) or when
							// the last char of the text is reached.
							if ((lineWidth >= this.wrapWidth) || (i >= text.length() - 1))
							{
								// No break char on this line, so the cut falls between chars.
								if (lastSpaceCharCount <= 0)
								{
									// Under width here means the text has ended, so the rest
									// becomes the final line.
									if (lineWidth < this.wrapWidth)
									{
										this.wrappedLines[lineIndex] = currentLine;
										++lineIndex;
										break;
									}
									// Over width: the last char is dropped from this line, and the
									// step back makes the loop read it again as the first char of
									// the next line.
									if (currentLine.length() > 0)
									{
										this.wrappedLines[lineIndex] = currentLine.substring(0, currentLine.length() - 1);
									}
									else
									{
										this.wrappedLines[lineIndex] = "";
									}
									--i;
									++lineIndex;

									currentLine = "";
									charCount = 0;
									lastSpaceCharCount = 0;
								}
								else
								{
									// End of text within the width: the remaining chars become the
									// final line.
									if (lineWidth < this.wrapWidth)
									{
										this.wrappedLines[lineIndex] = currentLine;
										++lineIndex;
										break;
									}
									// Cut just after the latest break char. Example: "KEY 2 :
									// CLIMB UP A VINE" reaches 112 px at 'P' (16 chars), the last
									// break is the space at position 14, so the line is "KEY 2 :
									// CLIMB " and the loop goes on from "UP".
									this.wrappedLines[lineIndex] = currentLine.substring(0, lastSpaceCharCount);
									i = lastSpaceIndex;
									++lineIndex;

									currentLine = "";
									charCount = 0;
									lastSpaceCharCount = 0;
								}
							}

						}

						// Number of lines used. The scroll limits in run and the down arrow
						// compare against it.
						this.totalLines = lineIndex;
						this.scrollOffset = 0;
						this.state = 15;
						return;
					}
					case 5:
					{
						// State 10 makes run open the exit confirm with confirmChoice 0.
						this.state = 10;
					}
				}
				return;
			}
			case 1:
			{
				switch (this.menuSelection)
				{
					case 0:
					{
						// Resume: the pause length is added so the bonus timer excludes it. Paused
						// at 10,000 ms and resumed at 14,000 ms adds 4,000.
						GameView.totalPausedTime += System.currentTimeMillis() - GameView.pauseStartTime;
						this.state = 3;
						return;
					}
					case 1:
					{
						this.volumeReturnState = 1;
						this.state = 13;
						return;
					}
					case 2:
					{
						// Leaving a level for the main menu goes through the exit confirm with
						// confirmChoice 1.
						this.soundManager.playTrack(0);
						this.confirmChoice = 1;
						this.state = 7;
					}
				}
				return;
			}
			case 6:
			case 11:
			{
				// Entering the table needs at least the score in slot 4, so a tie qualifies.
				// Otherwise the table is shown unchanged.
				if (GameView.score >= this.highScoreValues[(this.highScoreSlots - 1)])
				{
					this.state = 17;
					resetNameInput();
					return;
				}
				this.state = 16;
				return;
			}
			case 7:
			{
				// Select means NO here: the confirm opened from the main menu returns there, and
				// the one opened from the pause menu returns to the pause menu.
				if (this.confirmChoice == 0)
				{
					this.state = 0;
					setupMenu();
					return;
				}
				if (this.confirmChoice == 1)
				{
					this.state = 1;
					setupMenu();
					return;
				}
				break;
			}
			case 14:
			{
				// Leaving the level summary starts the next level, already built in state 5.
				this.soundManager.stopAll();
				this.state = 3;
				// Restarts the bonus clock; state 5 has already set totalPausedTime to 0.
				GameView.gameStartTime = System.currentTimeMillis();
				return;
			}
			case 18:
			{
				this.state = 0;
				setupMenu();
				return;
			}
			case 20:
			{
				// Returns to the screen parked by hideNotify.
				this.state = this.stateBeforeHide;
			}
			default:
				break;
		}
	}

	/**
	 * Sets score 0, lives 6 and level 1, writes them over the saved game, builds level 1 and
	 * enters play.
	 */
	private void startNewGame()
	{
		GameView.score = 0;
		GameView.lives = 6;
		GameView.level = 1;
		GameView.bonusScore = 0;
		// The old level is released and collected first, so two levels are never held at once.
		if (this.gameWorld != null)
		{
			this.gameWorld = null;
			System.gc();
		}
		// Saves before the level is built, so the stored record already holds level 1 when play
		// starts.
		GameView.saveGame();
		this.gameWorld = new GameLevel(GameView.level, this.gameBuffer, this.soundManager);

		GameView.gameStartTime = System.currentTimeMillis();
		GameView.totalPausedTime = 0L;
		this.state = 3;
	}

	public final void paint(Graphics paramGraphics)
	{
		// Each frame starts from the medium font because some states switch to the small one.
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		paramGraphics.setFont(this.font);
		switch (this.state)
		{
			case -1:
			{
				// Phase 0 clears to black and centres the first image (anchor 3 is
				// HCENTER|VCENTER).
				if (this.splashPhase == 0)
				{
					paramGraphics.setColor(0);
					paramGraphics.fillRect(0, 0, GameView.screenWidth, GameView.screenHeight);
					paramGraphics.drawImage(this.splashImages[this.splashPhase], GameView.screenWidth / 2, GameView.screenHeight / 2,
							3);
					return;
				}
				// Phase 1 draws the second image from the top-left corner and the prompt centred
				// at pressKeyY.
				if (this.splashPhase == 1)
				{
					paramGraphics.drawImage(this.splashImages[this.splashPhase], 0, 0, 20);

					paramGraphics.setColor(2146025);
					if (language == 0)
					{
						paramGraphics.drawString("按任何鍵繼續遊戲", GameView.screenWidth / 2, this.pressKeyY, 17);
						return;
					}
					if (language == 1)
					{
						paramGraphics.drawString("按任何键继续游戏", GameView.screenWidth / 2, this.pressKeyY, 17);
						return;
					}

					paramGraphics.drawString("Press any key to continue", GameView.screenWidth / 2, this.pressKeyY, 17);

				}
				break;
			}
			case 0:
			{
				drawMenu(paramGraphics);
				break;
			}
			case 1:
			{
				drawMenu(paramGraphics);
				break;
			}
			case 2:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				if (language == 0)
					drawSoftKeys(paramGraphics, null, "回上頁");
				else if (language == 1)
					drawSoftKeys(paramGraphics, null, "回");
				else
					drawSoftKeys(paramGraphics, null, "BACK");
				drawMenu(paramGraphics);
				break;
			}
			case 3:
			{
				// The level paints the playfield, then the HUD goes below it: three boxes across y
				// 177 to 213.
				this.gameWorld.paint(paramGraphics);

				paramGraphics.setColor(16348919);
				paramGraphics.drawRect(2, 177, 57, 36);
				if (language == 0)
				{
					drawOutlinedText(paramGraphics, "分數", 9, 198, 36);
					drawOutlinedText(paramGraphics, "等級", 69, 198, 36);
				}
				else
				{
					if (language == 1)
					{
						drawOutlinedText(paramGraphics, "分数", 9, 198, 36);
						drawOutlinedText(paramGraphics, "等级", 69, 198, 36);
					}
					else
					{
						drawOutlinedText(paramGraphics, "SCORE", 9, 198, 36);
						drawOutlinedText(paramGraphics, "LEVEL", 69, 198, 36);
					}

				}
				// Labels sit at the bottom of y 198 and the numbers are centred from y 195, so
				// each box holds a caption and a value.
				GameView.drawNumber(paramGraphics, 30, 195, GameView.score);
				paramGraphics.drawRect(57, 177, 57, 36);
				GameView.drawNumber(paramGraphics, 84, 195, GameView.level);
				paramGraphics.drawRect(117, 177, 57, 36);
				break;
			}
			case 4:
			{
				// State 4 lasts one frame, and nothing is drawn for it.
				break;
			}
			case 6:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				paramGraphics.setColor(16348919);
				if (language == 0)
					paramGraphics.drawString("遊戲結束", GameView.screenWidth / 2, GameView.screenHeight / 2, 17);
				else if (language == 1)
					paramGraphics.drawString("游戏结束", GameView.screenWidth / 2, GameView.screenHeight / 2, 17);
				else
					paramGraphics.drawString("GAME OVER", GameView.screenWidth / 2, GameView.screenHeight / 2, 17);
				// The small font is set for the prompt below the title and stays in effect until
				// the next frame resets it.
				this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
				paramGraphics.setFont(this.font);
				if (language == 0)
					paramGraphics.drawString(" 繼續遊戲", 27, GameView.screenHeight - 52, 36);
				else if (language == 1)
					paramGraphics.drawString(" 继续游戏", 27, GameView.screenHeight - 52, 36);
				else
					drawOutlinedText(paramGraphics, " Select To Continue..", 27, GameView.screenHeight - 52, 36);
				if (language == 0)
					drawSoftKeys(paramGraphics, "選擇", null);
				else if (language == 1)
					drawSoftKeys(paramGraphics, "选择", null);
				else
					drawSoftKeys(paramGraphics, "SELECT", null);
				break;
			}
			case 7:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				if (language == 0)
				{
					drawOutlinedText(paramGraphics, "確認退出遊戲", GameView.screenWidth / 2, GameView.screenHeight / 2 - 20,
							17);
				}
				else
				{
					if (language == 1)
					{
						drawOutlinedText(paramGraphics, "确认退出游戏", GameView.screenWidth / 2,
								GameView.screenHeight / 2 - 20, 17);
					}
					else
					{
						drawOutlinedText(paramGraphics, "ARE YOU SURE", GameView.screenWidth / 2,
								GameView.screenHeight / 2 - 20, 17);
						drawOutlinedText(paramGraphics, "YOU WANT TO", GameView.screenWidth / 2, GameView.screenHeight / 2 - 5,
								17);
						drawOutlinedText(paramGraphics, "EXIT", GameView.screenWidth / 2 - 6, GameView.screenHeight / 2 + 10,
								17);
					}

				}
				if (language == 0)
					drawSoftKeys(paramGraphics, "否", "是");
				else if (language == 1)
					drawSoftKeys(paramGraphics, "否", "是");
				else
					drawSoftKeys(paramGraphics, "NO", "YES");
				break;
			}
			case 11:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				paramGraphics.drawString("GAME CONQUERED", GameView.screenWidth / 2, GameView.screenHeight / 2, 17);
				this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
				paramGraphics.setFont(this.font);

				paramGraphics.setColor(16348919);
				if (language == 0)
					paramGraphics.drawString(" 繼續遊戲", 27, GameView.screenHeight - 52, 36);
				else if (language == 1)
					paramGraphics.drawString(" 继续游戏", 27, GameView.screenHeight - 52, 36);
				else
					paramGraphics.drawString(" Select To Continue..", 27, GameView.screenHeight - 52, 36);
				if (language == 0)
					drawSoftKeys(paramGraphics, "選擇", null);
				else if (language == 1)
					drawSoftKeys(paramGraphics, "选择", null);
				else
					drawSoftKeys(paramGraphics, "SELECT", null);
				break;
			}
			case 12:
			{
				// Only the prompt is drawn, near the top at pressKeyY2, over whatever the buffer
				// held from the previous frame.
				paramGraphics.setColor(2146025);
				if (language == 0)
					paramGraphics.drawString("按任何鍵繼續遊戲", GameView.screenWidth / 2, this.pressKeyY2, 17);
				else if (language == 1)
					paramGraphics.drawString("按任何键继续游戏", GameView.screenWidth / 2, this.pressKeyY2, 17);
				else
					paramGraphics.drawString("Press any key to continue", GameView.screenWidth / 2, this.pressKeyY2, 17);
				break;
			}
			case 13:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				if (language == 0)
					drawSoftKeys(paramGraphics, null, "回上頁");
				else if (language == 1)
					drawSoftKeys(paramGraphics, null, "回");
				else
					drawSoftKeys(paramGraphics, null, "BACK");
				if (language == 0)
					drawOutlinedText(paramGraphics, "音量", GameView.screenWidth / 2, GameView.screenHeight / 2 - 60, 17);
				else if (language == 1)
					drawOutlinedText(paramGraphics, "音量", GameView.screenWidth / 2, GameView.screenHeight / 2 - 60, 17);
				else
					drawOutlinedText(paramGraphics, "VOLUME", GameView.screenWidth / 2, GameView.screenHeight / 2 - 60, 17);
				// White 100 px track with a red fill as wide as volume. The black ticks at 60, 80,
				// 100 and 120 mark the 20-step positions.
				paramGraphics.setColor(255, 255, 255);
				paramGraphics.fillRect(40, 80, 100, 10);
				paramGraphics.setColor(255, 0, 0);
				paramGraphics.fillRect(40, 80, GameView.volume, 10);
				paramGraphics.setColor(0);
				paramGraphics.drawLine(60, 80, 60, 89);
				paramGraphics.drawLine(80, 80, 80, 89);
				paramGraphics.drawLine(100, 80, 100, 89);
				paramGraphics.drawLine(120, 80, 120, 89);
				break;
			}
			case 14:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				if (language == 0)
				{
					drawOutlinedText(paramGraphics, "等級", GameView.screenWidth / 2, GameView.screenHeight / 2 - 60, 17);
					drawOutlinedText(paramGraphics, "完成", GameView.screenWidth / 2, GameView.screenHeight / 2 - 45, 17);
					// Shows level - 1 because state 5 has already incremented level before this
					// screen appears.
					drawOutlinedText(paramGraphics, " " + (GameView.level - 1), GameView.screenWidth / 2,
							GameView.screenHeight / 2 - 30, 17);
					drawOutlinedText(paramGraphics, " 獎勵 ", GameView.screenWidth / 2, GameView.screenHeight / 2 - 10, 17);
					drawOutlinedText(paramGraphics, " " + GameView.bonusScore, GameView.screenWidth / 2,
							GameView.screenHeight / 2 + 5, 17);
					drawOutlinedText(paramGraphics, " 總分 ", GameView.screenWidth / 2, GameView.screenHeight / 2 + 25, 17);
					drawOutlinedText(paramGraphics, " " + GameView.score, GameView.screenWidth / 2,
							GameView.screenHeight / 2 + 40, 17);
				}
				else if (language == 1)
				{
					drawOutlinedText(paramGraphics, "等级", GameView.screenWidth / 2, GameView.screenHeight / 2 - 60, 17);
					drawOutlinedText(paramGraphics, "完成", GameView.screenWidth / 2, GameView.screenHeight / 2 - 45, 17);
					drawOutlinedText(paramGraphics, " " + (GameView.level - 1), GameView.screenWidth / 2,
							GameView.screenHeight / 2 - 30, 17);
					drawOutlinedText(paramGraphics, " 奖励 ", GameView.screenWidth / 2, GameView.screenHeight / 2 - 10, 17);
					drawOutlinedText(paramGraphics, " " + GameView.bonusScore, GameView.screenWidth / 2,
							GameView.screenHeight / 2 + 5, 17);
					drawOutlinedText(paramGraphics, " 总分", GameView.screenWidth / 2, GameView.screenHeight / 2 + 25, 17);
					drawOutlinedText(paramGraphics, " " + GameView.score, GameView.screenWidth / 2,
							GameView.screenHeight / 2 + 40, 17);
				}
				else
				{
					drawOutlinedText(paramGraphics, "LEVEL", GameView.screenWidth / 2, GameView.screenHeight / 2 - 60, 17);
					drawOutlinedText(paramGraphics, "COMPLETED", GameView.screenWidth / 2, GameView.screenHeight / 2 - 45,
							17);
					drawOutlinedText(paramGraphics, " " + (GameView.level - 1), GameView.screenWidth / 2,
							GameView.screenHeight / 2 - 30, 17);
					drawOutlinedText(paramGraphics, " TIME BONUS ", GameView.screenWidth / 2, GameView.screenHeight / 2 - 10,
							17);
					drawOutlinedText(paramGraphics, " " + GameView.bonusScore, GameView.screenWidth / 2,
							GameView.screenHeight / 2 + 5, 17);
					drawOutlinedText(paramGraphics, " TOTAL SCORE", GameView.screenWidth / 2, GameView.screenHeight / 2 + 25,
							17);
					drawOutlinedText(paramGraphics, " " + GameView.score, GameView.screenWidth / 2,
							GameView.screenHeight / 2 + 40, 17);
				}
				if (language == 0)
					drawSoftKeys(paramGraphics, "完成", null);
				else if (language == 1)
					drawSoftKeys(paramGraphics, "完成", null);
				else
					drawSoftKeys(paramGraphics, "DONE", null);
				break;
			}
			case 15:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				drawScrollArrows(paramGraphics);
				if (language == 0)
					drawSoftKeys(paramGraphics, null, "回上頁");
				else if (language == 1)
					drawSoftKeys(paramGraphics, null, "回");
				else
					drawSoftKeys(paramGraphics, null, "BACK");
				drawWrappedText(paramGraphics, GameView.screenWidth / 2, this.textTop, 17, 16711680, this.textHeight);
				break;
			}
			case 16:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);

				if (language == 0)
					drawOutlinedText(paramGraphics, "分數 ", GameView.screenWidth / 2, 36, 17);
				else if (language == 1)
					drawOutlinedText(paramGraphics, "分数 ", GameView.screenWidth / 2, 36, 17);
				else
					drawOutlinedText(paramGraphics, "HIGH SCORES ", GameView.screenWidth / 2, 36, 17);
				// Drawn from slot 4 upward; each row is 20 px below the previous one, starting at
				// y 58 for slot 0.
				for (int i = 4; i >= 0; i--)
				{
					drawOutlinedText(paramGraphics, this.highScoreNames[i], 27, 58 + i * 20, 20);
					GameView.drawNumber(paramGraphics, GameView.screenWidth - 42, 58 + i * 20, this.highScoreValues[i]);
				}
				if (language == 0)
					drawSoftKeys(paramGraphics, null, "回上頁");
				else if (language == 1)
					drawSoftKeys(paramGraphics, null, "回");
				else
					drawSoftKeys(paramGraphics, null, "BACK");
				break;
			}
			case 17:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
				paramGraphics.setFont(this.font);
				paramGraphics.setColor(16348919);
				if (language == 0)
					paramGraphics.drawString(" 輸入你的名字 : ", GameView.screenWidth / 2, GameView.screenHeight / 2 - 50, 17);
				else if (language == 1)
					paramGraphics.drawString(" 输入你的名字 : ", GameView.screenWidth / 2, GameView.screenHeight / 2 - 50, 17);
				else
					paramGraphics.drawString(" Enter Your Name : ", GameView.screenWidth / 2, GameView.screenHeight / 2 - 50,
							17);
				if (this.nameInputActive)
				{
					// The name is drawn only while input is active; confirming clears
					// nameInputActive before the switch to state 16.
					paramGraphics.drawString(new String(this.nameChars), GameView.screenWidth / 2, GameView.screenHeight / 2 - 20,
							17);
				}
				if (language == 0)
					drawSoftKeys(paramGraphics, null, "完成");
				else if (language == 1)
					drawSoftKeys(paramGraphics, null, "完成");
				else
					drawSoftKeys(paramGraphics, null, "DONE");
				break;
			}
			case 18:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);

				if (language == 0)
				{
					drawOutlinedText(paramGraphics, "所儲存遊戲進度將會被刪除", GameView.screenWidth / 2,
							GameView.screenHeight / 2 - 42, 17);
					drawOutlinedText(paramGraphics, "確認嗎", GameView.screenWidth / 2, GameView.screenHeight / 2 + 30, 17);
				}
				else
				{
					if (language == 1)
					{
						drawOutlinedText(paramGraphics, "所储存游戏进度将会被删除", GameView.screenWidth / 2,
								GameView.screenHeight / 2 - 42, 17);
						drawOutlinedText(paramGraphics, "确认吗", GameView.screenWidth / 2, GameView.screenHeight / 2 + 30, 17);
					}
					else
					{
						drawOutlinedText(paramGraphics, "YOUR SAVED", GameView.screenWidth / 2,
								GameView.screenHeight / 2 - 42, 17);
						drawOutlinedText(paramGraphics, "GAME WILL BE", GameView.screenWidth / 2, GameView.screenHeight / 2 - 24,
								17);
						drawOutlinedText(paramGraphics, "DELETED", GameView.screenWidth / 2, GameView.screenHeight / 2 - 6, 17);
						drawOutlinedText(paramGraphics, "ARE YOU SURE", GameView.screenWidth / 2, GameView.screenHeight / 2 + 30,
								17);
					}

				}
				if (language == 0)
					drawSoftKeys(paramGraphics, "否", "是");
				else if (language == 1)
					drawSoftKeys(paramGraphics, "否", "是");
				else
					drawSoftKeys(paramGraphics, "NO", "YES");
				break;
			}
			case 19:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				drawScrollArrows(paramGraphics);
				if (language == 0)
					drawSoftKeys(paramGraphics, null, "回上頁");
				else if (language == 1)
					drawSoftKeys(paramGraphics, null, "回");
				else
					drawSoftKeys(paramGraphics, null, "BACK");
				drawWrappedText(paramGraphics, GameView.screenWidth / 2, this.textTop, 17, 16711680, this.textHeight);
				break;
			}
			case 20:
			{
				paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
				if (language == 0)
					drawOutlinedText(paramGraphics, "按選擇鍵繼續遊戲", GameView.screenWidth / 2, GameView.screenHeight / 2 - 30, 17);
				else if (language == 1)
					drawOutlinedText(paramGraphics, "按选择键继续游戏", GameView.screenWidth / 2, GameView.screenHeight / 2 - 30, 17);
				else
				{
					drawOutlinedText(paramGraphics, "PRESS SELECT", GameView.screenWidth / 2, GameView.screenHeight / 2 - 30, 17);
					drawOutlinedText(paramGraphics, "TO CONTINUE", GameView.screenWidth / 2 - 6, GameView.screenHeight / 2 - 12,
							17);
				}

				if (language == 0)
					drawSoftKeys(paramGraphics, "選擇", null);
				else if (language == 1)
					drawSoftKeys(paramGraphics, "选择", null);
				else
					drawSoftKeys(paramGraphics, "SELECT", null);
				break;
			}
		}
	}

	public final void run()
	{
		while (!this.stopRequested)
		{
			long startTime = System.currentTimeMillis();
			// Held key states are polled each frame for the level; separate presses come through
			// keyPressed.
			this.keyStates = getKeyStates();
			// keyPressed records only the latest code. It is cleared and then handled once here,
			// so two presses within one frame count as one, and a press during the handling waits
			// for the next frame.
			if (this.keyPending)
			{
				this.keyPending = false;
				// A press in state 12 switches to play and then falls through, so that same key is
				// also handled as a play key; -7 would pause at once.
				if (this.state == 12)
				{
					this.state = 3;
				}
				// During the splash a key counts only in phase 1; a press in phase 0 is consumed
				// and ignored.
				if (this.state == -1)
				{
					if (this.splashPhase == 1)
					{
						this.state = 0;
						setupMenu();
						this.soundManager.playTrack(0);
						this.soundManager.setVolume(GameView.volume);
					}
				}
				else
				{

					// -6 acts like FIRE, and -7 drives back, pause and the confirm actions whose
					// labels drawSoftKeys puts on the right.
					if (this.keyCode == -6)
					{
						handleKeyAction();
					}
					else if (this.keyCode == -7)
					{
						// Only the states listed here react to -7; any other state ignores it.
						switch (this.state)
						{
							case 2:
							{
								this.state = 0;
								setupMenu();
								break;
							}
							case 3:
							{
								GameView.pauseStartTime = System.currentTimeMillis();
								this.state = 1;
								setupMenu();
								break;
							}
							case 7:
							{
								if (this.confirmChoice == 0)
								{
									// Confirmed exit: the stored record is reloaded and only the
									// current volume is put back before saving, so the record
									// changes only in volume. Setting stopRequested ends the loop.
									this.tempVolume = GameView.volume;
									GameView.loadGame();
									GameView.volume = this.tempVolume;
									GameView.saveGame();
									this.stopRequested = true;
									break;
								}
								if (this.confirmChoice != 1)
									break;
								// From the pause menu's MAINMENU item, confirming goes to the main
								// menu.
								this.state = 0;
								setupMenu();
								break;
							}
							case 13:
							{
								// BACK from the volume screen saves the new volume in the same
								// reload-and-save way, then returns to the menu that opened it.
								if (this.volumeReturnState == 0)
								{
									this.tempVolume = GameView.volume;
									GameView.loadGame();
									GameView.volume = this.tempVolume;
									GameView.saveGame();
									this.state = 0;
									setupMenu();
									break;
								}
								if (this.volumeReturnState != 1)
									break;
								this.tempVolume = GameView.volume;
								// The score and lives are also held aside. saveGame runs before
								// they are restored, so the record keeps its stored score and
								// lives while play resumes with the current ones.
								int tempScore = GameView.score;
								int tempLives = GameView.lives;
								GameView.loadGame();
								GameView.volume = this.tempVolume;
								GameView.saveGame();
								GameView.score = tempScore;
								GameView.lives = tempLives;
								this.state = 1;
								setupMenu();
								break;
							}
							case 15:
							{
								this.state = 0;
								setupMenu();
								break;
							}
							case 16:
							{
								System.gc();
								this.state = 0;
								setupMenu();
								break;
							}
							case 17:
							{
								// An empty name cannot be confirmed; the press is ignored.
								if (this.nameLength < 1)
									break;
								this.nameInputActive = false;
								System.gc();
								// The new entry replaces the lowest slot before the save.
								this.highScoreValues[(this.highScoreSlots - 1)] = GameView.score;
								this.highScoreNames[(this.highScoreSlots - 1)] = new String(this.nameChars);
								try
								{
									// Saving rewrites all five entries and reads them back sorted,
									// which moves the new entry into its rank.
									saveHighScores(false);
								}
								catch (Exception e)
								{
								}
								this.state = 16;
								break;
							}
							case 18:
							{
								// YES on the overwrite warning starts level 1 and overwrites the
								// saved game.
								startNewGame();
								break;
							}
							case 19:
							{
								this.state = 0;
								setupMenu();
							}
						}
					}
					else
					{
						if (getGameAction(this.keyCode) == FIRE)
						{
							handleKeyAction();
						}
						else if (getGameAction(this.keyCode) == DOWN)
						{
							if ((this.state >= 0) && (this.state <= 1))
							{
								// Menu moves wrap: DOWN on the last row goes to the first, and UP
								// on the first goes to the last.
								if (this.menuSelection >= this.menuCount - 1)
								{
									this.menuSelection = 0;
								}
								else
								{
									this.menuSelection += 1;
								}
							}
							else if (this.state == 15)
							{
								// Scroll stops when the last line is in view; visibleLines is set
								// while the text is drawn.
								if (this.scrollOffset + this.visibleLines < this.totalLines)
								{
									this.scrollOffset += 1;
								}
							}
							else if ((this.state == 19) && (this.scrollOffset + this.visibleLines < this.totalLines))
							{

								this.scrollOffset += 1;
							}
						}
						else if (getGameAction(this.keyCode) == UP)
						{
							if ((this.state >= 0) && (this.state <= 1))
							{
								if (this.menuSelection <= 0)
								{
									this.menuSelection = (this.menuCount - 1);
								}
								else
								{
									this.menuSelection -= 1;
								}
							}
							else if (this.state == 15)
							{
								if (this.scrollOffset > 0)
								{
									this.scrollOffset -= 1;
								}
							}
							else if ((this.state == 19) && (this.scrollOffset > 0))
							{

								this.scrollOffset -= 1;
							}
						}
						else if (getGameAction(this.keyCode) == LEFT)
						{
							// Volume goes down in steps of 20 and stops once it reaches 0. The
							// RIGHT branch below stops once it reaches maxVolume, and each change
							// goes to the player at once.
							if ((this.state == 13) && (GameView.volume != 0))
							{
								GameView.volume -= 20;
								this.soundManager.setVolume(GameView.volume);
							}
						}
						else if ((getGameAction(this.keyCode) == RIGHT) && (this.state == 13) && (GameView.volume < GameView.maxVolume))
						{

							GameView.volume += 20;
							this.soundManager.setVolume(GameView.volume);
						}
					}
				}
			}
			switch (this.state)
			{
				case -1:
				{
					// Splash phase 0 lasts splashTimeout ms from the time stamp taken in the
					// constructor.
					if (System.currentTimeMillis() - GameView.splashStartTime <= GameView.splashTimeout)
						break;
					this.splashPhase = 1;
					break;
				}
				case 8:
				{
					// Continuing a game reuses an existing level object and only switches it to
					// the loaded level.
					if (this.gameWorld == null)
					{
						this.gameWorld = new GameLevel(this.gameBuffer, this.soundManager);
					}
					// Loading here replaces level, score, lives and volume with their stored
					// values.
					GameView.loadGame();
					this.gameWorld.setLevel(GameView.level);
					GameView.gameStartTime = System.currentTimeMillis();
					GameView.totalPausedTime = 0L;
					this.state = 3;
					break;
				}
				case 10:
				{
					this.confirmChoice = 0;
					this.state = 7;
					break;
				}
				case 3:
				{
					// Play frame: the level advances one step and returns the next state, such as
					// 5 when it ends a level.
					this.keepPlaying = true;
					this.state = this.gameWorld.updateGame(this.keyStates);
					// A hideNotify during updateGame overrides the returned state with the pause
					// menu.
					if (!this.keepPlaying)
					{
						this.state = 1;
						setupMenu();
					}
					GameView.frameCount += 1;
					break;
				}
				case 9:
				{
					this.state = 3;
					break;
				}
				case 4:
				{
					// A saved level above 1 means a game is in progress, so the player is warned
					// before it is overwritten.
					if (GameView.level > 1)
					{
						this.state = 18;
						break;
					}
					startNewGame();
					break;
				}
				case 5:
				{
					// Seconds of play, not counting pauses. Example: level 1 allows 28 s;
					// finishing after 20 s gives (28 - 20) × 5 = 40 bonus, while 0 s, 28 s or more
					// give 0.
					this.elapsedSeconds = ((int) ((System.currentTimeMillis() - (GameView.gameStartTime + GameView.totalPausedTime))
							/ 1000L));

					if ((this.elapsedSeconds > 0) && (this.elapsedSeconds < this.timeLimits[(GameView.level - 1)]))
					{
						GameView.bonusScore = ((this.timeLimits[(GameView.level - 1)] - this.elapsedSeconds) * 5);
					}
					else
					{
						GameView.bonusScore = 0;
					}
					GameView.score += GameView.bonusScore;

					// The finished level is dropped and collected before the next one is built.
					this.gameWorld = null;
					System.gc();
					GameView.level += 1;
					GameView.lives += 1;
					// Each finished level adds a life up to a cap of 6: 5 becomes 6, and 6 stays
					// 6.
					if (GameView.lives >= 6)
						GameView.lives = 6;
					GameView.saveGame();
					// gameWorld was just set to null, so the next level is built here.
					if (this.gameWorld == null)
					{
						GameView.totalPausedTime = 0L;
						this.gameWorld = new GameLevel(GameView.level, this.gameBuffer, this.soundManager);
					}
					this.state = 14;
					break;
				}
				case 14:
				{
					break;
				}
				case 6:
				case 11:
				{
					// Game over and the final screen release the level object; select then leads
					// to name entry or the table.
					this.gameWorld = null;
					System.gc();
					break;
				}
				case 7:
				{
					break;
				}
				case 18:
				{
					try
					{
						// The overwrite warning and the parked screen stop all sound on every
						// frame they are shown.
						this.soundManager.stopAll();
					}
					catch (Exception e)
					{
						System.out.println("in interrupt state : " + e);
					}
					break;
				}
				case 20:
				{
					try
					{
						this.soundManager.stopAll();
					}
					catch (Exception e)
					{
						System.out.println("in interrupt state : " + e);
					}
					break;
				}
				default:
					break;
			}
			// Music: states 3, -1, 1, 12, 20 and 18 never restart track 0 here, and the pause menu
			// stops all sound every frame. Any other state restarts track 0 whenever the player is
			// not STARTED.
			if (isShown())
			{
				if ((this.state == 3) || (this.state == -1) || (this.state == 1) || (this.state == 12) || (this.state == 20)
						|| (this.state == 18))
				{
					if (this.state == 1)
						this.soundManager.stopAll();
				}
				else if (this.soundManager.player.getState() != Player.STARTED)
				{
					this.soundManager.playTrack(0);
				}
			}
			// Paints into the off-screen buffer, then flushGraphics puts the whole frame on screen
			// at once.
			paint(this.offscreen);
			flushGraphics();

			long endTime = System.currentTimeMillis();
			// Example: a 30 ms frame sleeps 40 ms, while an 85 ms frame only yields.
			int deltaTime = (int) (endTime - startTime);
			if (deltaTime < this.frameDelay)
			{
				try
				{
					Thread.sleep(this.frameDelay - deltaTime);
				}
				catch (InterruptedException e)
				{
					// An interrupt ends the loop and closes the player.
					this.stopRequested = true;
					this.soundManager.player.close();
				}
			}
			else
			{
				Thread.yield();
			}
		}
		// Once the loop ends, sound stops and the midlet is destroyed.
		this.soundManager.stopAll();
		this.midlet.destroyApp(true);
	}

	/**
	 * Draws the value as decimal text centred horizontally from its top edge (anchor 17 is
	 * HCENTER|TOP).
	 */
	private static void drawNumber(Graphics paramGraphics, int paramX, int paramY, int paramValue)
	{
		paramGraphics.drawString("" + paramValue, paramX, paramY, 17);
	}

	/**
	 * First-run setup: creates the store, resets the statics to level 1, score 0, lives 6 and
	 * volume 20, and writes them as the first record.
	 */
	private static void initRecordStore()
	{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		try
		{
			GameView.gameStore = RecordStore.openRecordStore("database_20", true);
			GameView.level = 1;
			GameView.score = 0;
			GameView.lives = 6;
			GameView.volume = 20;

			// Record layout: consecutive big-endian ints for level, score, lives and volume.
			dataOutputStream.writeInt(GameView.level);
			dataOutputStream.writeInt(GameView.score);
			dataOutputStream.writeInt(GameView.lives);

			dataOutputStream.writeInt(GameView.volume);
			// A fifth int holds language here; saveGame writes only the first four, and loadGame
			// reads only the first four.
			dataOutputStream.writeInt(GameView.language);
		}
		catch (Exception e)
		{
			System.out.println(" caught in creating new record store");
		}
		byte[] record = byteArrayOutputStream.toByteArray();
		try
		{
			// The first record added to a new store gets id 1, the id that saveGame and loadGame
			// use.
			GameView.gameStore.addRecord(record, 0, record.length);
			dataOutputStream.close();
		}
		catch (RecordStoreException e)
		{
			System.out.println("caught in adding the record to record store " + e);
		}
		catch (IOException e)
		{
			System.out.println(" caught here" + e);
		}
	}

	/**
	 * Writes level, score, lives and volume over record 1, opening and closing the store around
	 * the write.
	 */
	public static void saveGame()
	{
		try
		{
			// Opening with create and closing at once makes the store exist before the write
			// below.
			RecordStore.openRecordStore("database_20", true).closeRecordStore();
		}
		catch (Exception e)
		{}

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		try
		{
			dataOutputStream.writeInt(GameView.level);

			dataOutputStream.writeInt(GameView.score);
			dataOutputStream.writeInt(GameView.lives);
			dataOutputStream.writeInt(GameView.volume);
		}
		catch (IOException e)
		{
			System.out.println(" caught in save " + e);
		}
		byte[] record = byteArrayOutputStream.toByteArray();
		try
		{
			GameView.gameStore = RecordStore.openRecordStore("database_20", true);
			// setRecord replaces record 1, so that record must already exist; initRecordStore
			// creates it.
			GameView.gameStore.setRecord(1, record, 0, record.length);
		}
		catch (Exception e)
		{
			System.out.println("caught in adding the record to record store in save " + e);
		}
		try
		{
			GameView.gameStore.closeRecordStore();
			dataOutputStream.close();
		}
		catch (Exception e)
		{}
	}

	/**
	 * Reads level, score, lives and volume from record 1 into the statics.
	 */
	private static void loadGame()
	{
		try
		{
			GameView.gameStore = RecordStore.openRecordStore("database_20", true);
		}
		catch (Exception e)
		{}
		try
		{

			// Fields are read in the order saveGame writes them; a field read before a failure
			// keeps its new value.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(GameView.gameStore.getRecord(1));
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			GameView.level = dataInputStream.readInt();
			GameView.score = dataInputStream.readInt();
			GameView.lives = dataInputStream.readInt();
			GameView.volume = dataInputStream.readInt();

			GameView.gameStore.closeRecordStore();
			dataInputStream.close();
			return;
		}
		catch (RecordStoreException e)
		{
			// A RecordStoreException returns quietly, leaving the statics as they were. Other
			// failures are only printed.
			return;
		}
		catch (Exception e)
		{
			System.out.println(" caught in load 1 " + e);
		}
	}

	/**
	 * Fills the high-score arrays from the store, or seeds it with five defaults when it has no
	 * records.
	 */
	private void loadHighScores()
	{
		try
		{
			// An empty store gets five "XXXXXX" entries with score 0, which also fill the arrays.
			if (this.scoreStore.getNumRecords() == 0)
			{
				saveHighScores(true);
				return;
			}
			// Records come back in the order set by compare, from the first record in that order
			// to the last.
			RecordEnumeration recordEnumeration = this.scoreStore.enumerateRecords(null, this, false);
			// The first record goes to slot 4 and later ones fill upward, so slot 0 holds the
			// record that sorts last.
			int i = this.highScoreSlots - 1;
			while (recordEnumeration.hasNextElement())
			{
				byte[] record = recordEnumeration.nextRecord();
				DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(record, 0,
						record.length));

				this.highScoreValues[i] = dataInputStream.readInt();
				this.highScoreNames[i] = dataInputStream.readUTF();

				dataInputStream.close();
				i--;
			}
			this.scoreStore.closeRecordStore();
		}
		catch (Exception e)
		{}
	}

	/**
	 * With paramSeed true, writes five default entries into the open store. With false, deletes
	 * the store, writes the five current entries to a new one, and reads them back sorted to
	 * reorder the arrays.
	 */
	private void saveHighScores(boolean paramSeed)
	{
		try
		{
			// The store is deleted and recreated so it ends up with exactly the five entries
			// written below.
			if (!paramSeed)
			{
				RecordStore.deleteRecordStore("HighScore");
				this.scoreStore = RecordStore.openRecordStore("HighScore", true);
			}
			for (int i = 0; i < this.highScoreSlots; i++)
			{
				if (paramSeed)
				{
					// Seeding overwrites the arrays with default entries before writing them.
					this.highScoreNames[i] = "XXXXXX";
					this.highScoreValues[i] = 0;
				}
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

				dataOutputStream.writeInt(this.highScoreValues[i]);
				dataOutputStream.writeUTF(this.highScoreNames[i]);

				dataOutputStream.close();
				byte[] record = byteArrayOutputStream.toByteArray();

				// Each entry is one record: an int score followed by a UTF name.
				this.scoreStore.addRecord(record, 0, record.length);
			}
			if (!paramSeed)
			{
				// Reading back through compare puts the arrays in the same slot order that
				// loadHighScores uses.
				RecordEnumeration recordEnumeration = this.scoreStore.enumerateRecords(null, this, false);
				int j = this.highScoreSlots - 1;
				while (recordEnumeration.hasNextElement())
				{
					byte[] record = recordEnumeration.nextRecord();
					DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(record, 0,
							record.length));

					this.highScoreValues[j] = dataInputStream.readInt();
					this.highScoreNames[j] = dataInputStream.readUTF();

					dataInputStream.close();
					j--;
				}
			}
			this.scoreStore.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("Record Store Writing exception " + e);
		}
	}

	/**
	 * Orders records by comparing their bytes decoded as Strings. Each record begins with the
	 * score from writeInt.
	 */
	public final int compare(byte[] paramRecord1, byte[] paramRecord2)
	{
		// Both records are decoded with the platform default encoding. With an ASCII-compatible
		// encoding, scores from 0 to 127 differ only in the fourth byte, so 40 sorts after 0;
		// equal scores then compare by the UTF length and the name bytes.
		String str1 = new String(paramRecord1);
		String str2 = new String(paramRecord2);
		int i = str1.compareTo(str2);
		if (i == 0)
		{
			return EQUIVALENT;
		}
		if (i < 0)
		{
			return PRECEDES;
		}

		return FOLLOWS;
	}

	/**
	 * Draws the background, the menu rows for the current state and the highlight on
	 * menuSelection. Any exception while drawing the rows is swallowed, so the soft-key label is
	 * still drawn.
	 */
	private void drawMenu(Graphics paramGraphics)
	{
		try
		{
			paramGraphics.drawImage(this.backgroundImage, 0, 0, 0);
			// Row i is centred at menuStartY + i × 17 (lineHeight + menuSpacing).
			for (int i = 0; i < this.menuCount; i++)
			{
				if (i == this.menuSelection)
				{
					// Chinese rows get one selector to the right of the text, 6 px higher than the
					// row.
					if (GameView.language == 0)
					{
						paramGraphics.drawImage(this.selectorImage, GameView.screenWidth / 2 + this.menuTextsTraditional[this.state][i]
								.length() * this.charWidth / 2 + 5, this.menuStartY + i * (this.lineHeight + this.menuSpacing) - 6, 0);
					}
					else if (GameView.language == 1)
					{
						paramGraphics.drawImage(this.selectorImage, GameView.screenWidth / 2 + this.menuTextsSimplified[this.state][i]
								.length() * this.charWidth / 2 + 5, this.menuStartY + i * (this.lineHeight + this.menuSpacing) - 6, 0);
					}
					else
					{
						// English rows get a selector on each side. For "NEW GAME" (8 chars × 10 /
						// 2 = 40), the left one is at x 88 - 40 - 8 = 40 and the right one at 88 +
						// 40 - 4 = 124.
						paramGraphics.drawImage(this.selectorImage, GameView.screenWidth / 2 - this.menuTextsEnglish[this.state][i]
								.length() * this.charWidth / 2 - 8, this.menuStartY + i * (this.lineHeight + this.menuSpacing),
								0);
						paramGraphics.drawImage(this.selectorImage, GameView.screenWidth / 2 + this.menuTextsEnglish[this.state][i]
								.length() * this.charWidth / 2 - 4, this.menuStartY + i * (this.lineHeight + this.menuSpacing), 0);
					}
				}
				if (GameView.language == 0)
				{
					drawOutlinedText(paramGraphics, this.menuTextsTraditional[this.state][i], GameView.screenWidth / 2,
							this.menuStartY + i * (this.lineHeight + this.menuSpacing), 17);
				}
				else if (GameView.language == 1)
				{
					drawOutlinedText(paramGraphics, this.menuTextsSimplified[this.state][i], GameView.screenWidth / 2,
							this.menuStartY + i * (this.lineHeight + this.menuSpacing), 17);
				}
				else
				{
					drawOutlinedText(paramGraphics, this.menuTextsEnglish[this.state][i], GameView.screenWidth / 2,
							this.menuStartY + i * (this.lineHeight + this.menuSpacing), 17);
				}

			}

		}
		catch (Exception e)
		{}
		// Only the menu states put a select label on the left soft key.
		if ((this.state == 0) || (this.state == 1) || (this.state == 2))
			if (GameView.language == 0)
				drawSoftKeys(paramGraphics, "選擇", null);
			else if (GameView.language == 1)
				drawSoftKeys(paramGraphics, "选择", null);
			else
				drawSoftKeys(paramGraphics, "SELECT", null);
	}

	/**
	 * Draws the left label at the bottom-left corner (anchor 36 is BOTTOM|LEFT) and the right one
	 * at the bottom-right (40 is BOTTOM|RIGHT); a null label is skipped.
	 */
	private void drawSoftKeys(Graphics paramGraphics, String paramLeft, String paramRight)
	{
		if (paramLeft != null)
		{
			drawOutlinedText(paramGraphics, paramLeft, 2, GameView.screenHeight - 2, 36);
		}
		if (paramRight != null)
		{
			drawOutlinedText(paramGraphics, paramRight, GameView.screenWidth - 2, GameView.screenHeight - 2, 40);
		}
	}

	/**
	 * Sets the row count from the English table for the current state, centres the block
	 * vertically and highlights the first row.
	 */
	private void setupMenu()
	{
		this.menuCount = this.menuTextsEnglish[this.state].length;
		// Example: the main menu has 6 rows, so 5 × 15 = 75 and the first row is at 110 - 10 - 37
		// = 63. The pause menu's 3 rows give 30 and a start of 85.
		int totalWidth = (this.menuCount - 1) * (this.lineHeight + 5);

		this.menuStartY = (GameView.screenHeight / 2 - this.menuOffset - totalWidth / 2);
		this.menuSelection = 0;
	}

	/**
	 * Gives text a black outline by drawing it four times offset by 1 px diagonally, then once in
	 * the text color.
	 */
	private void drawOutlinedText(Graphics paramGraphics, String paramText, int paramX, int paramY, int paramAnchor)
	{
		paramGraphics.setColor(0);
		paramGraphics.drawString(paramText, paramX + 1, paramY + 1, paramAnchor);
		paramGraphics.drawString(paramText, paramX - 1, paramY - 1, paramAnchor);
		paramGraphics.drawString(paramText, paramX - 1, paramY + 1, paramAnchor);
		paramGraphics.drawString(paramText, paramX + 1, paramY - 1, paramAnchor);
		// Play screens use one text color and every other screen another.
		if (this.state == 3)
		{
			paramGraphics.setColor(16348919);
		}
		else
		{
			paramGraphics.setColor(14283519);
		}
		paramGraphics.drawString(paramText, paramX, paramY, paramAnchor);
		// The clip is reset to the full screen after every call, so a clip set by the caller does
		// not carry past this text.
		paramGraphics.setClip(0, 0, GameView.screenWidth, GameView.screenHeight);
	}

	/**
	 * Draws the visible window of wrappedLines, and sets visibleLines for the scroll limits in run
	 * and drawScrollArrows.
	 */
	private void drawWrappedText(Graphics paramGraphics, int paramX, int paramY, int paramAnchor, int paramColor,
			int paramHeight)
	{
		paramGraphics.setColor(paramColor);

		// Line pitch 7 + 5 = 12 px, so a 125 px area shows 125 / 12 = 10 lines.
		int linePitch = this.wrapLineGap + 5;

		this.visibleLines = (paramHeight / linePitch);

		for (int j = this.scrollOffset; j < this.scrollOffset + this.visibleLines; j++)
		{
			// Unfilled entries are skipped.
			if (this.wrappedLines[j] == null)
				continue;
			drawOutlinedText(paramGraphics, this.wrappedLines[j], paramX, paramY + (j - this.scrollOffset) * linePitch, 17);
		}
	}

	/**
	 * Draws an up arrow when lines are hidden above and a down arrow when lines are hidden below,
	 * each cut from half of one image.
	 */
	private void drawScrollArrows(Graphics paramGraphics)
	{
		if (this.scrollOffset > 0)
		{
			// The image is drawn TOP|LEFT at x 85 and clipped to half its width, so only its left
			// half shows.
			paramGraphics.setClip(GameView.screenWidth / 2 - 3, GameView.screenHeight / 2 - this.arrowImage.getHeight() - 66,
					this.arrowImage.getWidth() / 2, this.arrowImage.getHeight());

			paramGraphics.drawImage(this.arrowImage, GameView.screenWidth / 2 - 3, GameView.screenHeight / 2
					- this.arrowImage.getHeight() - 66, 20);
		}
		if (this.scrollOffset + this.visibleLines < this.totalLines)
		{
			// The image is drawn TOP|RIGHT at x 97, so it spans 97 - w to 97; the clip starts at
			// 97 - w/2, so only its right half shows.
			paramGraphics.setClip(GameView.screenWidth / 2 + 9 - this.arrowImage.getWidth() / 2, GameView.screenHeight / 2
					- this.arrowImage.getHeight() + 72, this.arrowImage.getWidth() / 2, this.arrowImage.getHeight());

			paramGraphics.drawImage(this.arrowImage, GameView.screenWidth / 2 + 9, GameView.screenHeight / 2
					- this.arrowImage.getHeight() + 72, 24);
		}
		// Restores the full-screen clip so later drawing is not cut off.
		paramGraphics.setClip(0, 0, GameView.screenWidth, GameView.screenHeight);
	}

	/**
	 * When the canvas is hidden: play switches to the pause menu, most other screens are parked in
	 * state 20, and the splash, pause menu, parked screen and overwrite warning stay as they are.
	 */
	protected final void hideNotify()
	{
		try
		{
			// Sound is stopped except in states that keep or already handle it: play, splash,
			// parked, overwrite warning and pause menu.
			if ((this.state != 3) && (this.state != -1) && (this.state != 20) && (this.state != 18) && (this.state != 1))
			{
				this.soundManager.stopAll();
			}
			// Pausing here starts the pause clock as the pause key does, and clears keepPlaying so
			// a running updateGame cannot bring play back.
			if (this.state == 3)
			{
				GameView.pauseStartTime = System.currentTimeMillis();
				this.state = 1;
				setupMenu();
				this.keepPlaying = false;
			}

			else if ((this.state != -1) && (this.state != 1) && (this.state != 20) && (this.state != 18))
			{
				// The screen is remembered so that select in state 20 returns to it.
				this.stateBeforeHide = this.state;
				this.state = 20;
			}
			// Repaint requests only a redraw; the game thread's next frame also redraws.
			repaint();
		}
		catch (Exception e)
		{
			System.out.println(" caught in hide notify" + e);
		}
	}

	/**
	 * Only asks for a redraw; the state chosen in hideNotify stays until a key press.
	 */
	protected final void showNotify()
	{
		try
		{
			repaint();
		}
		catch (Exception e)
		{
			System.out.println(" caught in showNotify" + e);
		}
	}

	/**
	 * Only records the press; run handles it on the next frame.
	 */
	protected final void keyPressed(int paramKeyCode)
	{
		this.keyPending = true;
		this.keyCode = paramKeyCode;
	}

	// Multi-tap name entry: repeated presses of the same key before the timeout cycle through its characters.
	protected final void keyReleased(int paramKeyCode)
	{
		// Only name entry (state 17) reacts to key releases.
		if ((this.state == 17) && (this.nameInputActive))
		{
			// Digit keys 1 to 9 add or cycle chars; key 0 and other keys except -8 and -4 do
			// nothing.
			if ((paramKeyCode >= KEY_NUM1) && (paramKeyCode <= KEY_NUM9))
			{
				// A press counts as a repeat only for the same key, before its deadline, and with
				// at least one char, and it rewrites the last char in place. Such a rewrite does
				// not need the length limit.
				if ((this.lastKey == paramKeyCode) && (this.lastKeyTime > System.currentTimeMillis()) && (this.nameLength > 0))
				{
					// Steps back onto the previous char so the code below overwrites it.
					this.nameLength -= 1;
					this.repeatCount += 1;
					this.lastKeyTime = (System.currentTimeMillis() + GameView.keyTimeout);
					this.lastKey = paramKeyCode;
					switch (paramKeyCode)
					{
						// Key 1 cycles '-', '_', '+', ':', '?' and then back to '-', and never
						// gives the digit '1'.
						case KEY_NUM1:
						{
							switch (this.repeatCount)
							{
								case 1:
								{
									this.nameChars[this.nameLength] = '_';
									this.nameLength += 1;
									break;
								}
								case 2:
								{
									this.nameChars[this.nameLength] = '+';
									this.nameLength += 1;
									break;
								}
								case 3:
								{
									this.nameChars[this.nameLength] = ':';
									this.nameLength += 1;
									break;
								}
								case 4:
								{
									this.nameChars[this.nameLength] = '?';
									this.nameLength += 1;
									break;
								}
								// After '?' the counter resets, so the next repeat starts again
								// from '_'.
								default:
								{
									this.repeatCount = 0;
									this.nameChars[this.nameLength] = '-';
									this.nameLength += 1;
								}
							}
							return;
						}
						// Key 7 gives four letters: 55 + 15 + 2 × 5 = 80 ('P'), then 'Q', 'R',
						// 'S', then the digit '7', then back to 'P'.
						case KEY_NUM7:
						{
							if (this.repeatCount < 4)
							{
								this.nameChars[this.nameLength] = ((char) (paramKeyCode + 15 + 2 * (paramKeyCode - 50) + this.repeatCount));
								this.nameLength += 1;
								return;
							}
							if (this.repeatCount == 4)
							{
								this.nameChars[this.nameLength] = ((char) paramKeyCode);
								this.nameLength += 1;
								return;
							}
							this.repeatCount = 0;
							this.nameChars[this.nameLength] = ((char) (paramKeyCode + 15 + 2 * (paramKeyCode - 50)));
							this.nameLength += 1;
							return;
						}
						// Key 8 cycles 'T', 'U', 'V', then '8', then back to 'T'.
						case KEY_NUM8:
						{
							if (this.repeatCount < 3)
							{
								this.nameChars[this.nameLength] = ((char) (84 + this.repeatCount));
								this.nameLength += 1;
								return;
							}
							if (this.repeatCount == 3)
							{
								this.nameChars[this.nameLength] = ((char) paramKeyCode);
								this.nameLength += 1;
								return;
							}
							this.repeatCount = 0;
							this.nameChars[this.nameLength] = 'T';
							this.nameLength += 1;
							return;
						}
						// Key 9 cycles 'W', 'X', 'Y', 'Z', then '9', then back to 'W'.
						case KEY_NUM9:
						{
							if (this.repeatCount < 4)
							{
								this.nameChars[this.nameLength] = ((char) (87 + this.repeatCount));
								this.nameLength += 1;
								return;
							}
							if (this.repeatCount == 4)
							{
								this.nameChars[this.nameLength] = ((char) paramKeyCode);
								this.nameLength += 1;
								return;
							}
							this.repeatCount = 0;
							this.nameChars[this.nameLength] = 'W';
							this.nameLength += 1;
							return;
						}
					}

					// Keys 2 to 6 give three letters from key + 15 + 2 × (key - 50). Key 2 is 50 +
					// 15 = 65 ('A'), then 'B', 'C', then the digit, then back to 'A'. Key 3 starts
					// at 51 + 15 + 2 = 68 ('D').
					if (this.repeatCount < 3)
					{
						this.nameChars[this.nameLength] = ((char) (paramKeyCode + 15 + 2 * (paramKeyCode - 50) + this.repeatCount));
						this.nameLength += 1;
						return;
					}
					if (this.repeatCount == 3)
					{
						this.nameChars[this.nameLength] = ((char) paramKeyCode);
						this.nameLength += 1;
						return;
					}
					this.repeatCount = 0;
					this.nameChars[this.nameLength] = ((char) (paramKeyCode + 15 + 2 * (paramKeyCode - 50)));
					this.nameLength += 1;
					return;
				}

				// A new char is added only while fewer than maxNameLength chars are entered; a new
				// press at full length is ignored.
				if (this.nameLength < GameView.maxNameLength)
				{
					this.repeatCount = 0;
					this.lastKeyTime = (System.currentTimeMillis() + GameView.keyTimeout);
					this.lastKey = paramKeyCode;
					switch (paramKeyCode)
					{
						case KEY_NUM1:
						{
							// The first press of each key gives the first char of its cycle, using
							// the same values as the repeat branch.
							this.nameChars[this.nameLength] = '-';
							this.nameLength += 1;
							break;
						}
						case KEY_NUM8:
						{
							this.nameChars[this.nameLength] = 'T';
							this.nameLength += 1;
							break;
						}
						case KEY_NUM9:
						{
							this.nameChars[this.nameLength] = 'W';
							this.nameLength += 1;
							break;
						}
						default:
						{
							this.nameChars[this.nameLength] = ((char) (paramKeyCode + 15 + 2 * (paramKeyCode - 50)));
							this.nameLength += 1;
						}
					}
				}
			}
			else if ((paramKeyCode == -8) && (this.nameLength > 0))
			{
				// Deletes the last char by blanking it and shortening the length.
				this.nameLength -= 1;
				this.nameChars[this.nameLength] = ' ';
				// The next press starts a new character, even of the key just cleared.
				this.lastKey = -1;
			}
			else if (paramKeyCode == -4)
			{
				// Moving the deadline to now ends the multi-tap window, so the next press of the
				// same key adds a new char.
				this.lastKeyTime = System.currentTimeMillis();
			}
		}
	}
}
