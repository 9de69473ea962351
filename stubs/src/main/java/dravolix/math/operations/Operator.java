/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

/**
 * An operation that a factory makes: a function, or an operand such as PI.
 */
public interface Operator extends Operation {
}
