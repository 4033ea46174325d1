/*
 * Shows packing objects in a Swing table with one row per object and one column per property name
 * found on any of them. Columns appear in the order their names are first met, and each name
 * appears once.
 */
package com.solsavan.ui.tables;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import com.solsavan.geom.RectObject;

/**
 * Table of packing objects: a row each, a column for each of their properties.
 */
public class PackingObjectTable extends JTable {

	public PackingObjectTable(final List objects) {
		// The columns are fixed here. A property name first carried by an object added to the list
		// later gets no column, but the row count follows the list's size on every call.
		final List columns = new ArrayList();
		for (int i = 0; i < objects.size(); i++) {
			List names = ((RectObject)objects.get(i)).getPropertyNames();
			for (int n = 0; n < names.size(); n++)
				if (!columns.contains(names.get(n))) columns.add(names.get(n));
		}
		setModel(new AbstractTableModel() {
			public int getRowCount() {
				return objects.size();
			}

			public int getColumnCount() {
				return columns.size();
			}

			public String getColumnName(int column) {
				return String.valueOf(columns.get(column));
			}

			public Object getValueAt(int row, int column) {
				return ((RectObject)objects.get(row)).getProperty(columns.get(column));
			}
		});
	}
}
