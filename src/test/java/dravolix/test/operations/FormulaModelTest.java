/*
 * Checks FormulaModel, whose rows hold a name in column 0, a formula in column 1 and its value in
 * column 2, with a second model from getModel() that holds function signatures and their
 * expressions. The helpers find rows by name, so the tests do not depend on row order. load runs
 * once before all tests to register the panel's functions. Each test starts from a new sheet,
 * because JUnit makes a new instance for each test.
 */
package dravolix.test.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FormulaModelTest {
    FormulaModel sheet = new FormulaModel();

    @BeforeAll
    static void load() {
        ControlPanelTest.load();
    }

    int row(String name) {
        // Throws instead of returning -1, so a missing row fails with its name.
        for (int row = 0; row < sheet.getRowCount(); row++) {
            if (sheet.getValueAt(row, 0).equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not a row");
    }

    double value(String name) {
        // Column 2 may hold any Number; doubleValue makes integer and double cells compare alike.
        return ((Number) sheet.getValueAt(row(name), 2)).doubleValue();
    }

    int functionRow(String name) {
        for (int row = 0; row < sheet.getModel().getRowCount(); row++) {
            // Matches the signature text, which starts with the name followed by an opening
            // parenthesis.
            if (sheet.getModel().getValueAt(row, 0).toString().startsWith(name + "(")) {
                return row;
            }
        }
        throw new AssertionError(name + " is not a function row");
    }

    @Test
    void firstValuesFollowFormulaEdits() {
        // These are the preset rows' starting values; b follows d, since setting d to 2 drops b
        // from 128 to 64.
        assertEquals(64.0, value("a"));
        assertEquals(128.0, value("b"));
        assertEquals(48 + Math.log(64), value("c"), 1e-12);
        assertEquals(4.0, value("d"));
        assertEquals("Rocket(position,size)", sheet.getModel().getValueAt(functionRow("Rocket"), 0));
        sheet.setValueAt("2", row("d"), 1);
        assertEquals(64.0, value("b"));
        // Row س is expected to feed f an angle in degrees, so f becomes the cosine of 80 degrees.
        sheet.setValueAt("80", row("س"), 1);
        assertEquals(Math.cos(Math.toRadians(80)), value("f"), 1e-12);
        // Row 0 is expected to be Result; pointing its formula at f makes it take f's value.
        sheet.setValueAt("f", 0, 1);
        assertEquals(value("f"), value("Result"));
    }

    @Test
    void anEditInOneTableLeavesTheOtherTableAlone() {
        FormulaPanel panel = new FormulaPanel();
        sheet = panel.model;
        // Editors are open in both tables; stopping the second must commit only to the function
        // model and leave row a's formula as it was.
        panel.table.editCellAt(row("a"), 1);
        panel.table2.editCellAt(functionRow("Circle"), 1);
        ((JTextField) panel.table2.getEditorComponent()).setText("PI * x ^ 3");
        panel.table2.getCellEditor().stopCellEditing();
        assertEquals("Rocket(0,32)", sheet.getValueAt(row("a"), 1));
        assertEquals("PI * x ^ 3", sheet.getModel().getValueAt(functionRow("Circle"), 1));
    }

    @Test
    void functionEditsReachEveryCall() {
        sheet.setValueAt("Circle(2)", row("g"), 1);
        sheet.getModel().setValueAt("PI * x ^ 3", functionRow("Circle"), 1);
        // Circle(2) with the new body PI * x ^ 3 gives 8 PI, so a call that already exists follows
        // an edited body.
        assertEquals(8 * Math.PI, value("g"), 1e-12);
        sheet.setValueAt("Square(3)", row("h"), 1);
        // Calling Square before it exists is expected to add a function row with no parameters;
        // once its body is x * x, h becomes 9.
        assertEquals("Square()", sheet.getModel().getValueAt(functionRow("Square"), 0));
        sheet.getModel().setValueAt("x * x", functionRow("Square"), 1);
        assertEquals(9.0, value("h"));
    }
}
