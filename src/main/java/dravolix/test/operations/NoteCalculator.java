/*
 * A Swing panel where expressions in the parser's own syntax are typed, run and inspected. The
 * constructor fills a list of sample programs, clearBuffer builds a fresh operator source and
 * reader, and initComponents lays out the text area, example buttons, result fields and a variable
 * table. calculate parses and evaluates the text on a worker thread, then hands the group back to
 * the event thread. There displayResult shows the value and the last sub-operation and refreshes
 * the table, whose rows come straight from the current reader's local variables.
 */
package dravolix.test.operations;

import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.OperationGroup;
import dravolix.math.operations.Variable;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.extra.DynamicOperatorSourceWrapper;
import dravolix.math.operations.factory.OperatorFactoryImpl;
import dravolix.math.operations.parser.ExpressionReader;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class NoteCalculator extends JPanel {

	/**
	 * Replaced on every clearBuffer call; the table and calculate both use whichever reader is
	 * current.
	 */
	ExpressionReader reader;
	/**
	 * The last group evaluated, assigned only on the event thread just before displayResult reads
	 * it.
	 */
	OperationGroup operation;
	JTextArea area;
	VariableModel model;
	JTextField field;
	JTextField answer;

	NoteCalculator() {
		// sample is initialised at its declaration further down, and field initialisers run before
		// the constructor body, so it is already non-null here.
		sample
				.add("\n	Height = 20, length = 30, width = 40,\n	if( height > length , size = height * length * width , size =0),\n\n		nadir = size +60,\n		nadir = nadir *50,\n		result = nadir,");
		sample
				.add("		x=0, y=1,\n		while(x<10, {\n			x=x+1,\n			y=y*2,\n		}),\n		result = y,");
		sample
				.add("x = random(), y = floor(x * 10) + 1,\nchoice = y,\nFinal result = if (choice == 5 , 1000000 , 0 ),");
		sample
				.add("x = floor(Random() * 10) + 1,\ny = floor(Random() * 10) + 1,\nturn over = sin ( x + y ),\nmy special result = if (turn over > 0 , while (  x + y < 10 , {x=x+y, y=y+x}) , Abs (x-y))");
		sample
				.add("السرعة = 10،\nالسرعة المنقحة =  أرض(السرعة * عشوائي()) ،\nالتغيير = السرعة - السرعة المنقحة،\n الجواب النهائي = إذا (التغيير > 5، {\nمادامت (التغيير <10 ، {التغيير = التغيير + 2 }) ، التغيير\n} ، السرعة = 7 )");
		
		
		sample
				.add("ChangeToBinary()={\ncol=1,result=0,baqi=amount,\nwhile(baqi<>0, {\n	mod=baqi%2,\n	baqi=floor(baqi/2),\n	result=result + mod *col,\n	col=col*10,\n	}\n),result\n},\nChangeToDicimal()={\n	power=0,result=0,value=amount,\n	while(value>0, {\n		mod = value%10,\n		value=floor(value/10),\n		result=result+mod*2^power,\n		power=power+1,\n		}\n	),result\n},\nx=0,while(x<10,{\n	binary = ChangeToBinary(x),\n	dicimal = ChangeToDicimal(binary),\n	print(x,binary,dicimal ),\n	x=x+1\n	}\n),");
			sample.add("length=10, \nArray(myArray(), length),\nfirstCell=1, lastCell=10,\ni=firstCell,while(i<=lastCell, {\n	value = i^2,\n	myArray(i,value),i=i+1,\n}),\ni=firstCell,while(i<=lastCell,{\n	message(myArray(0,i)),\n	i=i+1,\n}),");

		// Runs before initComponents, so area and model are still null, which is why clearBuffer
		// guards both; the reader must exist before the table model first asks for a row count.
		clearBuffer();
		initComponents();
	}

	public void setText(String text) {
		area.setText(text);
	}

	private void initComponents() {
		area = new JTextArea();
		field = new JTextField(30);
		answer = new JTextField(10);
		// Registered so the direction toggle flips both the text area and the argument field.
		Orientation.getInstance().addComponent(area);
		Orientation.getInstance().addComponent(field);
		model = new VariableModel();
		JTable table = new JTable(model);
		JScrollPane pane = new JScrollPane(area);
		JScrollPane pane1 = new JScrollPane(table);
		JPanel panel = new JPanel();

		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.PAGE_AXIS));
		// Buttons are numbered from 1, so sample 0 becomes "Example 1".
		for (int i = 0; i < getSample().size(); i++) {
			panel1.add(getFormula(getSample().get(i), i + 1));
		}
		panel.add(pane);
		panel.add(panel1);
		pane.setPreferredSize(new Dimension(200, 200));
		pane1.setPreferredSize(new Dimension(200, 200));
		area.setFont(new Font("", Font.BOLD, 16));
		area.setWrapStyleWord(true);
		area.setLineWrap(true);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.LINE_AXIS));
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(panel);
		add(panel2);
		add(pane1);

		panel2.add(new JLabel("Final Argument: "));
		panel2.add(field);
		panel2.add(new JLabel("="));
		panel2.add(answer);
		panel2.add(new JButton(new AbstractAction("Calculate") {

			@Override
			public void actionPerformed(ActionEvent e) {
				calculate();
			}
		}));

		panel2.add(new JButton(new AbstractAction("Clear Buffer") {

			@Override
			public void actionPerformed(ActionEvent e) {
				clearBuffer();
			}

		}));
		// Its selected state is the requested direction: selected means right to left.
		final JToggleButton b = new JToggleButton("تغيير الاتجاه");
		b.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				Orientation.getInstance().changeOrientation(b.isSelected());
			}

		});
		// Registered so changeOrientation sets every registered toggle to the same state.
		Orientation.getInstance().addButton(b);
		panel2.add(b);
	}

	/**
	 * Starts a new session: the old source and its variables are dropped, and a new one wraps the
	 * shared operator database.
	 */
	public void clearBuffer() {
		if (area != null)
			area.setText("");
		OperatorSourceImpl source = new DynamicOperatorSourceWrapper(
				OperatorFactoryDB.getInstance());
		// From here on, parsing and the variable table both use this source, so variables from
		// earlier runs no longer appear.
		reader = ExpressionReader.getInstance(null, source);
		// each fresh source gets its own Array function bound to it
		source
				.addFunction(new OperatorFactoryImpl<Function>("Array",
						"a function that creates new Arrays. Array(Name,length)",
						2) {

					@Override
					public Function getNewOperator() {
						return new ArrayFunction(source);
					}

				});
		// The row count changes with the new source, so the table must reload.
		if (model != null)
			model.fireTableDataChanged();
	}

	/**
	 * Clears first so each example runs against a fresh source, then loads its text, which
	 * overwrites the blank area left by clearBuffer.
	 */
	public JButton getFormula(final String word, int i) {
		return new JButton(new AbstractAction("Example " + i) {

			@Override
			public void actionPerformed(ActionEvent e) {
				clearBuffer();
				area.setText(word);

			}

		});

	}

	public List<String> getSample() {
		return sample;
	}

	/**
	 * Three read-only columns per local variable: its name, the Variable itself shown through its
	 * toString, and its evaluated value.
	 */
	class VariableModel extends AbstractTableModel {

		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			// Read on each call, so the count follows whichever reader clearBuffer last installed.
			return reader.getOperatorSource().getLocalVariables().size();
		}

		public Object getValueAt(int row, int column) {
			// Rebuilt on every cell request; row order is the iteration order of the map's values.
			Vector<Variable> vector = new Vector<Variable>(reader.getOperatorSource()
					.getLocalVariables().values());
			try {
				switch (column) {
				case 0:
					return vector.get(row).getName();
				case 1:
					return vector.get(row);
				case 2:
					// Evaluation can throw; the catch below prints the error and the cell shows
					// empty instead of breaking the table.
					return vector.get(row).result();
				default:
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Variable";
			case 1:
				return "Operation";
			case 2:
				return "Result";
			default:
				return "";
			}
		}

	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("Nadir Math Parser Version 3");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new NoteCalculator());
		frame.pack();
		frame.setVisible(true);
	}

	public void calculate() {
		// Parsing and evaluation run off the event thread, so long while loops in the text do not
		// freeze the window.
		new Thread() {
			public void run() {
				try {
					// The cast expects an OperationGroup. Any other type throws
					// ClassCastException, which the handler below shows like a MathException.
					final OperationGroup group = (OperationGroup) reader.readOperation(area
							.getText());
					// Evaluated on the worker thread; only the finished number and group pass to
					// the event thread.
					final double v = group.result();

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								// Set here, so each run shows its own final argument.
								operation = group;
								displayResult(v);
							} catch (Exception e) {
								e.printStackTrace();
								JOptionPane.showMessageDialog(NoteCalculator.this, e.getMessage()
										+ " 	\n "
										+ (e.getCause() != null ? e.getCause()
												.getMessage() : ""));
							}
						}

					});

				} catch (Exception e) {
					// Errors from parsing, the cast or evaluation land here; the dialog shows the
					// message, plus the cause's message when there is one.
					JOptionPane.showMessageDialog(NoteCalculator.this, e.getMessage()
							+ " 	\n "
							+ (e.getCause() != null ? e.getCause().getMessage()
									: ""));
					e.printStackTrace();
				}
			}

			
		}.start();
	}

	final void displayResult(double v) throws MathException {
		answer.setText(v + "");
		// Shows the group's last sub-operation: with three sub-operations, index 3 - 1 = 2.
		field.setText(operation
				.getOperation(operation.getOperations().size() - 1).toString());
		model.fireTableDataChanged();
	}

	/**
	 * Filled in the constructor; getSample returns this same list, not a copy.
	 */
	Vector<String> sample = new Vector<String>();

}
