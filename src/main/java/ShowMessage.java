/*
 * Displays a text message in a dialog attached to the nearest Frame enclosing a given component,
 * or prints it to standard output when there is no Frame ancestor. The constructor only stores the
 * settings. show() builds the dialog, and both its OK button (through actionPerformed) and its
 * close box (through MyWindowCloser) dispose it.
 */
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

public class ShowMessage implements ActionListener {
    private Dialog dlg;
    private Component obj;
    private String message="Title";
    private String title="Message";
    private boolean modal=false;

    ShowMessage(Component obj,String message,String title,boolean modal){
      this.obj=obj;
      this.message=message;
      this.title=title;
      this.modal=modal;
    }
    /**
     * Any action from the OK button closes the dialog; if show() never built one, nothing happens.
     */
    public void actionPerformed(ActionEvent e) {
        if(dlg!=null){
          dlg.dispose();
        }
    }
    public void dispose(){
        if(dlg==null) return;
        dlg.dispose();
        dlg=null;
    }
    public void show(){
      // Walks up the parent chain until a Frame is found; if the chain ends at null the message is
      // printed instead.
      while( !(obj instanceof Frame) ){
		if(obj==null) break;
		obj=obj.getParent();
      }
      if( !(obj instanceof Frame) )
      {
         System.out.println(title + " : "+message);
	 return;
      }
      // With modal true, setVisible below blocks until the dialog is disposed.
      dlg = new Dialog((Frame)obj,title,modal);
      dlg.setSize(400,300);
      Button btn = new Button("OK");
      btn.addActionListener(this);
      dlg.add(btn,BorderLayout.SOUTH);
      // Zero rows and columns leave the text area's size to the centre region of the 400 by 300
      // dialog.
      TextArea ta = new TextArea(message,0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
      dlg.add(ta,BorderLayout.CENTER);
      dlg.addWindowListener(new MyWindowCloser(dlg));
      dlg.setVisible(true);
    }
    static
    class MyWindowCloser extends WindowAdapter{
        Dialog winToClose;
        MyWindowCloser(Dialog winToClose){
          this.winToClose=winToClose;
        }
	public void windowClosing(WindowEvent e){
	    winToClose.dispose();
	}
    }
}
