/*
 * Plain holder for four String values and one int, each with its own unchecked getter and setter;
 * unset Strings read as null and localImage as 0.
 */
package draneria.watchbarcelonacat;

public class varnews {

    private String titular;
    private String mitja;
    private String imatge;
    private String url;
    /**
     * localImage is an int kept apart from the imatge string; this class never picks one over the
     * other, so callers decide which to use.
     */
    private int localImage;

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

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) { this.localImage = localImage; }
}
