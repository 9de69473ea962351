/*
 * Checks the console output of MySpecialProgram.main and the set-up that FormulaApplet.init does.
 * console swaps System.out for a UTF-8 buffer while the Runnable runs and puts the old stream back
 * in a finally block, so a failure inside it cannot leave output redirected. Other test classes
 * reuse console.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.extra.CustomFunctionFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JApplet;

import org.junit.jupiter.api.Test;

class MySpecialProgramTest {

    static String console(Runnable run) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 is used both here and when decoding, so Arabic text comes back unchanged;
        // autoflush pushes each println into the buffer.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            // Runnable.run cannot throw checked exceptions, so callers wrap them in
            // RuntimeException; these still propagate once the finally block has restored
            // System.out.
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    @Test
    void printsTheReaderClassAndTen() throws Exception {
        String printed = console(new Runnable() {
            public void run() {
                try {
                    MySpecialProgram.main(new String[0]);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // main is expected to print the reader's class and then 10.0, each on its own line.
        assertEquals("class dravolix.math.operations.parser.ExpressionReader" + System.lineSeparator() + "10.0"
                + System.lineSeparator(), printed);
    }

    @Test
    void appletLoadsTheFunctionsAndHoldsAControlPanel() {
        JApplet applet = new FormulaApplet();
        applet.init();
        // The applet's first content component must be a ControlPanel.
        assertTrue(applet.getContentPane().getComponent(0) instanceof ControlPanel);
        // each test class runs in a JVM of its own, so only init can have registered these
        assertEquals("Print", OperatorFactoryDB.getInstance().getFunctionFactory("print").getName());
        // إذا is expected to be a custom function that forwards its three parameters to if.
        assertEquals("if(a, b, c)", ((CustomFunctionFactory) OperatorFactoryDB.getInstance().getFunctionFactory("إذا")).getExpression());
    }
}
