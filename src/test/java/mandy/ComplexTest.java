/*
 * Tests the arithmetic of Complex, where each operation changes the receiver in place.
 */
package mandy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComplexTest {
	@Test
	public void arithmetic() {
		Complex a = new Complex(1, 2);
		Complex b = new Complex(3, 4);
		a.add(b);
		assertEquals(4, a.getReal(0), 0);
		assertEquals(6, a.getImag(0), 0);
		a.minus(b);
		// Subtracting b restores a to 1+2i, so (1+2i)(3+4i) = 3+10i+8i² = -5+10i.
		a.mult(b);
		assertEquals(-5, a.getReal(0), 0);
		assertEquals(10, a.getImag(0), 0);
		a.div(b);
		assertEquals(1, a.getReal(0), 1e-12);
		assertEquals(2, a.getImag(0), 1e-12);
	}
}
