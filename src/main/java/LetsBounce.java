/*
 * A Processing game in which the player steers a bouncing ball and tries to make it reach the top
 * of its arc inside a goal band before any computer-driven ball does. A set of screen flags
 * decides what draw shows, and mouse clicks and the space key move between screens through
 * nextScreen. restart builds the balls and goal band for the current level. On each play frame,
 * draw applies the held arrow keys to balls[0], steps every ball, then resolves collisions. When a
 * ball ends the round, Ball.step sets a screen flag, calls restart and returns true so draw stops
 * that frame.
 */
import ddf.minim.AudioPlayer;
import ddf.minim.AudioSample;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;
import processing.core.PVector;

public class LetsBounce extends PApplet {

	/**
	 * Each image is drawn over the whole window from the origin.
	 */
	PImage startScreen, howToPlayScreen, finalWinScreen;
	
	/**
	 * draw tests these flags in a fixed order and shows the first one that is set; gameplay runs
	 * only when none of them is set.
	 */
	boolean showStartScreen = true;
	boolean showHowToPlayScreen = false;
	boolean showLevelScreen = false;
	boolean playing = false;
	boolean showWinScreen = false;
	boolean showLoseScreen = false;
	boolean showFinalWinScreen = false;
	
	/**
	 * restart builds levels 1 to 10; passing level 10 wraps back to 1.
	 */
	int level = 1; // start at level 1
	String levelString;
	
	/**
	 * balls[0] is the player: every level builds it with ai false, and both the arrow keys and the
	 * AI steering read it.
	 */
	Ball[] balls = new Ball[0];
	/**
	 * Screen y grows downward, so goalTop is the upper edge of the band; a ball scores when it
	 * peaks strictly between the two values.
	 */
	int goalTop = 100;
	int goalBottom = 125;
	
	/**
	 * keyPressed sets these and keyReleased clears them; draw applies them once per frame, so
	 * holding a key accelerates the ball steadily.
	 */
	boolean leftDown, rightDown, upDown, downDown;
	
	/**
	 * Cycles through 0 to 4, one step per play frame, to animate the goal dots and the
	 * highest-point dots.
	 */
	int dotOffset = 0;
			
	AudioPlayer music;
	AudioSample bounce, winSound, loseSound;
	Minim minim;

	public void setup() {

		size(500, 500);
	
		minim = new Minim(this);

		bounce = minim.loadSample("bounce.wav", 2048);
	
		winSound = minim.loadSample("yay.wav", 2048);
		loseSound = minim.loadSample("sad-trombone.wav", 2048);
	
		try {	
			// If loading fails, music stays null, and every later use checks for that.
			music = minim.loadFile("http://assets.example/games/LetsBounce/music.mp3", 2048);
			music.setLoopPoints(0, 157283);
		} catch (Exception e) {
			// ignore, no song it seems
		}
		// Sets the window title only when the sketch is not running online.
		if (!online) {
			frame.setTitle("Let's Bounce!");
		}
		noStroke();
		// Gravity and steering are added once per frame, so game speed depends on this rate.
		frameRate(30);
		smooth();
		
		// load screen images
		startScreen = loadImage("startScreen.png");
		howToPlayScreen = loadImage("howToPlay.png");
		finalWinScreen = loadImage("finalWin.png");

		// Builds the balls for the starting level so draw has a non-empty array.
		restart();

	}

	/**
	 * music may be null because its load can fail; the samples are always loaded in setup.
	 */
	public void stop() {
		if (music != null) {
			music.close();
		}
		bounce.close();
		winSound.close();
		loseSound.close();
		minim.stop();
		super.stop();
	}

	/**
	 * Esc and closing the window end the sketch through dispose(), so stop() runs here.
	 */
	public void dispose() {
		stop();
		super.dispose();
	}

