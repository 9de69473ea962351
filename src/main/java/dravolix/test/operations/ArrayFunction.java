/*
 * Turns a variable into a fixed-size array when it is evaluated. result() checks that the first
 * operand is a dynamic function and registers an ArrayFunctionFactory for it, using the second
 * operand as the cell count. It then rewrites that function's factory expression so that it calls
 * the new array, and returns 0.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.OperatorArgumentMissingException;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.extra.DynamicFunctionFactory;

class ArrayFunction extends Function {
    OperatorSourceImpl source;

    ArrayFunction(OperatorSourceImpl source) {
        super("Array");
        this.source = source;
    }

    public double result() throws MathException {
        checkReady(2);
        Operation first = getOperation(0);
        if (first instanceof DynamicFunctionFactory.DynamicFunction == false)
            throw new OperatorArgumentMissingException(
                    "First argument of Function Array should be a variable.",
                    this);
        DynamicFunctionFactory.DynamicFunction dynamicFunction = (DynamicFunctionFactory.DynamicFunction) first;
        // The count is truncated toward zero, so a count of 4.9 makes 4 cells.
        int count = (int) getOperation(1).result();
        ArrayFunctionFactory factory = new ArrayFunctionFactory(source,
                dynamicFunction.getName(), count);
        source.addFunction(factory);
        // Points the variable's expression at the new array function: when a2 is 0 cell a1 is
        // read as (0, a1), otherwise both are passed.
        dynamicFunction
                .getFactory()
                .setExpression(
                        "a1,a2,if(a2==0,"
                                + factory.getName() + "(0,a1),"+factory.getName()+"(a1,a2))");
        return 0;
    }

    @Override
    public Operation optimize() {
        // Keeps this node instead of the Operation that super.optimize() returns, so the
        // registration still happens in result().
        super.optimize();
        return this;
    }

}
