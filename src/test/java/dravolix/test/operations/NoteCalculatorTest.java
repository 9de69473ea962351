/*
 * Checks NoteCalculator, which calculates a text script with its own reader and shows the answer,
 * a result field and a model of the variables the script defines. calculate is expected to finish
 * in the background, so the tests poll for the answer or for an error dialog for up to 5 seconds
 * (100 rounds of 50 ms). The read helper goes straight to the reader and covers the script rules:
 * trailing commas, the Arabic comma, names matched regardless of case and spacing, comparison
 * operators and function definitions.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravolix.math.operations.MathException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NoteCalculatorTest {
    NoteCalculator note = new NoteCalculator();

    @BeforeAll
    static void load() {
        ControlPanelTest.load();
    }

    double read(String text) throws MathException {
        return note.reader.readOperation(text).result();
    }

    @Test
    void presetNoteCalculatesInItsSheet() throws Exception {
        note.setText(new ControlPanel().note);
        note.calculate();
        // Polls until the answer text appears, at most 100 × 50 ms; the empty invokeAndWait then
        // lets Swing updates already queued finish before the checks.
        for (int wait = 0; wait < 100 && note.answer.getText().isEmpty(); wait++) {
            Thread.sleep(50);
        }
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("3000.0", note.answer.getText());
        assertEquals("result = samir", note.field.getText());
        // The variables are expected in the order the script defines them, and size, the fourth,
        // holds 0.0.
        String[] names = { "Height", "length", "width", "size", "samir", "result" };
        assertEquals(names.length, note.model.getRowCount());
        for (int row = 0; row < names.length; row++) {
            assertEquals(names[row], note.model.getValueAt(row, 0));
        }
        assertEquals(0.0, note.model.getValueAt(3, 2));
    }

    @Test
    void singleItemScriptShowsItsError() throws Exception {
        // A script of one assignment is expected to raise an error dialog; the first JDialog that
        // is showing is closed so that it does not linger.
        note.setText("x = 5");
        note.calculate();
        for (int wait = 0; wait < 100; wait++) {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof javax.swing.JDialog && window.isShowing()) {
                    window.dispose();
                    return;
                }
            }
            Thread.sleep(50);
        }
        // Reached only when no dialog showed within the 5 seconds.
        throw new AssertionError("no error message was shown");
    }

    @Test
    void examplesGiveTheirAnswers() throws Exception {
        assertEquals(3000.0, read(note.getSample().get(0)));
        assertEquals(1024.0, read(note.getSample().get(1)));
        String printed = MySpecialProgramTest.console(new Runnable() {
            public void run() {
                try {
                    read(note.getSample().get(5));
                } catch (MathException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Sample 5 is expected to print 5, its binary 101 and 5 again, each followed by a tab.
        assertTrue(printed.contains("5.0\t101.0\t5.0\t"), printed);
    }

    @Test
    void scriptRules() throws Exception {
        // A trailing comma inside the braces and after them adds no item, so the value is the last
        // item, 2.
        assertEquals(2.0, read("{1, 2,},"));
        // Names match regardless of case and repeated spaces, and ، separates items: 2 * 3 = 6.
        assertEquals(6.0, read("my value = 2، My  Value * 3"));
        // Comparisons give 1 or 0: 7 % 4 = 3, 2 ^ 3 = 8, 1 <> 2 is 1, 2 <= 1 is 0 and -1 > 0 is 0,
        // for a total of 12.
        assertEquals(3.0 + 8 + 1 + 0, read("7 % 4 + 2 ^ 3 + (1 <> 2) + (2 <= 1) - (-1 > 0)"));
        // Name() = {body} defines a function whose parameter here is amount, so Twice(21) gives
        // 42.
        assertEquals(42.0, read("Twice() = {amount * 2}, Twice(21)"));
        assertEquals(98.0, read("Array(squares(), 3), squares(2, 7 ^ 2), squares(0, 2) + squares(2, 0)"));
        MathException bad = assertThrows(MathException.class, () -> read("x = (1 +,"));
        // The error message is expected to quote the ',' that could not be read.
        assertTrue(bad.getMessage().contains("','"), bad.getMessage());
    }
}