	/**
	 * Replaces the balls and goal band for the current level; a level outside 1 to 10 leaves the
	 * previous ones in place. Ball.step calls it right after a round ends, so the level screen
	 * already shows the next level's text.
	 */
	public void restart() {

		// get the balls etc
		if (level == 1) {
			levelString = "Practice makes perfect.";
			balls = new Ball[]{new Ball(250, 250, 10, color(0, 255, 0), false, 10)};
			goalTop = 50;
			goalBottom = 150;
		}
		else if (level == 2) {
			levelString = "Ball-o a Ball-o";
			balls = new Ball[]{
				new Ball(100, 300, 20, color(0, 255, 0), false, 20),
				new Ball(400, 300, 20, color(255, 0, 0), true, 20)
		 	};
			goalTop = 50;
			goalBottom = 100;
		}
		else if (level == 3) {
			levelString = "Three's company.";
			balls = new Ball[]{
				new Ball(250, 350, 25, color(0, 255, 0), false, 10),
				new Ball(125, 350, 25, color(255, 0, 0), true, 10),
				new Ball(350, 350, 25, color(0, 0, 255), true, 10)
		 	};
			goalTop = 50;
			goalBottom = 100;
		}
		else if (level == 4) {
			levelString = "Size doesn't matter";
			balls = new Ball[]{
				new Ball(100, 300, 10, color(0, 255, 0), false, 10),
				new Ball(400, 300, 50, color(255, 0, 0), true, 30)
		 	};
			goalTop = 100;
			goalBottom = 150;
		}
		else if (level == 5) {
			levelString = "Four is a party!";
			balls = new Ball[]{
				new Ball(200, 400, 10, color(0, 255, 0), false, 10),
				new Ball(100, 400, 10, color(255, 0, 0), true, 10),
				new Ball(300, 400, 10, color(255, 255, 0), true, 10),
				new Ball(400, 400, 10, color(0, 0, 255), true, 10)
		 	};
			goalTop = 50;
			goalBottom = 150;
		}
		else if (level == 6) {
			levelString = "Divided they fall.";
			balls = new Ball[]{
				new Ball(250, 400, 30, color(0, 255, 0), false, 30),
				new Ball(50, 350, 10, color(255, 0, 0), true, 10),
				new Ball(150, 350, 10, color(255, 0, 0), true, 10),
				new Ball(350, 350, 10, color(255, 0, 0), true, 10),
				new Ball(450, 350, 10, color(255, 0, 0), true, 10)
		 	};
			goalTop = 50;
			goalBottom = 150;
		}
		else if (level == 7) {
			levelString = "Not fair!";
			balls = new Ball[]{
				new Ball(200, 400, 10, color(0, 255, 0), false, 10),
				new Ball(300, 175, 20, color(255, 0, 0), true, 20)
		 	};
			goalTop = 50;
			goalBottom = 150;
		}
		else if (level == 8) {
			levelString = "You're stronger than you look.";
			balls = new Ball[]{
				new Ball(250, 400, 10, color(0, 255, 0), false, 50),
				new Ball(100, 400, 50, color(255, 0, 0), true, 10),
				new Ball(400, 400, 50, color(255, 0, 0), true, 10)
		 	};
			goalTop = 50;
			goalBottom = 150;
		}
		else if (level == 9) {
			levelString = "Five is a crowd.";
			balls = new Ball[]{
				new Ball(250, 400, 10, color(0, 255, 0), false, 10),
				new Ball(50, 300, 10, color(255, 0, 0), true, 10),
				new Ball(100, 300, 10, color(0, 0, 255), true, 10),
				new Ball(400, 300, 10, color(0, 0, 255), true, 10),
				new Ball(450, 300, 10, color(255, 0, 0), true, 10)
		 	};
			goalTop = 50;
			goalBottom = 150;
		}
		else if (level == 10) {
			levelString = "Cluster-Ball!";
			// One player ball plus nine random balls. Each random ball uses one random value from
			// 5 to 25 as both its radius and its mass, and starts with y from 150 downward, below
			// the 5 to 25 goal band.
			balls = new Ball[10];
			balls[0] = new Ball(250, 250, 10, color(0, 255, 0), false, 10);
			// random balls
			for (int i=1; i<balls.length; i++) {
				float random = random(5, 25);
				// The radius is cut to an int, while the mass keeps its fraction.
				balls[i] = new Ball((int)random(width), (int)random(150, height), (int)random, color(random(255), random(255), random(255)), true, random);
			}
			goalTop = 5;
			goalBottom = 25;
		}
		
	}

