/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.extra;

import dravolix.math.operations.Function;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.dataBase.OperatorSourceWrapper;
import dravolix.math.operations.factory.OperatorFactory;

/**
 * A wrapper in which a function found nowhere is made at its first call, as a dynamic function
 * with an empty expression, so that it can be defined later.
 */
public class DynamicOperatorSourceWrapper extends OperatorSourceWrapper {
	public DynamicOperatorSourceWrapper(OperatorSourceImpl parent) {
		super(parent);
	}

	@Override
	public OperatorFactory<? extends Function> getFunctionFactory(String name) {
		OperatorFactory<? extends Function> factory = super.getFunctionFactory(name);
		return factory != null ? factory : new DynamicFunctionFactory(this, name, "", "");
	}
}
