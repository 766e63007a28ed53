/*
 * Applet front end that picks BrickApp when the class version is 46 or higher and BrickAppLite
 * otherwise. It acts as that applet's stub, fills a one-cell grid with it and runs its init and
 * start.
 */
import java.applet.Applet;
import java.applet.AppletStub;
import java.awt.GridLayout;

/********************************************************************************************
 * BrickPicker:
 *	
 *	The Applet driver for the BrickApp application
 *
 *******************************************************************************************/
public class BrickPicker extends Applet implements AppletStub {
    
    /**
     * Class file version 46 belongs to Java 1.2, so older runtimes get BrickAppLite.
     */
    boolean java2 = Double.valueOf(System.getProperty("java.class.version")).doubleValue() >= 46; // Java 1.2+ ?

    public void init() {
	try {

	    Applet realApplet;

	    if (java2) {
		realApplet = new BrickApp();
		
	    } else {
		realApplet = new BrickAppLite();
	    }

	    realApplet.setStub(this);
	    this.setLayout(new GridLayout(1,0));
	    add(realApplet);
	    realApplet.init();
	    realApplet.start(); 
	}
	catch (Exception e) {

	    System.out.println("Fatal Error: " + e.toString());
	    e.printStackTrace();
	}

	validate();
    }

    public void appletResize(int width, int height) {
	resize(width, height);
    }
}
