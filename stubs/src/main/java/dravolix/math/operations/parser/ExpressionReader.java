/* Stand-in for DravolixExpressionReader.jar, written from this program's calls. */
package dravolix.math.operations.parser;

import dravolix.math.operations.ConstantNumber;
import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.MyGroup;
import dravolix.math.operations.Operation;
import dravolix.math.operations.Operator;
import dravolix.math.operations.Variable;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.dataBase.OperatorSourceWrapper;
import dravolix.math.operations.extra.DynamicFunctionFactory;
import dravolix.math.operations.factory.OperatorFactory;

import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads texts such as "x = 2, y = if(x > 1, x ^ 2, 0)". Operators, loosest first: = (right side
 * first), the comparisons == <> < > <= >=, + -, * / %, ^, unary -. Items and arguments are split
 * by ',' or the Arabic comma, and empty ones are skipped. A name followed by '(' is a call, else an
 * operand, else a local variable of the source, made at its first mention.
 */
public class ExpressionReader implements OperationReader {
	/**
	 * A letter, then letters, digits or '_'; several such words separated by spaces are one name.
	 */
	public static final Pattern NAME = Pattern.compile("\\p{L}[\\p{L}\\p{M}\\p{N}_]*([ \\t]+\\p{L}[\\p{L}\\p{M}\\p{N}_]*)*");
	private static final Pattern NUMBER = Pattern.compile("(\\d+\\.?\\d*|\\.\\d+)(E-?\\d+)?");
	private static final char ARABIC_COMMA = '\u060C';
	/**
	 * The left-associative operators, loosest first; two-character symbols before their prefixes.
	 */
	private static final String[][] LEVELS = { { "==", "<>", "<=", ">=", "<", ">" }, { "+", "-" },
			{ "*", "/", "%" } };

	private OperatorSourceImpl source;

	protected ExpressionReader(OperatorSourceImpl source) {
		this.source = source;
	}

	/**
	 * A new reader over a new wrapper of the shared registry.
	 */
	public static ExpressionReader getInstance() {
		return new ExpressionReader(new OperatorSourceWrapper(OperatorFactoryDB.getInstance()));
	}

	/**
	 * A new reader over the given source; the first argument is not used.
	 */
	public static ExpressionReader getInstance(Object unused, OperatorSourceImpl source) {
		return new ExpressionReader(source);
	}

	public OperatorSourceImpl getOperatorSource() {
		return source;
	}

	/**
	 * A text of several items gives a group; a single item is given as itself.
	 */
	public Operation readOperation(String text) throws MathException {
		List<Operation> items = new Reading(text).list((char) 0);
		if (items.isEmpty()) {
			throw new MathException("There is nothing to read.");
		}
		return (items.size() == 1 ? items.get(0) : new MyGroup(items)).optimize();
	}

	private class Reading {
		private String text;
		private int position;

		Reading(String text) {
			this.text = text;
		}

		/**
		 * Skips white space and gives the next character, 0 at the end.
		 */
		char next() {
			while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
				position++;
			}
			return position < text.length() ? text.charAt(position) : 0;
		}

		String take(String... symbols) {
			next();
			for (String symbol : symbols) {
				if (text.startsWith(symbol, position)) {
					position += symbol.length();
					return symbol;
				}
			}
			return null;
		}

		MathException error(String what) {
			return new MathException(what + " at character " + (position + 1) + ".");
		}

		boolean isComma(char c) {
			return c == ',' || c == ARABIC_COMMA;
		}

		/**
		 * The items up to close, which is 0 for the end of the text.
		 */
		List<Operation> list(char close) throws MathException {
			List<Operation> items = new Vector<Operation>();
			while (true) {
				char c = next();
				if (c == close) {
					position++;
					return items;
				} else if (c == 0) {
					throw error("Missing '" + close + "'");
				} else if (isComma(c)) {
					position++;
				} else {
					items.add(assignment());
					c = next();
					if (c != 0 && c != close && !isComma(c)) {
						throw error("Unexpected '" + c + "'");
					}
				}
			}
		}

		Operation assignment() throws MathException {
			Operation left = binary(0);
			if (next() != '=' || text.startsWith("==", position)) {
				return left;
			}
			position++;
			Operation right = assignment();
			if (left instanceof Variable) {
				return new Assignment((Variable) left, right);
			} else if (left instanceof DynamicFunctionFactory.DynamicFunction) {
				return new Definition((DynamicFunctionFactory.DynamicFunction) left, right);
			}
			throw new MathException("Only a variable or a function can be set, not " + left + ".");
		}

		/**
		 * The left-associative operators from the given level of LEVELS down, then power.
		 */
		Operation binary(int level) throws MathException {
			if (level == LEVELS.length) {
				return power();
			}
			Operation left = binary(level + 1);
			for (String symbol; (symbol = take(LEVELS[level])) != null;) {
				left = new Binary(symbol, left, binary(level + 1));
			}
			return left;
		}

