/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.factory;

import dravolix.math.operations.Operator;

public interface OperatorFactory<T extends Operator> {
	String getName();

	String getDescription();

	/**
	 * The number of arguments that a call takes; -1 for any number.
	 */
	int getDefaultArgumentCount();

	T getNewOperator();
}
