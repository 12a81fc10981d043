/*
 * Plain holder for three String values, each set and read through its own unchecked setter and
 * getter; any field left unset reads as null.
 */
package draneria.watchbarcelonacat;

public class varsettings {

    private String line1;
    private String line2;
    private String textinferior;

    public void settextinferior(String textinferior) {
        this.textinferior = textinferior;
    }

    public String gettextinferior() {
        return this.textinferior;
    }

    public void setline2(String line2) {
        this.line2 = line2;
    }

    public String getline2() { return line2; }

    public void setline1(String line1) {
        this.line1 = line1;
    }

    public String getline1() { return line1; }
}
