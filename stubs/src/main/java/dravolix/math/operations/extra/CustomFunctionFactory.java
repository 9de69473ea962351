/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.extra;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.Variable;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.dataBase.OperatorSourceWrapper;
import dravolix.math.operations.factory.OperatorFactoryImpl;
import dravolix.math.operations.parser.ExpressionReader;

import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * A function written as an expression, registered in the source by its constructor. Its
 * parameters are all the variables that the expression names, sorted by name.
 */
public class CustomFunctionFactory extends OperatorFactoryImpl<Function> {
	private OperatorSourceImpl source;
	private boolean foldable;
	String expression;

	/**
	 * Registers the function only when the name reads as one name and the expression reads.
	 */
	public CustomFunctionFactory(OperatorSourceImpl source, String name, String description,
			String expression) throws MathException {
		super(name, description);
		this.source = source;
		this.expression = expression;
		foldable = true;
		if (!ExpressionReader.NAME.matcher(name).matches()) {
			throw new MathException("'" + name + "' is not a function name: a letter, then letters, digits or _.");
		}
		read(new OperatorSourceWrapper(source));
		source.addFunction(this);
	}

	/**
	 * Checks nothing. When foldable is false, a call with constant arguments is never replaced by
	 * its value.
	 */
	public CustomFunctionFactory(OperatorSourceImpl source, String name, String description,
			String expression, boolean foldable) {
		super(name, description);
		this.source = source;
		this.expression = expression;
		this.foldable = foldable;
		source.addFunction(this);
	}

	public String getExpression() {
		return expression;
	}

	@Override
	public int getDefaultArgumentCount() {
		try {
			return getVariables().size();
		} catch (MathException e) {
			return 0;
		}
	}

	public Variable getVariable(int index) throws MathException {
		return getVariables().get(index);
	}

	public Function getNewOperator() {
		return new CustomFunction();
	}

	/**
	 * Reads the expression against local, where the function can call itself.
	 */
	private Operation read(OperatorSourceImpl local) throws MathException {
		local.addFunction(this);
		return ExpressionReader.getInstance(null, local).readOperation(expression);
	}

	private List<Variable> getVariables() throws MathException {
		OperatorSourceImpl local = new OperatorSourceWrapper(source);
		read(local);
		return getVariables(local);
	}

	private static List<Variable> getVariables(OperatorSourceImpl local) {
		return new Vector<Variable>(new TreeMap<String, Variable>(local.getLocalVariables()).values());
	}

	class CustomFunction extends Function {
		CustomFunction() {
			super(CustomFunctionFactory.this.getName());
		}

		/**
		 * Reads the expression afresh, binds the i-th parameter to the i-th argument operation, so
		 * that each read of the parameter evaluates the argument again, and gives the body's value.
		 */
		public double result() throws MathException {
			OperatorSourceImpl local = new OperatorSourceWrapper(source);
			Operation body = read(local);
			List<Variable> parameters = getVariables(local);
			for (int i = 0; i < parameters.size() && i < getCurrentArgumentCount(); i++) {
				parameters.get(i).setOperation(getOperation(i));
			}
			return body.result();
		}

		@Override
		protected boolean isFoldable() {
			return foldable;
		}
	}
}
