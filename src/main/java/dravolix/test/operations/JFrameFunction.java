/*
 * Acts as a function named JFrame that opens small titled windows according to its one argument
 * and returns that argument's value unchanged.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;

import java.awt.Dimension;

import javax.swing.JFrame;

class JFrameFunction extends Function {

	JFrameFunction() {
		super("JFrame");
	}

	@Override
	public double result() throws MathException {
		checkReady(1);
		double res = getOperation(0).result();
	
		Dimension dim = new Dimension(50,50);
		// The loop runs while i < res on a double, so 2.5 opens frames titled 0, 1 and 2, and zero
		// or a negative value opens none.
		for(int i=0;i<res;i++) {
			JFrame f = new JFrame(i+"");
			f.setPreferredSize(dim);
			f.setVisible(true);
		}
		return res;
	}
	
	@Override
	public Operation optimize() {
		return this;
	}

}
