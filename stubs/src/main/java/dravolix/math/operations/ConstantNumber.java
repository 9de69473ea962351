/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations;

public class ConstantNumber implements Operator {
	private double value;

	public ConstantNumber(double value) {
		this.value = value;
	}

	public double result() {
		return value;
	}

	public Operation optimize() {
		return this;
	}

	@Override
	public String toString() {
		return Double.toString(value);
	}
}
