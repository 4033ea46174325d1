package unnamed;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

/**********
* Bendri pagalbiniai įrankiai
*/
public class GlobalTools
{
	/**
	* Aplets
	*/
	static JApplet gApplet = null;
	/**
	* Apleto kodo bazė
	*/
	static String gCodeBase = null;
	/**
	* Apleto dokumento bazė
	*/
	static String gDocumentBase = null;
	/**
	* Self
	*/
	static private GlobalTools gSelf = null;

	/**
	* Failo pasirinkimo dialogas
	*/
	static FileDialog filedialog = null;
	/**
	* Rėmelis dialogams
	*/
	static Frame frame= null;

	/**********
	* Privatus konstruktorius
	*/
	private GlobalTools() {
	}

	/**
	* Panaikina vienintelį egzempliorių
	*/
	public void deleteInstance() {
		gSelf = null;
	}

	/**
	* Naikiklė
	*/
	protected void finalize() throws Throwable {
		deleteInstance();
		super.finalize();
	}

	/**
	* Grąžina apletą
	*/
	static public JApplet getApplet() {
		return gApplet;
	}

	/**
	* Grąžina aplet kodo bazę
	*/
	static public String getCodeBase() {
		if (gCodeBase == null) {
			// The empty string is cached when no applet is set, so setting the applet later does
			// not change the result.
			gCodeBase = "";
			if (getApplet() != null) {
				gCodeBase = getApplet().getCodeBase().toString();
			}
		}
		System.out.println("CodeBase="+gCodeBase);
		return gCodeBase;
	}

	/**
	* Grąžnia dokumentų bazę
	*/
	static public String getDocumentBase() {
		if (gDocumentBase == null) {
			// Cached the same way as the code base: set the applet before the first call.
			gDocumentBase = "";
			if (getApplet() != null) {
				gDocumentBase = getApplet().getDocumentBase().toString();
			}
		}
		System.out.println("DocumentBase="+gDocumentBase);
		return gDocumentBase;
	}

	/**
	* Grąžina failo dialogą
	*/
	static public FileDialog getFileDialog() {
		if (filedialog == null) {
			filedialog = new FileDialog(getFrame());
		}
		return filedialog;
	}

	/**********
	* Grąžina rėmelį dialogams
	*/
	static Frame getFrame() {
		if (frame == null) {
			frame = new Frame();
		}
		return frame;
	}

	/**********
	* Atidaro failą skaitymui (nauojant url arba failo kelią)
	* @param url URL nuoroda arba failo kelias
	* @return Įvedimo srautas pagalba kurio nuskaitomas failas (ar nuoroda)
	*/
	static InputStreamReader getInputStreamReader(String url) throws IOException {
		InputStreamReader isr = null;

		// The argument is tried first as a URL, then as a local file path; errors from the first
		// attempt are swallowed.
		try {
			if (isr == null) {
				isr = new InputStreamReader((new URL(url)).openStream());
			}
		}
		catch (MalformedURLException e) {
		}
		catch (IOException e) {
		}

		try {
			if (isr == null) {
				isr = new FileReader(url);
			}
		}
		catch (IOException e) {
		}

		if (isr == null) {
			// Thrown only when neither the URL nor the file could be opened.
			throw new IOException("Cann't open input stream "+url);
		}

		return isr;
	}

	/**
	* SINGLETON
	*/
	static public GlobalTools getInstance() {
		// Lazy creation is not synchronized; concurrent first calls may create two instances.
		if (gSelf == null) {
			gSelf = new GlobalTools();
		}
		return gSelf;
	}

	/**
	* Nustato apletą
	*/
	static public void setApplet(JApplet applet) {
		gApplet = applet;
	}

	/**********
	* Parodo klaidos dialogo langą
	* @param text klaidos tekstas
	*/
	static public synchronized void showError(String text) {
		(new ShowMessage(getFrame(), text.toString(), "Error", true)).show();
	}

	/**********
	* Pagal Throwable objektą parodo atitinkamą langą
	* @param e kintamasisThrowable tipo
	*/
	static public synchronized void showError(Throwable e) {
		e.printStackTrace();

		// Steko pėdsaką išvedame į tekstą
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintWriter pw = new PrintWriter(baos);
		e.printStackTrace(pw);
		pw.flush();
		byte[] bytes = baos.toByteArray();
		// Uses the platform default charset for both the writer and the string, so the round trip
		// keeps the text unchanged.
		String text = new String(bytes);
		(new ShowMessage(getFrame(), text, e.toString(), true)).show();
	}

	/**********
	* Parodo dialogo langą iš skaitomo url
	* @param title dialogo antraštė
	* @param url vieta iš kurios skaitomas failas
	*/
	static public void showMsgFromUrl(String title, String url) {
		String text = "";
		try {
			BufferedReader br = new BufferedReader(getInputStreamReader(url));
			String str;
			while ((str = br.readLine()) != null) {
				text += str+"\n";
			}
			br.close();
		}
		catch (IOException e) {
		}
		(new ShowMessage(getFrame(), text, title, true)).show();
	}
}