	public void draw() {
		
		background(0);
		
		if (showStartScreen) {
			
			image(startScreen, 0, 0);
			return;
			
		}
		else if (showHowToPlayScreen) {
			
			image(howToPlayScreen, 0, 0);
			return;
			
		}
		else if (showLevelScreen) {
			
			stroke(255);
			fill(255);
			textSize(36);
			text("Level "+level, 120, 230);
			textSize(24);
			text(levelString, 120, 270);
			stroke(100);
			fill(100);
			text("(click or space to begin)", 100, 480);
			return;
			
		}
		else if (showWinScreen) {
			
			// String-art background made of 100 rounds of four lines, with gray falling by 2 each
			// round from 255 to 57. With height 500, round 0 starts its lines at y 5.
			for (int i=0; i<100; i++) {
				stroke(255-(i*2));
				fill(255-(i*2));
				line(0, 0+(height*(i+1)/100), width*(i+1)/100, height-1);
				line(0, 0+(height*(i+1)/100), width-(width*(i+1)/100), 1);
				line(width, 0+(height*(i+1)/100), width*(i+1)/100, 1);
				line(width, 0+(height*(i+1)/100), width-(width*(i+1)/100), height-1);
			}
			stroke(color(0, 255, 0));
			fill(color(0, 255, 0));
			textSize(36);
			text("You win!", 180, 220);
			textSize(22);
			stroke(100);
			fill(100);
			text("(click or space for next level)", 100, 260);
			return;
			
		}
		else if (showLoseScreen) {
			
			// Same pattern as the win screen, but the gray rises from 0 to 198.
			for (int i=0; i<100; i++) {
				stroke(i*2);
				fill(i*2);
				line(0, 0+(height*(i+1)/100), width*(i+1)/100, height-1);
				line(0, 0+(height*(i+1)/100), width-(width*(i+1)/100), 1);
				line(width, 0+(height*(i+1)/100), width*(i+1)/100, 1);
				line(width, 0+(height*(i+1)/100), width-(width*(i+1)/100), height-1);
			}
			stroke(color(255, 0, 0));
			fill(color(255, 0, 0));
			textSize(36);
			text("You Lose!", 180, 220);
			textSize(22);
			stroke(100);
			fill(100);
			text("(click or space to retry level)", 100, 260);
			return;
			
		}
		else if (showFinalWinScreen) {
			
			image(finalWinScreen, 0, 0);
			return;
			
		}
		
		// Restarts the music whenever it has stopped, so it loops during play.
		if (music != null) {
			if (!music.isPlaying()) {
				music.rewind();
				music.play();
			}
		}
		
		// draw hole
		float holeMiddleX = 100;
		float holeRightX = holeMiddleX+300;
		// The back wall rises as the player falls. A player at y 400 puts its top at 500 - 400 =
		// 100; at y 250 the value 250 is capped to 200.
		float holeMiddleY = min(200, height-balls[0].y);
		float holeBottomY = holeMiddleY+300;
		// draw borders of hole
		stroke(25); fill(25);
		// Five quads draw a box in perspective: a dark back wall, a black top, mid-gray sides and
		// a light floor.
		quad(holeMiddleX, holeMiddleY, holeRightX, holeMiddleY, holeRightX, holeBottomY, holeMiddleX, holeBottomY);
		stroke(0); fill(0);
		quad(0, 0, holeMiddleX, holeMiddleY, holeRightX, holeMiddleY, width, 0);
		stroke(75); fill(75);
		quad(holeRightX, holeMiddleY, width, 0, width, height, holeRightX, holeBottomY);
		stroke(125); fill(125);
		quad(holeMiddleX, holeBottomY, holeRightX, holeBottomY, width, height, 0, height);
		stroke(75); fill(75);
		quad(0, 0, holeMiddleX, holeMiddleY, holeMiddleX, holeBottomY, 0, height);
		// draw bounce wall
		stroke(color(255, 0, 0, 100));
		fill(color(255, 0, 0, 100));
		rect(0, 0, 10, height);
		rect(width-10, 0, 10, height);
		
		// Keys are applied before stepping, so their acceleration affects this frame's move.
		if (upDown) {
		 	balls[0].goUp();
		}
		if (downDown) {
			balls[0].goDown();
		}
		if (leftDown) {
			balls[0].goLeft();
		}
		if (rightDown) {
			balls[0].goRight();
		}

		// A true result means restart has already replaced balls. Returning here keeps the new
		// level's balls from being stepped or collided in the same frame.
		for (int i=0; i<balls.length; i++) {
			boolean endGame = balls[i].step();
			if (endGame) {
				// game ended, won or lost in this turn
				return;
			}
		}

		// check for collision
		checkBallCollision();

		dotOffset++;
		if (dotOffset >= 5) {
			dotOffset = 0;
		}
		stroke(color(255, 255, 0));
		fill(color(255, 255, 0));
		// Draws 101 dots across the width, 5 px apart at width 500. The top row shifts left and
		// the bottom row shifts right.
		for (int i=0; i<=100; i++) {
			// draw goal
			float x = lerp(0, width, i/100.0f);
			// draw dotted line
			ellipse(x-dotOffset, goalTop, 3, 2);
			ellipse(x+dotOffset, goalBottom, 3, 2);
		}
		fill(color(255, 255, 0));
		textSize(18);
		// Uses integer midpoint division, so goals of 50 and 150 give a label at y 100.
		text("GOAL", 230, (goalBottom+goalTop)/2);


	}

