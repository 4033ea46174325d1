/*
 * Renders a Tvarka schedule as a fixed-width text table in an AWT text area, which shows a prompt
 * until a Tvarka arrives. TvarkaChanged and TvarkaModified build a 65 by 39 grid of Field cells.
 * FieldsFill copies a header row and one row per entry of Mokytojai0 into the grid. FieldsAlign
 * pads every cell to its column width, and FieldsToString joins the rows into text for txtArea. A
 * null Tvarka leaves the display unchanged.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;

class TvarkaPanel extends Panel
{
 TextArea txtArea = new TextArea();
 String getText()
 {
   return txtArea.getText();
 }
 int H = -1;
 int W = -1;
 Field[][] f;
 TvarkaPanel()
 {
  setLayout(new BorderLayout());
  txtArea.setFont(new Font("Courier", Font.PLAIN, 12));
  txtArea.setText("You must select and start Tvarka task first.");
  add(txtArea, BorderLayout.CENTER);
 }
 void TvarkaChanged(final Tvarka igTvarka)
 {
  TvarkaModified(igTvarka);
 }
 void TvarkaModified(final Tvarka igTvarka)
 {
  Tvarka tvarka = igTvarka;
  if(tvarka==null)return;
  // Sixty-five rows are one header plus 64 data rows, so Mokytojai0 needs at least 64 rows.
  // Thirty-nine columns are 4 fixed columns plus 5 days of 7 lessons.
  H=65;
  W=39;
  f = new Field[H][W];
  if(f==null) return;
  FieldsFill(f,H,W,tvarka);
  FieldsAlign(f,H,W);
  String txt = FieldsToString(f,H,W,true,true);
  txtArea.setText(txt);
 }
 void FieldsFill(Field[][]f, int H, int W, Tvarka tvarka)
 {
  // Holds the array's monitor while copying, so code that synchronizes on the same array cannot
  // change it mid-read.
  synchronized(tvarka.Mokytojai0)
  {
   String[][] mokytojai = tvarka.Mokytojai0;
   f[0][0]= new Field("Nr.");
   f[0][1]= new Field("Mokytojas");
   f[0][2]= new Field("Dalykas");
   f[0][3]= new Field("Klase");
   for(int d=1;d<=5;d++)
    for(int p=1;p<=7;p++)
     f[0][4+(d-1)*7+p-1] = new Field(Integer.toString(d) + "P" + Integer.toString(p));
   for(int h=1;h<H;h++)
   {
    f[h][0] = new Field(Integer.toString(h));
    f[h][1] = new Field(mokytojai[h-1][0]);
    f[h][2] = new Field(mokytojai[h-1][1]);
    f[h][3] = new Field(mokytojai[h-1][2]);
    for(int w=4;w<W;w++)
    {
     // Grid column c reads source column c-1, so each source row needs at least 38 entries.
     f[h][w] = new Field(mokytojai[h-1][w-1]);
    }
   }
  }
 }

 // bCaption keeps the header row, bNumbers keeps the row number column
 String FieldsToString(Field[][]f, int H, int W, boolean bCaption, boolean bNumbers)
 {
  String txt = new String();
  for(int h=0;h<H;h++)
  {
   if(h==0&!bCaption) continue;
   for(int w=0;w<W;w++)
   {
    if(w==0&!bNumbers) continue;
    txt += f[h][w].getText() + " ";
   }
   txt += "\r\n";
  }
  return txt;
 }
 void FieldsAlign(Field[][]f, int H, int W)
 {
  int[] nLen = new int[4];
  nLen[0] = 3;
  nLen[1] = 20;
  nLen[2] = 15;
  nLen[3] = 5;
  for(int w=0;w<nLen.length;w++)
   for(int h=0;h<H;h++)
   {
    // StrLenN only pads, so a longer text keeps its length and pushes later columns out of line.
    f[h][w].setText(StrLenN(f[h][w].getText(),nLen[w],0));
   }
  int nLenPamoka = 6;
  for(int w=nLen.length;w<W;w++)
   for(int h=0;h<H;h++)
   {
    f[h][w].setText(StrLenN(f[h][w].getText(),nLenPamoka,1));
   }
 }
 // pads str with spaces up to len; align 0 pads on the right, otherwise on the left
 public static String StrLenN(String str, int len, int align)
 {
  String pad = new String();
  // When str is already len or longer the loop never runs and str comes back unchanged; e.g. "7"
  // with len 3 and align 1 gives "  7".
  for(int i=1;i<=len-str.length();i++)
  {
   pad+=" ";
  }
  if(align==0)
   return str+pad;
  else
   return  pad+str;
 }
}
