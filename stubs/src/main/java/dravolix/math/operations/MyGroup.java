/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

import java.util.List;

/**
 * The group that the reader makes, for braces and for a text of several items.
 */
public class MyGroup extends OperationGroup {
	public MyGroup(List<Operation> operations) {
		super(operations);
	}

	public String innerString() {
		StringBuffer sb = new StringBuffer();
		for (Operation operation : getOperations()) {
			sb.append(sb.length() == 0 ? "" : ", ").append(operation);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return "{" + innerString() + "}";
	}
}
