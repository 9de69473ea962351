/*
 * Checks that a function added through CustomFunctionAdder can be called from the shared reader,
 * from a new NoteCalculator's reader and from a new MyTableModel sheet. It also checks that a bad
 * name or expression throws MathException and registers nothing.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dravolix.math.operations.MathException;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.parser.ExpressionReader;

import org.junit.jupiter.api.Test;

class CustomFunctionAdderTest {

    @Test
    void addedFunctionCanBeCalledInEverySheet() throws Exception {
        new CustomFunctionAdder().addFunction("Double", "Twice the number.", "x * 2");
        assertEquals(42.0, ExpressionReader.getInstance().readOperation("Double(21)").result());
        // The lower-case double must reach the same function, so names are expected to be found
        // whatever their case.
        assertEquals(42.0, new NoteCalculator().reader.readOperation("double(21)").result());
        MyTableModel sheet = new MyTableModel();
        sheet.setValueAt("Double(21)", 0, 0);
        assertEquals(42.0, ((dravolix.math.operations.Operation) sheet.getValueAt(0, 0)).result());
    }

    @Test
    void badNameOrExpressionIsRefused() {
        final CustomFunctionAdder adder = new CustomFunctionAdder();
        // An empty name, one starting with a digit and one holding an operator must each be
        // refused.
        for (final String name : new String[] { "", "1x", "a+b" }) {
            assertThrows(MathException.class, () -> adder.addFunction(name, "", "x * 2"));
        }
        assertThrows(MathException.class, () -> adder.addFunction("Bad", "", "x *"));
        // A refused expression must leave no factory named Bad, so the check has to come before
        // registering.
        assertNull(OperatorFactoryDB.getInstance().getFunctionFactory("Bad"));
    }
}
