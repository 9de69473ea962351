/*
 * Acts as a function named Message that evaluates every argument in order and shows one dialog
 * listing each argument's text with its value. It always returns 0.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;

import javax.swing.JOptionPane;

class MessageFunction extends Function {

	MessageFunction() {
		super("Message");
	}

	@Override
	public double result() throws MathException {
		String output = "";
		for(int i=0;i<getCurrentArgumentCount();i++) {
			// A MathException from any argument stops the loop before the dialog appears.
			double res = getOperation(i).result();
			output+=getOperation(i)+"\t=" + res + "\n";
		}
		JOptionPane.showMessageDialog(null, "output:\n"+output);
		return 0;
	}

	@Override
	public Operation optimize() {
		return this;
	}


}
