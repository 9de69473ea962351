/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.extra;

import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.parser.ExpressionReader;
import dravolix.math.operations.parser.OperationReader;

public class DynamicExpressionReader {
	/**
	 * A new reader over a new dynamic wrapper of the shared registry.
	 */
	public static OperationReader getInstance() {
		return ExpressionReader.getInstance(null, new DynamicOperatorSourceWrapper(OperatorFactoryDB.getInstance()));
	}
}
