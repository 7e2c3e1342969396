import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * The hero. He walks on bricks, climbs vines, hangs from ropes, falls where nothing holds him and
 * takes the prizes of his level. The level is 6 px cells; standing, his feet are 2 px into the row
 * that holds him, so his foot line (y + height - 2) is the top of that row. The column he stands
 * in is the one under his middle.
 */
public final class Player extends Sprite
{
	/**
	 * 0 while he plays, 5 while he dies or is carried off.
	 */
	int state;
	private GameLevel level;
	/**
	 * Pixels a tick. The climb and the fall divide the 6 px row, so he meets every row top and vine
	 * top exactly.
	 */
	private static int walkSpeed = 3;
	private static int climbSpeed = 3;
	private static int fallSpeed = 3;
	private static int[] walkFrames = { 0, 1, 2, 3 };
	private static int[] climbFrames = { 4, 5 };
	private static int[] deathFrames = { 6, 7, 8, 9 };
	private int[] frames;

	public Player(Image paramImage, int paramFrameWidth, int paramFrameHeight, GameLevel paramLevel)
	{
		super(paramImage, paramFrameWidth, paramFrameHeight);
		this.level = paramLevel;
		useFrames(walkFrames);
		setPosition(6, 144);
	}

	/**
	 * One tick of play with GameCanvas.getKeyStates(). Where nothing holds him he falls and the keys
	 * wait; else UP and DOWN climb a vine at his middle, DOWN lets go of a rope, and LEFT and RIGHT
	 * walk.
	 */
	public void update(int paramKeyStates)
	{
		if (this.frames == deathFrames)
		{
			useFrames(walkFrames);
		}
		int foot = getY() + getHeight() - 2;
		int column = (getX() + getWidth() / 2) / 6;
		if (!isHeld(column, foot))
		{
			move(0, fallSpeed);
		}
		else if (((paramKeyStates & GameCanvas.UP_PRESSED) != 0) && (this.level.vineLayer.getCell(column, (foot - 1) / 6) != 0))
		{
			climb(-climbSpeed);
		}
		else if (((paramKeyStates & GameCanvas.DOWN_PRESSED) != 0)
				&& ((this.level.vineLayer.getCell(column, foot / 6) != 0) || onRope(column, foot)))
		{
			climb(climbSpeed);
		}
		else if ((paramKeyStates & GameCanvas.LEFT_PRESSED) != 0)
		{
			walk(-walkSpeed, Sprite.TRANS_MIRROR);
		}
		else if ((paramKeyStates & GameCanvas.RIGHT_PRESSED) != 0)
		{
			walk(walkSpeed, Sprite.TRANS_NONE);
		}
		takePrizes();
	}

	/**
	 * A vine holds him while it meets his foot line from above or below, so he can hang from a vine's
	 * lower end; a brick or a rope holds him only with his foot line on a row top.
	 */
	private boolean isHeld(int paramColumn, int paramFoot)
	{
		if ((this.level.vineLayer.getCell(paramColumn, paramFoot / 6) != 0) || (this.level.vineLayer.getCell(paramColumn, (paramFoot - 1) / 6) != 0))
		{
			return true;
		}
		return (paramFoot % 6 == 0) && ((this.level.brickLayer.getCell(paramColumn, paramFoot / 6) != 0) || onRope(paramColumn, paramFoot));
	}

	/**
	 * He hangs from a rope that lies in the row just above his foot line.
	 */
	private boolean onRope(int paramColumn, int paramFoot)
	{
		return (paramFoot % 6 == 0) && (this.level.ropeLayer.getCell(paramColumn, paramFoot / 6 - 1) != 0);
	}

	private void climb(int paramDistance)
	{
		move(0, paramDistance);
		useFrames(climbFrames);
		nextFrame();
	}

	/**
	 * Walking left shows the walking frames mirrored. He stays on the screen.
	 */
	private void walk(int paramDistance, int paramTransform)
	{
		int x = Math.max(0, Math.min(GameView.screenWidth - getWidth(), getX() + paramDistance));
		setTransform(paramTransform);
		setPosition(x, getY());
		useFrames(walkFrames);
		nextFrame();
	}

	private void useFrames(int[] paramFrames)
	{
		if (this.frames != paramFrames)
		{
			this.frames = paramFrames;
			setFrameSequence(paramFrames);
		}
	}

	/**
	 * Takes every prize he overlaps. Taking the last one shows the exit door.
	 */
	private void takePrizes()
	{
		int left = 0;
		for (int i = 0; i < this.level.prizeCount; i++)
		{
			if (this.level.prizePresent[i] == 1)
			{
				int x = this.level.prizeX[this.level.backgroundIndex][i] * 6;
				int y = this.level.prizeY[this.level.backgroundIndex][i] * 6;
				if ((getX() < x + 10) && (x < getX() + getWidth()) && (getY() < y + 9) && (y < getY() + getHeight()))
				{
					this.level.prizePresent[i] = 0;
					this.level.prizeTimers[i] = 3;
					GameView.score += 10;
					this.level.listener.onEvent(1);
				}
				else
				{
					left++;
				}
			}
		}
		if (left == 0)
		{
			this.level.exitDoor.setVisible(true);
		}
	}

	/**
	 * An enemy touched him: one life less, and his death frames start. updateGame steps them and
	 * respawns him.
	 */
	public void die()
	{
		this.state = 5;
		GameView.lives -= 1;
		useFrames(deathFrames);
	}
}
