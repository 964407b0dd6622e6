/*
 * Drives Mandy by calling its listener methods directly with synthetic events, then checks its
 * fields and the pixels it paints. Each test starts from a fresh Mandy, and some swap in a
 * subclass that counts calls.
 */
package mandy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;

import javax.swing.JFrame;

import org.junit.Test;

public class MandyTest {
	Mandy m = new Mandy();

	/**
	 * Fires an action with the given button as its source, as if it were clicked.
	 */
	void press(Object button) {
		m.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Sends one mouse press at x, y with the frame as the source.
	 */
	void click(int x, int y) {
		m.mousePressed(new MouseEvent(m, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	}

	@Test
	public void paintColoursEachPointByItsCount() {
		BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		m.paint(img.getGraphics());
		assertEquals(m.c[m.numIter - 1].getRGB(), img.getRGB(200, 200));
		assertEquals(m.c[0].getRGB(), img.getRGB(0, 0));
	}

	@Test
	public void mainShowsTheSetAtOnceAndExitsOnClose() throws Exception {
		Mandy.main(null);
		Frame[] frames = Frame.getFrames();
		Mandy shown = (Mandy) frames[frames.length - 1];
		Robot robot = new Robot();
		robot.waitForIdle();
		// Waits for the frame's first paint before sampling the screen.
		robot.delay(1000);
		Point p = shown.getLocationOnScreen();
		assertEquals(shown.c[shown.numIter - 1], robot.getPixelColor(p.x + 200, p.y + 200));
		assertEquals(JFrame.EXIT_ON_CLOSE, shown.getDefaultCloseOperation());
		shown.dispose();
	}

	@Test
	public void clickZoomsAroundThePointAndThe13thGoesBack() {
		BufferedImage img = new BufferedImage(500, 400, BufferedImage.TYPE_INT_ARGB);
		m.paint(img.getGraphics());
		// Saves the 100 by 30 block where the zoom count is drawn, to compare after returning to
		// the start.
		int[] countShown = img.getRGB(400, 360, 100, 30, null, 0, 100);
		click(300, 200);
		assertEquals(400, m.newx);
		assertEquals(0, m.newy);
		assertEquals(200, m.scale, 0);
		assertEquals(1, m.countZoom);
		m.paint(img.getGraphics());
		// Twelve more clicks make thirteen in all, which must bring back the reset view with
		// offset 0 and scale 50.
		for (int i = 0; i < 12; i++)
			click(300, 200);
		assertEquals(0, m.newx);
		assertEquals(50, m.scale, 0);
		assertEquals(0, m.countZoom);
		m.paint(img.getGraphics());
		assertArrayEquals("the count is drawn over a clean background", countShown,
				img.getRGB(400, 360, 100, 30, null, 0, 100));
	}

	@Test
	public void resetReadsIterationsAndIgnoresANonNumber() {
		click(300, 200);
		m.tfi.setText("100");
		press(m.r);
		assertEquals(100, m.numIter);
		assertEquals(100, m.c.length);
		assertEquals(0, m.newx);
		assertEquals(50, m.scale, 0);
		assertEquals(0, m.countZoom);
		m.tfi.setText("many");
		// Both text that is not a number and zero leave the iteration count at 100.
		press(m.r);
		assertEquals(100, m.numIter);
		m.tfi.setText("0");
		press(m.r);
		assertEquals(100, m.numIter);
	}

	@Test
	public void colourButtonsMaxTheirChannelAndRedraw() {
		// A one-element array lets the anonymous subclass change the count from inside its method.
		int[] repaints = { 0 };
		m = new Mandy() {
			public void repaint() {
				repaints[0]++;
			}
		};
		press(m.redB);
		for (Color col : m.c)
			assertEquals(255, col.getRed());
		press(m.greenB);
		for (Color col : m.c)
			assertEquals(255, col.getGreen());
		press(m.blueB);
		for (Color col : m.c)
			assertEquals(255, col.getBlue());
		press(m.randB);
		// Each of the four buttons causes exactly one repaint.
		assertEquals(4, repaints[0]);
	}

	@Test
	public void bigDecimalButtonSwitchesPaintsBranch() {
		int[] bigIters = { 0 };
		m = new Mandy() {
			public int iter(BigDecimal x, BigDecimal y) {
				bigIters[0]++;
				return 0;
			}
		};
		Graphics g = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics();
		press(m.bigB);
		m.paint(g);
		// There is one call per pixel of the 400 by 400 image, and the second press switches back,
		// so the count stays the same.
		assertEquals(400 * 400, bigIters[0]);
		press(m.bigB);
		m.paint(g);
		assertEquals(400 * 400, bigIters[0]);
	}

	@Test
	public void bigDecimalIterMatchesDouble() {
		double[][] points = { { -0.5, 0.1 }, { 1, 1 }, { -0.75, 0.1 } };
		// new BigDecimal(double) takes the exact binary value, so both versions start from the
		// same number.
		for (double[] p : points)
			assertEquals(m.iter(p[0], p[1]), m.iter(new BigDecimal(p[0]), new BigDecimal(p[1])));
	}
}
