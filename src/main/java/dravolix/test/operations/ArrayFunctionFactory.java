package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.factory.OperatorFactoryImpl;

/**
 * Registered as "Array_" plus the variable name, with two arguments by default; every operator it
 * makes shares the one array. Made with a name instead, it is the factory of Array itself: every
 * ArrayFunction this factory makes gets the same source that was given to the constructor.
 */
class ArrayFunctionFactory extends OperatorFactoryImpl<Function> {
    double[] array;
    final OperatorSourceImpl source;

    public ArrayFunctionFactory(OperatorSourceImpl source, String functionName,
            int count) {
        super(
                "Array_" + functionName,
                "This is an Array called: " + functionName + " which has "
                        + count + " cells.", 2);
        // Cells start at 0.0; a negative count throws NegativeArraySizeException.
        array = new double[count];
        this.source = source;
    }

    ArrayFunctionFactory(String name, String description, int argCount,
            OperatorSourceImpl source) {
        super(name, description, argCount);
        this.source = source;
    }

    @Override
    public Function getNewOperator() {
        // Inside this class ArrayFunction names the inner class, so the top-level one is named in
        // full.
        if (array == null)
            return new dravolix.test.operations.ArrayFunction(source);
        return new TheArray();
    }

    class ArrayFunction extends Function {
        ArrayFunction() {
            super(ArrayFunctionFactory.this.getName());
        }

        /**
         * Cells are 0-based here. If anything in the two-argument path throws, it falls back to
         * reading the cell named by the first argument.
         */
        public double result() throws MathException {
            try {
                checkReady(2);
                System.out.print(getName()
                        + " is called. 2 argumentts, the cell and value are: ");
                double location = getOperation(0).result();
                double value = getOperation(1).result();
                array[(int) location] = value;
                System.out.println(location + "=" + value);
                return value;
            } catch (Exception ex) {
                checkReady(1);
                double location = getOperation(0).result();
                return array[(int) location];
            }
        }

        @Override
        public Operation optimize() {
            super.optimize();
            return this;
        }

    }

    class TheArray extends Function {
        TheArray() {
            super(ArrayFunctionFactory.this.getName());
        }

        /**
         * Cells are 1-based: (0,3) returns array[2], and (3,5) stores 5 in array[2] and returns 5.
         * An index outside 1..count throws ArrayIndexOutOfBoundsException.
         */
        public double result() throws MathException {
            checkReady(2);
            double location = getOperation(0).result();
            double value = getOperation(1).result();
            // a zero first argument reads the 1-based cell given by the second one
            if (location == 0)
                return array[(int) value - 1];
            else
                return array[(int) location - 1] = value;
        }

        @Override
        public Operation optimize() {
            super.optimize();
            return this;
        }
    }
}
