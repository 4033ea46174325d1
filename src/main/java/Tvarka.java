/*
 * Keeps a weekly teacher timetable as a grid of strings, loads it from text, repairs it and lowers
 * the number of windows (X cells between a teacher's lessons) with random local moves. Rows are
 * teachers; columns are three info cells followed by 35 lesson slots, five days of seven.
 * InputSheduleFromString fills the working grid Mokytojai, and TaisTvark runs three repair checks
 * on it that report through MessageBox and share KlPam and klaidosTekstas. f, the Task fitness
 * method, runs main, which moves edge lessons into windows through ieskoti, perstatymas and
 * tikrintiPriestaravimus and copies each better grid into Mokytojai0. Output posts Mokytojai0 to a
 * CGI script.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Random;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.propertySheet.IntProperty;
import lt.allerex.gmj.propertySheet.PropertyManager;
import lt.selmera.awt.MessageBox;

/**
 * Each row of Mokytojai is one teacher: column 1 is compared between teachers, column 2 holds
 * codes such as R, B or D, and columns 3..37 are lesson slots. A lesson cell is a day letter (P,
 * A, T, K or N), a position digit 1..7 and the class name from index 2, so it has at least four
 * characters; Q marks a free cell and C_LANGAS (X) a window between lessons.
 */
public class Tvarka implements Task {

    // Global constants
    public static final String C_LANGAS = "X";

    /**
     * Set to the instance being constructed; getTvarka returns it and the schedule loader receives
     * it.
     */
    public static Tvarka gTvarka = null;

    /**
     * Replaced on each construction by the current time in milliseconds as text.
     */
    public static String SessionUID = "";

    // best iteration and result
    public int bestiter = -1;

    /**
     * Incremented once per f call; starting at -1 makes the first call iteration 0.
     */
    public int curriter = -1;

    /**
     * Lowest window count seen by f; the constructor sets it to Double.MAX_VALUE so the first
     * result always replaces it.
     */
    public double bestresult;

    public double currresult;

    /**
     * Window created, sized to 800 by 400 and shown by the constructor.
     */
    public static SheduleLoader gSheduleLoader = null;

    // URL skriptai
    public static String data_file_url = "";

    /**
     * Target of the POST requests made by Output and OutputStr; filled by setURLStrings.
     */
    public static String write_program_url = "";

    public static String fup_program_url = "";

    public static String result_file_url = "";

    // constants
    public int maxMokytoju = 64;

    /**
     * Seven slots per day, five days and three leading info columns; Swap and perstatymas use the
     * literals 7 and 2, and KlasLangas uses 9 (3 + 7 - 1), matching these values.
     */
    public final int maxPamoku = 7;

    public final int maxDienu = 5;

    public final int maxInfo = 3;

    /**
     * Number of teacher rows; starts at 64 and is replaced by the row count found in
     * InputSheduleFromString.
     */
    public int eMo = maxMokytoju;

    /**
     * 7 * 5 + 3 = 38 cells per teacher row.
     */
    public int sMo = maxPamoku * maxDienu + maxInfo;

    // Arrays
    public String Mokytojai[][] = null;

    /**
     * Copy of the grid with the fewest windows found so far in main; Output sends this copy rather
     * than the working grid.
     */
    public String Mokytojai0[][] = null;

    // Globalus kintamieji
    private String klaidosTekstas = (new String(" "));

    /**
     * Rebuilt by each KlasPatogPam call as first/last lesson column pairs, at most five pairs for
     * five days.
     */
    private int KlPam[]; // Klases dienoje pamoku laikai

    /**
     * Lets f print its separator on the first call only.
     */
    private int firsttime = 0;

    // Translatoriaus kintamieji
    public int K = 2; // kartojimo numeris

    private int kel; // visu mokytoju ciklo int'as

    private int kelintas;

    private int kurKlaida = -1;

    private int kuris = 0;

    private double eval;

    /**
     * Window count of the best grid of the current main run; f returns it.
     */
    private double eval0;

    private int perstatymai = 0;

    private int pos = 0;

    public int number_of_variables = 1;

    private double norm_point[]; // normalizuotas tiriamas taskas

    private double norm_eval[]; // normalizuoti atstumai iki poliu

    private double n_eval[];

    /**
     * Drives both the per-teacher move choice in main and the walk length in ieskoti.
     */
    private Random rnd = new Random();

    private TvarkaDomain domain = new TvarkaDomain();

    /**
     * Static, so the missing-schedule error in main is shown at most once until another Tvarka is
     * constructed.
     */
    private static boolean err_msg_nera_tvarkarascio = false;

    // constructor

    // ---------------------------------------------------------------------------------------------------------------------
    public Tvarka() {
        GlobalTools.setParameters();
        // setURLStrings reads the GlobalTools URL settings, so it is called after setParameters.
        setURLStrings();
        gTvarka = this;
        bestresult = Double.MAX_VALUE;
        SessionUID = String.valueOf(new Date().getTime());

        err_msg_nera_tvarkarascio = false;
        gSheduleLoader = new SheduleLoader();
        // The loader gets this instance before it is shown.
        gSheduleLoader.setTvarka(gTvarka);
        gSheduleLoader.setSize(800, 400);
        gSheduleLoader.show();
    }

    // alokuoja atminti mokytoju tvarkarascio sarasui

    // ---------------------------------------------------------------------------------------------------------------------
    public void AllocateArrays() {

        // Both grids are replaced and every cell starts null until filled; geriausias or KlasStulp
        // on such a cell throws NullPointerException.
        Mokytojai = new String[eMo][sMo];
        Mokytojai0 = new String[eMo][sMo];

    }

