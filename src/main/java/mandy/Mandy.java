/*
 * Window that draws the Mandelbrot set in a 400 by 400 pixel area and zooms in on each mouse
 * press. paint maps every pixel through the current offset and scale to a point, counts escape
 * iterations with either double or BigDecimal arithmetic, and colors the pixel from palette c. The
 * buttons and the iteration field change the palette, the precision or the settings and then
 * repaint. The palette, numIter, scale and the offsets are shared state that the handlers update
 * before each repaint.
 */
package mandy;

import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JFrame;

public class Mandy extends JFrame implements MouseListener,ActionListener  {
	/**
	 * Palette indexed by iteration count; its length must equal numIter, since iter can return up
	 * to numIter-1.
	 */
	Color[] c;
	int colorPix=1;
	final int XMAX=400;
	final int YMAX=400;
	final int CONTROLS=100;
	final double FIXEDSCALE=50;
	/**
	 * Pixels per unit of the complex plane; each zoom multiplies it by scaleFactor.
	 */
	double scale=FIXEDSCALE;
	double scaleFactor=4;
	int numIter=250;
	final int sizpix=1;
	/**
	 * Center of the view in the current scale's pixel units, so the centre point is newx/scale,
	 * newy/scale.
	 */
	int newx=0;
	int newy=0;
	int countZoom=0;
	boolean bigDec=false;
	Button r=new Button("Reset");
	Button redB=new Button("Max Red");
	Button greenB=new Button("Max Green");
	Button blueB=new Button("Max Blue");
	Button randB=new Button("Random");
	Button bigB=new Button("BigDecimal");
	TextField tfi = new TextField("250");
	Label li = new Label("Iterations");
	Label lc = new Label("Colors");
	Label lz = new Label("Click to Zoom");
	public static void main(String[] args) {
		Mandy m=new Mandy();
		m.setSize(550, 400);
		m.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		m.setVisible(true);
	}
	public Mandy() {
		setLayout(null);
		getRootPane().setDoubleBuffered(false);

        addMouseListener(this);
		add(r);
		add(tfi);
		add(li);
		add(lc);
		add(lz);
		add(randB);
		add(redB);
		add(blueB);
		add(greenB);
		add(bigB);
		r.addActionListener(this);
		randB.addActionListener(this);
		redB.addActionListener(this);
		blueB.addActionListener(this);
		greenB.addActionListener(this);
		bigB.addActionListener(this);
		doColors();
		
		
		// Controls are placed by hand because the layout is null, stacked in 20-pixel rows in the
		// strip right of the drawing area.
		resize(XMAX+CONTROLS,YMAX);
		int yPlace=0;
		lz.setLocation(XMAX,yPlace);yPlace+=20;
		lz.setSize(100,20);
		r.setLocation(XMAX,yPlace);yPlace+=20;
		r.setSize(100,20);
		li.setLocation(XMAX,yPlace);yPlace+=20;
		li.setSize(100,20);
		tfi.setLocation(XMAX,yPlace);yPlace+=20;
		tfi.setSize(100,20);
		lc.setLocation(XMAX,yPlace);yPlace+=20;
		lc.setSize(100,20);
		randB.setLocation(XMAX,yPlace);yPlace+=20;
		randB.setSize(100,20);
		redB.setLocation(XMAX,yPlace);yPlace+=20;
		redB.setSize(100,20);
		greenB.setLocation(XMAX,yPlace);yPlace+=20;
		greenB.setSize(100,20);
		blueB.setLocation(XMAX,yPlace);yPlace+=20;
		blueB.setSize(100,20);
		bigB.setLocation(XMAX,yPlace);yPlace+=20;
		bigB.setSize(100,20);
		
	}
	
