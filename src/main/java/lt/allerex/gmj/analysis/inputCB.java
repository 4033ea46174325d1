/*
 * Shows an AWT window where the user types or pastes setup text for a cutAnalyser. On Close it
 * hides itself, parses the text into the analyser's fields and disposes of itself. A line starting
 * with W, H or T sets width, height or time; all other text becomes the pattern list.
 */
package lt.allerex.gmj.analysis;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class inputCB extends Frame {
	private Button close;
	public TextArea ta;
	private cutAnalyser Ct;

    public inputCB(cutAnalyser CutClass) {
		setTitle("Enter Data");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setForeground(Color.black);

		setSize(300,400);

		Ct = CutClass;
		dispose();

		//Placing Contents
		Panel tp = new Panel(new FlowLayout(FlowLayout.CENTER));
		tp.add(new Label("Enter by hand, or CTRL+V"));
        add(tp, BorderLayout.NORTH);

		tp = new Panel(new FlowLayout(FlowLayout.CENTER));
		// The text area has 18 rows, 35 columns and only a vertical scroll bar.
		ta = new TextArea("",18,35,TextArea.SCROLLBARS_VERTICAL_ONLY);
        tp.add(ta);
        add(tp,BorderLayout.CENTER);

		tp = new Panel(new FlowLayout(FlowLayout.CENTER));
		tp.add(close = new Button("Close"));
		add(tp, BorderLayout.SOUTH);

		//+++++++++++++++   ACTION LISTENERS   ++++++++++++++++++++++++++
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				getData();
				dispose();
			}
		});
    }
    private void getData() {
		String sTemp = ta.getText().trim();
		String sBuf = new String();
		String sResult = new String();
		int i;
		char tipas;

		sResult = "";
		sBuf = "";
			if(sTemp.compareTo("")!=0)
			{
				// The old pattern text is cleared only when something was entered; empty input
				// leaves every field unchanged.
				Ct.txtData.setText("");
				for(i = 0; i < sTemp.length(); i++)
				{
					// A W, H or T at the start of a line takes the rest of that line.
					if((i == 0 || sTemp.charAt(i-1)=='\n')
						&& (sTemp.charAt(i)=='W' || sTemp.charAt(i)=='H' || sTemp.charAt(i)=='T'))
					{
						tipas = sTemp.charAt(i);
						i++;
						while(i < sTemp.length() && sTemp.charAt(i)!='\n')
							sBuf += sTemp.charAt(i++);
						sBuf = sBuf.trim();
						if(tipas=='W')
							Ct.txtWidth.setText(sBuf);
						else if(tipas=='H')
							Ct.txtHeight.setText(sBuf);
						else
							Ct.txtTime.setText(sBuf);
						// The for loop's increment steps past the newline that ends a directive,
						// so that newline is not copied. For example, "W 200\nH 150\n10;20" sets
						// width to "200" and height to "150", leaving the data "10;20".
						sBuf = "";
						continue;
					}
					// Everything else, including newlines, is copied as it stands.
					sResult += sTemp.charAt(i);
				}
				Ct.txtData.setText(sResult);
			}
	}// end getData
	//====================================================================
}
