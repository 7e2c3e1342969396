/*
 * Runs one level of a tile-based platform game on MIDP. Per-layout tables give the cell positions
 * of ladders, ropes and prizes, and loadAssets turns them, along with bricks placed case by case,
 * into three 30 by 30 TiledLayers of 6-pixel cells. The eighteen level numbers share seven
 * layouts, while spawnEnemies gives each level its own enemies and exit door position. The game
 * loop calls updateGame each tick to check enemy hits, the exit door and the death sequence and to
 * get a state code back, and calls paint to draw the sky flash, stars, layers, prizes, door,
 * enemies, player and life icons. Both calls share the player, door, enemies and the static
 * nextState, read GameView's static screen size, lives, score and frame count, and report events
 * through listener.onEvent: 2 on a hit, 3 while the exit animates, and 0 when lives run out or
 * level 18 ends.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Built either with a level number, which loads that level at once, or without one, in which case
 * setLevel must run before paint or updateGame because player, exitDoor, the tile layers and the
 * prize arrays are all still null.
 */
public final class GameLevel {

    /**
     * Row 0 to 6 into every per-layout table, chosen from the level number in loadAssets;
     * buildRopes, buildLadders and paint all index by it, so it must be set before they run.
     */
    int backgroundIndex;
    private int levelNumber;
    /**
     * Made again on every load, with frames 19 by 26 px and a reference back to this GameLevel.
     */
    private Player player;
    GameListener listener;
    /**
     * Loaded hidden; updateGame checks the exit only while it is visible, and spawnEnemies gives
     * it a pixel position for each level.
     */
    Sprite exitDoor;
    /**
     * Replaced by a fresh Random on every randomizeStars call; used only for star positions.
     */
    private Random random;
    /**
     * Null on level 1, which both paint and updateGame test for; the other levels hold from 2 to
     * 13 entries.
     */
    private Enemy[] enemies;
    /**
     * Index of the enemy the player touched most recently; on levels 4, 5, 9 and 11 the dying
     * player is moved along with that enemy.
     */
    private int hitEnemyIndex;
    /**
     * Strip of prize frames, each 10 px wide; paint picks one frame per prize through
     * prizeOffsets.
     */
    private Image prizeImage;
    /**
     * Strip of explosion frames, each 9 px wide, indexed by the prize's timer value.
     */
    private Image explosionImage;
    private Image lifeImage;
    /**
     * The same image is loaded for every layout.
     */
    private Image backgroundImage;
    /**
     * Each layer is 30 by 30 cells of 6 px, 180 by 180 px; each is created once, then cleared and
     * refilled on every load.
     */
    public TiledLayer brickLayer;
    public TiledLayer vineLayer;
    public TiledLayer ropeLayer;
    /**
     * Number of prizes on the current level; paint reads indices 0 to prizeCount-1 of the prize
     * arrays.
     */
    int prizeCount;
    /**
     * Pixel y where the player is put back, at x 6, after a death.
     */
    private int startY = 144;
    /**
     * Static, so every instance shares it. It is set to 3 on each load, to 5 when the exit
     * animation ends before level 18, to 11 after level 18 and to 6 when a death leaves lives
     * below zero, and updateGame returns it.
     */
    private static int nextState;
    /**
     * Shows each of nine door frames for two ticks, then frame 0 for two more, 20 steps in all.
     * updateGame takes the sequence index wrapping back to 0 as the end of the exit.
     */
    private static int[] doorFrames = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 0, 0};
    /**
     * Cell columns of the prizes, one row per layout; paint multiplies by 6 to get pixels.
     */
    int[][] prizeX;
    /**
     * Prize count for each level number, read at index level minus 1.
     */
    private int[] prizeCounts = {27, 22, 28, 21, 26, 29, 32, 27, 21, 22, 26, 28, 29, 32, 27, 22, 28, 32};
    /**
     * Cell rows of the prizes, lined up by index with prizeX.
     */
    int[][] prizeY;
    /**
     * Frame number within prizeImage for each prize; paint shifts the strip 10 px left per step so
     * that frame falls under the clip.
     */
    private int[][] prizeOffsets;
    /**
     * Top cell column of each vine ladder per layout; ladderY gives the top cell row and
     * ladderLengths the height in cells.
     */
    private int[][] ladderX;
    private int[][] ladderY;
    private int[][] ladderLengths;
    /**
     * Start column of each rope run per layout; ropeY is its row, ropeLengths its width in cells
     * and ropeTiles the tile it is filled with.
     */
    private int[][] ropeX;
    int[][] ropeY;
    private int[][] ropeLengths;
    private int[][] ropeTiles;
    /**
     * 1 while a prize is still drawn; initPrizes sets every entry to 1 and paint draws only those.
     */
    int[] prizePresent;
    /**
     * Explosion frame counter per prize; -1 means none, and paint counts it down.
     */
    int[] prizeTimers;


    /**
     * Fills the per-layout tables, sets nextState to 3, then loads the level. loadAssets has to
     * come before spawnEnemies because it creates the exitDoor that spawnEnemies positions.
     */
    public GameLevel(int levelNumber, Resources resources, GameListener listener) {
        // The rows of prizeX, prizeY and prizeOffsets line up by index; layout 0's first prize is
        // at cell (16, 2), which paint draws at pixel (96, 12).
        this.prizeX = new int[][]{{16, 18, 20, 22, 14, 14, 14, 14, 6, 8, 16, 18, 20, 22, 4, 6, 15, 17, 19, 21, 23, 25, 4, 6, 8, 10, 3},
                {16, 18, 20, 22, 24, 26, 3, 5, 3, 5, 10, 12, 16, 18, 3, 5, 25, 25, 9, 11, 18, 20},
                {5, 7, 10, 12, 15, 17, 19, 4, 8, 15, 19, 10, 13, 5, 17, 4, 6, 8, 10, 12, 14, 16, 18, 27, 24, 27, 24, 26},
                {4, 6, 12, 14, 16, 18, 20, 22, 24, 5, 7, 12, 14, 20, 22, 24, 20, 22, 24, 3, 3},
                {4, 6, 11, 13, 15, 17, 19, 22, 24, 26, 12, 14, 16, 18, 18, 10, 12, 14, 16, 18, 20, 22, 24, 5, 14, 23},
                {10, 12, 14, 16, 21, 23, 25, 1, 3, 5, 1, 3, 5, 1, 3, 5, 22, 24, 26, 22, 24, 26, 22, 24, 26, 10, 12, 13, 15},
                {2, 6, 8, 12, 14, 18, 20, 24, 6, 10, 12, 16, 18, 22, 24, 4, 4, 8, 10, 14, 16, 20, 22, 4, 6, 10, 12, 16, 18, 22, 24, 4}};
        this.prizeY = new int[][]{{2, 2, 2, 2, 5, 7, 9, 11, 14, 14, 18, 18, 18, 18, 26, 26, 26, 26, 26, 26, 26, 26, 6, 6, 6, 6, 21},
                {26, 26, 26, 26, 26, 26, 10, 10, 16, 16, 21, 21, 11, 11, 3, 3, 8, 16, 26, 26, 21, 21},
                {26, 26, 26, 26, 26, 26, 26, 20, 20, 20, 20, 14, 14, 8, 8, 3, 3, 3, 3, 3, 3, 3, 3, 8, 13, 18, 26, 26},
                {26, 26, 26, 26, 26, 26, 26, 26, 26, 12, 12, 19, 19, 14, 14, 14, 21, 21, 21, 5, 19},
                {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 21, 21, 21, 21, 16, 16, 16, 16, 16, 16, 16, 16, 16, 9, 9, 9},
                {26, 26, 26, 26, 26, 26, 26, 20, 20, 20, 13, 13, 13, 6, 6, 6, 6, 6, 6, 13, 13, 13, 20, 20, 20, 21, 21, 11, 11},
                {6, 6, 6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 11, 11, 16, 16, 16, 16, 16, 16, 16, 16, 21, 21, 21, 21, 21, 21, 21, 21, 21}};
        this.prizeOffsets = new int[][]{{0, 0, 0, 0, 3, 3, 3, 3, 5, 5, 2, 2, 2, 2, 4, 4, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 2},
                {1, 1, 1, 1, 1, 1, 0, 0, 3, 3, 4, 4, 5, 5, 2, 2, 2, 0, 0, 0, 3, 3},
                {2, 2, 2, 2, 2, 2, 2, 1, 1, 5, 5, 4, 4, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 5, 2, 1, 2, 2},
                {5, 5, 5, 5, 5, 5, 5, 5, 5, 1, 1, 2, 2, 3, 3, 3, 4, 4, 4, 3, 2},
                {5, 5, 1, 1, 1, 1, 1, 2, 2, 2, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 0, 1},
                {5, 5, 5, 5, 1, 1, 1, 0, 0, 0, 1, 1, 1, 2, 2, 2, 4, 4, 4, 0, 0, 0, 3, 3, 3, 1, 1, 5, 5},
                {5, 4, 4, 3, 3, 2, 2, 1, 0, 1, 1, 5, 5, 4, 4, 1, 1, 2, 2, 0, 0, 3, 3, 1, 1, 2, 2, 3, 3, 4, 4, 4}};
        // The three ladder tables line up by index; layout 0's first ladder fills column 12 from
        // row 14 for 14 cells, rows 14 to 27, pixels y 84 to 167.
        this.ladderX = new int[][]{{12, 1, 26}, {6, 8, 14, 23}, {1, 22, 9, 14, 6, 17, 15, 8}, {1, 9, 17, 27}, {1, 9, 20, 27}, {7, 19}, {1, 27}};
        this.ladderY = new int[][]{{14, 8, 4}, {23, 5, 13, 10}, {5, 5, 22, 22, 16, 16, 10, 10}, {7, 7, 16, 16}, {4, 23, 23, 4}, {5, 5}, {4, 4}};
        this.ladderLengths = new int[][]{{14, 15, 16}, {5, 18, 15, 13}, {23, 23, 6, 6, 6, 6, 6, 6}, {14, 21, 7, 12}, {24, 5, 5, 24}, {23, 23}, {24, 24}};
        // Each layout's rope is three runs laid end to end. For layout 1 that is one cell of tile
        // 1 at column 9, fourteen cells of tile 2 from column 10 and one cell of tile 3 at column
        // 24, all on row 5. Layout 0's zero widths and zero tiles leave it with no rope.
        this.ropeX = new int[][]{{0, 0, 0}, {9, 10, 24}, {23, 24, 28}, {10, 11, 21}, {2, 3, 26}, {0, 1, 23}, {1, 2, 27}};
        this.ropeY = new int[][]{{0, 0, 0}, {5, 5, 5}, {5, 5, 5}, {7, 7, 7}, {4, 4, 4}, {4, 4, 4}, {4, 4, 4}};
        this.ropeLengths = new int[][]{{0, 0, 0}, {1, 14, 1}, {1, 4, 1}, {1, 10, 1}, {1, 23, 1}, {1, 22, 1}, {1, 25, 1}};
        this.ropeTiles = new int[][]{{0, 0, 0}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}};
        nextState = 3;
        this.levelNumber = levelNumber;
        this.listener = listener;
        loadAssets();
        spawnEnemies();
    }

    /**
     * Sets up only the tables and the listener and loads no level, so player, exitDoor, the layers
     * and the prize arrays stay null and prizeCount stays 0 until setLevel is called.
     */
    public GameLevel(Resources resources, GameListener listener) {
        this.prizeX = new int[][]{{16, 18, 20, 22, 14, 14, 14, 14, 6, 8, 16, 18, 20, 22, 4, 6, 15, 17, 19, 21, 23, 25, 4, 6, 8, 10, 3},
                {16, 18, 20, 22, 24, 26, 3, 5, 3, 5, 10, 12, 16, 18, 3, 5, 25, 25, 9, 11, 18, 20},
                {5, 7, 10, 12, 15, 17, 19, 4, 8, 15, 19, 10, 13, 5, 17, 4, 6, 8, 10, 12, 14, 16, 18, 27, 24, 27, 24, 26},
                {4, 6, 12, 14, 16, 18, 20, 22, 24, 5, 7, 12, 14, 20, 22, 24, 20, 22, 24, 3, 3},
                {4, 6, 11, 13, 15, 17, 19, 22, 24, 26, 12, 14, 16, 18, 18, 10, 12, 14, 16, 18, 20, 22, 24, 5, 14, 23},
                {10, 12, 14, 16, 21, 23, 25, 1, 3, 5, 1, 3, 5, 1, 3, 5, 22, 24, 26, 22, 24, 26, 22, 24, 26, 10, 12, 13, 15},
                {2, 6, 8, 12, 14, 18, 20, 24, 6, 10, 12, 16, 18, 22, 24, 4, 4, 8, 10, 14, 16, 20, 22, 4, 6, 10, 12, 16, 18, 22, 24, 4}};
        this.prizeY = new int[][]{{2, 2, 2, 2, 5, 7, 9, 11, 14, 14, 18, 18, 18, 18, 26, 26, 26, 26, 26, 26, 26, 26, 6, 6, 6, 6, 21},
                {26, 26, 26, 26, 26, 26, 10, 10, 16, 16, 21, 21, 11, 11, 3, 3, 8, 16, 26, 26, 21, 21},
                {26, 26, 26, 26, 26, 26, 26, 20, 20, 20, 20, 14, 14, 8, 8, 3, 3, 3, 3, 3, 3, 3, 3, 8, 13, 18, 26, 26},
                {26, 26, 26, 26, 26, 26, 26, 26, 26, 12, 12, 19, 19, 14, 14, 14, 21, 21, 21, 5, 19},
                {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 21, 21, 21, 21, 16, 16, 16, 16, 16, 16, 16, 16, 16, 9, 9, 9},
                {26, 26, 26, 26, 26, 26, 26, 20, 20, 20, 13, 13, 13, 6, 6, 6, 6, 6, 6, 13, 13, 13, 20, 20, 20, 21, 21, 11, 11},
                {6, 6, 6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11, 11, 11, 16, 16, 16, 16, 16, 16, 16, 16, 21, 21, 21, 21, 21, 21, 21, 21, 21}};
        this.prizeOffsets = new int[][]{{0, 0, 0, 0, 3, 3, 3, 3, 5, 5, 2, 2, 2, 2, 4, 4, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 2},
                {1, 1, 1, 1, 1, 1, 0, 0, 3, 3, 4, 4, 5, 5, 2, 2, 2, 0, 0, 0, 3, 3},
                {2, 2, 2, 2, 2, 2, 2, 1, 1, 5, 5, 4, 4, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 5, 2, 1, 2, 2},
                {5, 5, 5, 5, 5, 5, 5, 5, 5, 1, 1, 2, 2, 3, 3, 3, 4, 4, 4, 3, 2},
                {5, 5, 1, 1, 1, 1, 1, 2, 2, 2, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 0, 1},
                {5, 5, 5, 5, 1, 1, 1, 0, 0, 0, 1, 1, 1, 2, 2, 2, 4, 4, 4, 0, 0, 0, 3, 3, 3, 1, 1, 5, 5},
                {5, 4, 4, 3, 3, 2, 2, 1, 0, 1, 1, 5, 5, 4, 4, 1, 1, 2, 2, 0, 0, 3, 3, 1, 1, 2, 2, 3, 3, 4, 4, 4}};
        this.ladderX = new int[][]{{12, 1, 26}, {6, 8, 14, 23}, {1, 22, 9, 14, 6, 17, 15, 8}, {1, 9, 17, 27}, {1, 9, 20, 27}, {7, 19}, {1, 27}};
        this.ladderY = new int[][]{{14, 8, 4}, {23, 5, 13, 10}, {5, 5, 22, 22, 16, 16, 10, 10}, {7, 7, 16, 16}, {4, 23, 23, 4}, {5, 5}, {4, 4}};
        this.ladderLengths = new int[][]{{14, 15, 16}, {5, 18, 15, 13}, {23, 23, 6, 6, 6, 6, 6, 6}, {14, 21, 7, 12}, {24, 5, 5, 24}, {23, 23}, {24, 24}};
        this.ropeX = new int[][]{{0, 0, 0}, {9, 10, 24}, {23, 24, 28}, {10, 11, 21}, {2, 3, 26}, {0, 1, 23}, {1, 2, 27}};
        this.ropeY = new int[][]{{0, 0, 0}, {5, 5, 5}, {5, 5, 5}, {7, 7, 7}, {4, 4, 4}, {4, 4, 4}, {4, 4, 4}};
        this.ropeLengths = new int[][]{{0, 0, 0}, {1, 14, 1}, {1, 4, 1}, {1, 10, 1}, {1, 23, 1}, {1, 22, 1}, {1, 25, 1}};
        this.ropeTiles = new int[][]{{0, 0, 0}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}, {1, 2, 3}};
        nextState = 3;
        this.listener = listener;
    }

    /**
     * Loads a level into an existing instance. The tiled layers are reused, while a new player,
     * door and set of stars are made on each call. Assets are loaded before enemies because
     * spawnEnemies positions the door. nextState goes back to 3, as in the constructors, so the
     * last level's end is not returned again.
     */
    public final void setLevel(int levelNumber) {
        nextState = 3;
        this.levelNumber = levelNumber;
        loadAssets();
        spawnEnemies();
    }

    /**
     * Clears vineLayer, then draws each ladder of the current layout as a one-cell-wide column of
     * tile 1 that runs down from its top cell.
     */
    private void buildLadders() {
        // The layer is made once and reused across levels. If the image fails to load, it stays
        // null and the fillCells below throws NullPointerException; loadAssets' catch receives it
        // and the rest of the load is skipped.
        if (vineLayer == null) {
            try {
                vineLayer = new TiledLayer(30, 30, Image.createImage("/vines.png"), 6, 6);
            } catch (Exception exception) {
                System.out.println(" cant create ladder board..");
            }
        }
        // Tile 0 is the empty tile of a TiledLayer, so this wipes the previous level's ladders.
        vineLayer.fillCells(0, 0, 30, 30, 0);
        for (int i = 0; i < ladderLengths[backgroundIndex].length; i++) {
            // For example, layout 0's third ladder fills column 26, rows 4 to 19. Top row plus
            // height must stay within 30 rows, or fillCells throws.
            vineLayer.fillCells(ladderX[backgroundIndex][i], ladderY[backgroundIndex][i], 1, ladderLengths[backgroundIndex][i], 1);
        }
    }

    /**
     * Sets prizeCount from the level number, marks every prize present with no explosion running,
     * and loads the prize and explosion images.
     */
    private void initPrizes(int levelNumber) {
        try {
            prizeImage = Image.createImage("/prize.png");
            // levelNumber counts from 1. The count taken here must not exceed the row length
            // of prizeX, prizeY and prizeOffsets for this level's layout, because paint reads
            // indices 0..prizeCount-1 from all three. For example, level 7 takes 32 and layout 6
            // lists 32 x positions. A level outside 1..18 throws here; the catch below reports it,
            // and the prize arrays from before are left in place.
            prizeCount = prizeCounts[levelNumber - 1];
            // New arrays on every load, so prizes taken in an earlier level come back.
            prizePresent = new int[prizeCount];
            prizeTimers = new int[prizeCount];
            for (int i = 0; i < prizeCount; i++) {
                prizePresent[i] = 1;
                // -1 means no explosion is running; paint draws explosion frames only while the
                // timer is not -1.
                prizeTimers[i] = -1;
            }
            explosionImage = Image.createImage("/explod.png");
        } catch (Exception exception) {
            System.out.println(" caught in creating prizes" + exception);
        }
    }

    /**
     * Same pattern as buildLadders, except that each run is horizontal, one row tall and filled
     * with its own tile from ropeTiles.
     */
    private void buildRopes() {
        if (ropeLayer == null) {
            try {
                // Created only on the first load and reused after that; a failed image leaves it
                // null, and the next line then throws into loadAssets' catch.
                ropeLayer = new TiledLayer(30, 30, Image.createImage("/rope.png"), 6, 6);
            } catch (Exception exception) {
                System.out.println(" cant create rope board...");
            }
        }
        this.ropeLayer.fillCells(0, 0, 30, 30, 0);
        for (int i = 0; i < this.ropeLengths[backgroundIndex].length; i++) {
            // The width in cells comes from ropeLengths; layout 4's middle run, for instance, is
            // tile 2 in columns 3 to 25 on row 4.
            ropeLayer.fillCells(ropeX[backgroundIndex][i], ropeY[backgroundIndex][i], this.ropeLengths[backgroundIndex][i], 1, ropeTiles[backgroundIndex][i]);
        }
    }

    /**
     * Draws one frame from back to front: sky and flash, background image, stars, bottom band,
     * bricks, vines, ropes, prizes and explosions, door, enemies, player and life icons. It also
     * moves state forward, namely the star animation frames, the flash phase and every running
     * prize timer, so it is meant to be called once per tick.
     */
    public final void paint(Graphics g) {
        // The whole body sits in a try whose catch ignores the exception, so any failure silently
        // drops the rest of the frame; called before setLevel, it stops at the first null.
        try {
            g.setColor(0);
            // Fills only the area above the bottom 35 px, in black.
            g.fillRect(0, 0, GameView.screenWidth, GameView.screenHeight - 35);
            currentTime = System.currentTimeMillis();
            // The flash runs from 40 s to 180 s after levelStartTime. If a pause began inside that
            // window, the end moves back by GameView.totalPausedTime: a start at T, a pause at
            // T+60000 and 5000 ms paused give an end of T+185000.
            if (GameView.pauseStartTime >= levelStartTime + 40000 && GameView.pauseStartTime <= levelStartTime + 180000) {
                phaseEndTime = levelStartTime + GameView.totalPausedTime + 180000;
            } else {
                phaseEndTime = levelStartTime + 180000;
            }
            if (currentTime >= levelStartTime + 40000 && currentTime <= phaseEndTime) {
                // colorPhase steps through 0, 10, 20, 30 and 40, giving 0x4a70ae, 0x006699,
                // 0x004275, 0x4a70ae and 0x006699 in that order; any other value would draw black.
                if (colorPhase == 0) {
                    g.setColor(0x4a70ae);
                } else if (colorPhase == 10) {
                    g.setColor(0x6699);
                } else if (colorPhase == 20) {
                    g.setColor(0x4275);
                } else if (colorPhase == 30) {
                    g.setColor(0x4a70ae);
                } else if (colorPhase == 40) {
                    g.setColor(0x6699);
                } else {
                    g.setColor(0);
                }

                g.fillRect(0, 0, GameView.screenWidth, GameView.screenHeight - 35);

                // The wrap comes after the fill, so phase 40 is drawn once before colorPhase goes
                // back to 0.
                if (colorPhase == 40) {
                    colorPhase = 0;
                }

                // The phase moves only on calls where GameView.frameCount is a multiple of 5, so
                // each colour holds while frameCount goes through five values.
                if (GameView.frameCount % 5 == 0) {
                    colorPhase += 10;
                }
            } else {
                // Outside the window the area stays black, and colorPhase keeps whatever value it
                // had.
                g.setColor(0);
                g.fillRect(0, 0, GameView.screenWidth, GameView.screenHeight - 35);
            }
            // Stars jump to new random places only when the millisecond clock read above is a
            // multiple of 20, so the moves come at irregular intervals.
            if (currentTime % 20 == 0) {
                randomizeStars();
            }
            g.drawImage(backgroundImage, 0, 0, 0);
            // Each of the four stars is moved to its stored position, drawn, and stepped to its
            // next animation frame.
            for (int i = 0; i < 4; i++) {
                starSprites[i].setPosition(starX[i], starY[i]);
                starSprites[i].paint(g);
                starSprites[i].nextFrame();
            }
            // A 45 px band across the bottom in 0x042457; it covers the 35 px strip left out above
            // and 10 px more.
            g.setColor(0x42457);
            g.fillRect(0, GameView.screenHeight - 45, GameView.screenWidth, 45);
            brickLayer.paint(g);
            vineLayer.paint(g);
            ropeLayer.paint(g);
            // For each prize, draws the prize frame if it is still present, then the current
            // explosion frame if one is running.
            for (int i = 0; i < prizeCount; i++) {
                if (prizePresent[i] == 1) {
                    // The 10 by 9 clip cuts one frame out of the strip, and drawing the strip at x
                    // minus offset*10 slides that frame under the clip. Layout 0's prize 4 at cell
                    // (14, 5) with offset 3 clips at (84, 30) and draws the strip at x 54, so
                    // strip pixels 30 to 39 show. Anchor 20 is TOP|LEFT.
                    g.setClip(this.prizeX[backgroundIndex][i] * 6, this.prizeY[backgroundIndex][i] * 6, 10, 9);
                    g.drawImage(prizeImage, this.prizeX[backgroundIndex][i] * 6 - this.prizeOffsets[backgroundIndex][i] * 10,
                            this.prizeY[backgroundIndex][i] * 6, 20);
                    g.setClip(0, 0, GameView.screenWidth, GameView.screenHeight);
                }
                // The timer doubles as the frame number and drops by one on each paint, so a timer
                // set to n shows frames n down to 0 over n+1 paints and then stops at -1.
                if (prizeTimers[i] != -1) {
                    g.setClip(prizeX[backgroundIndex][i] * 6, prizeY[backgroundIndex][i] * 6, 9, 9);
                    g.drawImage(explosionImage, prizeX[backgroundIndex][i] * 6 - prizeTimers[i] * 9, prizeY[backgroundIndex][i] * 6, 20);
                    prizeTimers[i]--;
                    g.setClip(0, 0, GameView.screenWidth, GameView.screenHeight); // Reset clip
                }
            }
            // Restores the full clip so the door, enemies, player and life icons are not cut off.
            g.setClip(0, 0, GameView.screenWidth, GameView.screenHeight);
            if (exitDoor.isVisible()) {
                exitDoor.paint(g);
            }
            if (enemies != null) {
                for (int i = 0; i < enemies.length; i++) {
                    // Levels 4, 5, 9 and 11 use the drawEnemy form that also receives the player;
                    // the same list of levels selects the carried death in updateGame.
                    if (levelNumber == 4 || levelNumber == 5 || levelNumber == 9 || levelNumber == 11) {
                        enemies[i].drawEnemy(g, player);
                    } else {
                        enemies[i].drawEnemy(g);
                    }
                }
            }
            player.paint(g);
            // Life icons sit three to a row, 15 px apart from x 126, with rows 16 px apart from y
            // 180; the fifth life, i = 4, is drawn at (141, 196).
            for (int i = 0; i < GameView.lives; i++) {
                g.drawImage(lifeImage, 126 + (i % 3) * 15, 180 + (i / 3) * 16, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One game tick, which detects an enemy hit, runs the exit sequence or the death sequence, and
     * otherwise passes the keys to the player. It returns nextState, or returns 12 directly on a
     * respawn without changing nextState.
     */
    public final int updateGame(int keyStates) {
        if (enemies != null) {
            for (int i = 0; i < enemies.length; i++) {
                // Pixel-level collision, ignored while player.state is already 5 so that a dying
                // player is not hit again; only the first enemy touched is recorded.
                if (player.collidesWith(enemies[i], true) && player.state != 5) {
                    listener.onEvent(2);
                    player.die();
                    hitEnemyIndex = i;
                    break;
                }
            }
        }
        try {
            // The exit works only once exitDoor is visible. Touching it hides the player, and from
            // then on every tick runs the door animation and returns early.
            if (exitDoor.isVisible()) {
                if (player.collidesWith(exitDoor, true)) {
                    player.setVisible(false);
                }
                // Every tick fires event 3 and steps the door. setFrameSequence left the index at
                // 0, so with 20 entries in doorFrames the index wraps back to 0 on the 20th step,
                // and only then does nextState become 5; until then 3 is returned.
                if (levelNumber < 18 && !player.isVisible()) {
                    listener.onEvent(3);
                    exitDoor.nextFrame();
                    if (exitDoor.getFrame() == 0) {
                        nextState = 5;
                    }
                    return nextState;
                } else if (levelNumber == 18 && !player.isVisible()) {
                    listener.onEvent(3);
                    exitDoor.nextFrame();
                    if (exitDoor.getFrame() == 0) {
                        // Saves a fresh game of score 0, six lives and level 1, then puts the
                        // reached score back into GameView.score, sets nextState to 11 and fires
                        // event 0.
                        int tempScore = GameView.score;
                        GameView.score = 0;
                        GameView.lives = 6;
                        GameView.level = 1;
                        GameView.saveGame();
                        GameView.score = tempScore;
                        nextState = 11;
                        listener.onEvent(0);
                    }
                    return nextState;
                }
            }
        } catch (Exception exception) {
            // A failure in the exit check is printed and the tick goes on to the death and
            // movement handling below.
            System.out.println("a" + exception);
        }
        // While player.state is 5, no keys are handled and the death sequence runs instead.
        if (player.state == 5) {
            if (levelNumber == 4 || levelNumber == 5 || levelNumber == 9 || levelNumber == 11) {
                // On these levels the player rides along with the enemy that hit it until its x
                // goes left of -18 or right of screenWidth + 6.
                player.setPosition(enemies[hitEnemyIndex].getX(), enemies[hitEnemyIndex].getY());
                if (player.getX() < -18 || player.getX() > GameView.screenWidth + 6) {
                    // A count of 0 lives still respawns; only a negative count ends the game, with
                    // nextState 6 and event 0.
                    if (GameView.lives >= 0) {
                        player.state = 0;
                        player.setPosition(6, startY);
                        return 12;
                    } else {
                        nextState = 6;
                        listener.onEvent(0);
                    }
                }
            } else {
                // On the other levels the player's death animation plays one frame per tick, and
                // the level acts on its last frame.
                player.nextFrame();
                if (player.getFrame() == player.getFrameSequenceLength() - 1) {
                    // Before the respawn, some levels put particular enemies back to fixed
                    // positions. Each index must exist in that level's array: level 12 has 3 enemies,
                    // 17 has 5, 6 has 3, 13 has 7 and 18 has 13.
                    if (levelNumber == 12) {
                        enemies[2].position = 165;
                    }
                    if (levelNumber == 17) {
                        enemies[2].position = 165;
                        enemies[3].position = 30;
                    }
                    if (levelNumber == 6 || levelNumber == 13) {
                        enemies[0].position = 30;
                        enemies[2].position = 168;
                    }
                    if (levelNumber == 18) {
                        enemies[12].position = 165;
                    }

                    // The same lives rule as above: put the player back at (6, startY) and return
                    // 12 at zero or more lives, otherwise report 6.
                    if (GameView.lives >= 0) {
                        player.state = 0;
                        player.setPosition(6, startY);
                        return 12;
                    } else {
                        nextState = 6;
                        listener.onEvent(0);
                    }
                }
            }
        } else {

            // Normal movement; the key states passed in are handed to the player unchanged.
            player.update(keyStates);
        }
        // 3 during normal play unless an earlier tick has already set another state.
        return nextState;
    }

    /**
     * Builds everything for levelNumber: a new player and a hidden door, fresh stars, the life
     * icon, the layout index and background, the three tile layers and the prizes. One outer try
     * covers all of it, so a failure partway through skips every later step, initPrizes included.
     */
    private void loadAssets() {
        try {
            player = new Player(Image.createImage("/player.png"), 19, 26, this);
            exitDoor = new Sprite(Image.createImage("/door.png"), 18, 27);
            this.exitDoor.setFrameSequence(doorFrames);
            exitDoor.setVisible(false);
            // Must come before randomizeStars, which reads the widths of the star images.
            createStars();
            randomizeStars();
            lifeImage = Image.createImage("/life.png");
            try {
                // Maps levels 1, 8 and 15 to layout 0; 2, 10 and 16 to 1; 3, 12 and 17 to 2; 4 and
                // 9 to 3; 5 and 11 to 4; 6 and 13 to 5; 7, 14 and 18 to 6. Any other number
                // matches no case and keeps the previous backgroundIndex and image.
                switch (levelNumber) {
                    case 1:
                    case 8:
                    case 15:
                        backgroundIndex = 0;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                    case 2:
                    case 10:
                    case 16:
                        backgroundIndex = 1;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                    case 3:
                    case 12:
                    case 17:
                        backgroundIndex = 2;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                    case 4:
                    case 9:
                        backgroundIndex = 3;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                    case 5:
                    case 11:
                        backgroundIndex = 4;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                    case 6:
                    case 13:
                        backgroundIndex = 5;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                    case 7:
                    case 14:
                    case 18:
                        backgroundIndex = 6;
                        backgroundImage = Image.createImage("/ground.png");
                        break;
                }
            } catch (Exception exception) {
                System.out.println("cant find back image : " + exception);
            }
            // Must follow the switch, since both builders read backgroundIndex.
            buildRopes();
            buildLadders();
            // The brick layer is created once and reused; its catch is empty, so a failed image
            // leaves it null and the next line throws into the outer catch.
            if (this.brickLayer == null) {
                try {
                    brickLayer = new TiledLayer(30, 30, Image.createImage("/bricks.png"), 6, 6);
                } catch (Exception exception) {
                }
            }
            this.brickLayer.fillCells(0, 0, 30, 30, 0);
            // Bricks are placed by hand per layout. Row 28 is a full floor of tile 2, and a
            // platform is usually tile 1 at its left end, tile 2 across the middle and tile 3 at
            // its right end. In layout 0, cells (1, 23), (2 to 4, 23) and (5, 23) make a platform
            // at pixel y 138 covering x 6 up to 36.
            switch (levelNumber) {
                case 1:
                case 8:
                case 15:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(1, 23, 1, 1, 1);
                    this.brickLayer.fillCells(2, 23, 3, 1, 2);
                    this.brickLayer.fillCells(5, 23, 1, 1, 3);
                    this.brickLayer.fillCells(6, 16, 1, 1, 1);
                    this.brickLayer.fillCells(7, 16, 4, 1, 2);
                    this.brickLayer.fillCells(11, 16, 1, 1, 3);
                    this.brickLayer.fillCells(2, 8, 1, 1, 1);
                    this.brickLayer.fillCells(3, 8, 9, 1, 2);
                    this.brickLayer.fillCells(12, 8, 1, 1, 3);
                    this.brickLayer.fillCells(15, 20, 1, 1, 1);
                    this.brickLayer.fillCells(16, 20, 10, 1, 2);
                    this.brickLayer.fillCells(26, 20, 1, 1, 3);
                    this.brickLayer.fillCells(13, 14, 1, 1, 1);
                    this.brickLayer.fillCells(14, 14, 4, 1, 2);
                    this.brickLayer.fillCells(18, 14, 1, 1, 3);
                    this.brickLayer.fillCells(16, 4, 1, 1, 1);
                    this.brickLayer.fillCells(17, 4, 8, 1, 2);
                    this.brickLayer.fillCells(25, 4, 1, 1, 3);
                    break;
                case 2:
                case 10:
                case 16:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(0, 18, 1, 1, 1);
                    this.brickLayer.fillCells(1, 18, 6, 1, 2);
                    this.brickLayer.fillCells(7, 18, 1, 1, 3);
                    this.brickLayer.fillCells(0, 12, 1, 1, 1);
                    this.brickLayer.fillCells(1, 12, 6, 1, 2);
                    this.brickLayer.fillCells(7, 12, 1, 1, 3);
                    this.brickLayer.fillCells(24, 10, 1, 1, 1);
                    this.brickLayer.fillCells(25, 10, 3, 1, 2);
                    this.brickLayer.fillCells(28, 10, 1, 1, 3);
                    this.brickLayer.fillCells(24, 18, 1, 1, 1);
                    this.brickLayer.fillCells(25, 18, 3, 1, 2);
                    this.brickLayer.fillCells(28, 18, 1, 1, 3);
                    this.brickLayer.fillCells(0, 5, 1, 1, 1);
                    this.brickLayer.fillCells(1, 5, 6, 1, 2);
                    this.brickLayer.fillCells(7, 5, 1, 1, 3);
                    this.brickLayer.fillCells(7, 23, 1, 1, 1);
                    this.brickLayer.fillCells(8, 23, 5, 1, 2);
                    this.brickLayer.fillCells(13, 23, 1, 1, 3);
                    this.brickLayer.fillCells(15, 13, 1, 1, 1);
                    this.brickLayer.fillCells(16, 13, 3, 1, 2);
                    this.brickLayer.fillCells(19, 13, 1, 1, 3);
                    this.brickLayer.fillCells(18, 23, 5, 1, 1);
                    this.brickLayer.fillCells(19, 23, 4, 1, 2);
                    this.brickLayer.fillCells(23, 23, 1, 1, 3);
                    break;
                case 3:
                case 12:
                case 17:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(2, 5, 1, 1, 1);
                    this.brickLayer.fillCells(3, 5, 18, 1, 2);
                    this.brickLayer.fillCells(21, 5, 1, 1, 3);
                    this.brickLayer.fillCells(4, 10, 1, 1, 1);
                    this.brickLayer.fillCells(5, 10, 2, 1, 2);
                    this.brickLayer.fillCells(7, 10, 1, 1, 3);
                    this.brickLayer.fillCells(16, 10, 1, 1, 1);
                    this.brickLayer.fillCells(17, 10, 2, 1, 2);
                    this.brickLayer.fillCells(19, 10, 1, 1, 3);
                    this.brickLayer.fillCells(7, 16, 1, 1, 1);
                    this.brickLayer.fillCells(8, 16, 8, 1, 2);
                    this.brickLayer.fillCells(16, 16, 1, 1, 3);
                    this.brickLayer.fillCells(4, 22, 1, 1, 1);
                    this.brickLayer.fillCells(5, 22, 3, 1, 2);
                    this.brickLayer.fillCells(8, 22, 1, 1, 3);
                    this.brickLayer.fillCells(15, 22, 1, 1, 1);
                    this.brickLayer.fillCells(16, 22, 3, 1, 2);
                    this.brickLayer.fillCells(19, 22, 1, 1, 3);
                    this.brickLayer.fillCells(26, 10, 1, 1, 1);
                    this.brickLayer.fillCells(27, 10, 1, 1, 2);
                    this.brickLayer.fillCells(28, 10, 1, 1, 3);
                    this.brickLayer.fillCells(23, 15, 1, 1, 1);
                    this.brickLayer.fillCells(24, 15, 1, 1, 2);
                    this.brickLayer.fillCells(25, 15, 1, 1, 3);
                    this.brickLayer.fillCells(26, 20, 1, 1, 1);
                    this.brickLayer.fillCells(27, 20, 1, 1, 2);
                    this.brickLayer.fillCells(28, 20, 1, 1, 3);
                    break;
                case 4:
                case 9:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(2, 7, 1, 1, 1);
                    this.brickLayer.fillCells(3, 7, 2, 1, 2);
                    this.brickLayer.fillCells(5, 7, 1, 1, 3);
                    this.brickLayer.fillCells(5, 14, 1, 1, 1);
                    this.brickLayer.fillCells(6, 14, 2, 1, 2);
                    this.brickLayer.fillCells(8, 14, 1, 1, 3);
                    this.brickLayer.fillCells(2, 21, 1, 1, 1);
                    this.brickLayer.fillCells(3, 21, 2, 1, 2);
                    this.brickLayer.fillCells(5, 21, 1, 1, 3);
                    this.brickLayer.fillCells(10, 21, 1, 1, 1);
                    this.brickLayer.fillCells(11, 21, 5, 1, 2);
                    this.brickLayer.fillCells(16, 21, 1, 1, 3);
                    this.brickLayer.fillCells(18, 16, 1, 1, 1);
                    this.brickLayer.fillCells(19, 16, 7, 1, 2);
                    this.brickLayer.fillCells(26, 16, 1, 1, 3);
                    this.brickLayer.fillCells(18, 23, 1, 1, 1);
                    this.brickLayer.fillCells(19, 23, 7, 1, 2);
                    this.brickLayer.fillCells(26, 23, 1, 1, 3);
                    break;
                case 5:
                case 11:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(10, 23, 1, 1, 1);
                    this.brickLayer.fillCells(11, 23, 8, 1, 2);
                    this.brickLayer.fillCells(19, 23, 1, 1, 3);
                    this.brickLayer.fillCells(6, 18, 1, 1, 1);
                    this.brickLayer.fillCells(7, 18, 18, 1, 2);
                    this.brickLayer.fillCells(25, 18, 1, 1, 3);
                    this.brickLayer.fillCells(4, 11, 1, 1, 1);
                    this.brickLayer.fillCells(5, 11, 1, 1, 2);
                    this.brickLayer.fillCells(6, 11, 1, 1, 3);
                    this.brickLayer.fillCells(13, 11, 1, 1, 1);
                    this.brickLayer.fillCells(14, 11, 1, 1, 2);
                    this.brickLayer.fillCells(15, 11, 1, 1, 3);
                    this.brickLayer.fillCells(22, 11, 1, 1, 1);
                    this.brickLayer.fillCells(23, 11, 1, 1, 2);
                    this.brickLayer.fillCells(24, 11, 1, 1, 3);
                    break;
                case 6:
                case 13:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(0, 22, 1, 1, 1);
                    this.brickLayer.fillCells(1, 22, 5, 1, 2);
                    this.brickLayer.fillCells(6, 22, 1, 1, 3);
                    this.brickLayer.fillCells(0, 15, 1, 1, 1);
                    this.brickLayer.fillCells(1, 15, 5, 1, 2);
                    this.brickLayer.fillCells(6, 15, 1, 1, 3);
                    this.brickLayer.fillCells(0, 8, 1, 1, 1);
                    this.brickLayer.fillCells(1, 8, 5, 1, 2);
                    this.brickLayer.fillCells(6, 8, 1, 1, 3);
                    this.brickLayer.fillCells(20, 15, 1, 1, 1);
                    this.brickLayer.fillCells(21, 15, 7, 1, 2);
                    this.brickLayer.fillCells(28, 15, 1, 1, 3);
                    this.brickLayer.fillCells(20, 22, 1, 1, 1);
                    this.brickLayer.fillCells(21, 22, 7, 1, 2);
                    this.brickLayer.fillCells(28, 22, 1, 1, 3);
                    this.brickLayer.fillCells(20, 8, 1, 1, 1);
                    this.brickLayer.fillCells(21, 8, 7, 1, 2);
                    this.brickLayer.fillCells(28, 8, 1, 1, 3);
                    this.brickLayer.fillCells(9, 23, 1, 1, 1);
                    this.brickLayer.fillCells(10, 23, 4, 1, 2);
                    this.brickLayer.fillCells(14, 23, 1, 1, 3);
                    this.brickLayer.fillCells(12, 13, 1, 1, 1);
                    this.brickLayer.fillCells(13, 13, 4, 1, 2);
                    this.brickLayer.fillCells(17, 13, 1, 1, 3);
                    break;
                case 7:
                case 14:
                case 18:
                    this.brickLayer.fillCells(0, 28, 30, 1, 2);
                    this.brickLayer.fillCells(4, 23, 1, 1, 1);
                    this.brickLayer.fillCells(5, 23, 2, 1, 2);
                    this.brickLayer.fillCells(7, 23, 1, 1, 3);
                    this.brickLayer.fillCells(10, 23, 1, 1, 1);
                    this.brickLayer.fillCells(11, 23, 2, 1, 2);
                    this.brickLayer.fillCells(13, 23, 1, 1, 3);
                    this.brickLayer.fillCells(16, 23, 1, 1, 1);
                    this.brickLayer.fillCells(17, 23, 2, 1, 2);
                    this.brickLayer.fillCells(19, 23, 1, 1, 3);
                    this.brickLayer.fillCells(22, 23, 1, 1, 1);
                    this.brickLayer.fillCells(23, 23, 2, 1, 2);
                    this.brickLayer.fillCells(25, 23, 1, 1, 3);
                    this.brickLayer.fillCells(3, 18, 1, 1, 1);
                    this.brickLayer.fillCells(4, 18, 1, 1, 3);
                    this.brickLayer.fillCells(8, 18, 1, 1, 1);
                    this.brickLayer.fillCells(9, 18, 2, 1, 2);
                    this.brickLayer.fillCells(11, 18, 1, 1, 3);
                    this.brickLayer.fillCells(14, 18, 1, 1, 1);
                    this.brickLayer.fillCells(15, 18, 2, 1, 2);
                    this.brickLayer.fillCells(17, 18, 1, 1, 3);
                    this.brickLayer.fillCells(20, 18, 1, 1, 1);
                    this.brickLayer.fillCells(21, 18, 2, 1, 2);
                    this.brickLayer.fillCells(23, 18, 1, 1, 3);
                    this.brickLayer.fillCells(4, 13, 1, 1, 1);
                    this.brickLayer.fillCells(5, 13, 2, 1, 2);
                    this.brickLayer.fillCells(7, 13, 1, 1, 3);
                    this.brickLayer.fillCells(10, 13, 1, 1, 1);
                    this.brickLayer.fillCells(11, 13, 2, 1, 2);
                    this.brickLayer.fillCells(13, 13, 1, 1, 3);
                    this.brickLayer.fillCells(16, 13, 1, 1, 1);
                    this.brickLayer.fillCells(17, 13, 2, 1, 2);
                    this.brickLayer.fillCells(19, 13, 1, 1, 3);
                    this.brickLayer.fillCells(22, 13, 1, 1, 1);
                    this.brickLayer.fillCells(23, 13, 2, 1, 2);
                    this.brickLayer.fillCells(25, 13, 1, 1, 3);
                    this.brickLayer.fillCells(6, 8, 1, 1, 1);
                    this.brickLayer.fillCells(7, 8, 2, 1, 2);
                    this.brickLayer.fillCells(9, 8, 1, 1, 3);
                    this.brickLayer.fillCells(12, 8, 1, 1, 1);
                    this.brickLayer.fillCells(13, 8, 2, 1, 2);
                    this.brickLayer.fillCells(15, 8, 1, 1, 3);
                    this.brickLayer.fillCells(18, 8, 1, 1, 1);
                    this.brickLayer.fillCells(19, 8, 2, 1, 2);
                    this.brickLayer.fillCells(21, 8, 1, 1, 3);
                    this.brickLayer.fillCells(24, 8, 1, 1, 1);
                    this.brickLayer.fillCells(25, 8, 1, 1, 3);
                    this.brickLayer.fillCells(2, 8, 1, 1, 1);
                    this.brickLayer.fillCells(3, 8, 1, 1, 3);
                    break;
            }
            // Runs last, after the layout is known, and takes the level number rather than the
            // layout, because prize counts differ per level.
            initPrizes(this.levelNumber);
        } catch (Exception exception) {
            System.err.println("The Exception in InitializeGameAssets:" + exception);
        }
    }

    /**
     * For each level this builds the enemy array, gives every Enemy its own image and frame
     * sequence, places exitDoor, and restarts levelStartTime, from which paint times the flash. A
     * level outside 1 to 18 changes nothing here. If an image fails to load, the catch leaves the
     * array only partly filled and levelStartTime unchanged.
     */
    private void spawnEnemies() {

        switch (levelNumber) {
            // Level 1 has no enemies: it clears the array, places the door and starts the clock.
            case 1:
                enemies = null;
                exitDoor.setPosition(144, 141);
                levelStartTime = System.currentTimeMillis();
                break;
            case 2:
                try {
                    // {0, 1, 2} loops three frames, while the {0, 1, 2, 1} and {0, 1, 2, 3, 2, 1}
                    // sequences used elsewhere play forward and then back.
                    int[] enemyFrames = {0, 1, 2};
                    enemies = new Enemy[5];
                    exitDoor.setPosition(144, 141);
                    // The first argument is true for every spider.png and enemy.png sprite and
                    // false for all the others, in every level.
                    enemies[0] = new Enemy(false, 21, 0, 36, 3, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 63, 33, 42, 2, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 99, 1, 36, 1, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(false, 99, 147, 27, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[3].setFrameSequence(enemyFrames);
                    enemies[4] = new Enemy(false, 51, 168, 21, 1, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[4].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 3:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    enemies = new Enemy[2];
                    exitDoor.setPosition(105, 6);
                    enemies[0] = new Enemy(false, 18, 15, 102, 3, true, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 84, 90, 48, 2, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 4:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 2, 1};
                    enemies = new Enemy[4];
                    exitDoor.setPosition(144, 141);
                    // Bird levels pass GameView.random and a final value to each enemy; paint and
                    // updateGame treat these levels separately.
                    enemies[0] = new Enemy(false, 15, GameView.screenWidth, 270, 5, false, Image.createImage("/bird.png"), 18, 15, GameView.random, 126);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 30, -3, GameView.screenWidth, 3, true, Image.createImage("/bird1.png"), 18, 15, GameView.random, 123);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 45, 0, GameView.screenWidth, 4, true, Image.createImage("/bird2.png"), 18, 15, GameView.random, 120);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(false, 15, GameView.screenWidth, 300, 6, false, Image.createImage("/bird3.png"), 18, 15, GameView.random, 126);
                    enemies[3].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 5:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 2, 1};
                    enemies = new Enemy[3];
                    exitDoor.setPosition(42, 81);
                    enemies[0] = new Enemy(false, 30, -12, GameView.screenWidth, 6, true, Image.createImage("/dragon.png"), 18, 12, GameView.random, 120);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 90, GameView.screenWidth, 240, 5, false, Image.createImage("/dragon.png"), 18, 12, GameView.random, 123);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 120, -36, GameView.screenWidth, 7, true, Image.createImage("/dragon.png"), 18, 12, GameView.random, 126);
                    enemies[2].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 6:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    enemies = new Enemy[3];
                    exitDoor.setPosition(150, 63);
                    // Level 13 repeats this set and adds four snails, and level 17 reuses the
                    // spider rows at other positions.
                    enemies[0] = new Enemy(true, 39, 33, 126, 2, true, Image.createImage("/spider.png"), 12, 15, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(true, 111, 162, 135, 3, false, Image.createImage("/spider.png"), 12, 15, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    // Index 2 matters here: after a death on levels 6 and 13, updateGame sets this
                    // enemy's position to 168.
                    enemies[2] = new Enemy(false, 144, 153, 165, 2, false, Image.createImage("/benemy.png"), 24, 24, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 7:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 4, 3, 2, 1};
                    // Eight small enemies with 9 by 9 frames sharing one sequence; level 14
                    // repeats them and adds four more, and level 18 adds a further large one.
                    enemies = new Enemy[8];
                    exitDoor.setPosition(150, 141);
                    enemies[0] = new Enemy(true, 36, 78, 54, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(true, 51, 105, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(true, 72, 132, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(true, 108, 84, 48, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[3].setFrameSequence(enemyFrames);
                    enemies[4] = new Enemy(true, 87, 48, 54, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[4].setFrameSequence(enemyFrames);
                    enemies[5] = new Enemy(true, 144, 135, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[5].setFrameSequence(enemyFrames);
                    enemies[6] = new Enemy(true, 123, 108, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[6].setFrameSequence(enemyFrames);
                    enemies[7] = new Enemy(true, 15, 48, 54, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[7].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 8:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    enemies = new Enemy[2];
                    exitDoor.setPosition(150, 141);
                    enemies[0] = new Enemy(false, 36, 6, 60, 3, true, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 108, 150, 60, 3, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 9:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 2, 1};
                    enemies = new Enemy[4];
                    exitDoor.setPosition(144, 141);
                    enemies[0] = new Enemy(false, 15, GameView.screenWidth, 270, 9, false, Image.createImage("/bird.png"), 18, 15, GameView.random, 126);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 30, -3, GameView.screenWidth, 7, true, Image.createImage("/bird1.png"), 18, 15, GameView.random, 123);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 45, 0, GameView.screenWidth, 8, true, Image.createImage("/bird2.png"), 18, 15, GameView.random, 120);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(false, 15, GameView.screenWidth, 300, 6, false, Image.createImage("/bird3.png"), 18, 15, GameView.random, 126);
                    enemies[3].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 10:
                try {
                    int[] enemyFrames = {0, 1, 2};
                    // The same snails as level 2, one of them with a changed fourth argument, plus
                    // a sixth.
                    enemies = new Enemy[6];
                    exitDoor.setPosition(144, 141);
                    enemies[0] = new Enemy(false, 21, 0, 36, 3, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 63, 33, 42, 2, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 99, 1, 36, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(false, 99, 147, 27, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[3].setFrameSequence(enemyFrames);
                    enemies[4] = new Enemy(false, 51, 168, 21, 1, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[4].setFrameSequence(enemyFrames);
                    enemies[5] = new Enemy(false, 159, 45, 135, 3, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[5].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 11:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 2, 1};
                    enemies = new Enemy[3];
                    exitDoor.setPosition(42, 81);
                    enemies[0] = new Enemy(false, 30, -12, GameView.screenWidth, 8, true, Image.createImage("/dragon.png"), 18, 12, GameView.random, 120);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 90, GameView.screenWidth, 240, 7, false, Image.createImage("/dragon.png"), 18, 12, GameView.random, 123);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 120, -36, GameView.screenWidth, 9, true, Image.createImage("/dragon.png"), 18, 12, GameView.random, 126);
                    enemies[2].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                    System.out.println("Error in initializing the Dragon ");
                }
                break;
            case 12:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    enemies = new Enemy[3];
                    exitDoor.setPosition(105, 6);
                    enemies[0] = new Enemy(false, 18, 15, 102, 4, true, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 84, 90, 48, 3, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    // Index 2 again: updateGame sets its position to 165 after a death on levels
                    // 12 and 17.
                    enemies[2] = new Enemy(false, 156, 165, 165, 3, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 13:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    int[] snailFrames = {0, 1, 2};
                    // Two frame sequences are needed here because the snails use a three-frame
                    // sprite, while the other enemies here use {0, 1, 2, 1}.
                    enemies = new Enemy[7];
                    exitDoor.setPosition(150, 63);
                    enemies[0] = new Enemy(true, 39, 33, 126, 2, true, Image.createImage("/spider.png"), 12, 15, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(true, 111, 162, 135, 3, false, Image.createImage("/spider.png"), 12, 15, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 144, 153, 165, 3, false, Image.createImage("/benemy.png"), 24, 24, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(false, 81, -21, 57, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[3].setFrameSequence(snailFrames);
                    enemies[4] = new Enemy(false, 39, 180, 60, 2, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[4].setFrameSequence(snailFrames);
                    enemies[5] = new Enemy(false, 69, 60, 39, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[5].setFrameSequence(snailFrames);
                    enemies[6] = new Enemy(false, 129, 90, 39, 2, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[6].setFrameSequence(snailFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 14:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 4, 3, 2, 1};
                    enemies = new Enemy[12];
                    exitDoor.setPosition(150, 141);
                    enemies[0] = new Enemy(true, 36, 78, 54, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(true, 51, 105, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(true, 72, 132, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(true, 108, 84, 48, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[3].setFrameSequence(enemyFrames);
                    enemies[4] = new Enemy(true, 87, 48, 54, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[4].setFrameSequence(enemyFrames);
                    enemies[5] = new Enemy(true, 144, 135, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[5].setFrameSequence(enemyFrames);
                    enemies[6] = new Enemy(true, 123, 108, 54, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[6].setFrameSequence(enemyFrames);
                    enemies[7] = new Enemy(true, 15, 48, 54, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[7].setFrameSequence(enemyFrames);
                    enemies[8] = new Enemy(true, 24, 3, 72, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[8].setFrameSequence(enemyFrames);
                    enemies[9] = new Enemy(true, 63, 72, 72, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[9].setFrameSequence(enemyFrames);
                    enemies[10] = new Enemy(true, 99, 3, 72, 2, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[10].setFrameSequence(enemyFrames);
                    enemies[11] = new Enemy(true, 135, 72, 72, 2, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[11].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 15:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    int[] enemyFrames2 = {0, 1, 2, 3, 4, 3, 2, 1};
                    // Mixes three snakes with one small enemy, each kind with its own sequence.
                    enemies = new Enemy[4];
                    exitDoor.setPosition(150, 141);
                    enemies[0] = new Enemy(false, 36, 6, 60, 3, true, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 108, 150, 60, 3, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 156, 78, 105, 4, true, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(true, 18, 54, 81, 4, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[3].setFrameSequence(enemyFrames2);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 16:
                try {
                    int[] enemyFrames = {0, 1, 2, 3, 4, 3, 2, 1};
                    int[] snailFrames = {0, 1, 2};
                    enemies = new Enemy[9];
                    exitDoor.setPosition(144, 141);
                    enemies[0] = new Enemy(false, 21, 0, 36, 3, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[0].setFrameSequence(snailFrames);
                    enemies[1] = new Enemy(false, 63, 33, 42, 2, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[1].setFrameSequence(snailFrames);
                    enemies[2] = new Enemy(false, 99, 1, 36, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[2].setFrameSequence(snailFrames);
                    enemies[3] = new Enemy(false, 99, 147, 27, 2, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[3].setFrameSequence(snailFrames);
                    enemies[4] = new Enemy(false, 51, 168, 21, 1, false, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[4].setFrameSequence(snailFrames);
                    enemies[5] = new Enemy(false, 159, 45, 135, 3, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[5].setFrameSequence(snailFrames);
                    enemies[6] = new Enemy(false, 24, 60, 87, 3, true, Image.createImage("/snail.png"), 18, 10, null, 0);
                    enemies[6].setFrameSequence(snailFrames);
                    enemies[7] = new Enemy(true, 60, 48, 87, 4, true, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[7].setFrameSequence(enemyFrames);
                    enemies[8] = new Enemy(true, 123, 138, 87, 4, false, Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[8].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 17:
                try {
                    int[] enemyFrames = {0, 1, 2, 1};
                    enemies = new Enemy[5];
                    exitDoor.setPosition(105, 6);
                    enemies[0] = new Enemy(false, 18, 15, 102, 4, true, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[0].setFrameSequence(enemyFrames);
                    enemies[1] = new Enemy(false, 84, 90, 48, 3, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[1].setFrameSequence(enemyFrames);
                    enemies[2] = new Enemy(false, 156, 165, 165, 3, false, Image.createImage("/snake.png"), 15, 12, null, 0);
                    enemies[2].setFrameSequence(enemyFrames);
                    enemies[3] = new Enemy(true, 6, 30, 126, 2, true, Image.createImage("/spider.png"), 12, 15, null, 0);
                    enemies[3].setFrameSequence(enemyFrames);
                    enemies[4] = new Enemy(true, 132, 159, 129, 3, false, Image.createImage("/spider.png"), 12, 15, null, 0);
                    enemies[4].setFrameSequence(enemyFrames);
                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                }
                break;
            case 18:
                try {
                    int[] enemyFrames2 = {0, 1, 2, 3, 4, 3, 2, 1};
                    int[] enemyFrames3 = {0, 1, 2, 1};
                    // Initialize enemy array and exit door
                    enemies = new Enemy[13];
                    exitDoor.setPosition(150, 141);

                    enemies[0] = new Enemy(true, 36, 78, 54, 2, true,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[0].setFrameSequence(enemyFrames2);

                    enemies[1] = new Enemy(true, 51, 105, 54, 2, false,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[1].setFrameSequence(enemyFrames2);

                    enemies[2] = new Enemy(true, 72, 132, 54, 2, false,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[2].setFrameSequence(enemyFrames2);

                    enemies[3] = new Enemy(true, 108, 84, 48, 2, true,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[3].setFrameSequence(enemyFrames2);

                    enemies[4] = new Enemy(true, 87, 48, 54, 2, true,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[4].setFrameSequence(enemyFrames2);

                    enemies[5] = new Enemy(true, 144, 135, 54, 2, false,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[5].setFrameSequence(enemyFrames2);

                    enemies[6] = new Enemy(true, 123, 108, 54, 2, false,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[6].setFrameSequence(enemyFrames2);

                    enemies[7] = new Enemy(true, 15, 48, 54, 2, true,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[7].setFrameSequence(enemyFrames2);

                    enemies[8] = new Enemy(true, 24, 3, 72, 2, true,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[8].setFrameSequence(enemyFrames2);


                    enemies[9] = new Enemy(true, 63, 72, 72, 2, false,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[9].setFrameSequence(enemyFrames2);


                    enemies[10] = new Enemy(true, 99, 3, 72, 2, true,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[10].setFrameSequence(enemyFrames2);


                    enemies[11] = new Enemy(true, 135, 72, 72, 2, false,
                            Image.createImage("/enemy.png"), 9, 9, null, 0);
                    enemies[11].setFrameSequence(enemyFrames2);

                    // The last index, 12, is the one updateGame sets back to position 165 after a
                    // death on level 18.
                    enemies[12] = new Enemy(false, 144, 153, 165, 2, false,
                            Image.createImage("/benemy.png"), 24, 24, null, 0);
                    enemies[12].setFrameSequence(enemyFrames3);

                    levelStartTime = System.currentTimeMillis();
                } catch (Exception exception) {
                    System.out.println(" Error in initializing level assets");
                }
                break;
        }
    }

    /**
     * Makes four star sprites with 4 by 4 px frames, loading a separate image for each; paint
     * steps through their frames.
     */
    private void createStars() {
        try {
            this.starImages = new Image[4];
            this.starSprites = new Sprite[4];
            for (int i = 0; i < 4; i++) {
                this.starImages[i] = Image.createImage("/ball.png");
                this.starSprites[i] = new Sprite(starImages[i], 4, 4);
            }
        } catch (Exception exception) {
            System.out.println(" caught in create star" + exception);
        }
    }

    /**
     * Picks new star positions. It runs on every load and from paint, with a fresh Random each
     * time.
     */
    private void randomizeStars() {
        random = new Random();
        this.starX = new int[4];
        this.starY = new int[4];
        for (int i = 0; i < 4; i++) {
            // y ranges from 4 to 103, since |r % 100| is between 0 and 99.
            this.starY[i] = 4 + Math.abs(random.nextInt() % 100);
            // % binds tighter than -, so the image width is taken from the remainder before
            // Math.abs. With screenWidth 180 and a width of 8, a remainder of -50 gives 58 and one
            // of 100 gives 92.
            this.starX[i] = Math.abs(random.nextInt() % GameView.screenWidth - starImages[i].getWidth());
            // A star below the top area is moved to -10, above the screen; since y is at most 103,
            // this happens only when screenHeight - 35 is under 103.
            if (this.starY[i] > GameView.screenHeight - 35) {
                this.starY[i] = -10;
            }
        }
    }

    /**
     * Set by spawnEnemies; paint measures the flash window from it.
     */
    private long levelStartTime = 0;
    /**
     * Clock value read at the start of each paint and used for both the flash window and the star
     * timing.
     */
    private long currentTime = 0;
    /**
     * End of the flash window, worked out again on every paint.
     */
    private long phaseEndTime = 0;
    /**
     * Steps through 0, 10, 20, 30 and 40 while the flash runs; nothing here resets it between
     * levels.
     */
    private long colorPhase = 0;
    private Image[] starImages;
    private Sprite[] starSprites;
    /**
     * Star pixel positions, written by randomizeStars and applied by paint before each star is
     * drawn.
     */
    private int[] starX;
    private int[] starY;
}
