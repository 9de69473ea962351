/*
 * Holds two separate entry points that are not connected. main parses a small script with the
 * ExpressionReader singleton and prints the class of the reader and the script's value.
 * setUpSuperFunctions registers six named factories with the OperatorFactoryDB source, each giving
 * a name, a description and an argument count. Each getNewOperator returns a new function object,
 * so every place a name is used gets its own instance and its own arguments. main does not call
 * setUpSuperFunctions, so the script relies only on what the reader already knows.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.factory.OperatorFactoryImpl;
import dravolix.math.operations.parser.ExpressionReader;

class MySpecialProgram {

	public static void main(String[] args) throws MathException {
		ExpressionReader reader = ExpressionReader.getInstance();
		System.out.println(reader.getClass());
		// If while repeats its block while x < 5, y gathers 0+1+2+3+4, so 10.0 is printed.
		Operation operation = reader.readOperation("x=0, y=0, while (x<5, {y=y+x, x=x+1 }), y");
		
		System.out.println(operation.result());
		
	}

	public static void setUpSuperFunctions() {
		OperatorSourceImpl source = OperatorFactoryDB.getInstance();

		// The third number matches what each function reads: IsEven and JFrame call checkReady(1),
		// Message is registered with -1 and reads every argument getCurrentArgumentCount reports,
		// and Input reads no arguments.
		source.addFunction(new OperatorFactoryImpl<Function>(
				"Print", "Prints the arguments in the console.", 1) {

			@Override
			public Function getNewOperator() {
				return new PrintFunction();
			}
		});

		source.addFunction(new OperatorFactoryImpl<Function>(
				"ToBinary", "a function that returns a binary form of the (n) argument enterred.", 1) {

			@Override
			public Function getNewOperator() {
				return new ToBinary();
			}
		});
		source.addFunction(new OperatorFactoryImpl<Function>(
				"IsEven", "Returns true if the number enterred is true!", 1) {

			@Override
			public Function getNewOperator() {
				return new IsEven();
			}
		});
		source.addFunction(new OperatorFactoryImpl<Function>(
				"JFrame", "a function that displays (n) JFrames, returns the number of JFrames displayed.", 1) {

			@Override
			public Function getNewOperator() {
				return new JFrameFunction();
			}
		});

		source.addFunction(new OperatorFactoryImpl<Function>(
				"Message", "a function that displays the arguments as Messages to the user.", -1) {

			@Override
			public Function getNewOperator() {
				return new MessageFunction();
			}
		});

		source.addFunction(new OperatorFactoryImpl<Function>(
				"Input", "a function that requests input from the user", 0) {

			@Override
			public Function getNewOperator() {
				return new InputFunction();
			}
		});

	}
}
