/*
 * Turns its one argument into a double whose decimal digits spell its binary form: 5.9 truncates
 * to 5, which gives "101" and then 101.0.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;

class ToBinary extends Function {
	ToBinary() {
		super("ToBinary");
	}

	public double result() throws MathException {
		checkReady(1);
		return Double.parseDouble(Integer.toString((int) getOperation(0)
				.result(), 2));
	}
}
