/*
 * A function that prints each argument's value on one tab-separated line to standard output and
 * always evaluates to 0.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;

class PrintFunction extends Function {
	PrintFunction() {
		super("Print");
	}

	public double result() throws MathException {
		// With no arguments the loop is skipped and only a line break is printed.
		for (int i = 0; i < getCurrentArgumentCount();i++) {
			System.out.print(getOperation(i).result()+"\t");
		}
		System.out.println();
		return 0;
	}

	@Override
	public Operation optimize() {
		return this;
	}
}
