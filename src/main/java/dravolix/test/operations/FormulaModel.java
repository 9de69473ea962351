/*
 * Table model for a small worksheet of variables. Each Entry pairs a Variable with the formula
 * text typed for it, and column 2 evaluates that variable. Editing a formula re-reads every entry
 * through the reader from DynamicExpressionReader.getInstance(). After each successful read,
 * readData() appends a row for every local variable in the operator source that has none yet, so
 * rows only grow until clear(). FunctionModel lists the dynamic functions of the same source and
 * lets their expressions be edited, after which the worksheet is re-read; fireTableDataChanged()
 * refreshes both tables together.
 */
package dravolix.test.operations;

import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.Variable;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.extra.CustomFunctionFactory;
import dravolix.math.operations.extra.DynamicExpressionReader;
import dravolix.math.operations.extra.DynamicFunctionFactory;
import dravolix.math.operations.parser.OperationReader;

import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class FormulaModel extends AbstractTableModel {
    /**
     * Row 0 is the Result variable that prepare() adds first; later rows are appended at the end.
     */
    List<Entry> operations = new Vector<Entry>();
    OperatorSourceImpl source;
    OperationReader reader;
    FunctionModel model;

    public FormulaModel() {
        // The order matters. prepare() creates the Result row and fetches source, which
        // firstSetup() needs. readData() then parses the formulas that firstSetup() filled in.
        prepare();
        firstSetup();
        readData();
    }

    private void firstSetup() {
        // Result's formula names several variables that are not rows yet; any that end up as local
        // variables in source get rows in readData().
        operations.get(0).word = "f,g,h,i,k,l";
        // Working through its expression, Rocket(0,2) = Rocket(0,1) - 2*(0%2-1) = 2 + 2 = 4, and
        // Rocket(1,2) = Rocket(0,1) - 0 = 2.
        new DynamicFunctionFactory(source, "Rocket",
                "Rocket Arabtem2000 Formula. Rocket(position, size)",
                "if(size==1, 2, Rocket(floor(position/2),floor(size/2)) - size*(position%2-1))"
        );
        new DynamicFunctionFactory(source, "Circle", "Calculates the circle area.", "PI * x ^ 2");
        Variable a = new Variable("a");
        Variable b = new Variable("b");
        Variable c = new Variable("c");
        Variable d = new Variable("d");
        Variable f = new Variable("f");
        // Registered as local variables so formulas in other rows can name them, as b names d;
        // they already have rows, so readData() does not add them again.
        source.addLocalVariable(a);
        source.addLocalVariable(b);
        source.addLocalVariable(c);
        source.addLocalVariable(d);
        source.addLocalVariable(f);
        operations.add(new Entry(a, "Rocket(0,32)"));
        operations.add(new Entry(b, "Rocket(1,32)* Min ( Abs (-4) , d)"));
        operations.add(new Entry(c, "Rocket(2,32) + log(a)"));
        operations.add(new Entry(d, "Rocket(3,32) / 4"));
        operations.add(new Entry(f, "إذا ( س> 70 ، جتا ( زاوية (س)) ، ظا ( زاوية (س)) )"));

        // Created only after setup but before readData(), so the fireTableDataChanged() that
        // readData() triggers finds it. clear() keeps this same instance.
        model = new FunctionModel();
    }

    private void prepare() {
        operations.clear();
        reader = DynamicExpressionReader.getInstance();
        operations.add(new Entry(new Variable("Result"), ""));
        // source comes from the reader, so names in parsed formulas resolve against the same
        // source this model adds variables and functions to.
        source = reader.getOperatorSource();
    }

    public FunctionModel getModel() {
        return model;
    }

    @Override
    public void fireTableDataChanged() {
        // Notifies the function table first and then the worksheet table, so an expression edit
        // shows in both.
        model.fireTableDataChanged();
        super.fireTableDataChanged();
    }

    public int getColumnCount() {
        return 3;
    }

    public int getRowCount() {
        return operations.size();
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 2) {
            return Double.class;
        } else
            return String.class;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return "Variable";

        case 1:
            return "Formula";
        case 2:
            return "Result";

        }

        return "";
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Entry entry = operations.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return entry.operation.getName();
        case 1:
            return entry.word;
        case 2:
            try {
                // Evaluated on every cell read, so a row that depends on another row's variable
                // shows its current value. A MathException is printed and shown as 0.
                return entry.operation.result();
            } catch (MathException ex) {
                ex.printStackTrace();
                return 0;
            }
        }
        return null;

    }

    public void clear() {
        // Drops every row and puts back only an empty Result row; firstSetup() is not rerun, so
        // the sample rows do not return.
        prepare();
        fireTableDataChanged();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the formula column is editable; names are fixed and results are computed.
        return columnIndex == 1;
    }

    private List<String> getCurrentVariables() {
        Vector<String> vars = new Vector<String>();
        for (Entry entry : operations) {
            // Lowercased, so these names match only source keys that are lowercase when readData()
            // removes them.
            vars.add(entry.operation.getName().toLowerCase());
        }
        return vars;
    }

    private void readData() {
        // Iterates over a copy because rows are appended to operations inside the loop; the new
        // rows have empty formulas and would be skipped anyway.
        for (Entry entry : new Vector<Entry>(operations)) {
            try {
                // A row with a blank formula keeps whatever operation its variable already has.
                if (entry.word.trim().equals("")) {
                    continue;
                }
                Operation op = reader.readOperation(entry.word);
                entry.operation.setOperation(op);
                // For example, if reading a formula leaves a local variable x in source with no
                // row, a row for x with an empty formula is appended.
                Vector<String> names = new Vector<String>(source.getLocalVariables().keySet());
                names.removeAll(getCurrentVariables());
                for (String newVarName : names) {
                    operations.add(new Entry(source.getLocalVariable(newVarName), ""));
                }
            } catch (Exception ex) {
                // A formula that does not read no longer shows the result of the one it replaced.
                entry.operation.setOperation(null);
                ex.printStackTrace();
            }
        }
        fireTableDataChanged();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Stores the raw text, then re-reads every row, not only the edited one.
        operations.get(rowIndex).word = aValue.toString();
        readData();
    }

    /**
     * Pairs the row's Variable with its formula text.
     */
    class Entry {
        Variable operation;
        String word;

        Entry(Variable operation, String word) {
            this.operation = operation;
            this.word = word;
        }

        @Override
        public String toString() {
            return operation.toString() + "\t" + word;
        }
    }

    private Vector<String> getDynamicFunctionNames() {
        // Sorted so that FunctionModel's row index maps to a stable position by name.
        Vector<String> names = new Vector<String>(getDynamicMap().keySet());
        Collections.sort(names);
        return names;
    }

    private Map<String, DynamicFunctionFactory> getDynamicMap() {
        return DynamicFunctionFactory.getDynamicFunctionFactories(source.getFunctionFactories());
    }

    /**
     * Row i is the i-th dynamic function by sorted name. Each cell read rebuilds the map and the
     * sorted list, so the rows follow the source as functions are added.
     */
    class FunctionModel extends AbstractTableModel {
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return (columnIndex == 1);
        }

        public int getColumnCount() {
            return (3);
        }

        public int getRowCount() {
            return (DynamicFunctionFactory.getDynamicFunctionFactories(source.getFunctionFactories()).size());
        }

        @Override
        public Class getColumnClass(int column) {
            return (String.class);
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return ("Function");
            case 1:
                return ("Formula");
            case 2:
                return ("Desc");
            default:
                return "";
            }
        }

        public Object getValueAt(int row, int column) {
            Map<String, DynamicFunctionFactory> dynamicMap = getDynamicMap();
            String fName = getDynamicFunctionNames().get(row);
            switch (column) {
            case 0:
                // Casts the factory to CustomFunctionFactory so that its parameter variables can
                // be listed.
                CustomFunctionFactory functionFactory = (CustomFunctionFactory) source.getFunctionFactory(fName);
                int count = functionFactory.getDefaultArgumentCount();
                StringBuffer sb = new StringBuffer();
                sb.append("(");
                try {
                    for (int x = 0; x < count; x++) {
                        sb.append(functionFactory.getVariable(x).toString());
                        // Commas go only between names, so variables p and q give f(p,q). If
                        // getVariable() throws, the error is printed and the list closes early.
                        if (x + 1 < count)
                            sb.append(",");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                sb.append(")");
                return (fName + sb.toString());
            case 1:
                return dynamicMap.get(getDynamicFunctionNames().get(row)).getExpression();
            case 2:
                return dynamicMap.get(getDynamicFunctionNames().get(row)).getDescription();
            default:
                return null;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            if (column == 1) {
                String expr = (String) value;
                String fName = getDynamicFunctionNames().get(row);
                DynamicFunctionFactory dynamicFunction = getDynamicMap().get(fName);
                // Replaces the function's expression, then re-reads every worksheet formula, which
                // refreshes both tables.
                dynamicFunction.setExpression(expr);
                readData();
            }
        }
    }

    /**
     * Shows the worksheet table and the function table side by side in one frame.
     */
    public static void main(String[] args) {
        final JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        FormulaModel fm = new FormulaModel();
        JTable table = new JTable(fm);
        JTable fTable = new JTable(fm.getModel());
        JScrollPane pane = new JScrollPane(table);
        JScrollPane pane2 = new JScrollPane(fTable);
        frame.setLayout(new FlowLayout());
        frame.add(pane);
        frame.add(pane2);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        Thread exitThread = new Thread() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    System.exit(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }
}
