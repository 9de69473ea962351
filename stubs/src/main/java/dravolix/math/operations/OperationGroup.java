/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

import java.util.List;

/**
 * A list of operations evaluated in order; its value is the last one's, 0 when it is empty.
 */
public abstract class OperationGroup implements Operation {
	private List<Operation> operations;

	protected OperationGroup(List<Operation> operations) {
		this.operations = operations;
	}

	public Operation getOperation(int index) {
		return operations.get(index);
	}

	public List<Operation> getOperations() {
		return operations;
	}

	public double result() throws MathException {
		double value = 0;
		for (Operation operation : operations) {
			value = operation.result();
		}
		return value;
	}

	public Operation optimize() {
		for (int i = 0; i < operations.size(); i++) {
			operations.set(i, operations.get(i).optimize());
		}
		return this;
	}
}
