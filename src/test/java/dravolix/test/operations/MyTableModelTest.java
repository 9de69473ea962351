/*
 * Checks that MyTableModel turns cell text into Operation values and that Cell and خلية read the
 * current value of the cell they name. It also checks that text which fails to read leaves the
 * cell's previous operation in place.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;

import org.junit.jupiter.api.Test;

class MyTableModelTest {
    MyTableModel sheet = new MyTableModel();

    double cell(int row, int column) throws MathException {
        return ((Operation) sheet.getValueAt(row, column)).result();
    }

    @Test
    void cellReferencesFollowTheCellTheyRead() throws Exception {
        sheet.setValueAt("10", 0, 0);
        sheet.setValueAt("Cell(0,0)+100", 0, 1);
        // Cell(0,0) is 10, giving 110; after that cell becomes 20 the same operation gives 120, so
        // references are evaluated again, not copied.
        assertEquals(110.0, cell(0, 1));
        sheet.setValueAt("20", 0, 0);
        assertEquals(120.0, cell(0, 1));
        // The Arabic comma separates the arguments of خلية; 120 - 100 is 20, and with 0,0 at 5 the
        // chain gives 105 - 100 = 5.
        sheet.setValueAt("خلية(0،1) - 100", 1, 1);
        assertEquals(20.0, cell(1, 1));
        sheet.setValueAt("5", 0, 0);
        assertEquals(5.0, cell(1, 1));
        sheet.setValueAt("Cell(99, 0) + 1", 2, 2);
        // Row 99 is out of range and is expected to read as 0, so the sum is 1.
        assertEquals(1.0, cell(2, 2));
    }

    @Test
    void badTextKeepsTheCell() throws Exception {
        sheet.setValueAt("1, 2", 0, 0);
        sheet.setValueAt("x = (1 +,", 0, 0);
        // The group {1, 2} is kept, and its value is that of its last item, 2.
        assertEquals(2.0, cell(0, 0));
        assertEquals("{1.0, 2.0}", sheet.getValueAt(0, 0).toString());
    }
}
