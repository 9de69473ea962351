/*
 * Acts as a function named Input that asks the user for an expression in a dialog each time its
 * result is needed. It parses the answer with the shared ExpressionReader and returns that
 * expression's value.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.parser.ExpressionReader;

import javax.swing.JOptionPane;

class InputFunction extends Function {

	ExpressionReader reader;
	InputFunction() {
		super("Input");
		
		reader = ExpressionReader.getInstance();
	}

	@Override
	public double result() throws MathException {
		// The dialog opens with 0 as its initial text.
		String expression = JOptionPane.showInputDialog("Please Enter an expression or a value: ", 0); 
		
		return reader.readOperation(expression).result();
	}

	@Override
	public Operation optimize() {
		return this;
	}

}
