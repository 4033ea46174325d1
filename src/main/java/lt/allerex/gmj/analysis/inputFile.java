package lt.allerex.gmj.analysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Loads a data file into the analyser's fields; the work is done in the constructor.
 */
public class inputFile {
	//frame whose fields receive the loaded data
	private cutAnalyser Ct;

	public inputFile(cutAnalyser CutClass) {
		JFileChooser fc;
		try {
		fc = new JFileChooser();
		int i = fc.showOpenDialog(new JFrame());

		char tipas;
		String sTemp = null;
		String sResult = new String();
		File file = null;
		FileReader input;
		BufferedReader bufRead =null;

		Ct = CutClass;
		if(i == fc.APPROVE_OPTION) {
			file = fc.getSelectedFile();
			input = new FileReader(file.toString());
			bufRead = new BufferedReader(input);
			// The file's patterns replace those in the field.
			Ct.txtData.setText("");
			sTemp=bufRead.readLine();
			while(sTemp!=null){
					// readLine drops the line ending, so it is put back to serve as the end marker
					// for the value scan and as the line break in the pattern field.
					sTemp+='\n';
					// An empty line becomes just "\n", so charAt(0) is safe; pattern lines are
					// appended to those read before.
					if(sTemp.charAt(0)=='W' || sTemp.charAt(0)=='H' || sTemp.charAt(0)=='T')
					{
						tipas = sTemp.charAt(0);
						// A value line with only the letter makes this scan start past the end and
						// throw, which the catch below swallows, leaving the file open and the
						// rest unread.
						for(i = 1; sTemp.charAt(i)!='\n'; i++)
							sResult += sTemp.charAt(i);
						sResult = sResult.trim();
						if(tipas=='W')
							Ct.txtWidth.setText(sResult);
						else if(tipas=='H')
							Ct.txtHeight.setText(sResult);
						else
							Ct.txtTime.setText(sResult);
						sResult = "";
					}
					else Ct.txtData.append(sTemp);
				sTemp=bufRead.readLine();
			}// end while(sTemp!=null)
			
			bufRead.close();
		}

		} //end try
		catch (ArrayIndexOutOfBoundsException ex1){
			System.out.println("amm.. :)\n");
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null,
			"Cannot read from file!\n You must sign applet.\n",
			"Error",JOptionPane.ERROR_MESSAGE);
		}
	}//end inputFile
}
