import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Panasu i windows MessageBox.
*/
public class CustomMessageBox implements ActionListener {

    /**
    * Objektas, nuo kurio ieskomas Frame, naudojamas kaip dialogo lango parentas.
    */
    private Component obj;
    /**
    * MessageBox dialogo langas.
    **/ 
    private Dialog dlg;
    /**
    * Teksas, rodomas dilogo lange.
    **/
    private String message = "Title";
    /**
    * Antraste / pavadinimas dialogo lango.
    **/
    private String title = "Message";
    /**
    * ar dilago langas bus modalinis (t.y., ar uzblokuos progrmos darba, kol neuzdarysi dilogo lango)
    **/
    private boolean modal = false;
    /**
    * Nuspausto mygtuko kodas (ID_ reiksme).
    **/
    private int ret = 0;
    /**
    * Rodomu mygtuku bitu aibe. Kiekvienas mygtukas yra atskiras bitas,<br>
    * todel reiksmes galima apjungti loginiu ARBA operatoriumi.
    * \see klase CustomMessageBoxConstants
    **/
    private int buttons_to_show = 0;
    /** Mygtuku komandos <br>
    * \see CMD_CANCEL; \see CMD_OK; \see CMD_NO; \see CMD_YES;
    **/
    private static final String CMD_OK     = "OK";
    /**
     * Each of these strings is both the button label and its action command, so actionPerformed
     * matches the clicked button by this exact text.
     */
    private static final String CMD_CANCEL = "Cancel";
    private static final String CMD_YES    = "Yes";
    private static final String CMD_NO     = "No";

    /** \description Mygtuku kodai.
    *   \see CustomMessageBoxConstants.ID_OK; \see CustomMessageBoxConstants.ID_CANCEL; \see CustomMessageBoxConstants.ID_YES
    *   \see CustomMessageBoxConstants.ID_NO;
    */
    static class CustomMessageBoxConstants {
        /**
         * Each code is a separate bit, so any mix decodes unambiguously: for example ID_YES |
         * ID_NO = 2 + 1 = 3, and OK+YES+NO = 11. show() returns one of these codes for the pressed
         * button.
         */
        public static final int ID_OK     = 8;
        public static final int ID_CANCEL = 4;
        public static final int ID_YES    = 2;
        public static final int ID_NO     = 1;
    }
   
    /**
    * \param Component obj Objektas, nuo kurio ieskomas dialogo lango parentas (Frame). <br>
    * \param String Message Pranesimas (tekstas), kuri rodysim dilogo lange.
    * \param String Title Dialogo lango (formos) pavadinimas
    * \param int ButsToShow Bitu aibe (bitu maskaviams), mygtuku kurie bus rodomi aibe <br>
    * NB!: Siuo atveju, 1. jei rodysite mygtuka "OK", "YES" ir "NO", tai reiksme bus skaiciuoja pagal sekancia tevobe: 8 + 2 + 1 =11 <br>
    * NB! 2. Reiksme, didesne uz 15 arba ne didesne uz 0, vertinama kaip 8 (OK mygtukas) <br>
    * \param boolean modal Ar dialogo langas modalinis (t.y., kol neuzdarysime <br>
    * dilogo lango, darbo nelelsim tesi). 
    **/
    CustomMessageBox( Component obj, String m, String t, int ButsToShow, boolean modal) {
        this.obj = obj;
        this.message = m;
        this.title = t;
        this.modal = modal;
        this.buttons_to_show = ButsToShow;

        // Netinkama reiksme pakeiciama i OK mygtuka
        if (this.buttons_to_show > 15 || this.buttons_to_show <= 0){
            this.buttons_to_show = 8;
        }
    }


   /**
   * Valdome visos dilogo lages mygtukus
   **/
    public void actionPerformed( ActionEvent e )
    {
      // At most one of the four commands can match. Each match closes the dialog and records that
      // button's ID_ code.
      String s = e.getActionCommand();
      if (CMD_OK.equals(s))  {
         closeCustomMessageBox(CustomMessageBoxConstants.ID_OK);
      }
      
      if (CMD_CANCEL.equals(s))  {
         closeCustomMessageBox(CustomMessageBoxConstants.ID_CANCEL);
      }
      
      if (CMD_YES.equals(s))  {
         closeCustomMessageBox(CustomMessageBoxConstants.ID_YES);
      }
      
      if (CMD_NO.equals(s))  {
         closeCustomMessageBox(CustomMessageBoxConstants.ID_NO);
      }
    }

   /**
   * Uzdaro dilago forma
   **/
   public void closeCustomMessageBox(int buttonId) {
      // The code is stored before the null check, so a repeated call after the dialog is already
      // gone still updates the result.
      ret = buttonId;
      if (dlg == null) return;
      dlg.dispose();
      dlg = null;
   }

    /**
    *  remiantis gautaisiais paramatrais,  we show dialog!.
    * \return Nuspausto mygtuko kodas arba -1, jei nerastas Frame
    */
   public int show() {
      
      Component frm_or_dlg = obj;
      // This walks up the parent chain to the nearest Frame, which becomes the dialog owner. A
      // null obj, or a chain with no Frame, returns -1 and no dialog is shown.
      while (!(frm_or_dlg instanceof Frame)) {
           if (frm_or_dlg == null) return -1;
           frm_or_dlg = frm_or_dlg.getParent();
      }
      if (!(frm_or_dlg instanceof Frame)) {
            System.out.println(title + " : " + message);
            return -1;
      }
      // When modal is true, setVisible below blocks until a button disposes the dialog. That is
      // what lets show() return the pressed button.
      dlg = new Dialog((Frame) frm_or_dlg, title, modal);
      dlg.setSize(400, 300);

      // PANELES
      Container pnl = new Panel();
      // One row with four cells holds every possible button. Buttons are added in the order OK,
      // Cancel, Yes, No.
      pnl.setLayout( new GridLayout(1, 4) );
      
      if ((buttons_to_show & CustomMessageBoxConstants.ID_OK) > 0) {
         Button btn = new Button(CMD_OK);
         btn.addActionListener( this );
         pnl.add(btn);
      }
      if ((buttons_to_show & CustomMessageBoxConstants.ID_CANCEL) > 0) {
         Button btn = new Button(CMD_CANCEL);
         btn.addActionListener( this );
         pnl.add(btn);
      }
      if ((buttons_to_show & CustomMessageBoxConstants.ID_YES) > 0) {
         Button btn = new Button(CMD_YES);
         btn.addActionListener( this );
         pnl.add(btn);
      }
      if ((buttons_to_show & CustomMessageBoxConstants.ID_NO) > 0) {
         Button btn = new Button(CMD_NO);
         btn.addActionListener( this );
         pnl.add(btn);
      }
      dlg.add( pnl, BorderLayout.SOUTH);

      // Prideti teksa, rodoma lange
      TextArea TextName = new TextArea( this.message,0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
      dlg.add( TextName, BorderLayout.CENTER);

      // Atidaryti dialogini lenga
      dlg.setVisible(true);
      // If the dialog is modal, this is the code set by closeCustomMessageBox. If it is not modal,
      // setVisible returns at once and ret is still 0.
      return ret;
   }


} // end of CustomMessageBox
