/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

public class MathException extends Exception {
	public MathException(String message) {
		super(message);
	}
}
