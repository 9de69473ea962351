/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

/**
 * Anything that can be evaluated to a number.
 */
public interface Operation {
	double result() throws MathException;

	/**
	 * Gives the operation to use in place of this one, folding constant parts where it may.
	 */
	Operation optimize();
}