	public void doColors() {
		// Rebuilt on every call, so colors change even when only numIter changed; components come
		// from Math.random()*0xff, giving 0 to 254, with one channel fixed at 255 for modes 2 to
		// 4.
		c=new Color[numIter];
		
		if (colorPix==1) {
			for (int i=0;i<numIter;i++)
				c[i]=new Color((int)(Math.random()*(0xff)),(int)(Math.random()*(0xff)),(int)(Math.random()*(0xff)));
		} else if (colorPix==2) {
			for (int i=0;i<numIter;i++)
				c[i]=new Color(0xff,(int)(Math.random()*(0xff)),(int)(Math.random()*(0xff)));
		} else if (colorPix==3) {
			for (int i=0;i<numIter;i++)
				c[i]=new Color((int)(Math.random()*(0xff)),0xff,(int)(Math.random()*(0xff)));
		} else if (colorPix==4) {
			for (int i=0;i<numIter;i++)
				c[i]=new Color((int)(Math.random()*(0xff)),(int)(Math.random()*(0xff)),0xff);
		}
	}
	/**
	 * Returns to the starting view, rereading the iteration count and making a fresh palette.
	 */
	public void myInit()
	{
		getIters();
		doColors();
		newx=0;
		newy=0;
		scale=FIXEDSCALE;
		countZoom=0;
	}

	
	public int iter(double x,double y) {

		double xc=x;
		double yc=y;
		double xt=x;
		double yt=y;
		double xn;
		double yn;
		int count=0;
	// Stops once |z|² reaches 4 or at numIter-1 steps, so points that never escape get the last
	// palette color.
	while ((count<numIter-1) && (((xt*xt)+(yt*yt))<4)) {
			xn=((xt*xt)-(yt*yt))+xc;
			yn=(2*(xt*yt))+yc;
			xt=xn;
			yt=yn;
			count++;
		}
	
		return count;
	}
	
	
	/**
	 * Same escape count as the double version but in BigDecimal, for deep zooms where doubles lose
	 * precision.
	 */
	public int iter(BigDecimal x,BigDecimal y) {
		int count=0;
		BigDecimal xt=x;
		BigDecimal yt=y;
		BigDecimal xsq=xt;
		BigDecimal ysq=yt;
		BigDecimal xn=x;
		BigDecimal yn=y;
		xn=xn.multiply(xn);
		yn=yn.multiply(yn);
		
	// Only the escape test goes through doubleValue; the orbit itself stays in BigDecimal.
	while ((count<numIter-1) && ((xn.doubleValue()+yn.doubleValue())<4)) {
			xsq=xt;
			ysq=yt;
			xsq=xsq.multiply(xsq);
			ysq=ysq.multiply(ysq);
			xn=xsq;
			xn=xn.subtract(ysq);
			xn=xn.add(x);
			yn=xt;
			yn=yn.multiply(yt);
			yn=yn.add(yn);
			yn=yn.add(y);
			// Rounding to 10 decimal places keeps the digit count from doubling on every multiply.
			xn=xn.setScale(10, RoundingMode.HALF_EVEN);
			yn=yn.setScale(10,RoundingMode.HALF_EVEN);
			xt=xn;
			yt=yn;
			// xn and yn now hold the squares used by the escape test
			xn=xn.multiply(xn);
			yn=yn.multiply(yn);
			count++;
		}
		
		return count;
	}

	
	public void paint(Graphics g) {
		
		// Visible window in scaled pixel units, 400 wide and centered on newx, newy.
		int xlo=(((-1)*XMAX/2)+newx);
		int xhi=((XMAX/2)+newx);
		int ylo=(((-1)*(YMAX/2))+newy);
		int yhi= ((YMAX/2)+newy);
		if (!bigDec) {
			for (double x=xlo;x<xhi;x+=sizpix) {
				for (double y=ylo;y<yhi;y+=sizpix) {
					g.setColor(c[iter(x/scale,y/scale)]);
					// Subtracting newx-200 maps xlo to screen column 0 and xhi-1 to column 399.
					g.fillRect((int)(x-(newx-XMAX/2)), (int)(y-(newy-YMAX/2)), sizpix, sizpix);
				}
		
			}
			// Clears the area below the controls and writes the zoom count there.
			g.clearRect(XMAX, YMAX-35, CONTROLS, 20);
			g.setColor(Color.black);
			g.drawString(""+countZoom, (XMAX), (YMAX-20));
		
		} else {
			
			//iterate with BigDecimal
			BigDecimal x=new BigDecimal(xlo);
			BigDecimal xh=new BigDecimal(xhi);
			BigDecimal yh=new BigDecimal(yhi);
			BigDecimal sp=new BigDecimal(sizpix);
			BigDecimal sc=new BigDecimal(scale);
			for (;x.compareTo(xh)<0;x=x.add(sp)) {
				// y restarts at ylo for each column, while x carries over from the outer loop.
				for (BigDecimal y=new BigDecimal(ylo);y.compareTo(yh)<0;y=y.add(sp)) {
					// Twenty decimal places keep the pixel-to-point division from rounding away
					// small steps at high scale.
					BigDecimal xt=x.divide(sc,20,RoundingMode.HALF_EVEN);
					BigDecimal yt=y.divide(sc,20,RoundingMode.HALF_EVEN);
					g.setColor(c[this.iter(xt,yt)]);
					g.fillRect((int)(x.doubleValue()-(newx-XMAX/2)), (int)(y.doubleValue()-(newy-YMAX/2)), sizpix, sizpix);
				}
			}
		}
	}
	public void actionPerformed(ActionEvent e) {
        Object obj=e.getSource();
        // Reset restores the view and palette; the other buttons choose a color mode or toggle
        // BigDecimal.
        if (obj==r) {
        	myInit();
        	getIters();
        	repaint();
        } else if (obj==randB) {
        	colorPix=1;
        	doColors();
        	repaint();
        } else if (obj==redB) {
        	colorPix=2;
        	doColors();
        	repaint();
        } else if (obj==greenB) {
        	colorPix=3;
        	doColors();
        	repaint();
        } else if (obj==blueB) {
        	colorPix=4;
        	doColors();
        	repaint();
        } else if (obj==bigB) {
        	bigDec=!bigDec;
        	repaint();
        }
	}	
	public void getIters() {
		try {
			int iters=Integer.parseInt(tfi.getText());
			// Text that is non-positive, unchanged or not a number leaves numIter and the palette
			// as they are.
			if (numIter!=iters && iters>0) {
				numIter=iters;
				doColors();
			}
		} catch (NumberFormatException nfe) {
		}
	}
 
    public void mouseClicked(MouseEvent evt) {
        //Do not need to do anything.
    }
 
    public void mousePressed(MouseEvent evt) {
        countZoom++;
        // Old offsets are rescaled to the new scale first, then the click's distance from the
        // center is added. Example: newx 0, scale 50, click at x=300 gives newx 4*100=400 and
        // scale 200, and 400/200=2.0 equals the clicked point 100/50.
        newx=(int)(newx*scaleFactor);
        newy=(int)(newy*scaleFactor);
        newx=(int)(newx+(scaleFactor*(evt.getX()-XMAX/2)));
        newy=(int)(newy+(scaleFactor*(evt.getY()-YMAX/2)));
        scale*=scaleFactor;
        getIters();
        // After 13 zooms the view resets to the start.
        if (countZoom>12)
        	myInit();
        repaint();
    }
 
    public void mouseReleased(MouseEvent evt) {
        //Do not need to do anything.
    }
 
    public void mouseEntered(MouseEvent evt) {
        //Do not need to do anything.
    }
 
    public void mouseExited(MouseEvent evt) {
        //Do not need to do anything.
    }
	
}