	public void mousePressed() {
		// On the start screen, a click in the lower-right corner (x over 250, y over 450) opens
		// how-to-play; any other click advances.
		if (showStartScreen && mouseX>250 && mouseY>450) {
			// open how to play screen (don't move past level screen)
			showStartScreen = false;
			showHowToPlayScreen = true;
		} else {
			nextScreen();
		}
	}

	/**
	 * Start goes to the level screen; how-to-play and final win go back to start; win and lose go
	 * to the level screen; the level screen starts play. Each branch returns, so one input moves
	 * exactly one step, and during play nothing happens.
	 */
	public void nextScreen() {
		if (showStartScreen) {
			showStartScreen = false;
			showLevelScreen = true;
			return;
		}
		if (showHowToPlayScreen || showFinalWinScreen) {
			showHowToPlayScreen = false;
			showFinalWinScreen = false;
			showStartScreen = true;
			return;
		}
		if (showWinScreen || showLoseScreen) {
			showWinScreen = false;
			showLoseScreen = false;
			showLevelScreen = true;
			return;
		}
		if (showLevelScreen) {
			showLevelScreen = false;
			playing = true;
			if (music != null) {
				// Fades the music in from -80 to 14 dB over 1500 ms; the end of a round fades it
				// back down.
				music.shiftGain(-80, 14, 1500);
				if (!music.isPlaying()) {
					music.play();
				}
			}
			return;
		}
	}

	public void keyPressed() {
		
		if (key == CODED) {
			if (keyCode == UP) {
				upDown = true;
			}
			else if (keyCode == DOWN) {
				downDown = true;
			}
			else if (keyCode == LEFT) {
				leftDown = true;
			}
			else if (keyCode == RIGHT) {
				rightDown = true;
			}
		}
		else if (keyCode == 32) {
			nextScreen();
		}
		else if (key == 'm' || key == 'M') {
			// toggle mute on all sounds
			if (bounce.isMuted()) {
				if (music != null) {
					music.unmute();
				}
				bounce.unmute();
				winSound.unmute();
				loseSound.unmute();
			} else {
				if (music != null) {
					music.mute();
				}
				bounce.mute();
				winSound.mute();
				loseSound.mute();
			}
		} 
		
	}
	
	public void keyReleased() {
		
		if (key == CODED) {
			if (keyCode == UP) {
				upDown = false;
			}
			else if (keyCode == DOWN) {
				downDown = false;
			}
			else if (keyCode == LEFT) {
				leftDown = false;
			}
			else if (keyCode == RIGHT) {
				rightDown = false;
			}
		}
		
	}

