/*
 * Binds a combo box to a property that holds the Integer index of the chosen entry.
 */
package lt.allerex.gmj.propertySheet;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ChoiceEditor implements PropertyEditor {	
	private PropertyProvider provider = null;
	private JComboBox editor;

	public void refreshed()
	{
		int p_value = ((Integer)provider.get()).intValue();
		editor.setSelectedIndex(p_value);
	}

	/**
	 * A rejected index is ignored, so the box keeps showing it.
	 */
	public void fieldChanged()
	{
		try {
			int p_value = editor.getSelectedIndex();
			provider.set(new Integer(p_value));
		} catch (InvalidPropertyException e)
		{
		}
	}

	public JComponent component()
	{
		return editor;
	}

	public ChoiceEditor(PropertyProvider p_provider, String[] p_choices)
	{
		editor = new JComboBox(p_choices);
		editor.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e)
			{
				fieldChanged();
			}
		});
		provider = p_provider;
		provider.addObserver(this);
		// Must come after provider is set, because it reads the provider; selecting the index can
		// fire item events that write the value straight back.
		refreshed();
	}
}
