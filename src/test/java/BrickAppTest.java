/*
 * Each test starts an applet the way a user would, by calling AppletViewer.main, finding the frame
 * it opened, and taking the BrickApp out of the BrickPicker container. Controls are changed as a
 * click or drag would change them: the control's value is set, then the matching AWT event is
 * dispatched on the event thread with invokeAndWait. Values that the animation updates over time
 * are read on that same thread through read. waitFor repeats such reads until the condition holds
 * or 30 seconds pass. start sets the viewer field, and closeWindow disposes that frame after every
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

/********************************************************************************************
 * BrickAppTest:
 *
 *	Starts the applet as a user does, through AppletViewer, and drives its controls the way
 *	a click does. The canvas steps on the event thread, so it is read there too.
 *
 *******************************************************************************************/
public class BrickAppTest
{
	AppletViewer viewer;

	Applet start(String appletClass) throws Exception
	{
		AppletViewer.main(new String[] { appletClass });
		// getFrames also returns frames that earlier tests disposed, so the isDisplayable check
		// skips them, and the last live viewer found is kept.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof AppletViewer && frame.isDisplayable()) viewer = (AppletViewer) frame;
		// The viewer adds the applet as its only child, so the applet is component 0.
		return (Applet) viewer.getComponent(0);
	}

	BrickApp startBrickApp() throws Exception
	{
		return (BrickApp) ((BrickPicker) start("BrickPicker")).getComponent(0);
	}

	@After
	public void closeWindow()
	{
		if (viewer != null) viewer.dispose();
	}

	void send(Component control, AWTEvent event) throws Exception
	{
		// invokeAndWait returns only once the listeners have run, so assertions that follow
		// already see their effects.
		EventQueue.invokeAndWait(() -> control.dispatchEvent(event));
	}