	/**
	 * Checks each unordered pair of balls once, in one of two cases depending on how deep the
	 * overlap is.
	 */
	public void checkBallCollision() {

		for (int b1=0; b1<balls.length; b1++) {
			for(int b2=b1+1; b2<balls.length; b2++) {
				PVector comparison = new PVector();
				comparison.x = balls[b2].x - balls[b1].x;
				comparison.y = balls[b2].y - balls[b1].y;
				float distance = sqrt(comparison.x*comparison.x + comparison.y*comparison.y);
				// centers nearly on top of each other: push apart horizontally
				if (distance < max(balls[b1].r, balls[b2].r)) {
					if (balls[b1].x < balls[b2].x) {
						balls[b1].x = balls[b2].x - (balls[b1].r+balls[b2].r);
						balls[b1].deltaX = (balls[b1].deltaX < 0 ? balls[b1].deltaX : -balls[b1].deltaX);
						balls[b2].deltaX = (balls[b2].deltaX > 0 ? balls[b2].deltaX : -balls[b2].deltaX);
					} else {
						balls[b1].x = balls[b2].x + (balls[b1].r+balls[b2].r);
						balls[b1].deltaX = (balls[b1].deltaX > 0 ? balls[b1].deltaX : -balls[b1].deltaX);
						balls[b2].deltaX = (balls[b2].deltaX < 0 ? balls[b2].deltaX : -balls[b2].deltaX);
					}
					return;
				}
				// touching: elastic collision in the frame rotated onto the collision axis
				if (distance < balls[b1].r+balls[b2].r) {
					float angle = atan2(comparison.y, comparison.x);
					float sinVal = sin(angle);
					float cosVal = cos(angle);
					// get distance between a and b in rotated plane
					Ball[] temp = new Ball[] { new Ball(), new Ball() };
					temp[1].x = cosVal * comparison.x + sinVal * comparison.y;
					temp[1].y = cosVal * comparison.y - sinVal * comparison.x;
					// rotate velocities
					PVector[] vTemp = new PVector[] { new PVector(), new PVector() };
					vTemp[0].x = cosVal * balls[b1].deltaX + sinVal * balls[b1].deltaY;
					vTemp[0].y = cosVal * balls[b1].deltaY - sinVal * balls[b1].deltaX;
					vTemp[1].x = cosVal * balls[b2].deltaX + sinVal * balls[b2].deltaY;
					vTemp[1].y = cosVal * balls[b2].deltaY - sinVal * balls[b2].deltaX;
					// collision
					PVector[] vFinal = new PVector[] { new PVector(), new PVector() };
					// One-dimensional elastic collision along the axis, with the perpendicular
					// parts unchanged. With equal masses the velocities swap: m 10 each, v1 3 and
					// v2 -1 give v1' -1 and v2' 3.
					vFinal[0].x = ((balls[b1].m - balls[b2].m) * vTemp[0].x + 2 * balls[b2].m * vTemp[1].x) / (balls[b1].m + balls[b2].m);
					vFinal[0].y = vTemp[0].y;
					vFinal[1].x = ((balls[b2].m - balls[b1].m) * vTemp[1].x + 2 * balls[b1].m * vTemp[0].x) / (balls[b1].m + balls[b2].m);
					vFinal[1].y = vTemp[1].y;
					// get final position
					temp[0].x += vFinal[0].x;
					temp[1].x += vFinal[1].x;
					// get de-rotated positions
					Ball[] fPos = new Ball[] { new Ball(), new Ball() };
					fPos[0].x = cosVal * temp[0].x - sinVal * temp[0].y;
					fPos[0].y = cosVal * temp[0].y + sinVal * temp[0].x;
					fPos[1].x = cosVal * temp[1].x - sinVal * temp[1].y;
					fPos[1].y = cosVal * temp[1].y + sinVal * temp[1].x;
					// get final positions
					balls[b2].x = balls[b1].x + fPos[1].x;
					balls[b2].y = balls[b1].y + fPos[1].y;
					balls[b1].x = balls[b1].x + fPos[0].x;
					balls[b1].y = balls[b1].y + fPos[0].y;
					// update velocities
					balls[b1].deltaX = cosVal * vFinal[0].x - sinVal * vFinal[0].y;
					balls[b1].deltaY = cosVal * vFinal[0].y + sinVal * vFinal[0].x;
					balls[b2].deltaX = cosVal * vFinal[1].x - sinVal * vFinal[1].y;
					balls[b2].deltaY = cosVal * vFinal[1].y + sinVal * vFinal[1].x;
				}
			}
		}

	}

	/**
	 * An inner class, so it reads the sketch's balls, goal band, sounds and width directly.
	 */
	class Ball {
	
		/**
		 * heighest is a slowly sinking marker of the recent peak; previousDeltaY is used to detect
		 * the peak of the arc.
		 */
		float x, y, r, m, heighest, deltaX, deltaY, previousDeltaY;
		int c;
		boolean ai;
		/**
		 * Holds the last 30 positions, with index 0 the newest.
		 */
		Position[] trail = new Position[30];
		int posHead = 0;
		
		Ball() {
			// nothing needed here
		}
	
		Ball(int x, int y, float r, int c, boolean ai, float m) {
			this.x = x;
			this.y = y;
			this.r = r;
			this.c = c;
			this.ai = ai;
			this.heighest = y;
			this.m = m;
			// fill up trail
			for (int i=0; i<trail.length; i++) {
				trail[i] = new Position(x, y);
			}
		}
		
