/**
 * Text of one cell of the timetable that TvarkaPanel shows.
 */
public class Field {
    private String text;

    /**
     * The text is stored as given, null included; nothing is checked.
     */
    public Field(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
