/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.dataBase;

import dravolix.math.operations.Function;
import dravolix.math.operations.Operator;
import dravolix.math.operations.factory.OperatorFactory;

/**
 * Adds to itself and keeps its own variables; a function or operand that it lacks is looked up in
 * its parent.
 */
public class OperatorSourceWrapper extends OperatorSourceImpl {
	private OperatorSourceImpl parent;

	public OperatorSourceWrapper(OperatorSourceImpl parent) {
		this.parent = parent;
	}

	@Override
	public OperatorFactory<? extends Function> getFunctionFactory(String name) {
		OperatorFactory<? extends Function> factory = super.getFunctionFactory(name);
		return factory != null ? factory : parent.getFunctionFactory(name);
	}

	@Override
	public OperatorFactory<? extends Operator> getOperandFactory(String name) {
		OperatorFactory<? extends Operator> factory = super.getOperandFactory(name);
		return factory != null ? factory : parent.getOperandFactory(name);
	}
}
