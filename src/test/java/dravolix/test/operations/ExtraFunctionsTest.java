/*
 * Checks the extra functions ToBinary, IsEven and Print that MySpecialProgram.setUpSuperFunctions
 * registers, read through the shared ExpressionReader. Print's output is captured with
 * MySpecialProgramTest.console.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dravolix.math.operations.OperatorArgumentMissingException;
import dravolix.math.operations.parser.ExpressionReader;

import org.junit.jupiter.api.Test;

class ExtraFunctionsTest {

    @Test
    void extraFunctionsGiveTheirResults() throws Exception {
        MySpecialProgram.setUpSuperFunctions();
        final ExpressionReader reader = ExpressionReader.getInstance();
        // ToBinary gives the base-2 digits read as a decimal number: 5 is 101 in binary, so 101.0,
        // and the sign of -5 is kept.
        assertEquals(101.0, reader.readOperation("ToBinary(5)").result());
        assertEquals(-101.0, reader.readOperation("ToBinary(-5)").result());
        // IsEven answers 1 for even and 0 for odd; the lower-case call checks the case-insensitive
        // lookup.
        assertEquals(1.0, reader.readOperation("IsEven(4)").result());
        assertEquals(0.0, reader.readOperation("iseven(3)").result());
        String printed = MySpecialProgramTest.console(new Runnable() {
            public void run() {
                try {
                    assertEquals(0.0, reader.readOperation("Print(1, 2)").result());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Print is expected to write each argument followed by a tab, then one line break, and to
        // give 0.
        assertEquals("1.0\t2.0\t" + System.lineSeparator(), printed);
        // A call with no argument must fail with OperatorArgumentMissingException, at the latest
        // when result is taken.
        assertThrows(OperatorArgumentMissingException.class, () -> reader.readOperation("ToBinary()").result());
    }
}
