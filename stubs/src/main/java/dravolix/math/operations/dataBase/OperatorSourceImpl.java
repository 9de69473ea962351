/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.dataBase;

import dravolix.math.operations.Function;
import dravolix.math.operations.Operator;
import dravolix.math.operations.Variable;
import dravolix.math.operations.factory.OperatorFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Function factories, operand factories and local variables, each keyed by the lower-cased name,
 * so that every name is found whatever its case. Variables keep the order in which they were made.
 */
public class OperatorSourceImpl {
	private Map<String, OperatorFactory<? extends Function>> functions = new LinkedHashMap<String, OperatorFactory<? extends Function>>();
	private Map<String, OperatorFactory<? extends Operator>> operands = new LinkedHashMap<String, OperatorFactory<? extends Operator>>();
	private Map<String, Variable> variables = new LinkedHashMap<String, Variable>();

	/**
	 * Replaces a factory of the same name.
	 */
	public void addFunction(OperatorFactory<? extends Function> factory) {
		functions.put(factory.getName().toLowerCase(), factory);
	}

	public OperatorFactory<? extends Function> getFunctionFactory(String name) {
		return functions.get(name.toLowerCase());
	}

	public Map<String, OperatorFactory<? extends Function>> getFunctionFactories() {
		return functions;
	}

	public OperatorFactory<? extends Operator> getOperandFactory(String name) {
		return operands.get(name.toLowerCase());
	}

	public Map<String, OperatorFactory<? extends Operator>> getOperandFactories() {
		return operands;
	}

	public void addLocalVariable(Variable variable) {
		variables.put(variable.getName().toLowerCase(), variable);
	}

	public Variable getLocalVariable(String name) {
		return variables.get(name.toLowerCase());
	}

	public Map<String, Variable> getLocalVariables() {
		return variables;
	}
}
