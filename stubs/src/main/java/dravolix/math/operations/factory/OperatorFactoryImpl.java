/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.factory;

import dravolix.math.operations.Operator;

public abstract class OperatorFactoryImpl<T extends Operator> implements OperatorFactory<T> {
	private String name;
	private String description;
	private int argumentCount;

	public OperatorFactoryImpl(String name, String description) {
		this(name, description, -1);
	}

	public OperatorFactoryImpl(String name, String description, int argumentCount) {
		this.name = name;
		this.description = description;
		this.argumentCount = argumentCount;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getDefaultArgumentCount() {
		return argumentCount;
	}
}
