/*
 * Shows two tables over a single FormulaModel: the first table uses the model itself, and the
 * second uses the model returned by model.getModel(). Column 1 of both tables edits through one
 * shared text-field editor. The bold centred renderer and the label renderer give each column its
 * look, and the text field and label are registered with the Orientation singleton. The toggle
 * button passes its state to Orientation and then refires the first table's model so the cells
 * redraw. A bottom button calls model.clear(), and main shows the panel alone in a frame.
 */
package dravolix.test.operations;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
class FormulaPanel extends JPanel {
	FormulaModel model;
	JTable table;
	JTable table2;
	FormulaPanel() {
		model = new FormulaModel();
		initComponents();
	}



	private void initComponents() {
		table = new JTable(model);
		table2 = new JTable(model.getModel());

		table.setRowHeight(20);

		// This field is the editing component behind tx for both tables, so registering it once
		// with Orientation covers editing everywhere.
		JTextField c = new JTextField(); 
		final Font f = new Font("", Font.BOLD,12);
		final JToggleButton toggle = new JToggleButton();
		toggle.setAction(new AbstractAction("Switch Direction"){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Orientation changes first, and then fireTableDataChanged makes the first table
				// repaint its cells with the new direction.
				Orientation.getInstance().changeOrientation(toggle.isSelected());
				model.fireTableDataChanged();
			}
		});
		c.setFont(f);
		Orientation.getInstance().addComponent(c);

		// A single editor instance serves column 1 of both tables, which is why the other table's
		// open edit is stopped below.
		DefaultCellEditor tx = new DefaultCellEditor(c) {

			@Override
			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
				// An edit still open in the other table is finished first, so that this edit's
				// stop event does not write into that table's cell too.
				JTable other = table == FormulaPanel.this.table ? table2 : FormulaPanel.this.table;
				if (other.isEditing())
					other.getCellEditor().stopCellEditing();
				// The font is set again on every edit because the field is reused for each cell.
				JTextField l = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
				l.setFont(f);
				return l;
			}
			
		}
		;

		// One click, rather than the default double click, starts an edit.
		tx.setClickCountToStart(1);
		
		// Columns 0 and 2 of the first table use this renderer: text is centred and bold, and a
		// null value keeps the empty text set by the superclass.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer(){

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JLabel comp = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				comp.setHorizontalAlignment(SwingConstants.CENTER);
				comp.setFont(f);
				if(value!=null)
					comp.setText(value.toString());
				return comp;
			}
		};

		// Every cell using this renderer is painted by the same JLabel. The label is registered
		// with Orientation, so its direction follows the toggle, and it ignores selection and
		// focus.
		TableCellRenderer renderer2 = new TableCellRenderer(){
			JLabel l = new JLabel();
			{
				l.setFont(f);
				Orientation.getInstance().addComponent(l);
			}
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				
				if(value!=null)
					l.setText(value.toString());
				return l;
			}
		};

		table.getColumnModel().getColumn(0).setCellRenderer(renderer);		
		table.getColumnModel().getColumn(1).setCellRenderer(renderer2);
		table.getColumnModel().getColumn(2).setCellRenderer(renderer);

		// In the first table only column 1 gets the custom editor; columns 0 and 2 are only
		// rendered.
		table.getColumnModel().getColumn(1).setCellEditor(tx);
		
		table2.getColumnModel().getColumn(0).setCellRenderer(renderer2);
		table2.getColumnModel().getColumn(1).setCellRenderer(renderer2);
		
		table2.getColumnModel().getColumn(1).setCellEditor(tx);

		// The widths 20/120/20 keep the side columns narrow and give the middle column, which is
		// edited, most of the room.
		table.getColumnModel().getColumn(0).setPreferredWidth(20);
		table.getColumnModel().getColumn(1).setPreferredWidth(120);
		table.getColumnModel().getColumn(2).setPreferredWidth(20);

		table2.getColumnModel().getColumn(0).setPreferredWidth(20);
		table2.getColumnModel().getColumn(1).setPreferredWidth(120);
		
		
		JScrollPane scroll1 = new JScrollPane(table);
		JScrollPane scroll2 = new JScrollPane(table2);
		
		scroll1.setPreferredSize(new Dimension(600,200));
		scroll2.setPreferredSize(new Dimension(600,200));
		
		setLayout( new BoxLayout(this, BoxLayout.Y_AXIS));
		add(toggle);
		// The toggle is registered after it has been added, so Orientation can reach the button as
		// well as the components.
		Orientation.getInstance().addButton(toggle);
		add(scroll1);
		add(scroll2);
		add(new JButton(new AbstractAction("مسح الشاشة") {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The clear button only calls model.clear(); any repaint depends on what the model
				// fires.
				model.clear();
				
			}
			
		}));
		
	}
	public static void main(String[] args) {
		JFrame f = new JFrame();
		f.add(new FormulaPanel());
		f.pack();
		f.setLocationRelativeTo(null);
		
		f.setVisible(true);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		new Thread(){

			@Override
			public void run() {
				try {
					Thread.sleep(60000);
					System.exit(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		};
	}
}
