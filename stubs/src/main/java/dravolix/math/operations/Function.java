/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

import java.util.List;
import java.util.Vector;

/**
 * A call of a named function with the argument operations that the reader gives it.
 */
public abstract class Function implements Operator {
	private String name;
	private List<Operation> operations = new Vector<Operation>();

	public Function(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addOperation(Operation operation) {
		operations.add(operation);
	}

	public Operation getOperation(int index) {
		return operations.get(index);
	}

	public int getCurrentArgumentCount() {
		return operations.size();
	}

	public void checkReady(int count) throws OperatorArgumentMissingException {
		if (operations.size() != count) {
			throw new OperatorArgumentMissingException(name + " takes " + count
					+ " argument(s) but was given " + operations.size() + ".", this);
		}
	}

	/**
	 * Whether a call whose arguments are all constant may be replaced by its value.
	 */
	protected boolean isFoldable() {
		return true;
	}

	/**
	 * Optimizes the arguments in place; when there is at least one and all are constant, gives the
	 * call's value as a constant, or the call itself if evaluating it fails.
	 */
	public Operation optimize() {
		boolean constant = !operations.isEmpty();
		for (int i = 0; i < operations.size(); i++) {
			operations.set(i, operations.get(i).optimize());
			constant = constant && operations.get(i) instanceof ConstantNumber;
		}
		if (constant && isFoldable()) {
			try {
				return new ConstantNumber(result());
			} catch (Exception e) {
				// left to fail again when it is evaluated
			}
		}
		return this;
	}

	public abstract double result() throws MathException;

	@Override
	public String toString() {
		return name + "(" + new MyGroup(operations).innerString() + ")";
	}
}
