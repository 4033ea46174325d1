/*
 * Main application window. It builds its AWT menu bar from the config/Menu_en resource bundle,
 * hosts one packing panel in a single-cell content area above a status bar, and routes menu
 * commands. newPacking swaps in a new PackDialog and places its split-pane dividers. The start and
 * stop commands act on the most recently installed panel.
 */
package com.solsavan.ui;

import com.solsavan.settings.Settings;
import com.solsavan.ui.component.StatusBar;
import com.solsavan.ui.dialogs.HelpDialog;
import com.solsavan.ui.dialogs.NewDialog;
import com.solsavan.ui.dialogs.PackDialog;
import com.solsavan.ui.dialogs.SettingsDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
  * Main frame of Packer Application.
  */

public class MainDialog extends JFrame implements ActionListener {
  //-------
  // data
  //-------
	  
  PackDialog packDialog;
  JPanel content = new JPanel(new GridLayout(1, 1));

  //--------------
  // constructor
  //--------------
  public MainDialog(String title) {
    super(title);

    setMenuBar(loadMenu("config/Menu_en"));

    getContentPane().setLayout(new BorderLayout());

    getContentPane().add(content, BorderLayout.CENTER);
    // Creating the StatusBar here registers it as the instance that StatusBar's static methods
    // update.
    getContentPane().add(new StatusBar(), BorderLayout.SOUTH);

    pack();
    setSize(800, 600);
    Dimension screenSize = getToolkit().getScreenSize();
    // Centers the window: on a 1920x1080 screen an 800x600 frame goes to (560, 240).
    setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
    setVisible(true);
  }

  private MenuBar loadMenu(String resource) {
    MenuBar menu = new MenuBar();
    ResourceBundle resources = ResourceBundle.getBundle(resource);
    // Menu names are ';'-separated under the key MenuBar, and each name is also the key of its
    // item list. In "New->new;;Exit->exit" the empty middle entry becomes a separator, while split
    // drops trailing empty strings, so a final ';' adds nothing.
    String menuItems[] = resources.getString("MenuBar").split(";");
    String item[];

    for(int c=0; c< menuItems.length; c++) {
      Menu tmp = new Menu(menuItems[c]);
      item = resources.getString(menuItems[c]).split(";");

      for(int i=0; i < item.length; i++) {
        if(item[i].equals("")) tmp.addSeparator();
        else {
          // entries have the form "label->actionCommand"
          String[] p = item[i].split("->");
          MenuItem a = new MenuItem(p[0]);
          // An entry without "->" has no p[1] and throws ArrayIndexOutOfBoundsException.
          a.setActionCommand(p[1]);
          a.addActionListener(this);

          tmp.add(a);
        }
      }

      menu.add(tmp);
    }

    return menu;
  }

  public void newPacking(PackDialog packDialog) {
    this.packDialog = packDialog;
    content.removeAll();
    content.add(packDialog);

    this.setTitle(Settings.BANNER+" - {"+packDialog+"}");

    setSize(getWidth()-1, getHeight());
    setSize(getWidth()+1, getHeight());

    // Dividers are placed from the content size: for 780x540 the main split sits at 390, the left
    // one at 180 and the right one at 270.
    packDialog.setDividerLocation(content.getWidth()/2);
    packDialog.leftPanel.setDividerLocation(content.getHeight()/3);
    packDialog.rightPanel.setDividerLocation(content.getHeight()/2);
  }

  public void actionPerformed(ActionEvent e) {

    if(e.getActionCommand().equals("new")) {
      new NewDialog();
    } else
    if(e.getActionCommand().equals("options")) {
      new SettingsDialog();
    } else
    if(e.getActionCommand().equals("about")) {
      new HelpDialog();
    } else
    if(e.getActionCommand().equals("start")) {
      // Does nothing until a packing has been created.
      if (packDialog != null) packDialog.startPacking();
    } else
    if(e.getActionCommand().equals("stop")) {
      if (packDialog != null) packDialog.stopPacking();
    } else
    if(e.getActionCommand().equals("exit")) {
      System.exit(0);
    }

  }
}
