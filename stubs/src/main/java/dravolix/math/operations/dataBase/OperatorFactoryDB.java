/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.dataBase;

import dravolix.math.operations.ConstantNumber;
import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.factory.OperatorFactoryImpl;

/**
 * The one shared registry of the built-in functions and the operand PI.
 */
public class OperatorFactoryDB extends OperatorSourceImpl {
	private static OperatorFactoryDB instance;

	public static synchronized OperatorFactoryDB getInstance() {
		if (instance == null) {
			instance = new OperatorFactoryDB();
		}
		return instance;
	}

	private OperatorFactoryDB() {
		add("if", "if(condition, then, else): then when condition is not 0, else else; only that one is evaluated.", 3);
		add("while", "while(condition, body): evaluates body while condition is not 0; the body's last value, 0 if it never ran.", 2);
		add("floor", "The greatest whole number not above the argument.", 1);
		add("sin", "The sine of an angle in radians.", 1);
		add("cos", "The cosine of an angle in radians.", 1);
		add("tan", "The tangent of an angle in radians.", 1);
		add("log", "The natural logarithm.", 1);
		add("min", "The smaller of two numbers.", 2);
		add("abs", "The absolute value.", 1);
		add("random", "A random number from 0 up to 1.", 0);
		getOperandFactories().put("pi", new OperatorFactoryImpl<ConstantNumber>("PI",
				"The ratio of a circle's circumference to its diameter.", 0) {
			public ConstantNumber getNewOperator() {
				return new ConstantNumber(Math.PI);
			}
		});
	}

	private void add(final String name, String description, final int argumentCount) {
		addFunction(new OperatorFactoryImpl<Function>(name, description, argumentCount) {
			public Function getNewOperator() {
				return new BuiltInFunction(name, argumentCount);
			}
		});
	}

	private static class BuiltInFunction extends Function {
		private int argumentCount;

		BuiltInFunction(String name, int argumentCount) {
			super(name);
			this.argumentCount = argumentCount;
		}

		public double result() throws MathException {
			checkReady(argumentCount);
			String name = getName();
			if (name.equals("if")) {
				return getOperation(0).result() != 0 ? getOperation(1).result() : getOperation(2).result();
			}
			if (name.equals("while")) {
				double value = 0;
				while (getOperation(0).result() != 0) {
					value = getOperation(1).result();
				}
				return value;
			}
			if (name.equals("random")) {
				return Math.random();
			}
			double value = getOperation(0).result();
			if (name.equals("floor")) {
				return Math.floor(value);
			} else if (name.equals("sin")) {
				return Math.sin(value);
			} else if (name.equals("cos")) {
				return Math.cos(value);
			} else if (name.equals("tan")) {
				return Math.tan(value);
			} else if (name.equals("log")) {
				return Math.log(value);
			} else if (name.equals("abs")) {
				return Math.abs(value);
			}
			return Math.min(value, getOperation(1).result());
		}

		@Override
		protected boolean isFoldable() {
			return !getName().equals("random");
		}
	}
}
