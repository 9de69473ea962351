/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.parser;

import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.dataBase.OperatorSourceImpl;

public interface OperationReader {
	/**
	 * Reads the text, then gives the optimized operation. Empty or bad text throws.
	 */
	Operation readOperation(String text) throws MathException;

	/**
	 * The source whose functions and operands the text may name, and where its new variables go.
	 */
	OperatorSourceImpl getOperatorSource();
}
