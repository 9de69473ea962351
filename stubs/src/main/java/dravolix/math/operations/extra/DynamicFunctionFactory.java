/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.extra;

import dravolix.math.operations.Function;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.factory.OperatorFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom function whose expression may change; its calls are never replaced by their value.
 */
public class DynamicFunctionFactory extends CustomFunctionFactory {
	public DynamicFunctionFactory(OperatorSourceImpl source, String name, String description,
			String expression) {
		super(source, name, description, expression, false);
	}

	/**
	 * A bad expression fails when the function is called.
	 */
	public void setExpression(String expression) {
		this.expression = expression;
	}

	@Override
	public Function getNewOperator() {
		return new DynamicFunction();
	}

	/**
	 * The dynamic factories among the given ones, keyed by their names.
	 */
	public static Map<String, DynamicFunctionFactory> getDynamicFunctionFactories(
			Map<String, OperatorFactory<? extends Function>> factories) {
		Map<String, DynamicFunctionFactory> dynamic = new HashMap<String, DynamicFunctionFactory>();
		for (OperatorFactory<? extends Function> factory : factories.values()) {
			if (factory instanceof DynamicFunctionFactory) {
				dynamic.put(factory.getName(), (DynamicFunctionFactory) factory);
			}
		}
		return dynamic;
	}

	public class DynamicFunction extends CustomFunction {
		public DynamicFunctionFactory getFactory() {
			return DynamicFunctionFactory.this;
		}
	}
}
