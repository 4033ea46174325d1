package lt.allerex.gmj.propertySheet;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A property row that is its own editor: a grey centred title, and beside it one grey label per
 * child heading, split evenly across the row.
 */
public class Header implements Property,PropertyEditor {

	private String label;
	private String[] labels;

	public JComponent label()
	{
		JComponent j;
		j = new JLabel(label,JLabel.CENTER);
		j.setForeground(Color.white);
		j.setBackground(Color.gray);
		// JLabel paints its background only when it is opaque, so without this the grey would not
		// show.
		j.setOpaque(true);
		return j;
	}

	public PropertyEditor editor()
	{
		return this;
	}

    public void refreshed()
	{
	}

	/**
	 * Builds a new panel on each call.
	 */
	public JComponent component()
	{
		JPanel j = new JPanel();
		JComponent h;
		j.setLayout(new GridLayout(1,labels.length));
		for(int i=0;i<labels.length;++i) {
			h = new JLabel(labels[i],JLabel.CENTER);
			h.setForeground(Color.white);
			h.setBackground(Color.gray);
			h.setOpaque(true);
			j.add(h,i);
		}
		return j;
	}

    public Header(String p_label, String child)
	{
		label = p_label;
		labels  = new String[1];
		labels[0] = child;
	}


    public Header(String p_label, String[] children)
	{
		label = p_label;
		labels = children;
	}
}
