/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

/**
 * A named value that holds an operation and evaluates it each time it is read, 0 when it holds
 * none.
 */
public class Variable implements Operation {
	private String name;
	private Operation operation;

	public Variable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public double result() throws MathException {
		return operation == null ? 0 : operation.result();
	}

	public Operation optimize() {
		return this;
	}

	@Override
	public String toString() {
		return name;
	}
}
