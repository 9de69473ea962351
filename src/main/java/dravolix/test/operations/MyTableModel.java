/*
 * Stores a 30 by 30 grid of Operation objects for the spreadsheet, each starting as
 * ConstantNumber(0). It parses edits with a private reader whose source wraps the global database
 * and adds Cell and a second name defined in terms of it. setValueAt turns typed text into an
 * Operation and refires the whole table, so formulas that reference other cells are repainted too.
 * CellFunction reads another cell's stored Operation through getValueAt and evaluates it at call
 * time. getRowHeaderModel gives a one-column view of the row indices over the same list.
 */
package dravolix.test.operations;

import dravolix.math.operations.ConstantNumber;
import dravolix.math.operations.Function;
import dravolix.math.operations.MathException;
import dravolix.math.operations.Operation;
import dravolix.math.operations.dataBase.OperatorFactoryDB;
import dravolix.math.operations.dataBase.OperatorSourceImpl;
import dravolix.math.operations.dataBase.OperatorSourceWrapper;
import dravolix.math.operations.extra.CustomFunctionFactory;
import dravolix.math.operations.factory.OperatorFactoryImpl;
import dravolix.math.operations.parser.ExpressionReader;
import dravolix.math.operations.parser.OperationReader;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

class MyTableModel extends AbstractTableModel {

	OperationReader reader;
	List<List<Operation>> operations = new Vector<List<Operation>>();
	MyTableModel() {
		prepareFunctionAndReader();
		prepare(30,30);
	}


	private void prepareFunctionAndReader() {
		// Functions added below go into this wrapper, which is the source the model's reader
		// parses with.
		OperatorSourceImpl source = new OperatorSourceWrapper(OperatorFactoryDB.getInstance());
		reader = ExpressionReader.getInstance(null, source);
		source.addFunction(new OperatorFactoryImpl<Function>("Cell", "Discription") {


			@Override
			public Function getNewOperator() {
				return new CellFunction();
			}
		});
		// Adds a second name whose body is "Cell(i, j)": parameters take the arguments in the sorted
		// order of their names, so i is the row and j the column. The object is built only for what
		// its constructor does.
		new CustomFunctionFactory(source, "خلية", "Discription", "Cell(i, j)", false);
	}

	/**
	 * Headers are 0-based model indices, the same numbers Cell(row, col) takes.
	 */
	public String getColumnName(int column) {
		return column+"";
	}


	public boolean isCellEditable(int row, int column) {
		return true;
	}

	/**
	 * Rows are rebuilt from scratch, and every column of every row is filled, so all rows have
	 * equal length.
	 */
	private void prepare(int rows, int columns) {
		operations.clear();
		for(int i=0;i<rows;i++) {
			operations.add(i, new Vector<Operation>());
			for(int j=0;j<columns;j++) {
				operations.get(i).add(j, new ConstantNumber(0));
			}
		}
	}


	/**
	 * A new header model is returned on each call, but it reads the live operations list, so its
	 * row count follows the grid.
	 */
	public TableModel getRowHeaderModel() {
		return new AbstractTableModel() {

			@Override
			public Object getValueAt(int rowIndex, int columnIndex) {
				return rowIndex + "";
			}

			@Override
			public int getRowCount() {
				return operations.size();
			}

			@Override
			public int getColumnCount() {
				return 1;
			}
		};
	}


	@Override
	public int getColumnCount() {
		// The column count comes from row 0, so the grid must have at least one row; the
		// constructor's prepare(30, 30) provides it.
		return operations.get(0).size();
	}


	@Override
	public int getRowCount() {
		return operations.size();
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// The cast expects a String, which the text-field editor supplies when an edit stops.
		final String original = (String)aValue;
		try {
			// If parsing throws, the trace is printed and the cell keeps its previous Operation.
			Operation op = reader.readOperation(original);
			operations.get(rowIndex).set(columnIndex, op);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The whole table is fired rather than one cell, because any other cell may reference this
		// one.
		fireTableDataChanged();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		try {
			// The Operation itself is returned and not its value; the renderer and CellFunction
			// call result() on it.
			return operations.get(rowIndex).get(columnIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return operations.get(rowIndex).get(columnIndex).toString();
	}
	class CellFunction extends Function {

	
		CellFunction() {
			super("Cell");
		}


		@Override
		public double result() throws MathException {
			checkReady(2);
			try {
				// Both arguments are evaluated and truncated by the int cast, so Cell(1.9, 0)
				// reads row 1, column 0. Any Exception from the lookup or the evaluation gives 0.
				return ((Operation)MyTableModel.this.getValueAt((int)getOperation(0).result(), (int)getOperation(1).result())).result();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}

		@Override
		public Operation optimize() {
			return this;
		}

	}
}
