/*
 * Window in which the user enters a schedule as text, loads it into the shared Tvarka object and
 * has it checked and corrected. The constructor builds three panels: the top one offers load
 * methods chosen by applet mode or the show-all checkbox, the center one holds the schedule text
 * area, and the bottom one holds the action buttons. The buttons and the checkbox report back to
 * this object; actionPerformed dispatches on the action command, and itemStateChanged rebuilds the
 * top panel. Check and OK both pass the text to Tvarka.InputSheduleFromString and then TaisTvark,
 * reporting through modal message boxes.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Tvarkarascio ivedimas i archyva
 **/
public class SheduleLoader
            extends Frame
            implements ActionListener,
            ItemListener {

    //                !!!               !!!               !!!
    //                             KONSTANTOS
    //                !!!               !!!               !!!
    /**
     * Perkrauna dialogini lange, kad atsiranda visi ar dalis mygtuku
     */
    private static final String CMD_SHOW_ALL_SHEDULE_LOAD_METHODS = "Show All Shedule Load Methods";
    /**
     * These strings are both button labels and, since no action command is set, the commands
     * actionPerformed compares against, so changing a label changes what it matches.
     */
    private static final String CMD_LOAD = "Load shedule from URL";
    private static final String CMD_FILE_OPEN = "Open file";
    private static final String CMD_PASTE_FROM_CLIPBOARD = "Paste shedule from clipboard";
    private static final String CMD_COPY_TO_CLIPBOARD = "Copy shedule to clipboard";
    private static final String CMD_DEMO = "Load demo shedule";
    private static final String CMD_UPLOAD_TO_SERVER = "Upload shedule to server";
    private static final String CMD_LOAD_FROM_SERVER = "Load uploaded shedule from server";
    private static final String CMD_COUNT = "Count gaps";
    private static final String CMD_HELP = "Help";
    private static final String CMD_CLEAR = "Clear";
    private static final String CMD_CHECK = "Check and correct";
    private static final String CMD_OK = "OK";
    private static final String CMD_CANCEL = "Cancel";

    protected TextField SheduleFileURL;
    protected TextArea SheduleTextArea;
    protected Checkbox ShowAllSheduleLoadMethods;
    /**
     * Panels are kept so each Create method can remove the previous one before adding its
     * replacement.
     */
    Panel pTop = null;
    Panel pCenter = null;
    Panel pBottom = null;

    /**
     * Recomputed by every CreateTopPanel call; they decide which load rows are added.
     */
    boolean need_load_from_url;
    boolean need_copy_paste;
    boolean need_open_file;
    boolean need_demo_shedule;
    boolean need_upload_to_server;
    /**
     * Mirrors the checkbox state; when true, CreateTopPanel shows every load row regardless of
     * mode.
     */
    boolean show_all_shedule_load_methods = false;



    /**
     * Schedule object that Check and OK feed the text into, and that supplies data_file_url and
     * fup_program_url.
     */
    private Tvarka gTvarka = null;

    public SheduleLoader() {
        super("SheduleLoader");
        //layout
        setTvarka(Tvarka.getTvarka());
        // The error is shown, but construction continues with a null Tvarka.
        if (getTvarka() == null) GlobalTools.showError("Error: You must create Tvarka object first.");
        this.setBackground(Color.lightGray);
        this.setLayout(new BorderLayout());
        //objects
        CreateTopPanel();
        CreateCenterPanel();
        CreateBottomPanel();
    }


    public void CreateBottomPanel() {
        // Removing the old panel first keeps repeated calls from leaving two panels in the same
        // region.
        if (pBottom != null) remove(pBottom);
        pBottom = new Panel();
        // One row of six columns, matching the six buttons added below.
        pBottom.setLayout(new GridLayout(1, 6));
        Button btnCount = new Button(CMD_COUNT);
        btnCount.addActionListener(this);
        pBottom.add(btnCount);
        /*----- HELP -----*/
        Button btnHelp = new Button(CMD_HELP);
        btnHelp.addActionListener(this);
        pBottom.add(btnHelp);
        /*----- CLEAR -----*/
        Button btnClear = new Button(CMD_CLEAR);
        btnClear.addActionListener(this);
        pBottom.add(btnClear);
        /*----- CHECK -----*/
        Button btnCheck = new Button(CMD_CHECK);
        btnCheck.addActionListener(this);
        pBottom.add(btnCheck);
        /*----- OK -----*/
        Button btnOK = new Button(CMD_OK);
        btnOK.addActionListener(this);
        pBottom.add(btnOK);
        /*----- CANCEL -----*/
        Button btnCancel = new Button(CMD_CANCEL);
        btnCancel.addActionListener(this);
        pBottom.add(btnCancel);
        add(pBottom, BorderLayout.SOUTH);
        // Each Create method ends with show(), so the frame is shown during construction, before
        // the later panels exist.
        show();
    }

    public void CreateCenterPanel() {
        if (pCenter != null) remove(pCenter);
        pCenter = new Panel();
        Panel pCenterCenter = new Panel();
        pCenterCenter.setLayout(new BorderLayout());
        SheduleTextArea = new TextArea();
        SheduleTextArea.setFont(new Font("Courier", Font.PLAIN, 12));
        pCenterCenter.add(SheduleTextArea);
        pCenter = pCenterCenter;
        add(pCenter, BorderLayout.CENTER);
        show();
    }

    public void CreateTopPanel() {
        if (pTop != null) remove(pTop);
        pTop = new Panel();
        
        // Pagal nutylejima rodomi visi budai
        need_load_from_url = true;
        need_copy_paste = true;
        need_open_file = true;
        need_upload_to_server = true;
        need_demo_shedule = true;

        // With the checkbox off, an applet gets the URL, server and demo rows, while an
        // application gets the URL, clipboard, file and demo rows instead.
        if (show_all_shedule_load_methods == false){
            // Applet`ui - upload i serveri, aplikacijai - clipboard ir failai
            boolean is_applet = GlobalTools.IsApplet();
            need_copy_paste = !is_applet;
            need_open_file = !is_applet;
            need_upload_to_server = is_applet;
        }

        // Apskaiciuoti, kiek eilutes tures atsirasti dialogo lange....
        int rws = 0;
        // rws counts the rows to add, and the grid gets one extra row for the checkbox. Example:
        // applet mode with show-all off gives 3 rows plus 1, application mode gives 4 plus 1, and
        // show-all gives 5 plus 1.
        if (need_load_from_url == true) rws++;
        if (need_copy_paste == true) rws++;
        if (need_open_file == true) rws++;
        if (need_upload_to_server == true) rws++;
        if (need_demo_shedule == true) rws++;

        // PANELES
        pTop.setLayout(new GridLayout(rws + 1, 1));

        /*----- RODYTI VISUS UZKROVIMO BUDUS -----*/
        ShowAllSheduleLoadMethods = new Checkbox(CMD_SHOW_ALL_SHEDULE_LOAD_METHODS, show_all_shedule_load_methods);
        // Toggling the checkbox reaches itemStateChanged, which calls this method again to rebuild
        // the panel.
        ShowAllSheduleLoadMethods.addItemListener(this);
        pTop.add(ShowAllSheduleLoadMethods);


        // Each row is always built and only its add to pTop depends on its flag, so the same flags
        // must be counted into rws for the grid to have one row per added component.
        if (true) {
            /*----- LOAD -----*/
            Container pbtnLoadSource = new Panel();
            pbtnLoadSource.setLayout(new GridLayout(1, 3));
            pbtnLoadSource.add(new Label("Load shedule from URL."));

            /*----- FILE URL -----*/
            SheduleFileURL = new TextField(getTvarka().data_file_url);
            // The URL field is recreated on every rebuild, so text typed into it is replaced by
            // data_file_url whenever the checkbox is toggled.
            pbtnLoadSource.add(SheduleFileURL);

            /*----- MYGTUKAS TVARKARASCIUI UZKRAUTI -----*/
            Button btnLoad = new Button(CMD_LOAD);
            btnLoad.addActionListener(this);
            pbtnLoadSource.add(btnLoad);
            if (need_load_from_url) pTop.add(pbtnLoadSource);
        }


        if (true) {
            /*----- LOAD -----*/
            Container pbtnCopyPaste = new Panel();
            pbtnCopyPaste.setLayout(new GridLayout(1, 3));
            pbtnCopyPaste.add(new Label("Paste shedule from clipboard."));

            /*----- INPUT buton'as -----*/
            Button btnPaste = new Button(CMD_PASTE_FROM_CLIPBOARD);
            btnPaste.addActionListener(this);
            pbtnCopyPaste.add(btnPaste);

            /*----- COPY -----*/
            Button btnCopy = new Button(CMD_COPY_TO_CLIPBOARD);
            btnCopy.addActionListener(this);
            pbtnCopyPaste.add(btnCopy);
            if (need_copy_paste) pTop.add(pbtnCopyPaste);
        }


        if (true) {
            /*----- LOAD -----*/
            Container pbtnUpDownroadServer = new Panel();
            pbtnUpDownroadServer.setLayout(new GridLayout(1, 3));
            pbtnUpDownroadServer.add(new Label("Upload shedule to server and load uploaded."));

            /*----- UPLOAD -----*/
            Button btnUpload = new Button(CMD_UPLOAD_TO_SERVER);
            btnUpload.addActionListener(this);
            pbtnUpDownroadServer.add(btnUpload);

            /*----- DOWNLOAD -----*/
            Button btnDownLoad = new Button(CMD_LOAD_FROM_SERVER);
            btnDownLoad.addActionListener(this);
            pbtnUpDownroadServer.add(btnDownLoad);
            if (need_upload_to_server) pTop.add(pbtnUpDownroadServer);
        }


        if (true) {
            Container pbtnLoadFile = new Panel();
            pbtnLoadFile.setLayout(new GridLayout(1, 2));
            pbtnLoadFile.add(new Label("Open shedule file, if have rights."));

            /*----- LOAD -----*/
            Button btnLoadFile = new Button(CMD_FILE_OPEN);
            btnLoadFile.addActionListener(this);
            pbtnLoadFile.add(btnLoadFile);
            if (need_open_file) pTop.add(pbtnLoadFile);
        }
        
        
        if (true) { 
            Container pbtnDemo = new Panel();
            pbtnDemo.setLayout(new GridLayout(1, 2));
            pbtnDemo.add(new Label("Load demo shedule."));

            /*----- LOAD -----*/
            Button btnDemo = new Button(CMD_DEMO);
            btnDemo.addActionListener(this);
            pbtnDemo.add(btnDemo);
            
            if (need_demo_shedule) pTop.add(pbtnDemo);
        }

         
        // Adding to NORTH puts the new panel in the region the removed one held.
        this.add(pTop, BorderLayout.NORTH);
        show();
    }

    /**
     * Each block compares the command with one distinct constant, so only one block runs per
     * event; Help and Count return early.
     */
    public synchronized void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // DEMO command
        if (CMD_DEMO.equals(command)) {
            
            // Demo failas skaitomas is CodeBase
            // For an application getCodeBase() is "", so the demo file name resolves as a relative
            // path.
            String tmpURL  = GlobalTools.getCodeBase() +  "demo_shedule.txt";
            SheduleTextArea.setText(GlobalTools.getStringFromUrl(tmpURL));
        }  

        // CLEAR command
        if (CMD_CLEAR.equals(command)) {
            SheduleTextArea.setText("");
        }

        // UPLOAD_TO_SERVER
        if (CMD_UPLOAD_TO_SERVER.equals(command)) {
            // Opens the server upload page in a new browser window through the applet context, so
            // this path relies on an applet being set.
            GlobalTools.LoadThisUrl(getTvarka().fup_program_url,  "_blank");
        }

        // LOAD_FROM_SERVER
        if (CMD_LOAD_FROM_SERVER.equals(command)) {
            // Reads the text at data_file_url into the text area, replacing its contents.
            SheduleTextArea.setText(GlobalTools.getStringFromUrl(getTvarka().data_file_url));
        }

        // LOAD command
        if (CMD_LOAD.equals(command)) {
            // Uses the address currently typed into the URL field, not data_file_url.
            SheduleTextArea.setText(GlobalTools.getStringFromUrl(SheduleFileURL.getText()));
        }

        // OPEN LOCAL FILE command
        if (CMD_FILE_OPEN.equals(command)) {
            FileDialog fd = new FileDialog(this, "Load shedule from file", FileDialog.LOAD);
            if (fd == null) {
                GlobalTools.showError("Cann't create FileDialog.");
                return;
            }
            // The file dialog is modal, so show() waits for a choice; getFile() is null when the
            // user cancels, which ends the handler.
            fd.show();
            String path = fd.getFile();
            if (path == null) return;
            // Directory plus name forms a plain path, which getStringFromUrl reads as a local file
            // when it cannot be opened as a URL.
            String filename = fd.getDirectory() + path;
            SheduleTextArea.setText(GlobalTools.getStringFromUrl(filename));
        }

        // PASTE FROM CLIPBOARD command
        if (CMD_PASTE_FROM_CLIPBOARD.equals(command)) {
            // Clipboard failures give "", which clears the text area.
            SheduleTextArea.setText(GlobalTools.ReadStringFromSystemClipboard());
        }

        // COPY TO CLIPBOARD command
        if (CMD_COPY_TO_CLIPBOARD.equals(command)) {
            GlobalTools.WriteStringToSystemClipboard(SheduleTextArea.getText());
        }


        // CHECK command
        if (CMD_CHECK.equals(command)) {
            // TEXTAREA -> shedule DATASTREAM
            String SheduleDataToInput = SheduleTextArea.getText();

            // INPUT -> ARCHIVO
            boolean ret = false;
            if (getTvarka() != null) {
                try {
                    // A parse error shows a message and returns, so TaisTvark is not called and
                    // the text stays as typed.
                    getTvarka().InputSheduleFromString(SheduleDataToInput);
                } catch (IOException ex) {
                    ShowMessage PopUpMessages = new ShowMessage(
                                                        this,
                                                        "Klaida. Neivestas pradinis tvarkarastis arba ivestas klaidingas tvarkarastis.",
                                                        "Tvarkarascio taisymas",
                                                        true);
                    PopUpMessages.show();
                    return;
                }
                // ret stays false when there is no Tvarka, so the failure message is shown in that
                // case too.
                ret = getTvarka().TaisTvark();
            }

            if (ret) {
                // The box is modal, so show() returns only after the button is pressed.
                CustomMessageBox m = new CustomMessageBox(this, "Tvarkarastis patikrintas ir istaisytas.", "Tvarkarastis", CustomMessageBox.CustomMessageBoxConstants.ID_OK, true);
                m.show();
            } else {
                CustomMessageBox m = new CustomMessageBox(this, "Ne visas tvarkarastyje esancias klaidas pavyko istaisyti.", "Tvarkarastis", CustomMessageBox.CustomMessageBoxConstants.ID_OK, true);
                m.show();
            }

            CustomMessageBox m = new CustomMessageBox(this, "Uzkrauti patikrinta tvarkarasti redagavimui?", "Tvarkarastis", CustomMessageBox.CustomMessageBoxConstants.ID_YES | CustomMessageBox.CustomMessageBoxConstants.ID_NO, true);
            // Only YES replaces the text with the checked schedule; NO leaves the typed text as it
            // was.
            if (m.show() == CustomMessageBox.CustomMessageBoxConstants.ID_YES) {
                try {
                    // The text area receives the schedule as Tvarka holds it after correction.
                    SheduleTextArea.setText(getTvarka().SheduleFromArrayIntoString());
                } catch (IOException ex) {
                // Open: Such call must not (formally) throw any Exception.
                }
            }
        }


        // CANCEL command
        if (CMD_CANCEL.equals(command)){
            this.dispose();
        }

        // OK command
        if (CMD_OK.equals(command)) {
            String SheduleDataToInput = SheduleTextArea.getText();
            // INPUT -> ARCHIVO
            boolean ret = false;
            if (getTvarka() != null) {
                try {
                    // Same parsing and correction as Check, but a clean result closes the window
                    // instead of reporting.
                    getTvarka().InputSheduleFromString(SheduleDataToInput);
                } catch (IOException ex) {
                    ShowMessage PopUpMessages = new ShowMessage(
                                                            this,
                                                            "Klaida. Neivestas pradinis tvarkarastis arba ivestas klaidingas tvarkarastis.",
                                                            "Tvarkarascio ivedimas",
                                                            true);
                    PopUpMessages.show();
                    return;
                }

                ret = getTvarka().TaisTvark();
            }

            if (ret) {
                this.dispose();
            } else {
                // Kvieciam redaguoti
                CustomMessageBox m = new CustomMessageBox(this, "Tvarkarastis su klaidomis. \n Testi tvarkarascio redagavima ir klaidu taisyma ? \n (Jei ne, bus bandoma optimizuoti klaidinga tvarkarasti)", "Tvarkarastis", CustomMessageBox.CustomMessageBoxConstants.ID_YES | CustomMessageBox.CustomMessageBoxConstants.ID_NO, true);
                // YES keeps the window open for editing and NO closes it; the box offers only
                // those two buttons.
                int kr = m.show();
                if (kr == CustomMessageBox.CustomMessageBoxConstants.ID_NO) {
                    this.dispose();
                }
                if (kr == CustomMessageBox.CustomMessageBoxConstants.ID_YES) {
                    CustomMessageBox m1 = new CustomMessageBox(this, "Ar uzkrauti redagavimui automatiskai pataisyta tvarkarasti ? \n (Jei ne, bus redaguojamas esamas tvarkarastis)", "Tvarkarastis", CustomMessageBox.CustomMessageBoxConstants.ID_YES | CustomMessageBox.CustomMessageBoxConstants.ID_NO, true);
                    // On NO the window stays open with the typed text unchanged; on YES it shows
                    // Tvarka's corrected version.
                    if (m1.show() == CustomMessageBox.CustomMessageBoxConstants.ID_YES) {
                        try {
                            SheduleTextArea.setText(getTvarka().SheduleFromArrayIntoString());
                        } catch (IOException ex) {
                        // Open: Such call must not (formally) throw any Exception.
                        }
                    }
                }
            }
        }


        // HELP command
        if (CMD_HELP.equals(command)) {
            // Help text is read from the code base, or as a relative name when there is no applet
            // and getCodeBase returns "".
            String url = GlobalTools.getCodeBase() + "shedule_loader_help.txt";
            GlobalTools.showMsgFromUrl("Help", url);
            return;
        }


        // COUNT command
        if (CMD_COUNT.equals(command)) {
            // Tokens are maximal runs of characters other than "X", so the count is runs minus
            // one: "aXbXc" has 3 runs and gives 2, "aXXb" has 2 and gives 1, and empty text has
            // none and gives -1.
            StringTokenizer tok = new StringTokenizer(SheduleTextArea.getText(), "X");
            int answer = tok.countTokens() - 1;
            String tempString = Integer.toString(answer);
            // Only empty text, or text made only of X characters, yields a negative count.
            if (answer < 0) tempString = "Klaida. Neivestas pradinis tvarkarastis arba ivestas klaidingas tvarkarastis.";

            ShowMessage PopUpMessages = new ShowMessage(
                                                this,
                                                tempString,
                                                "Count of gaps",
                                                true);
            PopUpMessages.show();
            return;
        }

    }

    protected void finalize() throws Throwable {
        // Drops the reference to the shared Tvarka when the frame is collected.
        setTvarka(null);
        super.finalize();
    }

    private Tvarka getTvarka() {
        return gTvarka;
    }

    public synchronized void itemStateChanged(ItemEvent e) {
        Object source = e.getSource();

        // Rodyti visus uzkrovimo budus - perkuriama virsutine panele
        if (source == ShowAllSheduleLoadMethods) {
            // The top panel is rebuilt from scratch with the new checkbox state; the text area and
            // its contents are untouched.
            show_all_shedule_load_methods = ShowAllSheduleLoadMethods.getState();
            CreateTopPanel();
        }
    }

    public void setTvarka(Tvarka t) {
        gTvarka = t;
    }
}
