/*
 * Tests the LetsBounce sketch by starting it in its own window with PApplet.runSketch, then
 * driving it from the test thread. After the first frame, start() stops the draw loop and seeds
 * the random generator, so a test's own draw() and step() calls are the only things that advance
 * the game. The helpers type, click, arrow and play set the sketch's input fields and call its
 * handlers as the user would. A fresh sketch and the shared stop counter are made for each test,
 * and end() closes that sketch's window afterwards.
 */
import static org.junit.Assert.*;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ddf.minim.Controller;
import processing.core.PApplet;
import processing.core.PImage;

/**
 * Drives the sketch as main() starts it. Runs under stubs/run (see README).
 */
public class LetsBounceTest {

	LetsBounce sketch;
	/**
	 * The sketch's own thread increments this when it runs stop(), and the test thread polls it,
	 * so the field is volatile.
	 */
	volatile int stops;

	@Before
	public void start() throws InterruptedException {
		// counts the calls of the sketch's own stop()
		sketch = new LetsBounce() {
			public void stop() {
				stops++;
				super.stop();
			}
		};
		PApplet.runSketch(new String[] { "LetsBounce" }, sketch);
		// Polls up to 500 times at 20 ms each, about 10 s, for the first frame.
		for (int i=0; sketch.frameCount == 0 && i < 500; i++) {
			Thread.sleep(20);
		}
		assertTrue("setup() ran", sketch.frameCount > 0);
		// Halting the loop keeps the sketch's thread from calling draw() while a test changes
		// state. The sleep lets a frame already in progress finish first.
		sketch.noLoop();
		Thread.sleep(100);
		// Makes any random values the sketch draws from here on the same on every run.
		sketch.randomSeed(1);
	}

	@After
	public void end() {
		// what Esc does: the sketch's thread ends and disposes of it
		sketch.finished = true;
		sketch.frame.dispose();
	}

	void type(char c) {
		sketch.key = c;
		// keyCode gets the upper-case letter, so 'm' and 'M' both give keyCode 'M' while key keeps
		// the case typed. A space is unchanged.
		sketch.keyCode = Character.toUpperCase(c);
		sketch.keyPressed();
	}

	void click(int x, int y) {
		sketch.mouseX = x;
		sketch.mouseY = y;
		sketch.mousePressed();
	}

	void arrow(int code, boolean down) {
		// CODED tells the handlers to read keyCode as an arrow constant instead of reading key.
		sketch.key = PApplet.CODED;
		sketch.keyCode = code;
		if (down) {
			sketch.keyPressed();
		} else {
			sketch.keyReleased();
		}
	}

	void play(int level) {
		sketch.level = level;
		sketch.restart();
		// The first space leaves the start screen for the level screen, and the second starts
		// play. playSteersAndStepsEveryBall checks the result through playing.
		type(' ');
		type(' ');
	}

	/** Puts the ball where its next step is its peak. */
	void peak(LetsBounce.Ball ball, float y) {
		ball.y = y;
		ball.previousDeltaY = -1;
		ball.deltaY = -0.1f;
	}

	static int openLines() {
		int lines = 0;
		// AudioSystem reports each mixer's currently open source lines, so the sum counts the
		// output lines the sounds still hold.
		for (Mixer.Info info : AudioSystem.getMixerInfo()) {
			lines += AudioSystem.getMixer(info).getSourceLines().length;
		}
		return lines;
	}

	@Test
	public void startLoadsScreensAndSounds() {
		assertEquals("Let's Bounce!", sketch.frame.getTitle());
		assertEquals(500, sketch.width);
		assertEquals(500, sketch.height);
		for (PImage screen : new PImage[] { sketch.startScreen, sketch.howToPlayScreen, sketch.finalWinScreen }) {
			assertEquals(500, screen.width);
		}
		assertNotNull(sketch.bounce);
		assertNotNull(sketch.winSound);
		assertNotNull(sketch.loseSound);
		assertNotNull(sketch.music);
		assertTrue(sketch.showStartScreen);
		sketch.draw();
	}

	@Test
	public void clickOrSpaceShowsLevelScreen() {
		// A click on the start screen opens level 1, whose line is "Practice makes perfect.".
		click(300, 400);
		assertFalse(sketch.showStartScreen);
		assertTrue(sketch.showLevelScreen);
		assertEquals("Practice makes perfect.", sketch.levelString);
		sketch.draw();
		// The flags are reset by hand so the same move can be checked again with a space instead
		// of a click.
		sketch.showLevelScreen = false;
		sketch.showStartScreen = true;
		type(' ');
		assertTrue(sketch.showLevelScreen);
	}

	@Test
	public void helpStripOpensHowToPlayAndBack() {
		// A click at y 460, below the y 400 used for the level screen, opens the help screen
		// instead.
		click(300, 460);
		assertTrue(sketch.showHowToPlayScreen);
		assertFalse(sketch.showLevelScreen);
		type(' ');
		assertTrue(sketch.showStartScreen);
		assertFalse(sketch.showHowToPlayScreen);
	}

