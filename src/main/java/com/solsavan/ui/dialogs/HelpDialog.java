/*
 * Shows a modal help window, owned by the main dialog, that loads the bundled /doc/index.html page
 * into an editor pane inside a scroll pane. It sizes itself to 500 by 550 and centres itself on
 * the screen. Because the dialog is modal and made visible in the constructor, the constructor
 * does not return until the window is closed.
 */
package com.solsavan.ui.dialogs;

import com.solsavan.settings.Settings;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class HelpDialog extends JDialog
{
	JEditorPane editorPane = new JEditorPane();

	public HelpDialog()
	{
		super(Settings.mainDialog, "Help", true);
		setPage(this.getClass().getResource("/doc/index.html"));

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(editorPane);

		getContentPane().add(scrollPane);

		setSize(500,550);
		Toolkit toolkit = this.getToolkit();
		Dimension dimension = toolkit.getScreenSize();
		setLocation((dimension.width - this.getSize().width)/2,(dimension.height - this.getSize().height)/2);
		setVisible(true);
	}

	/**
	 * loads the given page into the editor pane
	 * @param url
	 */
	protected void setPage(URL url)
	{
		try
		{
			editorPane.setPage(url);
		}
		catch (IOException e)
		{
			// A page that fails to load is only printed to standard output, and the dialog still
			// opens with an empty pane.
			System.out.println(e);
		}
	}
}