    // ---------------------------------------------------------------------------------------------------------------------
    boolean GalimaKelti(int l, int j, String sPam) {
        // Accepts class sPam at column j for teacher l when fewer than two lessons of it are
        // counted in that column and the teacher's first back-to-back pair of one class, if any,
        // starts after j. A pair starting at j-1 or j involves column j and is refused; IsEiles
        // starts its scan at j-1 for this reason.
        if ((PamSkaic(j, sPam) < 2) && ((IsEiles(l, j) == 0) || (IsEiles(l, j) > j)))
            return true;
        else
            return false;
    }

    // priima visa mokytoju tvarkarascio stringa ir paverciama i masyva
    // inputs tvarkarascio string
    public void InputSheduleFromString(String duomenys) throws IOException {

        int skipColumn, skipLine;
        boolean header = false;
        int no = 0;

        // -------------------------------------
        if (duomenys.trim().length() <= 1) {
            throw new IOException("Is pradziu iveskite pradini tvarkarasti.");
        }

        // A leading "Nr." marks a header line and also a row-number cell in front of every row, so
        // both the first line and the first token of each row are skipped.
        String prefix = duomenys.substring(0, 3);

        if (prefix.compareTo("Nr.") == 0)
            header = true;
        else
            header = false;

        if (header) {
            skipLine = skipColumn = 1;
        } else {
            skipLine = skipColumn = 0;
        }

        // -----------------------------------------------------------------------
        BufferedReader in = new BufferedReader(new StringReader(duomenys));
        if (skipLine != 0)
            in.readLine();

        String line = in.readLine();
        StreamTokenizer stin; // declare tokenizer

        // First pass only counts rows; a line of one character or less after trimming is not
        // counted as a teacher.
        while (line != null) {
            // Check a line length
            if (line.trim().length() > 1) {
                no++;
            }
            line = in.readLine();
        }
        in.close();

        eMo = no;
        maxMokytoju = no;
        // The grid is sized from that count before the second pass fills it, which sets both eMo
        // and maxMokytoju.
        AllocateArrays();

        // --------------------------------------------

        StringReader f = new StringReader(duomenys);
        in = new BufferedReader(f);
        if (skipLine != 0)
            in.readLine();
        stin = new StreamTokenizer(in); // initialize tokenizer
        stin.resetSyntax();
        // Characters 0..32 split tokens and 33..255 form words, so any cell text, punctuation
        // included, comes back as a single TT_WORD token.
        stin.whitespaceChars(0, 32);
        stin.wordChars(33, 255);

        // The tokenizer ignores line ends, so each row takes the next sMo tokens wherever they
        // sit; a short line pulls tokens from the next one. Reaching the end of input before the
        // last cell is an error.
        for (int i = 0; i < eMo; i++) {
            if (skipColumn != 0) {
                stin.nextToken();
            }
            for (int j = 0; j < sMo; j++) {
                int tt = stin.nextToken();

                if (tt == StreamTokenizer.TT_WORD) {
                    Mokytojai[i][j] = stin.sval;
                } else {
                    throw new IOException("Tvarkarastyje truksta langeliu.");
                }
            }
        }

        in.close();
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private int IsEiles(int l, int j) {
        int nr = 0;

        // Scans from j-1 to the second-to-last column and returns the first k where the teacher
        // has the same class at k and k+1 of one day. 0 means none, since 0 is never a lesson column.
        // Teachers whose column 2 is D or B never report a pair.
        for (int k = j - 1; k < sMo - 1; k++)
            if (Mokytojai[l][k].length() >= 4) {
                String sDest = new String(Mokytojai[l][k].substring(2));

                // The day letters at charAt(0) must match, so column 9 (P7) and column 10 (A1)
                // never form a pair even for the same class.
                if ((Mokytojai[l][k + 1].length() >= 4) && (sDest.equals(Mokytojai[l][k + 1].substring(2)))
                    && Mokytojai[l][k].charAt(0) == Mokytojai[l][k + 1].charAt(0)) {
                    // The D/B test reads column 2 of this teacher's own row.
                    if (!Mokytojai[l][2].equals("D") && !Mokytojai[l][2].equals("B")) {
                        nr = k;
                        break;
                    }
                }
            }

        return nr;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private int KlasLangas(String sClass) {
        int Rez = 0;
        int kSk = 0;
        int pSk = 0;

        for (int d = 0; d < maxDienu; d++) {

            // For day d the lesson columns run from 3 + 7d to 9 + 7d; for d = 1 that is 10..16.
            int pMin = maxInfo + d * maxPamoku; // minimalus pamokos numeris
            int pMax = 9 + d * maxPamoku; // maximalus pamokos numeris

            kSk = 0;
            pSk = 0;
            // Skaiciuoju kiek klases pirma pamoka (nuo tos dienos pradzios)
            while (!KlasStulp(pMin + pSk, sClass) && pMin + pSk < pMax) {
                // pSk stops at the first column where the class has a lesson, or at pMax when the
                // day has none.
                pSk++;

            }

            // Skaiciuoju kiek klases pirma pamoka (nuo tos dienos pabaigos)
            while (!KlasStulp(pMax - kSk, sClass) && pMax - kSk > pMin) {
                // kSk counts the same way from the end of the day; with no lessons at all both
                // counters reach the opposite bound and the loop below does not run.
                kSk++;
            }

            // Scans strictly between the first and last lesson: with lessons at 3, 4 and 6 on day
            // 0, pSk = 0, kSk = 3, k runs 3..5, and column 5 is returned.
            for (int k = pMin + pSk; k < pMax - kSk; k++) {

                if (KlasStulp(k, sClass)) {

                } else {
                    // Only the first gap found is kept, and days are scanned in order, so a gap on
                    // day 0 wins over any later one; 0 means the class has no gap.
                    if (Rez == 0)
                        Rez = k;
                }
            }

        }

        return Rez;
    }

    /**
     * Writes, for each day on which sKl has a lesson, its first and last lesson column into KlPam
     * and returns the number of entries written, two per such day. A day with a single lesson at
     * column c adds c twice; a day without lessons adds nothing because the two bounds then cross.
     * TaisKlLangas tries to move exactly these edge lessons into a gap.
     */
    private int KlasPatogPam(String sClass) {

        int sk = 0;
        int kSk = 0; // pamoku kas diena
        int pSk = 0;
        KlPam = new int[10];

        for (int d = 0; d < maxDienu; d++) {
            int pMin = maxInfo + d * maxPamoku; // minimalus pamokos numeris
            int pMax = 9 + d * maxPamoku; // maximalus pamokos numeris
            kSk = 0;
            pSk = 0;

            // Skaiciuoju kiek klases pirma pamoka (nuo tos dienos pradzios)
            while (!KlasStulp(pMin + pSk, sClass) && pMin + pSk < pMax) {
                pSk++;
            }

            // Skaiciuoju kiek klases pirma pamoka (nuo tos dienos pabaigos)
            while (!KlasStulp(pMax - kSk, sClass) && pMax - kSk > pMin) {
                kSk++;
            }
            if (pMin + pSk <= pMax - kSk) {
                KlPam[sk++] = pMin + pSk;
                KlPam[sk++] = pMax - kSk;
            }

        }
        return sk;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean KlasStulp(int Nr, String s) {
        // True as soon as any teacher has a lesson cell at column Nr naming class s; cells shorter
        // than four characters are not lessons and are passed over.
        for (int i = 0; i < eMo; i++) {
            // Jeigu bent viena mokytojo pamoka yra su klase

            if (Mokytojai[i][Nr].length() >= 4) {

                if (Mokytojai[i][Nr].substring(2).equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the grid from data_file_url into the already allocated Mokytojai with the current eMo,
     * opening the stream twice: once for the three-character header test, then again to tokenize
     * from the start. Unlike InputSheduleFromString it neither resizes the grid nor fails on
     * missing cells; a token that is not a word leaves that cell unchanged.
     */
    private void NewInput() throws IOException {
        boolean header = false;

        InputStreamReader fileReader = GlobalTools.getInputStreamReader(data_file_url);

        // Tikrinami pirmi 3 simboliai, ar tai antraste "Nr."
        char s[] = new char[3];
        fileReader.read(s, 0, 3);
        String prefix = new String(s);
        fileReader.close();

        if (prefix.compareTo("Nr.") == 0)
            header = true;
        else
            header = false;

        int skipLine, skipColumn;

        if (header) {
            skipLine = skipColumn = 1;
        } else {
            skipLine = skipColumn = 0;
        }

        // ---------------------------------------------------------------------------------
        StreamTokenizer stin; // declare tokenizer

        fileReader = GlobalTools.getInputStreamReader(data_file_url);
        BufferedReader in = new BufferedReader(fileReader);
        if (skipLine != 0)
            in.readLine();
        stin = new StreamTokenizer(in); // initialize tokenizer
        stin.resetSyntax();
        stin.whitespaceChars(0, 32);
        stin.wordChars(33, 255);

        for (int i = 0; i < eMo; i++) {
            if (skipColumn != 0) {
                stin.nextToken();
            }
            for (int j = 0; j < sMo; j++) {
                int tt = stin.nextToken();

                if (tt == StreamTokenizer.TT_WORD) {
                    Mokytojai[i][j] = stin.sval;
                }
            }
        }

        in.close();
        in = null;
        fileReader.close();
        fileReader = null;

        // ---------------------------------------------------------------------------------
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public void Output() throws IOException {
        boolean tarpas;

        // Cells of Mokytojai0 are joined with "::" and rows with "&&", each piece URL-encoded
        // separately; a row Q, P25a becomes Q%3A%3AP25a and the row break %26%26.
        StringBuffer sb = new StringBuffer(8096);
        for (int i = 0; i < eMo; i++) {
            for (int j = 0; j < sMo; j++) {

                if (j != (sMo - 1))
                    tarpas = true;
                else
                    tarpas = false;

                sb.append(URLEncoder.encode(Mokytojai0[i][j] + (tarpas ? "::" : "")));
            }
            if (i != (eMo - 1))
                sb.append(URLEncoder.encode("&&"));
        }
        String table = sb.toString();

        // -----------------------------------------------------------------------
        try {
            URL url = new URL(write_program_url);
            URLConnection connection = url.openConnection();
            // With output enabled, an HTTP connection sends the body as a POST.
            connection.setDoOutput(true);
            PrintWriter pw = new PrintWriter(connection.getOutputStream());
            // The body is one form field named string; println adds a line terminator after it.
            pw.println("string=" + table);
            pw.flush();
            pw.close();
            // The request is sent when its answer is read.
            connection.getInputStream().close();
        } catch (MalformedURLException e) {
            // Errors are printed only when running as an applet, and passed on to the caller.
            if (GlobalTools.IsApplet()) {
                System.out.println(e);
            }
            throw e;
        } catch (IOException e) {
            if (GlobalTools.IsApplet()) {
                System.out.println(e);
            }
            throw e;
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public void OutputStr(String str) throws IOException {
        StringBuffer sb = new StringBuffer(8096);
        String text = str;

        // Converts one character at a time: newline becomes "&&", space "::", carriage return
        // stays, and each piece is URL-encoded, so text in the shape made by
        // SheduleFromArrayIntoString arrives in the same form Output sends.
        for (int ii = 0; ii < text.length(); ii++) {
            char l = text.charAt(ii);
            String ss = text.substring(ii, ii + 1);
            if (l == '\r')
                ss = "\r";
            if (l == '\n')
                ss = "&&";
            if (l == ' ')
                ss = "::";
            sb.append(URLEncoder.encode(ss));
        }

        String table = sb.toString();

        try {
            URL url = new URL(write_program_url);
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);
            PrintWriter pw = new PrintWriter(connection.getOutputStream());
            pw.println("string=" + table);
            pw.flush();
            pw.close();
            // The request is sent when its answer is read.
            connection.getInputStream().close();
        } catch (MalformedURLException e) {
            // Failures here are only printed; unlike Output, the caller is not told.
            System.out.println(e);
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private int PamSkaic(int j, String sPam) {

        // Counts lessons of class sPam in column j, treating all teachers coded R or B as one
        // lesson together: two R teachers and one other teacher with the class give 1 + 1 = 2.
        int nr = 0;
        boolean trigeris = false;
        for (int i = 0; i < eMo; i++) {

            if (Mokytojai[i][j].length() >= 4) { // jeigu tai pamoka yra

                if (sPam.equals(Mokytojai[i][j].substring(2)) && (Mokytojai[i][2].equals("R") || Mokytojai[i][2].
                                                                                                 equals("B"))) {
                    trigeris = true;

                }
                if (sPam.equals(Mokytojai[i][j].substring(2)) && !Mokytojai[i][2].equals("R") && !Mokytojai[i][2].
                                                                                                  equals("B"))
                    nr++;
            }
        }
        if (trigeris == true)
            nr++;
        return nr;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    boolean PerkelPam(int a, int b0) {

        // Bandoma perkelti a-tojo mokytojo b0-tosios pamokos i laisva vieta
        // arba i langa.
        for (int j = 3; j < sMo; j++) {
            // Swap(a, a, b0, j) puts the lesson at j relabelled with j's day and position and
            // turns b0 into X or Q from its neighbours; the reverse swap returns the lesson to b0
            // and relabels the free cell again, which may change it between X and Q.
            if (Mokytojai[a][j].equals("Q") || (Mokytojai[a][j].equals("X") // sito gi kol kas gal ir nereiktu
                ))

            {
                Swap(a, a, b0, j);
                if (GalimaKelti(a, j, (Mokytojai[a][j].substring(2)))) {
                    return true;
                }
                Swap(a, a, j, b0);
            }
        }

        // Second pass exchanges the lesson with one of another class of the same teacher; both
        // classes must pass GalimaKelti at their new columns or the exchange is undone.
        for (int j = 3; j < sMo; j++) {
            if (Mokytojai[a][j].length() >= 4 && !Mokytojai[a][j].substring(2).equals(Mokytojai[a][b0]
                                                                                       .substring(2))) {
                Swap(a, a, b0, j);
                if (GalimaKelti(a, j, (Mokytojai[a][j].substring(2)))
                    && GalimaKelti(a, b0, (Mokytojai[a][b0].substring(2)))) {
                    return true;
                }
                Swap(a, a, j, b0);
            }
        }

        return false;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public String SheduleFromArrayIntoString() throws IOException {
        boolean tarpas;
        // Builds rows of space-separated cells of the working grid Mokytojai, newline between rows
        // and none after the last, which is the headerless form InputSheduleFromString reads back.
        String out = "";
        for (int i = 0; i < eMo; i++) {
            for (int j = 0; j < sMo; j++) {
                if (j != (sMo - 1))
                    tarpas = true;
                else
                    tarpas = false;

                out += Mokytojai[i][j];
                out += tarpas ? " " : "";
            }
            if (i != (eMo - 1))
                out += "\n";
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    void Swap(int i, int i1, int j, int j1) {
        String movePos;

        int diena = 0, pos = 0, diena1 = 0, pos1 = 0;
        // Column to day and position: column 12 gives (12 - 2) % 7 = 3 and ceil(10 / 7) = 2, so
        // A3; column 9 gives 0, taken as 7, on day 1, so P7.
        pos = (j - 2) % 7;
        if (pos == 0)
            pos = 7;
        diena = (int) Math.ceil((j - 2) / 7.0);
        pos1 = (j1 - 2) % 7;
        if (pos1 == 0)
            pos1 = 7;
        diena1 = (int) Math.ceil((j1 - 2) / 7.0);

        movePos = Mokytojai[i][j];

        // A lesson arriving from [i1][j1] is rebuilt with the target's day letter and position,
        // keeping the class from index 2: P35a moved into column 12 becomes A35a.
        if (Mokytojai[i1][j1].length() >= 4) {

            switch (diena) {
                case 1:

                    Mokytojai[i][j] = "P";
                    break;
                case 2:

                    Mokytojai[i][j] = "A";
                    break;
                case 3:

                    Mokytojai[i][j] = "T";
                    break;
                case 4:

                    Mokytojai[i][j] = "K";
                    break;
                case 5:

                    Mokytojai[i][j] = "N";
                    break;
                default:
                    break;
            }
            Mokytojai[i][j] = Mokytojai[i][j].concat(String.valueOf(pos));
            Mokytojai[i][j] = Mokytojai[i][j].concat(Mokytojai[i1][j1].substring(2));

        } else if ((pos > 1) && (pos < 7) && !Mokytojai[i][j - 1].equals("Q")
                   && !Mokytojai[i][j + 1].equals("Q")) {
            // A non-lesson becomes a window only at positions 2..6 with no Q on either side in
            // this row; otherwise it is Q. Since pos is 2..6, j-1 and j+1 stay inside the same
            // day.
            Mokytojai[i][j] = C_LANGAS;
        } else {
            Mokytojai[i][j] = "Q";
        }

        // movePos was read before [i][j] was overwritten, so the two cells exchange their
        // contents.
        if (movePos.length() >= 4) {

            switch (diena1) {
                case 1:

                    Mokytojai[i1][j1] = "P";
                    break;
                case 2:

                    Mokytojai[i1][j1] = "A";
                    break;
                case 3:

                    Mokytojai[i1][j1] = "T";
                    break;
                case 4:

                    Mokytojai[i1][j1] = "K";
                    break;
                case 5:

                    Mokytojai[i1][j1] = "N";
                    break;
                default:
                    break;

            }
            Mokytojai[i1][j1] = Mokytojai[i1][j1].concat(String.valueOf(pos1));
            Mokytojai[i1][j1] = Mokytojai[i1][j1].concat(movePos.substring(2));

        } else if ((pos1 > 1) && (pos1 < 7) && !Mokytojai[i1][j1 - 1].equals("Q")
                   && !Mokytojai[i1][j1 + 1].equals("Q")) {
            // When i equals i1 and j1 is next to j, this neighbour test already sees the value
            // just written at [i][j].
            Mokytojai[i1][j1] = C_LANGAS;
        } else {
            Mokytojai[i1][j1] = "Q";
        }

    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean TaisKlLangas(int j, String sKl) {

        int kSk = 0;

        // kSk here is the number of KlPam entries, two per day on which the class has lessons.
        kSk = KlasPatogPam(sKl);

        // The message grows through both passes and is shown in a MessageBox on success and on
        // failure.
        klaidosTekstas = "<" + sKl + "> class has window. Column (" + (j - 2) + ")\nTrying to recover...";

        // Klases pamoka is dienos krasto perkeliama i langa, jei mokytojas
        // tuo metu laisvas

        for (int k = 0; k < kSk; k++)

        {
            // First pass: a teacher who teaches sKl at an edge column, is free (Q or X) at the gap
            // column j and is not coded R, B or D gets that lesson moved into the gap; the move is
            // kept if GalimaKelti accepts it, otherwise undone.
            for (int i = 0; i < eMo; i++)
                if (Mokytojai[i][KlPam[k]].length() >= 4
                    && Mokytojai[i][KlPam[k]].substring(2).equals(sKl)
                    && (Mokytojai[i][j].equals("Q") || Mokytojai[i][j].equals(C_LANGAS))
                    && !Mokytojai[i][2].equals("R") && !Mokytojai[i][2].equals("B")
                    && !Mokytojai[i][2].equals("D")) {
                    Swap(i, i, KlPam[k], j);
                    if (GalimaKelti(i, j, sKl))

                    {
                        klaidosTekstas = klaidosTekstas.concat("... recovered successfully !\n");
                        new MessageBox(" Schedule recover message ",
                                       klaidosTekstas).show();
                        return true;
                    } else
                        Swap(i, i, j, KlPam[k]);
                }
        }

        // Klases pamoka perkeliama i langa, kuris mokytojui jau uzimtas
        // kitos klases pamoka; ta pamoka sukeiciama vietomis

        for (int k = 0; k < kSk; k++)
            for (int i = 0; i < eMo; i++)
                if ((Mokytojai[i][KlPam[k]].length() >= 4) && (Mokytojai[i][j].length() >= 4) &&
                    Mokytojai[i][KlPam[k]].substring(2).equals(sKl) && !Mokytojai[i][2].equals("R")
                    && !Mokytojai[i][2].equals("B") && !Mokytojai[i][2].equals("D")
                    && !KlasStulp(KlPam[k], Mokytojai[i][j].substring(2))) {
                    // Second pass: the teacher is busy at j with another class that nobody teaches
                    // at the edge column, so the two lessons trade places instead.
                    Swap(i, i, KlPam[k], j);
                    // After the swap the displaced class sits at KlPam[k]; its own first gap must
                    // be absent (0) or lie after that column, so the trade may not open an earlier
                    // gap for it.
                    if (GalimaKelti(i, j, sKl)

                        && ((KlasLangas(Mokytojai[i][KlPam[k]].substring(2)) == 0)
                            || (KlasLangas(Mokytojai[i][KlPam[k]].substring(2)) > KlPam[k]))) {

                        klaidosTekstas = klaidosTekstas.concat("... recovered successfully !\n");
                        new MessageBox(" Schedule recover message ",
                                       klaidosTekstas).show();
                        return true;
                    } else
                        Swap(i, i, j, KlPam[k]);
                }

        klaidosTekstas += "... failed !!!\n";

        new MessageBox(" Schedule recover message ", klaidosTekstas).show();
        return false;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean TaisPamSkaic(int j, String sPam) {
        int sk;
        // sk starts at the count for the class in column j; each teacher whose lesson PerkelPam
        // moves away lowers it, and the repair succeeds once one lesson is left.
        sk = PamSkaic(j, sPam);
        // Jeigu yra dvi ar daugiau tokiu pamoku tada turiu jas issidest.

        for (int a = 0; a < eMo; a++) {
            if (Mokytojai[a][j].length() >= 4

                && sPam.equals(Mokytojai[a][j].substring(2))) {
                if (PerkelPam(a, j)) {
                    sk--;
                }
                // Tested after every matching teacher, moved or not; if the loop ends with sk
                // still above one the repair fails.
                if (sk == 1)
                    return true; // lieka tik viena pamoka.
            }
        }

        return false;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public boolean TaisTvark() {

        // Runs the three repairs in a fixed order, consecutive same-class lessons per teacher,
        // then simultaneous lessons of one class, then class gaps, each on the grid left by the
        // one before; the first failure stops the rest.
        if (!TikrTaisIsEiles()) {
            klaidosTekstas = "Schedule recover failed.\n";
            new MessageBox(" Schedule error ", klaidosTekstas).show();
            return false;
        }

        if (!TikrPamSkaic()) {
            klaidosTekstas = "Schedule recover failed.\n";
            new MessageBox(" Schedule error ", klaidosTekstas).show();
            return false;
        }

        if (!TikrKlLangas()) {
            klaidosTekstas = "Schedule recover failed.\n";
            new MessageBox(" Schedule error ", klaidosTekstas).show();
            return false;
        }

        return true;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean TikrKlLangas() {
        // Distinct class names from all lesson cells in order of first appearance; the array holds
        // at most 100 names.
        String[] Klases = new String[100];
        int count = 0;
        int w = 0;

        for (int i = 0; i < eMo; i++)
            for (int j = 3; j < sMo; j++)
                if (Mokytojai[i][j].length() >= 4) {
                    w = 0;
                    for (int a = 0; a < count; a++) {

                        if (Klases[a].equals(Mokytojai[i][j].substring(2))) {

                            w = 1;
                        }
                    }
                    if (w == 0) {

                        Klases[count++] = Mokytojai[i][j].substring(2);
                    }
                }

        for (int i = 0; i < count; i++) {

            int j = KlasLangas(Klases[i]); // Patikrina ir paima langa
            if (j == 0)
                continue;
            // After each successful repair the class is checked again from day 0, so all of its
            // gaps are removed before the next class; one failed repair ends the whole check with
            // false.
            while (j != 0) {
                if (!this.TaisKlLangas(j, Klases[i])) {

                    return false;
                }
                j = KlasLangas(Klases[i]);
            }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean TikrPamSkaic() {
        // Columns are scanned in order, teacher by teacher; a repair changes the grid in place and
        // the scan goes on with the next teacher in the same column.
        for (int j = 3; j < sMo; j++) {
            for (int i = 0; i < eMo; i++)

                if (Mokytojai[i][j].length() >= 4) {
                    String sPam = new String(Mokytojai[i][j].substring(2));
                    if (PamSkaic(j, sPam) > 1) {
                        // Column numbers in messages are lesson indexes: j - 2 gives 1 for column
                        // 3.
                        klaidosTekstas = "<" + sPam + "> class has two lessons at the same time. Column (" + (j - 2) + ")\nTrying to recover...";
                        if (!TaisPamSkaic(j, sPam)) {
                            klaidosTekstas += "... failed !!!\n";
                            new MessageBox(" Schedule recover message ",
                                           klaidosTekstas).show();
                            return false;
                        } else {
                            klaidosTekstas += "... recovered successfully !\n";
                            new MessageBox(" Schedule recover message ",
                                           klaidosTekstas).show();
                        }
                    }
                }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean TikrTaisIsEiles()

    {
        for (int i = 0; i < eMo; i++)

        {

            // IsEiles(i, 4) starts its scan at column 3, the first lesson slot, so every pair of
            // this teacher can be found.
            int j = IsEiles(i, 4);

            while (j != 0) {
                klaidosTekstas = "<" + Mokytojai[i][j].substring(2) + "> class has two lessons one after another. Position (" + (i + 1) + "," + (j - 2) + ")\nTrying to recover...";
                // Moving the first lesson of the pair is tried before the second at j + 1; if
                // neither can move, the whole check returns false.
                boolean sd = PerkelPam(i, j);
                if (!sd) {
                    sd = PerkelPam(i, j + 1);
                    if (!sd) {
                        klaidosTekstas += "... failed !!!\n";
                        new MessageBox(" Schedule recover message ",
                                       klaidosTekstas).show();
                        return false;
                    }
                }
                if (sd) {
                    klaidosTekstas += "... recovered successfully !\n";
                    new MessageBox(" Schedule recover message ",
                                   klaidosTekstas).show();
                }
                // Searched again from the start, since a move can create or remove other pairs.
                j = IsEiles(i, 4);
            }

        }

        return true;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    public void customize(PropertyManager p) {
        // Exposes K as an integer property limited to 1..100.
        p.add(new IntProperty("K  number of repetitions", new TvarkaIntProvider(this), 1, 100));
    }

    // return domain
    public Domain domain() {
        return domain;
    }

    // compute fitness function in the point x
    public double f(Point p) {

        if (firsttime == 0) {
            firsttime = 1;

            currresult = -1;

            System.out.println("-----------------------------------------");

        }

        // main changes Mokytojai and leaves in eval0 the window count of the best grid of this
        // run.
        main(p);

        curriter++;
        currresult = eval0;
        // Strict comparison, so an equal result keeps the earlier best iteration.
        if (eval0 < bestresult) {

            bestresult = eval0;
            bestiter = curriter;
            System.out.print("Iteration = ");
            System.out.print(bestiter);
            System.out.print("\t F(x) = ");
            System.out.println(bestresult);
        }

        // Lower is better: the value is a count of X cells. If main returned early for lack of a
        // schedule, eval0 keeps its previous value, 0.0 on the first call.
        return eval0;
    }

    /**
     * Only defers to Object.finalize; no cleanup of its own.
     */
    protected void finalize() throws Throwable {
        super.finalize();
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private int geriausias() {
        // Counts window cells X in the lesson columns of all teachers; this is the cost main
        // lowers and f returns. Throws NullPointerException when the grid was never allocated or a
        // cell is null, which main catches.
        int result = 0;
        for (int i = 0; i < eMo; i++)
            for (int j = 3; j < sMo; j++)
                if (Mokytojai[i][j].equals("X"))
                    result++;
        return result;
    }

    public static String getSessionUID() {
        return SessionUID;
    }

    public static Tvarka getTvarka() {
        return gTvarka;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean ieskoti(int i) {
        int v1 = 0; // lauko (mokytojo l, pamokos v1) indeksai
        int v2 = 0; // lauko (mokytojo l, pamokos v2) indeksai
        boolean bSeq = false;
        double apjoris = 0;
        // apjoris is uniform in [0, 20); the walk ends once the event count lSk reaches it, so it
        // sets how far along the row the last candidates lie.
        apjoris = rnd.nextDouble() * 20;
        int lSk = 0;
        int j = 0;

        // v1 ends as the last X seen and v2 as the last lesson at the edge of a block, each
        // overwritten by later finds.
        while (lSk < apjoris) {
            if (Mokytojai[i][j].equals("X"))

            {
                v1 = j;

                lSk++;
            }
            if (Mokytojai[i][j].equals("Q")) {
                // Q followed by a lesson marks the first lesson of a block; bSeq true records that
                // the free side is before it.
                if (Mokytojai[i][j + 1].startsWith("P") || Mokytojai[i][j + 1].startsWith("A")
                    || Mokytojai[i][j + 1].startsWith("T") || Mokytojai[i][j + 1].startsWith("K")
                    || Mokytojai[i][j + 1].startsWith("N")) {
                    v2 = j + 1;
                    bSeq = true;
                    lSk++;
                }
            }

            if (Mokytojai[i][j + 1].equals("Q")) {

                if (Mokytojai[i][j].startsWith("P") || Mokytojai[i][j].startsWith("A")
                    || Mokytojai[i][j].startsWith("T") || Mokytojai[i][j].startsWith("K")
                    || Mokytojai[i][j].startsWith("N")) {
                    // A lesson followed by Q is the last of a block; bSeq false records that the
                    // free side is after it.
                    v2 = j;
                    bSeq = false;
                    lSk++;
                }

            }

            j++;
            // j stops at sMo - 2 so j + 1 stays in range; each wrap also counts as an event, so
            // even a row with no candidates ends the walk after at most 20 wraps.
            if (j >= sMo - 1) {
                j = 0;
                lSk++;
            }
        }

        // v1 and v2 stay 0 when nothing was found, and info columns 0..2 are rejected as well, so
        // only lesson columns reach perstatymas; v1 is also at most sMo - 2.
        if (v1 < 3 || v2 < 3 || v1 >= sMo || v2 >= sMo)
            return false;

        if (!perstatymas(i, v1, v2, bSeq))
            return false; // perstumia nauja pamoka kaip galima arciau
        else
            return true;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private void main(Point p) {
        // pagrindine rutina!
        int kartas;
        kartas = 0;
        try {
            eval0 = geriausias(); /*
                                            * Sumodeliuojam. Nepatikrinam ar optimiazuojama klase yra. Nepatikrinam, ar
                                            * Tvarkarastis yra teisingas
                                            */
        }
        catch (NullPointerException e) {
            // Missing schedule: the error is shown once, and eval0 and both grids are left as they
            // were.
            if (!err_msg_nera_tvarkarascio) {
                GlobalTools
                    .showError("Klaida. Neivestas pradinis tvarkarastis. Is pradziu iveskite pradini tvarkarasti, o tik po to optimizuokite.");
            }
            err_msg_nera_tvarkarascio = true;
            return;
        }
        // The starting grid is copied while holding the monitor of Mokytojai0, as is every later
        // copy.
        synchronized (Mokytojai0) {
            for (int a = 0; a < eMo; a++) // issaugom geriausia rezultata.
            {
                for (int b = 0; b < sMo; b++) {
                    Mokytojai0[a][b] = Mokytojai[a][b];
                }
            }
        }
        // K full passes over all teachers.
        while (kartas < K) // pagrindinis ciklas
        {
            kartas++; // Pradedame ivairiu kartu.

            for (kel = 0; kel < eMo; kel++) {
                // A teacher is tried with probability 1 - p.x[0], since nextDouble is uniform in
                // [0, 1): p.x[0] = 0.3 tries about 70% of teachers.
                if (rnd.nextDouble() > p.x[0]) // Tikrinam ar judinam.
                {
                    if (ieskoti(kel))
                    {
                        // Moves stay in Mokytojai even when they do not lower the count, so later
                        // moves build on them; only improvements are copied into Mokytojai0.
                        eval = geriausias(); // Sumodeliuojam

                        if (eval < eval0) // Tikrinam ar rastas geresnis
                                          // tvarkarastis.
                        {
                            eval0 = eval; // Jeigu taip, tai issaugom
                            // si tvarkarasti
                            synchronized (Mokytojai0) {
                                for (int a = 0; a < eMo; a++) {
                                    for (int b = 0; b < sMo; b++) {
                                        Mokytojai0[a][b] = Mokytojai[a][b];
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private void norm() {
        // normalizuoja

        int sum = 0;

        // sum is an int and each step truncates: 2.5 then 3.5 give (int) 2.5 = 2, then (int) 5.5 =
        // 5.
        for (int i = 0; i < 10; i++) {
            sum = (int) (sum + norm_eval[i]);
        }
        for (int i = 0; i < 10; i++) {
            // Division by an int sum is floating point, so a zero sum yields Infinity or NaN
            // instead of an exception.
            norm_eval[i] = norm_eval[i] / sum;
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------
    private boolean perstatymas(int i, int v1, int v2, boolean bSeq) {
        int likutis;
        int pos;
        int diena = 0, pos1 = 0, diena1 = 0;

        // Position and day of v1 as in Swap: v1 = 12 gives position 3 on day 2, so the new cell
        // starts with A3.
        pos = (v1 - 2) % 7;
        if (pos == 0)
            pos = 7;
        diena = (int) Math.ceil((v1 - 2) / 7.0);

        pos1 = (v2 - 2) % 7;
        if (pos1 == 0)
            pos1 = 7;
        diena1 = (int) Math.ceil((v2 - 2) / 7.0);

        // A rejected move changes nothing.
        if (!tikrintiPriestaravimus(i, v1, v2))
            return false;

        else {
            switch (diena) {
                case 1:

                    Mokytojai[i][v1] = "P";
                    break;
                case 2:

                    Mokytojai[i][v1] = "A";
                    break;
                case 3:

                    Mokytojai[i][v1] = "T";
                    break;
                case 4:

                    Mokytojai[i][v1] = "K";
                    break;
                case 5:

                    Mokytojai[i][v1] = "N";
                    break;
                default:
                    break;
            }
            Mokytojai[i][v1] = Mokytojai[i][v1].concat(String.valueOf(pos));
            // The class part is taken from v2 before v2 is cleared below.
            Mokytojai[i][v1] = Mokytojai[i][v1].concat(Mokytojai[i][v2].substring(2));

            Mokytojai[i][v2] = "Q";
            // bSeq true means the free cell was before v2, so cells after it are cleared (+1);
            // false clears cells before it (-1). E.g. v2 = 5 with X at 6 and a lesson at 7: 5 and
            // 6 both become Q.
            if (bSeq == true)
                likutis = 1;
            else
                likutis = -1;
            // The windows on the emptied side are no longer between lessons.
            for (int k = v2 + likutis; k >= 3 && k < sMo && Mokytojai[i][k].equals(C_LANGAS); k += likutis) {
                Mokytojai[i][k] = "Q";
            }
        }
        return true;

    }

    /**
     * Each GlobalTools base is used when its trimmed text is longer than one character, otherwise
     * the code base; write.cgi and fup/index.shtml share the CGI base, mokytojai.txt uses the data
     * base and mokytojai.rez the result base.
     */
    public void setURLStrings() {
        if (GlobalTools.g_cgi_scripts_url.trim().length() > 1)
            write_program_url = GlobalTools.g_cgi_scripts_url + "write.cgi";
        else
            write_program_url = GlobalTools.getCodeBase() + "write.cgi";

        if (GlobalTools.g_cgi_scripts_url.trim().length() > 1)
            fup_program_url = GlobalTools.g_cgi_scripts_url + "fup/index.shtml";
        else
            fup_program_url = GlobalTools.getCodeBase() + "fup/index.shtml";

        if (GlobalTools.g_data_files_url.trim().length() > 1)
            data_file_url = GlobalTools.g_data_files_url + "mokytojai.txt";
        else
            data_file_url = GlobalTools.getCodeBase() + "mokytojai.txt";

        if (GlobalTools.g_result_files_url.trim().length() > 1)
            result_file_url = GlobalTools.g_result_files_url + "mokytojai.rez";
        else
            result_file_url = GlobalTools.getCodeBase() + "mokytojai.rez";
    }

    // Tikrina, ar mokytojo i pamoka is v2 galima perkelti i v1
    private boolean tikrintiPriestaravimus(int i, int v1, int v2) {
        // Class of the lesson to be moved, read from v2 before anything changes.
        String pav1 = new String(Mokytojai[i][v2].substring(2));
        boolean b1 = false;
        boolean b2 = false;

        for (int m = 0; m < eMo; m++) {
            // b1 and b2 record whether any teacher teaches that class right before and right after
            // v2; when both hold, removing v2 would leave a gap for the class, so the move is
            // refused.
            if (Mokytojai[m][v2 - 1].length() >= 4 && pav1.equals(Mokytojai[m][v2 - 1].substring(2)))
                b1 = true;

            if (v2 + 1 < sMo && Mokytojai[m][v2 + 1].length() >= 4 && pav1.equals(Mokytojai[m][v2 + 1].substring(2)))
                b2 = true;

            // The class may not already be taught at v1 by anyone.
            if (Mokytojai[m][v1].length() >= 4 && pav1.equals(Mokytojai[m][v1].substring(2)))
                return false;

            if (Mokytojai[m][v1 - 1].length() >= 4) {
                // Another teacher with the same column-1 value teaching the class next to v1 also
                // blocks the move.
                if (Mokytojai[i][1].equals(Mokytojai[m][1])
                        && i != m && pav1.equals(Mokytojai[m][v1 - 1].substring(2))) {
                    return false;
                }
                // For the same teacher a neighbour of v1 other than v2 holding that class would
                // make two consecutive lessons of one class.
                if (i == m && (v1 - 1) != v2 && pav1.equals(Mokytojai[m][v1 - 1].substring(2))) {
                    return false;
                }
            }
            // v1 + 1 stays in range because ieskoti only yields v1 up to sMo - 2.
            if (Mokytojai[m][v1 + 1].length() >= 4) {
                if (Mokytojai[i][1].equals(Mokytojai[m][1]) && i != m
                        && pav1.equals(Mokytojai[m][v1 + 1].substring(2)))
                    return false;
                if (i == m && (v1 + 1) != v2 && pav1.equals(Mokytojai[m][v1 + 1].substring(2))) {
                    return false;
                }
            }
            // Checked inside the loop, so the refusal happens as soon as both flags are set.
            if (b1 && b2)

            {
                return false;
            }
        }
        return true;
    }

}