	@Test
	public void playSteersAndStepsEveryBall() {
		play(3);
		assertTrue(sketch.playing);
		int[] arrows = { PApplet.UP, PApplet.DOWN, PApplet.LEFT, PApplet.RIGHT };
		// Pressing each arrow sets only its own flag, in the order up, down, left, right, and
		// releasing it clears all four.
		for (int i=0; i<arrows.length; i++) {
			arrow(arrows[i], true);
			boolean[] held = { sketch.upDown, sketch.downDown, sketch.leftDown, sketch.rightDown };
			assertTrue(held[i]);
			arrow(arrows[i], false);
			assertFalse(sketch.upDown || sketch.downDown || sketch.leftDown || sketch.rightDown);
		}
		arrow(PApplet.RIGHT, true);
		// One frame with right held gives the player ball a deltaX of 0.25. Every ball is still
		// low, and the head of its trail is at its current height.
		sketch.draw();
		assertEquals(0.25f, sketch.balls[0].deltaX, 0.001f);
		for (LetsBounce.Ball ball : sketch.balls) {
			assertTrue(ball.y > 350);
			assertEquals(ball.y, ball.trail[0].y, 0);
		}
	}

	@Test
	public void winMovesToNextLevel() {
		play(1);
		// A peak at y 100 is inside level 1's goal. Winning builds level 2, which has two balls
		// and a goal ending at y 100.
		peak(sketch.balls[0], 100);
		sketch.draw();
		assertTrue(sketch.showWinScreen);
		assertEquals(2, sketch.level);
		assertEquals(2, sketch.balls.length);
		assertEquals(100, sketch.goalBottom);
		type(' ');
		assertTrue(sketch.showLevelScreen);
		assertEquals("Ball-o a Ball-o", sketch.levelString);
	}

	@Test
	public void everyLevelSetsItsOwnLineBallsAndGoal() {
		java.util.Set<String> lines = new java.util.HashSet<String>();
		// Restarts each level from 1 to 10 in turn. The final state is level 10, with 10 balls and
		// goalBottom 25.
		for (int level=1; level<=10; level++) {
			sketch.level = level;
			sketch.restart();
			lines.add(sketch.levelString);
			assertFalse(sketch.balls[0].ai);
			// Level 1 has a single ball, which is the player's, so there is no AI ball to check
			// there.
			assertTrue(sketch.balls[sketch.balls.length-1].ai || level == 1);
			assertTrue(sketch.goalTop < sketch.goalBottom);
		}
		assertEquals(10, lines.size());
		assertEquals(10, sketch.balls.length);
		assertEquals(25, sketch.goalBottom);
	}

	@Test
	public void loseRetriesSameLevel() {
		play(2);
		// The AI ball peaking at 75 inside the goal loses the level. The level stays 2, and that
		// ball is reset to y 300.
		peak(sketch.balls[1], 75);
		sketch.draw();
		assertTrue(sketch.showLoseScreen);
		assertEquals(2, sketch.level);
		assertEquals(300, sketch.balls[1].y, 0);
		click(100, 100);
		assertTrue(sketch.showLevelScreen);
		assertFalse(sketch.showLoseScreen);
	}

	@Test
	public void winningLevelTenShowsFinalScreen() {
		play(10);
		// Level 10's goal ends at 25, so a peak at 15 wins. That shows the final screen and resets
		// to level 1 with one ball.
		peak(sketch.balls[0], 15);
		sketch.draw();
		assertTrue(sketch.showFinalWinScreen);
		assertFalse(sketch.showWinScreen);
		assertEquals(1, sketch.level);
		assertEquals(1, sketch.balls.length);
		type(' ');
		assertTrue(sketch.showStartScreen);
		assertFalse(sketch.showFinalWinScreen);
	}

	@Test
	public void mMutesAndUnmutesEverySound() {
		Controller[] sounds = { sketch.music, sketch.bounce, sketch.winSound, sketch.loseSound };
		// Each press toggles the mute of all four sounds.
		type('m');
		for (Controller sound : sounds) {
			assertTrue(sound.isMuted());
		}
		type('M');
		for (Controller sound : sounds) {
			assertFalse(sound.isMuted());
		}
	}

	@Test
	public void musicFadesInPlaysAgainAndFadesOut() throws InterruptedException {
		// the stand-in host serves 30 s of silence
		assertTrue(sketch.music.length() > 29000);
		// Starting play starts the music with a gain shift, a fade-in.
		play(1);
		assertTrue(sketch.music.isPlaying());
		assertTrue(sketch.music.isShiftingGain());
		sketch.music.cue(5000);
		sketch.music.pause();
		// The music was cued to 5000 ms and paused, and draw() must set it playing again from
		// before that point.
		sketch.draw();
		assertTrue(sketch.music.isPlaying());
		assertTrue(sketch.music.position() < 5000);
		// Waits up to 5 s (100 × 50 ms) for the fade-in to end, so the later shift can only come
		// from the win.
		for (int i=0; sketch.music.isShiftingGain() && i < 100; i++) {
			Thread.sleep(50);
		}
		assertFalse(sketch.music.isShiftingGain());
		peak(sketch.balls[0], 100);
		sketch.draw();
		assertTrue(sketch.music.isShiftingGain());
	}

