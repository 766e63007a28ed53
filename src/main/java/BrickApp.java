/*
 * Sets up an applet with a BrickGraph2D2 animation in its left 550 pixels and a hand-positioned
 * control panel in the right 200 pixels. init loads the background image, makes an off-screen
 * buffer sized to the animation area, builds the animation, and then builds the panel. Each
 * control's anonymous listener calls a setter or toggle on the shared animation and updates its
 * own label. The two friction sliders push each other so kinetic friction never exceeds static
 * friction.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;

public class BrickApp extends Applet implements ActionListener, ItemListener, KeyListener
{
	static final int appWidth = 750;
	static final int appHeight = 480;
	/**
	 * Width of the animation area; the control panel is placed at this x and fills the remaining
	 * 200 of the 750 pixels.
	 */
	static final int contentWidth = 550;
	static final Color contentColor = new Color(160, 190, 220);
	static final int guiBorder = 10;
	static final int guiElementHeight = 20;

	/**
	 * Shared by every control listener, so it must be assigned in init before the panel can send
	 * events to it.
	 */
	BrickGraph2D2 anim;
	Image bg;
	Color panelColor = new Color(20,20,20);
	static Font panelFontBig = new Font("Sans Serif", Font.BOLD, 14);
	static Font panelFontSmall = new Font("Sans Serif", Font.PLAIN, 12);

	Label controlLabel, staticLabel,
		kineticLabel, angleLabel, vectorLabel,
		animLabel, timeLabel;

	Scrollbar staticSlider, kineticSlider,
		angleSlider, timeSlider;
	Button goButton, resetButton;
	Checkbox velBox, accelBox, forceBox,
		freezeBox;

	public void init()
	{
		setSize(appWidth, appHeight);
		setBackground(contentColor);
		setLayout(null);

		// The buffer is sized to the animation area, not the whole applet, and is handed to the
		// animation together with the background.
		Image bufferImg = createImage(contentWidth,appHeight);
		// loadImage blocks until the image has loaded, so the animation receives a ready
		// background.
		bg = loadImage("bg3.jpg");
		anim = new BrickGraph2D2(contentWidth, appHeight, bufferImg, bg);
		anim.setLocation(0, 0);

		Panel guiPanel = buildGuiPanel();
		guiPanel.setSize(200,appHeight);
		guiPanel.setLocation(contentWidth, 0);

		add(anim);
		add( guiPanel );
		validate();
	}

	public Panel buildGuiPanel()
	{
		int currentY = 0;
		int guiWidth = 200;
		// Three darkening steps give the panel background and two give the section headers, so
		// headers stand out from the panel.
		Color bgColor = contentColor.darker().darker().darker();
		Color labelBgColor = contentColor.darker().darker();
		Panel guiPanel = new Panel();
		guiPanel.setBackground(bgColor);
		guiPanel.setLayout(null);

		// ------ Controls Section --------------------------------------------------------------------------------
		// ---- Control Header ------------------------
		controlLabel = new Label("Controls:", Label.CENTER);
		controlLabel.setFont(panelFontBig);
		controlLabel.setForeground(contentColor);
		controlLabel.setBackground(labelBgColor);
		controlLabel.setBounds(0, currentY, guiWidth, 30);
		currentY += 30;

		// ---- Static Friction Slider ------------------------
		staticLabel = new Label("Static Friction: 1.0", Label.LEFT);
		staticLabel.setFont(panelFontSmall);
		staticLabel.setForeground(Color.white);
		staticLabel.setBackground(bgColor);
		staticLabel.setBounds(10, currentY + 10, guiWidth - 10, 20);
		currentY += 30;

		// An AWT Scrollbar's highest reachable value is maximum minus visible, here 240 - 40 =
		// 200, so static friction runs 0.0 to 2.0 in steps of 0.01 and starts at 1.0.
		staticSlider = new Scrollbar(Scrollbar.HORIZONTAL, 100, 40, 0, 240);
		staticSlider.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				Scrollbar source = ((Scrollbar)e.getSource());
				double val = source.getValue();
				staticLabel.setText("Static Friction: " + (val / 100.0));
				anim.setStaticFriction( val / 100.0 );
				// Keeps kinetic at or below static: moving static to 50 while kinetic is at 80
				// drags kinetic to 50 too. setValue does not fire an AdjustmentEvent, so the other
				// label and the animation are updated here by hand.
				if (kineticSlider.getValue() > val)
				{
					kineticLabel.setText("Kinetic Friction: " + (val / 100.0));
					kineticSlider.setValue( (int)val );
					anim.setKineticFriction( val / 100.0 );
				}
			}
		});
		staticSlider.setForeground(Color.white);
		staticSlider.setBackground(bgColor);
		staticSlider.setBounds(10, currentY, guiWidth - 20, 20);
		currentY += 20;

		// ---- Kinetic Friction Slider ------------------------
		kineticLabel = new Label("Kinetic Friction: 0.8", Label.LEFT);
		kineticLabel.setFont(panelFontSmall);
		kineticLabel.setForeground(Color.white);
		kineticLabel.setBackground(bgColor);
		kineticLabel.setBounds(10, currentY + 10, guiWidth - 10, 20);
		currentY += 30;

		// Same 0 to 200 reachable range as the static slider, starting at 0.8.
		kineticSlider = new Scrollbar(Scrollbar.HORIZONTAL, 80, 40, 0, 240);
		kineticSlider.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				Scrollbar source = ((Scrollbar)e.getSource());
				double val = source.getValue();
				kineticLabel.setText("Kinetic Friction: " + (val / 100.0) );
				anim.setKineticFriction( val / 100.0 );
				// Mirror of the static slider's rule: raising kinetic above static raises static
				// to match, so the two never cross.
				if (staticSlider.getValue() < val)
				{
					staticLabel.setText("Static Friction: " + (val / 100.0));
					staticSlider.setValue( (int)val );
					anim.setStaticFriction( val / 100.0 );
				}
			}
		});
		kineticSlider.setForeground(Color.white);
		kineticSlider.setBackground(bgColor);
		kineticSlider.setBounds(10, currentY, guiWidth - 20, 20);
		currentY += 20;

		// ---- Angle Slider ------------------------
		angleLabel = new Label("Angle: 30.0", Label.LEFT);
		angleLabel.setFont(panelFontSmall);
		angleLabel.setForeground(Color.white);
		angleLabel.setBackground(bgColor);
		angleLabel.setBounds(10, currentY + 10, guiWidth - 10, 20);
		currentY += 30;

		// Reachable range is 0 to 540 - 90 = 450 tenths, so the angle runs 0.0 to 45.0 and starts
		// at 30.0.
		angleSlider = new Scrollbar(Scrollbar.HORIZONTAL, 300, 90, 0, 540);
		angleSlider.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				Scrollbar source = ((Scrollbar)e.getSource());
				double val = source.getValue();
				angleLabel.setText("Angle: " + (val / 10.0));
				anim.setAngle( val / 10.0 );
			}
		});
		angleSlider.setForeground(Color.white);
		angleSlider.setBackground(bgColor);
		angleSlider.setBounds(10, currentY, guiWidth - 20, 20);
		currentY += 30;

		// ---- Go and Reset Buttons --------------------------------------------------------------------------
		goButton = new Button("Go!");
		goButton.setFont(panelFontSmall);
		goButton.setForeground(Color.white);
		goButton.setBackground(bgColor);
		goButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// One button toggles pause; its label names the action the next click will take.
				if (!anim.isPaused())
				{
					anim.pause();
					goButton.setLabel( "Go!" );
				}
				else
				{
					anim.go();
					goButton.setLabel( "Pause" );
				}
			}
		});
		goButton.setBounds(10, currentY,
							(guiWidth-20)/2, 20);

		resetButton = new Button("Reset");
		resetButton.setFont(panelFontSmall);
		resetButton.setForeground(Color.white);
		resetButton.setBackground(bgColor);
		resetButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Restores the animation's variables and sets the sliders back to their
				// construction values. Because setValue fires no listener, labels are rewritten by
				// hand here; the checkboxes, time slider and freeze box are left as they are.
				anim.initVars();
				kineticLabel.setText( "Kinetic Friction: 0.8" );
				kineticSlider.setValue( 80 );
				staticLabel.setText("Static Friction: 1.0");
				staticSlider.setValue( 100 );
				angleLabel.setText( "Angle: 30.0" );
				angleSlider.setValue( 300 );
				goButton.setLabel( "Go!" );
			}
		});
		resetButton.setBounds(10 + (guiWidth-20)/2, currentY,
								(guiWidth-20)/2, 20);
		currentY += 30;

		// ---- Vectors Section --------------------------------------------------------------------------
		vectorLabel = new Label("View Vectors:", Label.CENTER);
		vectorLabel.setFont(panelFontBig);
		vectorLabel.setForeground(contentColor);
		vectorLabel.setBackground(labelBgColor);
		vectorLabel.setBounds(0, currentY, guiWidth, 30);
		currentY += 30;

		// The checkbox panel uses no layout manager, so its three boxes are placed at y 0, 20 and
		// 40 inside it, filling its 60-pixel height.
		Panel checkboxPanel = new Panel();
		checkboxPanel.setLayout(null);
		checkboxPanel.setBackground( bgColor );
		checkboxPanel.setBounds(10, currentY + 10,
			guiWidth - 20, 60);
		currentY += 80;

		velBox = new Checkbox(" Velocity", true);
		velBox.setFont(panelFontSmall);
		velBox.setForeground(new Color(165, 195, 225));
		velBox.setBackground(bgColor);
		velBox.setBounds(0,0,guiWidth - 20,20);
		// The listener toggles rather than reading the box state, so the animation's flag has to
		// start in step with the box's initial true.
		velBox.addItemListener( new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				anim.toggleVel();
			}
		});

		accelBox = new Checkbox(" Acceleration", true);
		accelBox.setFont(panelFontSmall);
		accelBox.setForeground(new Color(230, 165, 185));
		accelBox.setBackground(bgColor);
		accelBox.setBounds(0,20,guiWidth - 20,20);
		accelBox.addItemListener( new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				anim.toggleAccel();
			}
		});

		forceBox = new Checkbox(" Force", true);
		forceBox.setFont(panelFontSmall);
		forceBox.setForeground(new Color(180, 220, 160));
		forceBox.setBackground(bgColor);
		forceBox.setBounds(0,40,guiWidth - 20,20);
		forceBox.addItemListener( new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				anim.toggleForce();
			}
		});
		checkboxPanel.add( velBox );
		checkboxPanel.add( accelBox );
		checkboxPanel.add( forceBox );

		// ---- Animation Controls Section --------------------------------------------------------------------------
		// ---- Animation Controls Header ------------------------
		animLabel = new Label("Animation Controls:", Label.CENTER);
		animLabel.setFont(panelFontBig);
		animLabel.setForeground(contentColor);
		animLabel.setBackground(labelBgColor);
		animLabel.setBounds(0, currentY, guiWidth, 30);
		currentY += 30;

		// ---- Time Slider ------------------------
		timeLabel = new Label("View Speed: 1.0x", Label.LEFT);
		timeLabel.setFont(panelFontSmall);
		timeLabel.setForeground(Color.white);
		timeLabel.setBackground(bgColor);
		timeLabel.setBounds(10, currentY + 10, guiWidth - 10, 20);
		currentY += 30;

		// AWT clamps the initial value 12 to maximum minus visible, 12 - 2 = 10, so the slider
		// starts at 1.0x to match the label and spans 0.1x to 1.0x.
		timeSlider = new Scrollbar(Scrollbar.HORIZONTAL, 12, 2, 1, 12);
		timeSlider.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				Scrollbar source = ((Scrollbar)e.getSource());
				double val = source.getValue();
				anim.setTimeScale( val/10.0 );
				// The "0.0" format keeps one decimal, so a value of 3 shows as 0.3 rather than the
				// raw double text of 3 / 10.0.
				timeLabel.setText("View Speed: " + (new DecimalFormat("0.0")).format(val/10.0) + "x");
			}
		});
		timeSlider.setForeground(Color.white);
		timeSlider.setBackground(bgColor);
		timeSlider.setBounds(10, currentY ,guiWidth - 20, 20);
		currentY += 30;

		// ---- Freeze on Impact ----------------------
		freezeBox = new Checkbox(" Freeze on Impact", false);
		freezeBox.setFont(panelFontSmall);
		freezeBox.setForeground(Color.white);
		freezeBox.setBackground(bgColor);
		freezeBox.setBounds(10, currentY ,guiWidth - 20, 20);
		freezeBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Like the vector boxes, this toggles, so the animation's freeze flag must start
				// off to match the unchecked box.
				anim.toggleFreeze();
			}
		});

		// ---- Add All --------------------------------------------------------------------------
		guiPanel.add( controlLabel );
		guiPanel.add( staticLabel );
		guiPanel.add( staticSlider );
		guiPanel.add( kineticLabel );
		guiPanel.add( kineticSlider );
		guiPanel.add( angleLabel );
		guiPanel.add( angleSlider );
		guiPanel.add( goButton );
		guiPanel.add( resetButton );

		guiPanel.add( vectorLabel );
		guiPanel.add( checkboxPanel );

		guiPanel.add( animLabel );
		guiPanel.add( timeLabel );
		guiPanel.add( timeSlider );
		guiPanel.add( freezeBox );

		return guiPanel;
	}

	public void keyPressed(KeyEvent e)	{}
	public void keyReleased(KeyEvent e)	{}
	public void keyTyped(KeyEvent e)	{}

	public void actionPerformed(ActionEvent e)
	{
	}

	public void itemStateChanged(ItemEvent e)
	{
	}

	/**
	 * Resolves the name against the applet's code base and waits on a MediaTracker so callers get
	 * a fully loaded image.
	 */
	public Image loadImage(String imageName)
	{
		Image image = getImage(getCodeBase(), imageName);
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try
		{
			// Blocks until image 0 finishes loading or fails; an interruption is swallowed and the
			// image is returned as it stands.
			tracker.waitForID(0);
		}
		catch (InterruptedException e)	{}
		return image;
	}
}