		public void goUp() {
			// Vertical steering of 0.075 per frame is below gravity of 0.2, so holding up only
			// slows the fall.
			deltaY -= 0.075f;
		}
		public void goDown() {
			deltaY += 0.075f;
		}
		public void goLeft() {
			deltaX -= 0.25f;
		}
		public void goRight() {
			deltaX += 0.25f;
		}
		
		/**
		 * Moves, checks for a win or loss, and draws the ball once per frame; returns true when
		 * the round has ended.
		 */
		public boolean step() {
		
			// AI balls usually push along their current vertical direction, which strengthens
			// their bounce. Only rarely do they drift toward the player's x.
			if (ai) {
				// ai movement
				if (deltaY > 0) {
					// go down
					if (random(1) < 0.95f) goDown();
				} else {
					// go up
					if (random(1) < 0.95f) goUp();
				}
				if (balls[0].x < this.x) {
					// go left
					if (random(1) < 0.05f) goLeft();
				} else {
					// go right
					if (random(1) < 0.05f) goRight();
				}
			}
			
			deltaY += 0.2f;
			
			x += deltaX;
			y += deltaY;
			// Side walls clamp the ball and halve both speeds.
			if (x <= r) {
				x = r;
				deltaX *= -0.5f;
				deltaY *= 0.5f;
			} else if (x >= width-r) {
				x = width-r;
				deltaX *= -0.5f;
				deltaY *= 0.5f;
			}
			// Reversing at 0.75, then capping, makes every floor bounce leave at least 5 upward,
			// so balls never settle. For example, deltaY 4 becomes -3, then -5.
			if (y >= height-r) {
				deltaY *= -0.75f;
				deltaY = min(deltaY, -5);
				y = height-r;
				if (deltaY <= -0.2f || deltaY >= 0.2f) {
					bounce.trigger();
				}
			} else if (y < r) {
				y = r;
				deltaY *= -0.75f;
			}
			// The marker sinks 0.25 per frame and snaps to the ball when the ball goes higher.
			heighest += 0.25f;
			if (y < heighest) {
				heighest = y;
			}
			// test winning or losing: ball peaks inside the goal
			if (previousDeltaY < 0 && deltaY >= 0) {
				if (y < goalBottom && y > goalTop) {
					if (ai) {
						// ai wins! game over, restart
						showLoseScreen = true;
						// A loss rebuilds the same level.
						restart();
						if (music != null) {
							music.shiftGain(14, -80, 1000);
						}
						loseSound.trigger();
						return true;
					} else {
						// human wins, next level!
						level++;
						if (level > 10) {
							showFinalWinScreen = true;
							level = 1;
						}
						else {
							showWinScreen = true;
						}
						restart();
						if (music != null) {
							music.shiftGain(14, -80, 1000);
						}
						winSound.trigger();
						return true;
					}
				}
			}
			// Kept for the next frame's peak test.
			previousDeltaY = deltaY;
			// draw trail
			for (int i=0; i<trail.length; i++) {
				// With posHead at 0, alpha falls from 100 for the newest dot to 13 for the oldest
				// (100 - 29*3), and the diameter shrinks to 1/30 of full.
				stroke(color(red(c), green(c), blue(c), 100-((posHead+i)*3)));
				fill(color(red(c), green(c), blue(c), 100-((posHead+i)*3)));
				ellipse(trail[i].x, trail[i].y, r*2*(((float)trail.length-i)/trail.length), r*2*(((float)trail.length-i)/trail.length));
			}
			// move everything in trail along
			for (int i=trail.length-1; i>0; i--) {
				trail[i] = trail[i-1];
			}
			trail[0] = new Position(x, y);
			stroke(c);
			fill(c);
			// Draws a dotted line at the marker's height, in the ball's color.
			for (int i=0; i<=100; i++) {
				// draw heighest point on level
				float pointX = lerp(0, width, i/100.0f);
				point(pointX+dotOffset, heighest);
			}
			ellipse(x, y, r*2, r*2);
			return false;
		}
		
	}
	
	class Position {
		float x, y;
		Position(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

	static public void main(String args[]) {
		// Launches the sketch by class name, with a window background color.
		PApplet.main(new String[] { "--bgcolor=#ECE9D8", "LetsBounce" });
	}

}
