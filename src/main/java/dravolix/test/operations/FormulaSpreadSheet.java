/*
 * Lays out a small spreadsheet: a read-only help text, a direction toggle and a 30 by 30 grid
 * backed by MyTableModel, with a one-column row-header table from getRowHeaderModel. Each cell
 * holds an Operation. The renderer paints the computed result, or the formula text when the cell
 * has focus. The editor loads the formula text, and MyTableModel.setValueAt parses the edited
 * string back into an Operation.
 */
package dravolix.test.operations;

import dravolix.math.operations.MyGroup;
import dravolix.math.operations.Operation;
import dravolix.math.operations.OperationGroup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableCellRenderer;

public class FormulaSpreadSheet extends JPanel {
	
	FormulaSpreadSheet() {
		initComponents();
	}

	private void initComponents() {
		// Five rows tall with zero columns, so the width comes from the layout and line wrapping.
		JTextArea ta = new JTextArea(5, 0);
		ta.setText(
				"You can use the new Function: Cell(row, col) to refference other cells in the spread sheet.\n" +
				"For example: write 10 in the first cell, and write in the second cell: Cell(0,0)+100, you will see the answer to be 110.\n" +
				" تستطيع استعمال دالة (خلية(رقم الصف، رقم العمود) لتنادي على النتائج في الخلايا الأخرى. مثلا تستطيع كتابة : خلية(1،1) لمناداة القيمة في الخلية التي تريد.");
		ta.setWrapStyleWord(true);
		ta.setEditable(false);
		ta.setLineWrap(true);
		final MyTableModel model = new MyTableModel();

		JTable table = new JTable(model);
		JTable rowHeader = new JTable(model.getRowHeaderModel()); 
	
		// MyTableModel does not override getColumnClass, so every column reports Object and this
		// editor applies to every cell.
		table.setDefaultEditor(Object.class, new DefaultCellEditor(new JTextField()){
			{
				setClickCountToStart(1);
				Orientation.getInstance().addComponent(getComponent());
			}
			@Override
			public Component getTableCellEditorComponent(JTable table,
					Object value, boolean isSelected, int row, int column) {
				JTextField tf = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
				if(value instanceof OperationGroup) {
					tf.setText(((MyGroup)value).innerString());
				} else {
					// Plain operations show their own string form, so the user edits the formula
					// and not the last result.
					tf.setText(value.toString());
				}
				// The whole text is selected, so typing replaces the formula instead of appending
				// to it.
				tf.selectAll();
				return tf;
			}
		});
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer(){
			{
				Orientation.getInstance().addComponent(this);
			}
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JLabel l = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				try {
					// The result is recomputed on every paint, so cells that reference other cells
					// follow their changes after each repaint.
					l.setText(((Operation)value).result()+"");
					if(hasFocus) {
						if(value instanceof OperationGroup) {
							l.setText(((MyGroup)value).innerString());
						} else {
							l.setText(value.toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// If evaluation fails, for example with a MathException, the cell shows the
					// formula text instead of a number.
					l.setText(value.toString());
				}
				return l;
			}
		});
		// Row height 32 here and on the row header keeps the header numbers level with the grid
		// rows.
		table.setRowHeight(32);
		// With reordering off, on-screen column positions stay equal to the model column indices
		// that Cell(row, col) reads.
		table.getTableHeader().setReorderingAllowed(false);
			
		rowHeader.setRowHeight(32);
		// With auto-resize off, the 30 columns keep their widths and the grid scrolls sideways.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setRowHeaderView(rowHeader);
		scroll.getRowHeader().setPreferredSize(new Dimension(20,20));
		JScrollPane pane = new JScrollPane(ta);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(pane);
		JToggleButton tb = new JToggleButton(new AbstractAction("Change Direction") {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				JToggleButton b = (JToggleButton)e.getSource();
				Orientation.getInstance().changeOrientation(b.isSelected());
				model.fireTableDataChanged();
			}
		});
		Orientation.getInstance().addButton(tb);
		add(tb);
		add(scroll);
	}
}
