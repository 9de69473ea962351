/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

public class OperatorArgumentMissingException extends MathException {
	public OperatorArgumentMissingException(String message, Operation where) {
		super(message + " In: " + where);
	}
}
