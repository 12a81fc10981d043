/*
 * Plain holder for five String values, each read and written only through its own getter and
 * setter; nothing is checked or parsed, and any field left unset reads as null.
 */
package draneria.watchbarcelonacat;

public class varcomentari {

    private String titular;
    private String mitja;
    private String imatge;
    /**
     * url is kept as the text given; nothing here checks its format or that it points anywhere.
     */
    private String url;
    private String icona;

    public String gettitular() {
        return titular;
    }

    public void settitular(String titular) {
        this.titular = titular;
    }

    public String getmitja() { return mitja; }

    public void setmitja(String mitja) {
        this.mitja = mitja;
    }

    public String getimatge() {
        return imatge;
    }

    public void setimatge(String imatge) {
        this.imatge = imatge;
    }

    public String geturl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public String geticona() { return icona; }

    public void seticona(String icona) {
        this.icona = icona;
    }
}