	void press(Button button) throws Exception
	{
		send(button, new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	void slide(Scrollbar slider, int value) throws Exception
	{
		// The value is set before the event is sent, so the control already holds the new value
		// when its listeners run, as it would after a drag.
		slider.setValue(value);
		send(slider, new AdjustmentEvent(slider, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	void check(Checkbox box, boolean state) throws Exception
	{
		box.setState(state);
		send(box, new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(), state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	<T> T read(Callable<T> value) throws Exception
	{
		AtomicReference<T> result = new AtomicReference<T>();
		// Runnable cannot throw checked exceptions, so a failure is wrapped here, and
		// invokeAndWait then raises it as an InvocationTargetException.
		EventQueue.invokeAndWait(() -> { try { result.set(value.call()); } catch (Exception e) { throw new RuntimeException(e); } });
		return result.get();
	}

	void waitFor(Callable<Boolean> condition) throws Exception
	{
		long deadline = System.currentTimeMillis() + 30000;
		while (!read(condition))
		{
			// A condition that is already true returns at once, because the deadline is checked
			// only after a false read; each retry sleeps 20 ms.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	// 45 degrees, static friction 0.5, kinetic 0.3: the brick slides at 9.8 * (sin 45 - 0.3 cos 45)
	void setSlope(BrickApp app) throws Exception
	{
		// Angle is in tenths of a degree and friction in hundredths, so 450 is 45.0 degrees and 50
		// is 0.5.
		slide(app.angleSlider, 450);
		slide(app.staticSlider, 50);
		slide(app.kineticSlider, 30);
	}

	void assertLabels(BrickApp app, String staticText, String kineticText, String angleText)
	{
		assertEquals(staticText, app.staticLabel.getText());
		assertEquals(kineticText, app.kineticLabel.getText());
		assertEquals(angleText, app.angleLabel.getText());
	}

	void assertAtRestAtStart(BrickGraph2D2 anim)
	{
		assertTrue(anim.isPaused());
		// These defaults match the reset slider values 300, 100 and 80.
		assertEquals(30, anim.angle, 0);
		assertEquals(1.0, anim.staticF, 0);
		assertEquals(0.8, anim.kineticF, 0);
		assertEquals(0, anim.velocity, 0);
		assertEquals(0, anim.distance, 0);
	}

	@Test
	public void startShowsTheBrickAtRestOnTheRamp() throws Exception
	{
		BrickGraph2D2 anim = startBrickApp().anim;
		assertEquals(BrickApp.contentWidth, anim.bg.getWidth(null));
		assertTrue(anim.isShowing());
		assertAtRestAtStart(anim);
	}

	@Test
	public void slidersSetFrictionAndAngleAndKeepKineticAtMostStatic() throws Exception
	{
		BrickApp app = startBrickApp();
		slide(app.angleSlider, 405);
		slide(app.staticSlider, 60);
		// Lowering static friction to 0.6 pulls kinetic down from its default of 0.8, so kinetic
		// never exceeds static.
		assertLabels(app, "Static Friction: 0.6", "Kinetic Friction: 0.6", "Angle: 40.5");
		assertEquals(60, app.kineticSlider.getValue());
		assertEquals(40.5, app.anim.angle, 0);
		assertEquals(0.6, app.anim.staticF, 0);
		assertEquals(0.6, app.anim.kineticF, 0);

		// Raising kinetic friction to 1.5, above static's 0.6, pushes static up to 1.5 as well.
		slide(app.kineticSlider, 150);
		assertLabels(app, "Static Friction: 1.5", "Kinetic Friction: 1.5", "Angle: 40.5");
		assertEquals(150, app.staticSlider.getValue());
		assertEquals(1.5, app.anim.staticF, 0);
		assertEquals(1.5, app.anim.kineticF, 0);
	}

	@Test
	public void goSlidesTheBrickPauseStopsTheClockAndItEndsAtTheStopper() throws Exception
	{
		BrickApp app = startBrickApp();
		BrickGraph2D2 anim = app.anim;
		setSlope(app);
		press(app.goButton);
		assertEquals("Pause", app.goButton.getLabel());
		waitFor(() -> anim.elapsedTime >= 1000);
		// Velocity divided by elapsed seconds is the mean acceleration: 9.8 * (0.707 - 0.3 *
		// 0.707) is about 4.85, checked within 0.25.
		double rate = read(() -> anim.velocity / (anim.elapsedTime / 1000.0));
		double angle = Math.toRadians(45);
		assertEquals(9.8 * (Math.sin(angle) - 0.3 * Math.cos(angle)), rate, 0.25);

		press(app.goButton);
		assertEquals("Go!", app.goButton.getLabel());
		long pausedAt = read(() -> anim.elapsedTime);
		// While paused, elapsed time must not move at all during these 300 ms.
		Thread.sleep(300);
		assertEquals(pausedAt, (long) read(() -> anim.elapsedTime));

		press(app.goButton);
		waitFor(() -> anim.isFinished());
		assertEquals(anim.rampLength - anim.brickWidth - anim.stopperWidth, anim.distance, 0);
	}

	@Test
	public void frictionHoldsTheBrickAtRestAndStopsItWhenRaised() throws Exception
	{
		BrickApp app = startBrickApp();
		BrickGraph2D2 anim = app.anim;
		// At the default 30 degrees, tan 30 is about 0.577, which is below static friction 1.0, so
		// the brick stays put while the clock runs.
		press(app.goButton);
		waitFor(() -> anim.elapsedTime >= 500);
		assertFalse(anim.moving);
		assertEquals(0, anim.distance, 0);

		setSlope(app);
		waitFor(() -> anim.velocity > 1);
		// Kinetic friction 1.5 is greater than tan 45 = 1, so friction slows the sliding brick
		// until it stops short of the end.
		slide(app.kineticSlider, 150);
		waitFor(() -> !anim.moving);
		assertFalse(anim.isFinished());
		assertEquals(0, (double) read(() -> anim.velocity), 0);
	}

	@Test
	public void resetPutsEverythingBackAfterARun() throws Exception
	{
		BrickApp app = startBrickApp();
		BrickGraph2D2 anim = app.anim;
		setSlope(app);
		press(app.goButton);
		waitFor(() -> anim.isFinished());

		press(app.resetButton);
		assertEquals("Go!", app.goButton.getLabel());
		assertLabels(app, "Static Friction: 1.0", "Kinetic Friction: 0.8", "Angle: 30.0");
		assertEquals(100, app.staticSlider.getValue());
		assertEquals(80, app.kineticSlider.getValue());
		assertEquals(300, app.angleSlider.getValue());
		assertAtRestAtStart(anim);
		assertFalse(anim.isFinished());
		assertEquals(0, anim.elapsedTime);
	}

	@Test
	public void vectorSpeedAndFreezeControlsChangeTheCanvas() throws Exception
	{
		BrickApp app = startBrickApp();
		check(app.velBox, false);
		check(app.accelBox, false);
		check(app.forceBox, false);
		assertFalse(app.anim.drawVel || app.anim.drawAccel || app.anim.drawForce);
		check(app.forceBox, true);
		assertTrue(app.anim.drawForce);

		// A time slider value of 5 maps to a view speed of 0.5x.
		slide(app.timeSlider, 5);
		assertEquals(0.5, app.anim.animSpeed, 0);
		assertEquals("View Speed: 0.5x", app.timeLabel.getText());

		check(app.freezeBox, true);
		assertTrue(app.anim.freezeOnImpact);
	}

	@Test
	public void liteGoThereAsksTheHostToShowTheDownloadPage() throws Exception
	{
		Applet lite = start("BrickAppLite");
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		// The viewer reports showDocument on System.out, so output is captured here and restored
		// in finally even if the press fails.
		System.setOut(new PrintStream(shown, true));
		try
		{
			press((Button) lite.getComponent(0));
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(shown.toString().contains("http://java.sun.com/getjava/download.html"));
	}
}