		Operation power() throws MathException {
			Operation base = unary();
			return take("^") != null ? new Binary("^", base, power()) : base;
		}

		Operation unary() throws MathException {
			return take("-") != null ? new Negative(unary()) : primary();
		}

		Operation primary() throws MathException {
			char c = next();
			Matcher number = NUMBER.matcher(text).region(position, text.length());
			Matcher name = NAME.matcher(text).region(position, text.length());
			if (c == '(') {
				position++;
				Operation inner = assignment();
				if (next() != ')') {
					throw error("Missing ')'");
				}
				position++;
				return inner;
			} else if (c == '{') {
				position++;
				return new MyGroup(list('}'));
			} else if (number.lookingAt()) {
				position = number.end();
				return new ConstantNumber(Double.parseDouble(number.group()));
			} else if (name.lookingAt()) {
				position = name.end();
				return named(name.group().replaceAll("[ \\t]+", " "));
			}
			throw error(c == 0 ? "Unexpected end of text" : "Unexpected '" + c + "'");
		}

		Operation named(String name) throws MathException {
			if (next() == '(') {
				OperatorFactory<? extends Function> factory = source.getFunctionFactory(name);
				if (factory == null) {
					throw error("Unknown function '" + name + "'");
				}
				position++;
				Function function = factory.getNewOperator();
				for (Operation argument : list(')')) {
					function.addOperation(argument);
				}
				return function;
			}
			OperatorFactory<? extends Operator> operand = source.getOperandFactory(name);
			if (operand != null) {
				return operand.getNewOperator();
			}
			Variable variable = source.getLocalVariable(name);
			if (variable == null) {
				variable = new Variable(name);
				source.addLocalVariable(variable);
			}
			return variable;
		}
	}

	private static class Binary implements Operation {
		private String symbol;
		private Operation left;
		private Operation right;

		Binary(String symbol, Operation left, Operation right) {
			this.symbol = symbol;
			this.left = left;
			this.right = right;
		}

		public double result() throws MathException {
			double a = left.result();
			double b = right.result();
			if (symbol.equals("+")) {
				return a + b;
			} else if (symbol.equals("-")) {
				return a - b;
			} else if (symbol.equals("*")) {
				return a * b;
			} else if (symbol.equals("/")) {
				return a / b;
			} else if (symbol.equals("%")) {
				return a % b;
			} else if (symbol.equals("^")) {
				return Math.pow(a, b);
			}
			boolean truth = symbol.equals("==") ? a == b : symbol.equals("<>") ? a != b
					: symbol.equals("<=") ? a <= b : symbol.equals(">=") ? a >= b
					: symbol.equals("<") ? a < b : a > b;
			return truth ? 1 : 0;
		}

		public Operation optimize() {
			left = left.optimize();
			right = right.optimize();
			if (left instanceof ConstantNumber && right instanceof ConstantNumber) {
				try {
					return new ConstantNumber(result());
				} catch (MathException e) {
					// constants do not fail
				}
			}
			return this;
		}

		@Override
		public String toString() {
			return "(" + left + " " + symbol + " " + right + ")";
		}
	}

	private static class Negative implements Operation {
		private Operation operation;

		Negative(Operation operation) {
			this.operation = operation;
		}

		public double result() throws MathException {
			return -operation.result();
		}

		public Operation optimize() {
			operation = operation.optimize();
			return operation instanceof ConstantNumber ? new ConstantNumber(-((ConstantNumber) operation).result()) : this;
		}

		@Override
		public String toString() {
			return "-" + operation;
		}
	}

	/**
	 * Evaluates the right side, stores the number in the variable, and has that value.
	 */
	private static class Assignment implements Operation {
		private Variable variable;
		private Operation operation;

		Assignment(Variable variable, Operation operation) {
			this.variable = variable;
			this.operation = operation;
		}

		public double result() throws MathException {
			double value = operation.result();
			variable.setOperation(new ConstantNumber(value));
			return value;
		}

		public Operation optimize() {
			operation = operation.optimize();
			return this;
		}

		@Override
		public String toString() {
			return variable + " = " + operation;
		}
	}

	/**
	 * Name() = body: when evaluated, the dynamic function's expression becomes the body's text.
	 */
	private static class Definition implements Operation {
		private DynamicFunctionFactory.DynamicFunction function;
		private Operation body;

		Definition(DynamicFunctionFactory.DynamicFunction function, Operation body) {
			this.function = function;
			this.body = body;
		}

		public double result() {
			function.getFactory().setExpression(body.toString());
			return 0;
		}

		public Operation optimize() {
			body = body.optimize();
			return this;
		}

		@Override
		public String toString() {
			return function + " = " + body;
		}
	}
}
