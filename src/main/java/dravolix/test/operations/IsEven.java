/*
 * Acts as a function named IsEven: it returns 1 when its single argument's value divides evenly by
 * 2, and 0 otherwise.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;

class IsEven extends Function {

	IsEven() {
		super("IsEven");
	}

	@Override
	public double result() throws MathException {
		checkReady(1);
		if(getOperation(0).result()%2==0)
			return 1;
		return 0;
	}
	
}
