/*
 * Mutable complex number of two doubles; add, minus, mult and div overwrite this instance with the
 * result of combining it with the argument.
 */
package mandy;

public class Complex {
	private double r;
	private double i;
    
	public Complex(double r1,double r2) {
		r=r1;i=r2;
	}
	public Complex(Complex a) {
		r=a.r;
		i=a.i;
	}
	public void setRealImag(double r1,double r2) {
		r=r1;i=r2;
	}
	public void setReal(double r1) {
		r=r1;
	}
	public void setImag(double r1) {
		i=r1;
	}
	public double getReal(double r1) {
		return r;
	}
	public double getImag(double r1) {
		return i;
	}
	public void add(Complex a) {
		r=a.r+r;i=a.i+i;
	}
	public void minus(Complex a) {
		r=r-a.r;i=i-a.i;
	}
	public void mult(Complex a) {
		// Both parts are computed into temporaries from the old values, because overwriting r
		// first would corrupt the imaginary part.
		double tempR=a.r*r-a.i*i;
		double tempI=a.r*i+r*a.i;
		r=tempR;
		i=tempI;
	}
	public void div(Complex a) {
		double d=a.r*a.r+a.i*a.i;
		double tempR=a.r*r+a.i*i;
		double tempI=a.r*i-r*a.i;
		r=tempR/d;
		i=tempI/d;
	}
}
