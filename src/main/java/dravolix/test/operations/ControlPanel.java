/*
 * Main window of the formula tools. main() loads formula definitions into the shared
 * OperatorFactoryDB, then shows this panel. Its buttons open work, note and spreadsheet sheets, a
 * function adder and an About box, above a read-only table of the registered function and operand
 * factories. load() calls MySpecialProgram.setUpSuperFunctions() first, then turns each
 * tab-separated line of a bundled text resource into a CustomFunctionFactory. The table model
 * rebuilds the sorted factory list from the database on every call, so each count and cell read
 * reflects the database at that moment.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.Operator;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.extra.CustomFunctionFactory;
import dravolix.math.operations.factory.OperatorFactory;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class ControlPanel extends JPanel {
    /**
     * Shown with DATE in the About dialog.
     */
    private static final String VERSION = "3.5";
    private static final String DATE = "8/09/1426";
    private static final String VERSION4 = "3.0";
    private static final String DATE4 = "23/08/1426";
    private static final String VERSION3 = "2.7";
    private static final String DATE3 = "16/08/1426";
    private static final String VERSION2 = "2.0";
    private static final String DATE2 = "02/08/1426";
    private static final String VERSION1 = "1.0";
    private static final String DATE1 = "22/07/1426";

    public ControlPanel() {
        initComponents();
    }

    private void initComponents() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.add(new JButton(new AbstractAction("New Formula Work Sheet") {
            public void actionPerformed(ActionEvent e) {
                popFrame();
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("New Formula Note Sheet") {
            public void actionPerformed(ActionEvent e) {
                JFrame frame = new JFrame("Samir Math Notes");
                NoteCalculator n = new NoteCalculator();
                // Each note sheet starts from the sample text in the note field, not from an empty
                // page.
                n.setText(note);
                frame.add(n);
                frame.pack();
                frame.setVisible(true);
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("New Formula Spread Sheet") {
            public void actionPerformed(ActionEvent e) {
                JFrame frame = new JFrame("Samir Math Spread Sheet");
                frame.add(new FormulaSpreadSheet());
                frame.pack();
                frame.setVisible(true);
            }
        }));
        buttonPanel.add(new JButton(new AbstractAction("add new Functions") {
            public void actionPerformed(ActionEvent e) {
                JFrame frame = new JFrame("Add New Function");
                frame.add(new CustomFunctionAdder());
                frame.pack();
                frame.setVisible(true);
            }
        }));

        buttonPanel.add(new JButton(new AbstractAction("About") {
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(ControlPanel.this, "By Samir Example, Version: " + VERSION + "\n"
                        + DATE);
            }
        }));
        // The table is read-only: FunctionModel refuses edits in every cell.
        JScrollPane scrollPane = new JScrollPane(new JTable(new FunctionModel()));

        add(buttonPanel);
        add(scrollPane);
        // Setting the layout after adding is enough because BoxLayout arranges the children in
        // container order when the panel is laid out, so the buttons sit above the table.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    }

    /**
     * Function factories come first, then operand factories, each group sorted by name.
     */
    public static Vector<OperatorFactory<? extends Operator>> getAllAvailableOperators() {
        // Builds a new Vector on every call by copying each map's keys, sorting them and looking
        // each name up again. Sorting is case-sensitive natural String order, so "Sin" comes
        // before "abs". FunctionModel calls this once per row count and once per cell.
        Vector<String> names = new Vector<String>(OperatorFactoryDB.getInstance().getFunctionFactories().keySet());
        Vector<OperatorFactory<? extends Operator>> operators = new Vector<OperatorFactory<? extends Operator>>();
        Collections.sort(names);
        for (String name : names) {
            operators.add(OperatorFactoryDB.getInstance().getFunctionFactories().get(name));
        }
        names = new Vector<String>(OperatorFactoryDB.getInstance().getOperandFactories().keySet());
        Collections.sort(names);

        for (String name : names) {
            operators.add(OperatorFactoryDB.getInstance().getOperandFactories().get(name));
        }
        return operators;
    }

    public void popFrame() {
        // Each click opens a separate FormulaPanel frame, centred on screen.
        JFrame frame = new JFrame("معادلة");
        frame.add(new FormulaPanel());
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * Row i is the i-th factory in getAllAvailableOperators() order. The columns show the name
     * with its argument count, the expression of a custom function, and the description.
     */
    class FunctionModel extends AbstractTableModel {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return (false);
        }

        public int getColumnCount() {
            return (3);
        }

        public int getRowCount() {
            // Rebuilds the full sorted list just to count it.
            return (getAllAvailableOperators().size());
        }

        @Override
        public Class getColumnClass(int column) {
            return (String.class);
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return ("Function Name");
            case 1:
                return ("Formula");
            case 2:
                return ("Desc");
            default:
                return "";
            }
        }

        public Object getValueAt(int row, int column) {
            OperatorFactory factory = getAllAvailableOperators().get(row);
            switch (column) {
            case 0:
                // getNewOperator() builds an operator only to test whether the factory makes
                // Functions. A function factory named f with two default arguments shows as f(2);
                // an operand factory shows its bare name.
                return factory.getName() + (factory.getNewOperator() instanceof Function ? "(" + factory.getDefaultArgumentCount() + ")"
                        : "");
            case 1:
                // Only CustomFunctionFactory carries an expression; every other factory shows an
                // empty formula.
                return factory instanceof CustomFunctionFactory ? ((CustomFunctionFactory) factory).getExpression() : "";
            case 2:
                return factory.getDescription();
            default:
                return "";
            }

        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            if (column == 1) {
                String expr = (String) value;
            }
        }
    }

    public static void main(String[] args) {
        try {
            // load() has no normal exit and can only end by throwing. Whatever it throws is
            // printed and then ignored, so the window opens with everything registered before that
            // point.
            load();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            System.out.println("Finished loading formulas.");
        }
        OperatorFactoryDB.getInstance();
        JFrame frame = new JFrame("المعادلات السريعة");
        frame.add(new ControlPanel());
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // Closing this frame ends the JVM. The sheets opened from it use JFrame's default close,
        // which only hides them.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    public static void load() throws Exception {
        dravolix.test.operations.MySpecialProgram.setUpSuperFunctions();
        // A missing resource gives null here, and wrapping null in the reader throws, which main()
        // reports like any other load failure.
        InputStream stream = ControlPanel.class.getResourceAsStream("/resources/ArabicFormulas.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        // loops until the end of the file makes the tokenizer throw
        while (true) {
            String line = reader.readLine();
            // A line needs at least three tab-separated fields: name, description and expression.
            // A shorter line makes nextToken() throw and stops loading, and fields after the third
            // are ignored. Consecutive tabs count as one separator, so a field cannot be left
            // empty.
            StringTokenizer tok = new StringTokenizer(line, "\t");
            String name = tok.nextToken();
            String desc = tok.nextToken();
            String expression = tok.nextToken();
            CustomFunctionFactory factory = new CustomFunctionFactory(OperatorFactoryDB.getInstance(), name, desc, expression);
            OperatorFactoryDB.getInstance().addFunction(factory);
        }
    }

    /**
     * Sample text for new note sheets: assignments and an if(...) separated by commas, ending in
     * result = samir.
     */
    String note = "\n\tHeight = 20, length = 30, width = 40,\n"
            + "	if( height > length , size = height * length * width , size =0),\n"
            + "\n" + "		samir = size +60,\n" + "		samir = samir *50,\n" + "		result = samir,";
}
