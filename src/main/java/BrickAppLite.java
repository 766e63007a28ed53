/*
 * Fallback applet that paints a notice asking for a Java 2 runtime and adds a button that opens
 * the download page through the applet context.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class BrickAppLite extends Applet implements ActionListener
{

	public void paint(Graphics g)
	{
		g.drawString("Sorry, this applet requires Java 2.  You appear to be using Java 1.", 20, 20);
		g.drawString("If you're using Netscape 6 or Internet Explorer 5+, you can get a Java 2 interpreter.", 20, 40);
		g.drawString("Download the Java Plugin at http://java.sun.com", 20, 60);
	}

	public void init()
	{
		Button goButton = new Button( "Go There!" );
		setLayout(null);
		goButton.setBounds(20, 80, 100, 40);
		add( goButton );
		goButton.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
			try
			{
				// Any exception from building the URL or showing the document is swallowed, so a
				// failed click simply does nothing.
				getAppletContext().showDocument( new URL(
					"http://java.sun.com/getjava/download.html") );
			}
			catch (Exception xe)	{}
	}
}
