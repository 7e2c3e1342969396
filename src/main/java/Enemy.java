import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An enemy that goes to and fro along its path: a walker along x at a fixed y, a climber along y
 * on a thread at a fixed x, or a flier (given a Random) that crosses the screen at a height picked
 * at random on each pass. It moves when the level's paint draws it.
 */
public final class Enemy extends Sprite
{
	/**
	 * Position along the path: x for a walker or flier, y for a climber.
	 */
	int position;
	private boolean climber;
	/**
	 * The fixed coordinate: y for a walker or flier, x for a climber.
	 */
	private int line;
	private int pathStart;
	private int pathEnd;
	private int speed;
	/**
	 * True while it moves towards larger x (or y).
	 */
	private boolean forward;
	private Random random;
	/**
	 * A flier's heights lie between these two y values.
	 */
	private int highest;
	private int lowest;
	/**
	 * Set while it carries the caught player: it flies on past its path until he is off the screen.
	 */
	private boolean carrying;

	/**
	 * The path is [start, start + length] when forward is true and [start - length, start] when it is
	 * false.
	 */
	public Enemy(boolean paramClimber, int paramLine, int paramStart, int paramLength, int paramSpeed, boolean paramForward,
			Image paramImage, int paramFrameWidth, int paramFrameHeight, Random paramRandom, int paramLowest)
	{
		super(paramImage, paramFrameWidth, paramFrameHeight);
		this.climber = paramClimber;
		this.line = paramLine;
		this.highest = paramLine;
		this.lowest = paramLowest;
		this.position = paramStart;
		this.pathStart = paramForward ? paramStart : paramStart - paramLength;
		this.pathEnd = this.pathStart + paramLength;
		this.speed = paramSpeed;
		this.forward = paramForward;
		this.random = paramRandom;
		place();
	}

	/**
	 * For fliers: the player it caught stands where updateGame put him, at its own position. It
	 * carries him as long as he stays caught, also when it is drawn again before updateGame moves
	 * him (MicroEmulator's flushGraphics paints the canvas a second time each frame).
	 */
	public void drawEnemy(Graphics paramGraphics, Player paramPlayer)
	{
		this.carrying = (paramPlayer.state == 5)
				&& (this.carrying || ((paramPlayer.getX() == getX()) && (paramPlayer.getY() == getY())));
		drawEnemy(paramGraphics);
	}

	/**
	 * Moves one step and paints. It turns at each end of its path, and outside the path it heads
	 * back in.
	 */
	public void drawEnemy(Graphics paramGraphics)
	{
		if (!this.carrying && (this.forward ? this.position >= this.pathEnd : this.position <= this.pathStart))
		{
			this.forward = !this.forward;
			if (this.random != null)
			{
				this.line = this.highest + this.random.nextInt(this.lowest - this.highest + 1);
			}
		}
		this.position += this.forward ? this.speed : -this.speed;
		nextFrame();
		place();
		paint(paramGraphics);
	}

	/**
	 * Faces the way it moves; the position is set after the transform, which moves the sprite.
	 */
	private void place()
	{
		if (this.climber)
		{
			setTransform(this.forward ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR_ROT180);
			setPosition(this.line, this.position);
		}
		else
		{
			setTransform(this.forward ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR);
			setPosition(this.position, this.line);
		}
	}
}
