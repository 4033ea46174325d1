/*
 * Lays properties out as rows of a grid-bag panel inside a scroll pane, each row a label cell
 * followed by an editor cell that takes all spare width. add appends a row, removeAll clears the
 * rows, and complete revalidates and repaints after a batch of changes.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
  * A visual component that aggregates a number of property
  * sheet manifestations in the form of a single scrollable
  * list of property editors.
  */

public class PropertySheet extends JScrollPane implements PropertyManager {
	protected Vector properties;
	protected JPanel panel;
	GridBagLayout bag;

    /**
     * Overrides Container.removeAll, so it clears the rows but leaves the scroll pane's viewport
     * in place; new rows then start again at gridy 0.
     */
    public void removeAll()
	{
		properties.removeAllElements();
		panel.removeAll();
	}

    public void add(Property p_property)
	{
		JComponent label, editor;

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(3,3,2,2);
		// gridy follows the number of rows so far, and the default relative gridx puts the editor
		// to the right of the label.
		constraints.gridy = properties.size();

		label = p_property.label();
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// setConstraints stores a copy, so the same constraints object can be changed and reused
		// for the editor.
		bag.setConstraints(label,constraints);
		panel.add(label);

		editor  = p_property.editor().component();
		constraints.weightx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		bag.setConstraints(editor,constraints);
		panel.add(editor);

		properties.addElement(p_property);
	}


	public void  complete()
	{
		panel.revalidate();
		revalidate();
		repaint();
	}

	/**
	 * Tracks the viewport width, so rows stretch to fit and only vertical scrolling happens; it
	 * scrolls one font height per unit and a full view per block.
	 */
	static class PropertyPanel extends JPanel implements Scrollable
	{
		private final PropertySheet sheet;

        public Dimension getPreferredScrollableViewportSize()
		{
			return getPreferredSize();
		}

        public int getScrollableUnitIncrement(Rectangle visibleRect,
                                              int orientation,
                                              int direction)
		{
			Font f = getFont();
			return (f != null) ? f.getSize() : 1;
		}

        public int getScrollableBlockIncrement(Rectangle visibleRect,
                                               int orientation,
                                               int direction)
		{
			return (orientation == SwingConstants.HORIZONTAL) ? visibleRect.width : visibleRect.height;
		}

        public boolean getScrollableTracksViewportWidth()
		{
			return true;
		}

        public boolean getScrollableTracksViewportHeight()
		{
			return false;
		}

		public PropertyPanel(PropertySheet sheet)
		{
			super(sheet.bag);
			this.sheet=sheet;
		}
	}

	/**
	  * Construct a trivial property sheet manager instance.
	  */

	public PropertySheet()
	{
		super();
		properties = new Vector();
		// bag must exist before the panel, whose constructor passes it to JPanel as its layout.
		bag = new GridBagLayout();
		panel = new PropertySheet.PropertyPanel(this);
		getViewport().setView(panel);
		setBackground(panel.getBackground());
		getViewport().setBackground(panel.getBackground());
	}
}
