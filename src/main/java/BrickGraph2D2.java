/*
 * Simulates a brick sliding down a tilted ramp against friction and draws the scene on an AWT
 * Canvas through an off-screen buffer. Each update() draws into the buffer and copies it to the
 * screen. It then sleeps 1000 / fps ms and calls animate(), which advances the physics in
 * nextStep() and calls repaint(), so update() keeps scheduling itself. Public setters and toggles
 * change shared fields such as angle, the friction coefficients and the flags. They set
 * refreshDisplay so the next update() redraws everything even while paused. Distance is kept in
 * pixels, with brickWidth pixels counted as one metre.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

class BrickGraph2D2 extends Canvas
{
	int width; 					
    	int height;				
    	Graphics2D g;
    	Graphics2D g2;
	Image buffer;
	Image bg;

	/**
	 * Each update sleeps 1000 / fps ms in integer division; 35 gives 28 ms.
	 */
	int fps = 35;					// target FPS
	/**
	 * nextStep overwrites this on every call, paused or not, so the first step after go() spans
	 * one frame rather than the whole pause.
	 */
	long currentTime = System.currentTimeMillis();

	long elapsedTime;
	/**
	 * Multiplies real milliseconds into simulated ones; 2 turns a 28 ms frame into 56 ms of
	 * motion.
	 */
	double animSpeed = 1;
	
	boolean drawVel = true;
	boolean drawAccel = true;
	boolean drawForce = true;
	boolean paused;
	boolean finished;
	/**
	 * Forces one full redraw in update(), which clears it after drawing.
	 */
	boolean refreshDisplay = true;
	/**
	 * When true, drawing stops after impact unless a refresh is requested.
	 */
	boolean freezeOnImpact = false;

	/**
	 * Pixel margins that place the ramp inside the canvas.
	 */
	final int leftSpace = 40;
	final int rightSpace = 65;
    	final int bottomSpace = 24;

    	final int brickWidth = 40;
    	final int brickHeight = 26;
    	final int brickX = 100;
    	final int brickY = 100;	
	
	final int rampThickness = 20;
	/**
	 * Derived from the canvas width in the constructor.
	 */
	final int rampLength;

	final int stopperWidth = 5;

	Shape brick;
	Shape ramp;
	/**
	 * Ramp shape joined to a small upright block at its right end that the brick stops against.
	 */
	Area rampWithStopper;

    	double angle;
	/**
	 * Distance slid down the ramp in pixels; 0 is the top.
	 */
	double distance;
	double velocity;
	double acceleration;
	double staticF;
	/**
	 * staticF applies while the brick is at rest, kineticF while it is sliding.
	 */
	double kineticF;
    	
	boolean moving;
    	
	final double G = 9.8;
	/**
	 * Mass used only for force arrow lengths and the energy bars.
	 */
	final double M = 7;

	BrickGraph2D2(int width, int height, Image bufferImg, Image backgroundImg)
	{
		this.width = width;
	    	this.height = height;
		// For example a width of 600 gives 600 - 40 - 65 = 495 px.
		rampLength = width - leftSpace - rightSpace;

		// the brick rests on the ramp, which is drawn shifted up by one ramp thickness
		brick = new Rectangle2D.Double(width - rightSpace, height - bottomSpace - 2 * rampThickness - brickHeight, brickWidth, brickHeight);

		// Flat rectangle along the bottom; drawRamp paints it once as a base and once shifted and
		// rotated as the incline.
		ramp = new Rectangle2D.Double(width - rightSpace - rampLength, height - bottomSpace - rampThickness , rampLength, rampThickness);
		
		rampWithStopper = new Area(ramp);
		// The stopper is 5 px wide at the ramp's right end and rises 1.5 brick heights (39 px)
		// above the ramp's top surface.
		rampWithStopper.add(new Area(new Rectangle2D.Double(width - rightSpace - stopperWidth, height - bottomSpace - rampThickness - brickHeight * 1.5, stopperWidth, brickHeight * 1.5 + rampThickness)));

		bg = backgroundImg;

		setSize(width, height);
		// Leaves the simulation paused at 30 degrees until go() is called.
		initVars();
	    	buffer = bufferImg;
		// All scene drawing goes through g into the buffer image; update() copies that image to
		// the screen.
		g = (Graphics2D) buffer.getGraphics(); //for buffering
	}

	/**
	 * Resets motion, timing and coefficients and pauses; the draw toggles, animSpeed and
	 * freezeOnImpact keep their values.
	 */
	public void initVars()
	{
	    	angle = 30;
		distance = 0;
		velocity = 0;
		acceleration = 0;
		staticF = 1;
		kineticF = 0.8;
		elapsedTime = 0;
		moving = false;
		paused = true;
		finished = false;
		refreshDisplay = true;
	}

	/**
	 * Advances the simulation by the wall-clock time since the previous call, scaled by animSpeed.
	 */
	private void nextStep()
	{
		long newTime = System.currentTimeMillis();
		// For example 28 ms of real time at animSpeed 0.5 becomes dt = 14.
		long dt = (long) ((newTime - currentTime) * animSpeed);
		currentTime = newTime;

		if (!paused)
		{
	    		double mu;
	    		// The static coefficient decides whether a resting brick starts to slide.
	    		if (moving) mu = kineticF;
			else mu = staticF;

	    		if (!finished)
	    		{
		    		//calculate a(t)
		    		acceleration = G * Math.sin(Math.toRadians(angle)) - mu * G * Math.cos(Math.toRadians(angle));
		    		//calculate v(t)
		    		velocity += acceleration * (dt / 1000.0);	
	    		}
	    		else
			{
		    		// After impact all motion is held at zero.
		    		acceleration = 0;
	       			velocity = 0;
				moving = false;
			}

			// set whether it is moving or not
			if ((moving) && (velocity <= 0))
	    		{
		    		velocity = 0;
				acceleration = 0;
		    		moving = false;
		    		refreshDisplay = true;
	    		}
	    		else if ((!moving) && (velocity <= 0))
	    		{
		    		velocity = 0;
				acceleration = 0;
	    		}
			else moving = true;

			// calculate x(t)
			distance += velocity * (dt / 1000.0) * brickWidth;
			// The brick's leading edge meets the stopper at rampLength − 40 − 5, which is 450 px
			// when rampLength is 495.
			if (distance > rampLength - brickWidth - stopperWidth) // hit bottom (can't penetrate the ground)
			{
		    		distance = rampLength - brickWidth - stopperWidth;
				finish();
			}
			
			// The clock stops at impact but keeps running while an unpaused brick rests.
			if (!finished) elapsedTime += dt;
		}
	}

	public void pause()
	{
	    	paused = true;
	}

	public void go()
	{
	    	paused = false;
	}

	public boolean isPaused()
	{
	    	return paused;
	}

	public void finish()
	{
		finished = true;
		refreshDisplay = true;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public void toggleVel()
	{
	    	drawVel=!drawVel;
		refreshDisplay = true;
	}

	public void toggleAccel()
	{
	    	drawAccel=!drawAccel;
		refreshDisplay = true;
	}

	public void toggleForce()
	{
	    	drawForce=!drawForce;
		refreshDisplay = true;
	}

	/**
	 * Scales simulated time against real time in nextStep.
	 */
	public void setTimeScale(double scaleFactor)
	{
	    	animSpeed = scaleFactor;
	}

	/**
	 * AWT calls paint when the canvas is exposed, so the whole scene is forced to redraw.
	 */
	public void paint(Graphics screen)
	{
	    	refreshDisplay = true;
		update(screen);
	}
    	
	/**
	 * repaint() leads back to update(), which calls this again; the pair forms the animation loop.
	 */
	private void animate()
	{
	    	nextStep();
	    	repaint();
	}
    	
	/**
	 * Overrides the default update so the screen is not cleared first; the buffer image replaces
	 * it in one drawImage.
	 */
	public void update(Graphics screen)
	{
		boolean drawBuffer = false;

		// A full scene redraw happens while the brick moves, on request, or after impact unless
		// freezeOnImpact is set.
		if ((!paused && moving) || refreshDisplay || (finished && !freezeOnImpact))
		{
			// Draw Background
			g.drawImage(bg,0,0,this);

			drawRamp(g);
			drawBrick(g);
			if (drawForce) drawForceArrows(g);
			if (drawVel && velocity != 0) drawVelArrow(g);
			if (drawAccel && acceleration != 0) drawAccelArrow(g);
			drawGraph(g);
			drawVars(g);

			drawBuffer = true;
		}
		// While running, the text panel is redrawn every frame so elapsed time advances even when
		// the brick is at rest.
		if ((!paused && (!finished || !freezeOnImpact)) || refreshDisplay)
		{
			drawVars(g);

			drawBuffer = true;
		}

		if (drawBuffer)
		{
	    		screen.drawImage(buffer,0,0,this);//STORE ON SCREEN
		}

		// Cleared only after both checks above have seen it.
		refreshDisplay = false;

	    	// framespeed
	    	try{Thread.sleep(1000 / fps);}
	    	catch (InterruptedException e){System.out.println(e.toString());}

	    	// Called even while paused, so the loop never stops and a later refresh is picked up.
	    	animate();
	}
	
	/**
	 * Takes effect at the next step; the flag shows the change while paused.
	 */
	public void setStaticFriction(double s)
	{
		staticF = s;
		refreshDisplay = true;
	}

	public void setKineticFriction(double k)
	{
		kineticF = k;
		refreshDisplay = true;
	}

	public void setAngle(double a)
	{
		angle = a;
		refreshDisplay = true;
	}

	public void toggleFreeze()
	{
		freezeOnImpact = !freezeOnImpact;
		refreshDisplay = true;
	}

	/**
	 * Draws the flat base, then a copy raised by one ramp thickness and rotated about the base's
	 * top-right corner. In screen coordinates a positive angle lifts the left end while the
	 * stopper end stays put.
	 */
	private void drawRamp(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		double angle = Math.toRadians(this.angle);

		AffineTransform current = g.getTransform();

		g.setColor(new Color(60, 90, 120));
		g.fill(ramp);
		g.setColor(Color.black);
		g.draw(ramp);

		g.translate(0, -rampThickness );
		
		g.rotate(angle, width - rightSpace, height - bottomSpace);
		// Draw ramp
		g.setColor(new Color(60, 90, 120));
		g.fill(rampWithStopper);
		g.setColor(Color.black);
		g.draw(rampWithStopper);

		// Restores the transform so later drawing is not rotated.
		g.setTransform(current);
	}
	
	/**
	 * The brick shape is defined at the ramp's right end. It is moved back up the incline by the
	 * remaining distance, then tilted with the ramp; at distance 0 it sits at the top.
	 */
	private void drawBrick(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		double angle = Math.toRadians(this.angle);
		double distToEnd = rampLength - distance;

		AffineTransform current = g.getTransform();

		// Draw block in correct position
		g.translate(-distToEnd * Math.cos(angle), -distToEnd * Math.sin(angle));
		
		g.rotate(angle, width - rightSpace, height - bottomSpace - rampThickness);

		g.setColor(new Color(176, 168, 170));
		g.fill(brick);
		g.setColor(Color.black);
		g.draw(brick);

		g.setTransform(current);
	}

	/**
	 * The arrow starts at the middle of the brick's downhill face and extends 4 px per m/s along
	 * the incline.
	 */
	private void drawVelArrow(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		double angle = Math.toRadians(this.angle);
		double distToEnd = rampLength - distance;

		double velocity = 4 * this.velocity;

		// find line's start  point
		int x1 = width - rightSpace - (int) Math.round(distToEnd * Math.cos(angle) - rampThickness * Math.sin(angle) - brickHeight / 2.0 * Math.sin(angle) - brickWidth * Math.cos(angle));
		// x1/y1 walk distToEnd back along the incline and step out by the ramp thickness and half
		// the brick height. They then advance one brick width to the front face.
		int x2 = x1 + (int) Math.round(velocity * Math.cos(angle));
		int y1 = height - bottomSpace - rampThickness - (int) Math.round(distToEnd * Math.sin(angle) + rampThickness * Math.cos(angle) + brickHeight / 2.0 * Math.cos(angle) - brickWidth * Math.sin(angle));
		int y2 = y1 + (int) Math.round(velocity * Math.sin(angle));

		g.setColor(new Color(42, 99, 216, 245));
		g.drawLine(x1, y1, x2, y2);

		// The barbs sit 0.53 rad either side of the shaft.
		double headAngle = 0.53;
		// A head length of 0 leaves a non-positive velocity arrow without barbs.
		int headLen = velocity > 0 ? 6 : 0;
		
		angle += headAngle;
		x1 = x2 - (int) Math.round(headLen * Math.cos(angle));
		y1 = y2 - (int) Math.round(headLen * Math.sin(angle));

		g.drawLine(x1, y1, x2, y2);
		
		angle -= 2 * headAngle;
		x1 = x2 - (int) Math.round(headLen * Math.cos(angle));
		y1 = y2 - (int) Math.round(headLen * Math.sin(angle));

		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Drawn 4 px per m/s² from the front face when acceleration is positive, or from the back face
	 * when it is negative.
	 */
	private void drawAccelArrow(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		double angle = Math.toRadians(this.angle);
		double distToEnd = rampLength - distance;

		double acceleration = 4 * this.acceleration;

		// find line's start point
		int x1 = width - rightSpace - (int) Math.round(distToEnd * Math.cos(angle) - rampThickness * Math.sin(angle) - brickHeight / 2.0 * Math.sin(angle) - (acceleration > 0 ? brickWidth * Math.cos(angle) : 0));
		int x2 = x1 + (int) Math.round(acceleration * Math.cos(angle));
		int y1 = height - bottomSpace - rampThickness - (int) Math.round(distToEnd * Math.sin(angle) + rampThickness * Math.cos(angle) + brickHeight / 2.0 * Math.cos(angle) - (acceleration > 0 ? brickWidth * Math.sin(angle) : 0));
		int y2 = y1 + (int) Math.round(acceleration * Math.sin(angle));
		
		g.setColor(new Color(220, 45, 35, 248));
		g.drawLine(x1, y1, x2, y2);

		double headAngle = 0.53;
		// A negative length flips the barbs so they still point toward the arrow's tip.
		int headLen = acceleration > 0 ? 6 : -6;

		angle += headAngle;
		x1 = x2 - (int) Math.round(headLen * Math.cos(angle));
		y1 = y2 - (int) Math.round(headLen * Math.sin(angle));

		g.drawLine(x1, y1, x2, y2);
		
		angle -= 2 * headAngle;
		x1 = x2 - (int) Math.round(headLen * Math.cos(angle));
		y1 = y2 - (int) Math.round(headLen * Math.sin(angle));

		g.drawLine(x1, y1, x2, y2);
	}	
	
	/**
	 * Draws normal force, weight and friction from the brick's centre at 1 px per newton. Weight's
	 * two components along and across the incline are drawn as faint lines.
	 */
	private void drawForceArrows(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// make angle into radians
		double angle = Math.toRadians(this.angle);

		// Draw Forces
		double Fg = M * G;
		// At 30° this is 68.6 × 0.866 ≈ 59.4 px.
		double Fn = Fg * Math.cos(angle);
		double f = moving ? kineticF : staticF;
		double Ff = - f * Fn;

		// Static friction is only as large as needed to hold the brick. At 30° with μ = 1, −59.4
		// is clamped to −68.6 × 0.5 = −34.3, which balances gravity's downhill pull.
		if (!moving && Ff < (- Fg * Math.sin(angle))) Ff = -Fg * Math.sin(angle); //StaticF
 
		double distToEnd = rampLength - distance;

		//Draw normal force arrow
		// find line's initial position (aka x1,y1)
		int x1 = width - rightSpace - (int) Math.round(distToEnd * Math.cos(angle) - rampThickness * Math.sin(angle) - brickHeight / 2.0 * Math.sin(angle) - brickWidth / 2.0 * Math.cos(angle));
		// caclculate force's end point
		int x2 = x1 - (int) Math.round(Fn * Math.cos(angle + Math.PI / 2.0));
		int y1 = height - bottomSpace - rampThickness - (int) Math.round(distToEnd*Math.sin(angle) + rampThickness*Math.cos(angle) + brickHeight / 2.0 * Math.cos(angle) - brickWidth / 2.0 * Math.sin(angle));
		// The point lies along the perpendicular to the incline, pointing away from the surface.
		int y2 = y1 - (int) Math.round(Fn * Math.sin(angle + Math.PI / 2.0));
	
		g.setColor(new Color(45, 235, 85, 230));
		g.drawLine(x1, y1, x2, y2);

		// draw arrow's head
		double headAngle = 0.53;
		int headLen = 6;
		angle += headAngle;
		int x3 = x2 - (int) Math.round(headLen * Math.cos(angle - Math.PI / 2.0));
       		int y3 = y2 - (int) Math.round(headLen * Math.sin(angle - Math.PI / 2.0));
		g.drawLine(x3, y3, x2, y2);
		angle -= 2 * headAngle;
		x3 = x2 - (int) Math.round(headLen * Math.cos(angle - Math.PI / 2.0));
       		y3 = y2 - (int) Math.round(headLen * Math.sin(angle - Math.PI / 2.0));
		g.drawLine(x3, y3, x2, y2);

		// Draw W (Fg) arrow

		// make angle into radians (again)
		angle = Math.toRadians(this.angle);

		// find line's initial position (aka x1,y1)
		// x1 and y1 stay the same

		// caclculate force's end point
		x2 = x1;
		// Weight points straight down, 68.6 px long.
		y2 = y1 + (int) Math.round(Fg);
		g.drawLine(x1, y1, x2, y2);

		// (x4, y4) is the tip of weight's component perpendicular to the incline. The two faint
		// lines form the triangle whose sides are weight's two components.
		int x4 = x1 - (int) Math.round(Fg * Math.cos(angle) * Math.sin(angle));
		int y4 = y1 + (int) Math.round(Fg * Math.cos(angle) * Math.cos(angle));
		
		g.setColor(new Color(45, 235, 85, 105));
		g.drawLine(x1, y1, x4, y4);
		g.drawLine(x4, y4, x2, y2);

		// draw arrow's head
		headAngle = 0.53;
		headLen = 6;
		// The barbs are fixed around straight down, since weight does not tilt with the ramp.
		angle = Math.PI / 2.0 + headAngle;
		x3 = x2 - (int) Math.round(headLen * Math.cos(angle));
       		y3 = y2 - (int) Math.round(headLen * Math.sin(angle));

		g.setColor(new Color(45, 235, 85, 230));
		g.drawLine(x3, y3, x2, y2);

		angle = Math.PI / 2.0 - headAngle;
		x3 = x2 - (int) Math.round(headLen * Math.cos(angle));
       		y3 = y2 - (int) Math.round(headLen * Math.sin(angle));

		g.drawLine(x3, y3, x2, y2);

		// Draw Friction arrow
		// make angle into radians (again)
		angle = Math.toRadians(this.angle);
		// find line's initial position (aka x1,y1)
		// x1 and y1 stay the same
		// caclculate force's end point
		x2 = x1 + (int) Math.round(Ff * Math.cos(angle));
		// Ff is negative, so this points up the incline.
		y2 = y1 + (int) Math.round(Ff * Math.sin(angle));

		g.drawLine(x1, y1, x2, y2);
		
		// draw arrow's head
		if (Ff != 0)
		{
			headAngle = 0.53;
			headLen = 6;		
			angle += headAngle;
			x3 = x2 + (int) Math.round(headLen * Math.cos(angle));
			y3 = y2 + (int) Math.round(headLen * Math.sin(angle));
			g.drawLine(x3, y3, x2, y2);
			angle -= 2 * headAngle;
			x3 = x2 + (int) Math.round(headLen * Math.cos(angle));
			y3 = y2 + (int) Math.round(headLen * Math.sin(angle));
			g.drawLine(x3, y3, x2, y2);
		}

	}

	/**
	 * Draws bars for kinetic, potential and total energy, each scaled against the potential energy
	 * at the top of a 45° ramp, with a key and a title.
	 */
	private void drawGraph(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		double spaceRight = 12;
		double spaceTop = 12;
		double labelHeight = 28;
		double padding = 6;
		double keyWidth = 80;
		double keyPadding = 3;
		double keySquareWidth = 8;
		double keySquareHeight = 8;
		double graphWidth = 85;
		double graphHeight = 100;
		double barWidth = (graphWidth - 4 * padding) / 3;
		double maxBarHeight = graphHeight - 2 * padding;

		// set the positions and colors as well as make the rectangles for the graph's bars
		double height = (rampLength - distance) / brickWidth * Math.sin(Math.toRadians(angle)) + 0.5 * Math.cos(Math.toRadians(angle)) - 0.5;
		// The fixed 45° reference means ramps steeper than 45° start with bars taller than
		// maxBarHeight.
		double maxHeight = (rampLength - 0) / brickWidth * Math.sin(Math.toRadians(45)) + 0.5 * Math.cos(Math.toRadians(45)) - 0.5;

		double ke = 0.5 * M * Math.pow(velocity, 2);
		double gpe = M * G * height;
		double maxSum = M * G * maxHeight;
		
		double currentX = width - spaceRight - graphWidth + padding;
		// Bars grow upward from the bottom padding line; a bar equal to maxSum fills maxBarHeight.
		double keBarHeight = ke / maxSum * maxBarHeight;
		Shape keBar = new Rectangle2D.Double(currentX, spaceTop + labelHeight + graphHeight - padding - keBarHeight, barWidth, keBarHeight);
		
		currentX += (barWidth + padding);
		double gpeBarHeight = gpe / maxSum * maxBarHeight;
		Shape gpeBar = new Rectangle2D.Double(currentX, spaceTop + labelHeight + graphHeight - padding - gpeBarHeight, barWidth, gpeBarHeight);	
		
		currentX += (barWidth + padding);
		double sumBarHeight = (ke + gpe) / maxSum * maxBarHeight;
		Shape sumBar = new Rectangle2D.Double(currentX, spaceTop + labelHeight + graphHeight - padding - sumBarHeight, barWidth, sumBarHeight);	

		Shape boundingBox = new Rectangle2D.Double(width - spaceRight - graphWidth - keyWidth, spaceTop + labelHeight, graphWidth + keyWidth, graphHeight);

		// Draw Title Bar
		g.setColor(BrickApp.contentColor.darker().darker());
		g.fillRect((int) (width - spaceRight - graphWidth - keyWidth), (int) spaceTop, (int) (graphWidth + keyWidth), (int) labelHeight);
	   	g.setColor(Color.black);
		g.drawRect((int) (width - spaceRight - graphWidth - keyWidth), (int) spaceTop, (int) (graphWidth + keyWidth), (int) labelHeight);

		// Write Title Bar Text
		Font labelFont = BrickApp.panelFontBig;
	    	Rectangle2D labelBounds = labelFont.getStringBounds("Graph:", g.getFontRenderContext());
		// The centre offsets of the text bounds are subtracted so the label centres in the title
		// bar.
		double offsetX = labelBounds.getCenterX();
		double offsetY = labelBounds.getCenterY();
	    	g.setFont(labelFont);
	    	g.setColor(BrickApp.contentColor);
	    	g.drawString("Graph:", (int) (width - spaceRight - (graphWidth + keyWidth) / 2.0 - offsetX), (int) ((spaceTop + labelHeight / 2.0) - offsetY));

		// Set bars' colors and draw them
		g.setColor(new Color(222, 232, 242, 255));
		g.fill(boundingBox);

		g.setColor(new Color(27, 66, 144, 205));
		g.fill(keBar);

		g.setColor(new Color(240, 233, 45, 205));
		g.fill(gpeBar);

		g.setColor(new Color(143, 11, 4, 205));
		g.fill(sumBar);

		g.setColor(Color.black);
		g.draw(boundingBox);
		g.draw(keBar);
		g.draw(gpeBar);
		g.draw(sumBar);

		// draw the key and its labels
		int currentY = (int) (spaceTop + labelHeight + padding);
		int leftMargin = (int) (width - spaceRight - graphWidth - keyWidth + padding);

		Font keyFont = new Font("SansSerif", Font.PLAIN, 10);

		g.setColor(new Color(27, 66, 144, 205));
		g.fillRect(leftMargin, currentY, (int) keySquareWidth, (int) keySquareHeight);
	   	g.setColor(Color.black);
		g.drawRect(leftMargin, currentY, (int) keySquareWidth, (int) keySquareHeight);

		currentY += keySquareHeight;
	   	g.setColor(Color.black);
		g.setFont(keyFont);
		g.drawString("Kinetic", (int) (leftMargin + keySquareWidth + keyPadding), currentY);
		// Line spacing is the font height divided by 1.25, which packs the two-line labels
		// tighter.
		int lineHeight = (int) (keyFont.getStringBounds("Kinetic", g.getFontRenderContext()).getHeight() / 1.25);
		currentY += lineHeight;
		g.drawString("Energy", leftMargin, currentY);
	
		currentY += (padding);
		g.setColor(new Color(240, 233, 45, 205));
		g.fillRect(leftMargin, currentY, (int) keySquareWidth, (int) keySquareHeight);
	   	g.setColor(Color.black);
		g.drawRect(leftMargin, currentY, (int) keySquareWidth, (int) keySquareHeight);

		currentY += keySquareHeight;
	   	g.setColor(Color.black);
		g.setFont(keyFont);
		g.drawString("Gravitational", (int) (leftMargin + keySquareWidth + keyPadding), currentY);
		lineHeight = (int) (keyFont.getStringBounds("Gravitational", g.getFontRenderContext()).getHeight() / 1.25);
		currentY += lineHeight;
		g.drawString("Potential", leftMargin, currentY);
		lineHeight = (int) (keyFont.getStringBounds("Potential", g.getFontRenderContext()).getHeight() / 1.25);
		currentY += lineHeight;
		g.drawString("Energy", leftMargin, currentY);

		currentY += (padding);
		g.setColor(new Color(143, 11, 4, 205));
		g.fillRect(leftMargin, currentY, (int) keySquareWidth, (int) keySquareHeight);
	   	g.setColor(Color.black);
		g.drawRect(leftMargin, currentY, (int) keySquareWidth, (int) keySquareHeight);

		currentY += keySquareHeight;
	   	g.setColor(Color.black);
		g.setFont(keyFont);
		g.drawString("Total", (int) (leftMargin + keySquareWidth + keyPadding), currentY);
		lineHeight = (int) (keyFont.getStringBounds("Total", g.getFontRenderContext()).getHeight() / 1.25);
		currentY += lineHeight;
		g.drawString("Energy", leftMargin, currentY);
	}

	/**
	 * Draws the text panel at the top left with velocity, acceleration, distance, height and
	 * elapsed time.
	 */
	private void drawVars(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		// draw a background rectangle for the Variable text
		double spaceTop = 8;
		double spaceLeft = 8;
		double padding = 6;
		double width = 145;
		double height = 75;

		Font varsFont = new Font("SansSerif", Font.PLAIN, 11);
		int lineHeight = 13;
		double currentY = 24; // baseline of the first line

		// At most two decimals; 3.14159 prints as 3.14 and 2.0 as 2.
		DecimalFormat formatter = new DecimalFormat("#.##");

		g.setColor(new Color(222, 232, 242, 255));

		g.fillRect((int) spaceLeft, (int) spaceTop, (int) width, (int) height);
	   	g.setColor(Color.black);
		g.drawRect((int) spaceLeft, (int) spaceTop, (int) width, (int) height);
		
	    	// Write Varable text
	      	g.setColor(Color.black);
		g.setFont(varsFont);
   
		String currentString = "velocity = " + formatter.format(velocity) + " m/s";
	   	g.drawString(currentString, (int) (spaceLeft + padding), (int) currentY);
		currentY += lineHeight;

		currentString = "acceleration = " + formatter.format(acceleration) + " m/s/s";
	   	g.drawString(currentString, (int) (spaceLeft + padding), (int) currentY);
		currentY += lineHeight;
		
		// Pixels are converted to metres with brickWidth px per metre.
		currentString = "distance traveled = " + formatter.format(distance / brickWidth) + " m";
	   	g.drawString(currentString, (int) (spaceLeft + padding), (int) currentY);
		currentY += lineHeight;

		// Same height formula as drawGraph, so the panel and the bars agree.
		double h = (rampLength - distance) / brickWidth * Math.sin(Math.toRadians(angle)) + 0.5 * Math.cos(Math.toRadians(angle)) - 0.5;

		currentString = "height = " + formatter.format(h)  + " m";
	   	g.drawString(currentString, (int) (spaceLeft + padding), (int) currentY);
		currentY += lineHeight;

		currentString = "elapsed time = " + formatter.format(elapsedTime / 1000.0) + " s";
	   	g.drawString(currentString, (int) (spaceLeft + padding), (int) currentY);
		currentY += lineHeight;
	}
	
}
