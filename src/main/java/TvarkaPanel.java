import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;

class TvarkaPanel
    extends Panel
{
    TextArea txtArea = new TextArea();
    int H=-1, 
        W=-1; 
    Field[][] f = null;
  TvarkaPanel()
  {
      setLayout(new BorderLayout());
      txtArea.setFont(new Font("Courier",Font.PLAIN, 12));
      add(txtArea, "Center");
  }
    /**
    * Pads every field to its column width: the first four columns
    * are left aligned, the lesson columns are right aligned.
    */
    void FieldsAlign(
        Field[][] f,
        int iRows, 
        int iColumns)
    {
        // Widths of the Nr., teacher, subject and class columns in characters; every later column
        // is 6 wide.
        int[] iSize = new int[4];
            iSize[0]=3;
            iSize[1]=20;
            iSize[2]=15;
            iSize[3]=5;
        for(int j=0;j<4;j++)
        {
        for(int i=0;i<iRows;i++)
        {
            f[i][j].setText( StrLenN(f[i][j].getText(), iSize[j], 0));
        }
        }
        int iLessonSize=6;
        for(int j=4;j<iColumns;j++)
        {
        for(int i=0;i<iRows;i++)
        {
            f[i][j].setText( StrLenN(f[i][j].getText(), iLessonSize, 1));
        }
        }
    }

    /**
    * Fills the header row and one row per teacher from T.Mokytojai0.
    */
    void FieldsFill(
        Field[][] f,
        int iRows, 
        int iColumns, 
        Tvarka T)
    {
      synchronized(T.Mokytojai0)
      {
        // This check comes after synchronizing on T.Mokytojai0, so a null T has already thrown.
        if(T==null) return;
        String[][] Mokytojai0=T.Mokytojai0;

        f[0][0]=new Field("Nr.");
        f[0][1]=new Field("Mokytojas");
        f[0][2]=new Field("Dalykas");
        f[0][3]=new Field("Klase");
            int l=0;
            // 5 days by 7 periods gives 35 lesson columns, named "1P1" to "5P7", so with the 4
            // leading columns the width is 39.
            for(int i=1;i<=5;i++){
            for(int j=1;j<=7;j++){
            l++;
            f[0][3+l]=new Field(Integer.toString(i)+"P"+Integer.toString(j));
            }
            }
        for(int i=1;i<iRows;i++)
        { 
            f[i][0]=new Field(Integer.toString(i));
            f[i][1]=new Field(Mokytojai0[i-1][0]);
            f[i][2]=new Field(Mokytojai0[i-1][1]);
            f[i][3]=new Field(Mokytojai0[i-1][2]);
            for(int j=4;j<iColumns;j++)
            {
                // Source column j-1 is read for table column j, so lesson data begins at index 3
                // of each teacher row.
                f[i][j]=new Field(Mokytojai0[i-1][j-1]);
            }
        }
      }
    }

    /**
    * Joins the field texts, each followed by a space, ending every row
    * with sNewRowSeparator; the first row and column can be skipped.
    * Returns : the joined text
    */
    String FieldsToString(
        Field[][] f,
        int iRows, 
        int iColumns, 
        boolean need_null_row, 
        boolean need_null_column, 
        String  sNewRowSeparator)
    {
        boolean need_step = need_null_row;
        StringBuffer sb= new StringBuffer();
        for(int i=0;i<iRows;i++)
        {
            // The first row or column is skipped only when its need flag is false.
            need_step= !need_null_row & i==0 ;
            if(need_step) continue;
            for(int j=0;j<iColumns;j++)
            {
                need_step= !need_null_column & j==0 ;
                if(need_step) continue;
                sb.append(f[i][j].getText());
                sb.append(" ");
            }
            sb.append(sNewRowSeparator);
        }
        return sb.toString();
    }

    /**
     * Formatuoja eilute, kad jos ilgis butu ne maziau kaip n, ir buvo papildytas tarpais, <br> 
     * iLeft=0 eilutes dalykas buvo isrikiuotas kaires puses ir papildytas tarpu iš desines, <br> 
     * iLeft=1 eilutes dalykas buvo isrikiuotas desines puses ir papildytas tarpu iš kaires. <br> 
     * Parametrai: <br> 
     * s - eilute, kuria reikia formatuoti <br> 
     * n - eilutes naujas ilgis <br> 
     * iLeft - koks eiluces miesto irasymas <br> 
     * Returns : suformutuota eilute 
     */
public
    static
    String StrLenN(
        String s,
        int n,
        int iLeft)
    {
        StringBuffer sb= new StringBuffer(n);
        // Only pads; a string already n or more characters long is returned unchanged, not cut.
        for(int i=1;i<=n-s.length();i++)
        {
            sb.append(" ");
        }
        if(iLeft==0)
            sb.insert(0,s);
        else
            sb.append(s);
        return sb.toString();
    }


void TvarkaChanged(Tvarka T)
{ 
 TvarkaModified(T);
}

void TvarkaModified(Tvarka T)
{ 
        if(T==null) return;
        // One header row plus one row per teacher; W must stay 39 to match the columns built in
        // FieldsFill.
        H = 1 + T.maxMokytoju;
        W = 39;
        f = new Field[H][W];
        
    if(f==null) return;

        FieldsFill(f, H, W, T);
        FieldsAlign(f, H, W);
        String S = FieldsToString(f, H, W, true, true, "\n");
        txtArea.setText(S);
} 

    String getText(){
      return txtArea.getText();
    }
    void setText(String s){
      txtArea.setText(s);
    }
}
