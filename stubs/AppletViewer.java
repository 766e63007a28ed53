import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/********************************************************************************************
 * AppletViewer:
 *
 *	A stand-in for the browser's Java plug-in, which no longer exists: it does the
 *	browser's part for one applet and no more. It loads the applet class named by the
 *	first argument (BrickPicker by default), shows it in a 750x480 frame as the page's
 *	<applet code="BrickPicker.class" width="750" height="480"> would, and only then calls
 *	init() and start(). Code base and document base are the folder the applet's class came from.
 *
 *******************************************************************************************/
public class AppletViewer extends Frame implements AppletStub, AppletContext
{
	URL codeBase;

	public static void main(String[] args) throws Exception
	{
		Class<?> appletClass = Class.forName(args.length > 0 ? args[0] : "BrickPicker");
		Applet applet = (Applet) appletClass.getDeclaredConstructor().newInstance();
		URL classFile = appletClass.getResource(appletClass.getName() + ".class");
		AppletViewer viewer = new AppletViewer(applet, new URL(classFile, "."));
		// init and start run on the event thread, so that no paint of the shown frame slips in between
		EventQueue.invokeAndWait(() -> { applet.init(); applet.start(); viewer.validate(); });
	}

	AppletViewer(Applet applet, URL codeBase)
	{
		super(applet.getClass().getName());
		this.codeBase = codeBase;
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(750, 480));
		add(applet);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		pack();
		setVisible(true);
	}

	// ---- AppletStub ------------------------
	public boolean isActive()	{ return false; }
	public URL getDocumentBase()	{ return codeBase; }
	public URL getCodeBase()	{ return codeBase; }
	public String getParameter(String name)	{ return null; }
	public AppletContext getAppletContext()	{ return this; }
	public void appletResize(int width, int height)	{}

	// ---- AppletContext ------------------------
	public AudioClip getAudioClip(URL url)	{ return null; }
	public Image getImage(URL url)	{ return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name)	{ return null; }
	public Enumeration<Applet> getApplets()	{ return Collections.emptyEnumeration(); }
	/**
	 * This stub only prints the URL, where a browser's applet host would open the page.
	 */
	public void showDocument(URL url)	{ System.out.println("showDocument: " + url); }
	public void showDocument(URL url, String target)	{ showDocument(url); }
	public void showStatus(String status)	{}
	public void setStream(String key, InputStream stream)	{}
	public InputStream getStream(String key)	{ return null; }
	public Iterator<String> getStreamKeys()	{ return Collections.emptyIterator(); }
}