	@Test
	public void gameRunsOnWithoutMusic() {
		// With no music, draw, the mute key and a loss must all still run without error.
		sketch.music = null;
		play(2);
		sketch.draw();
		type('m');
		peak(sketch.balls[1], 75);
		sketch.draw();
		assertTrue(sketch.showLoseScreen);
	}

	@Test
	public void quitRunsStopWhichClosesTheSounds() throws InterruptedException {
		assertTrue(openLines() > 0);
		sketch.finished = true;
		// Waits up to 5 s for stop() to run and every source line to close. Exactly one stop()
		// call must happen.
		for (int i=0; (stops == 0 || openLines() > 0) && i < 100; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, stops);
		assertEquals(0, openLines());
	}

	@Test
	public void floorBounceLeavesUpwardSpeedOfAtLeastFive() {
		LetsBounce.Ball ball = sketch.balls[0];
		// From y 489, a deltaY of 2 ends at y 490 with an upward speed of exactly 5. A deltaY of
		// 10 bounces back faster, at -7.65.
		ball.y = 489;
		ball.deltaY = 2;
		ball.step();
		assertEquals(490, ball.y, 0);
		assertEquals(-5, ball.deltaY, 0.001f);
		ball.y = 489;
		ball.deltaY = 10;
		ball.step();
		assertEquals(-7.65f, ball.deltaY, 0.001f);
	}

	@Test
	public void wallBounceReversesAndHalves() {
		LetsBounce.Ball ball = sketch.balls[0];
		// At the left wall, x 12 moving -4 ends at 10 with deltaX reversed and halved to 2, and
		// deltaY drops from 2 to 1.1. At the right wall, 488 moving 4 stops at 490.
		ball.x = 12;
		ball.deltaX = -4;
		ball.deltaY = 2;
		ball.step();
		assertEquals(10, ball.x, 0);
		assertEquals(2, ball.deltaX, 0.001f);
		assertEquals(1.1f, ball.deltaY, 0.001f);
		ball.x = 488;
		ball.deltaX = 4;
		ball.step();
		assertEquals(490, ball.x, 0);
		assertEquals(-2, ball.deltaX, 0.001f);
	}

	@Test
	public void nearlyOnTopBallsArePushedApart() {
		sketch.level = 2;
		sketch.restart();
		LetsBounce.Ball left = sketch.balls[0], right = sketch.balls[1];
		// Balls 5 apart at the same height are pushed to 40 apart, and their speeds turn away from
		// each other. The second case swaps the sides.
		left.x = 100;
		right.x = 105;
		right.y = left.y;
		left.deltaX = 1;
		right.deltaX = -1;
		sketch.checkBallCollision();
		assertEquals(40, right.x - left.x, 0.001f);
		assertTrue(left.deltaX < 0 && right.deltaX > 0);
		left.x = 110;
		right.x = 105;
		sketch.checkBallCollision();
		assertEquals(40, left.x - right.x, 0.001f);
		assertTrue(left.deltaX > 0 && right.deltaX < 0);
	}

	@Test
	public void touchingBallsKeepTheirMomentum() {
		sketch.level = 4;
		sketch.restart();
		LetsBounce.Ball a = sketch.balls[0], b = sketch.balls[1];
		// The centres are 50 and 30 apart, about 58.3 in all. After the collision, each axis's
		// mass-weighted speed sum must match its sum beforehand.
		a.x = 100;
		a.y = 100;
		b.x = 150;
		b.y = 130;
		a.deltaX = 3;
		a.deltaY = 1;
		b.deltaX = -2;
		float momentumX = a.m*a.deltaX + b.m*b.deltaX, momentumY = a.m*a.deltaY + b.m*b.deltaY;
		sketch.checkBallCollision();
		assertNotEquals(3, a.deltaX, 0.1f);
		assertEquals(momentumX, a.m*a.deltaX + b.m*b.deltaX, 0.01f);
		assertEquals(momentumY, a.m*a.deltaY + b.m*b.deltaY, 0.01f);
	}

	@Test
	public void peakOutsideGoalChangesNothing() {
		play(2);
		// Peaks at y 300 lie outside the goal, so neither a win nor a loss follows.
		peak(sketch.balls[0], 300);
		peak(sketch.balls[1], 300);
		sketch.draw();
		assertEquals(2, sketch.level);
		assertFalse(sketch.showWinScreen || sketch.showLoseScreen);
	}

	@Test
	public void aiBallsChaseThePlayer() {
		sketch.level = 2;
		sketch.restart();
		LetsBounce.Ball ai = sketch.balls[1];
		// Starting at x 250, 100 steps must leave the AI ball left of that point and moving left.
		ai.x = 250;
		for (int i=0; i<100; i++) {
			ai.step();
		}
		assertTrue(ai.x < 250 && ai.deltaX < 0);
	}
}
