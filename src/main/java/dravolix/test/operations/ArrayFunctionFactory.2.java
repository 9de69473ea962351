package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.factory.OperatorFactoryImpl;

/**
 * Every ArrayFunction this factory makes gets the same source that was given to the constructor.
 */
class ArrayFunctionFactory extends OperatorFactoryImpl<Function> {
	final OperatorSourceImpl source;
	ArrayFunctionFactory(String name, String description, int argCount,
			OperatorSourceImpl source) {
		super(name, description, argCount);
		this.source = source;
	}

	@Override
	public Function getNewOperator() {
		return new ArrayFunction(source);
	}
	

}
