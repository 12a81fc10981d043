/*
 * Plain holder for five String values with a getter and setter each; no argument is checked and
 * unset fields read as null.
 */
package draneria.watchbarcelonacat;

public class varcomentaribar {

    private String nickname;
    private String text;
    private String imatge;
    /**
     * data and hora are kept as separate unparsed strings and, unlike the fixture holder's, start
     * as null rather than "".
     */
    private String data;
    private String hora;

    public String getnickname() {
        return nickname;
    }

    public void setnickname(String nickname) {
        this.nickname = nickname;
    }

    public String gettext() {
        return text;
    }

    public void settext(String text) {
        this.text = text;
    }

    public String getimatge() {
        return imatge;
    }

    public void setimatge(String imatge) {
        this.imatge = imatge;
    }

    public String getdata() {
        return data;
    }

    public void setdata(String data) {
        this.data = data;
    }

    public String gethora() { return hora; }

    public void sethora(String hora) {
        this.hora = hora;
    }
}
