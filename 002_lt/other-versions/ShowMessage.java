import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Holds the dialog settings until show() is called. Each show() builds a new Dialog.
 */
public class ShowMessage implements ActionListener {

  /**
   * An AWT dialog ignores its close button unless a listener disposes it.
   */
  static class MyWindowCloser extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent evt) {
      winToClose.dispose();
    }

    MyWindowCloser(Dialog winToClose) {
      this.winToClose = winToClose;
    }

    Dialog winToClose;
  }

  /**
   * Creates a window containing given text. Window is destroyed
   * when user presses "OK".
   *
   * @param parent component whose enclosing frame owns the dialog.
   * @param message text to appear on the screen.
   */
  ShowMessage(Component parent, String message, String title, boolean modal) {
    this.parent = parent;

    this.message = message;
    this.title = title;
    this.modal = modal;
  }

  /**
   * Implements ActionListener.
   *
   * @param evt ActionEvent object describing events
   */
  @Override
  public void actionPerformed(ActionEvent evt) {
    // Unlike dispose(), this leaves dlg set after closing.
    if (dlg != null) {
      dlg.dispose();
    }

  }

  /**
   * Disposes the dialog.
   */
  public void dispose() {
    if (dlg == null) {
      return;
    }

    dlg.dispose();
    dlg = null;
  }

  /**
   * Shows the dialog in the frame enclosing the parent.
   */
  public void show() {
    // Walks up the component tree to the nearest Frame, because an AWT Dialog here needs a Frame
    // owner. With no Frame ancestor, nothing is shown.
    while (!(parent instanceof Frame)) {
      if (parent == null) {
        return;
      }

      parent = parent.getParent();
    }

    if (! (parent instanceof Frame)) {
      System.out.println(title + " : " + message);
      return;
    }

    dlg = new Dialog((Frame) parent, title, modal);
    dlg.setSize(400, 300);
    Button btn = new Button("OK");
    btn.addActionListener(this);
    dlg.add(btn, BorderLayout.SOUTH);
    TextArea textArea = new java.awt.TextArea(message, 0, 0, TextArea.
                                              SCROLLBARS_VERTICAL_ONLY);
    dlg.add(textArea, BorderLayout.CENTER);

    dlg.addWindowListener(new MyWindowCloser(dlg));
    // For a modal dialog, this call blocks until OK or the close button disposes it.
    dlg.setVisible(true);
  }

  private String message = "Title";
  private String title = "Message";
  private boolean modal = false;
  private Dialog dlg;
  private Component parent;

}
