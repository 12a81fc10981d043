package draneria.watchbarcelonacat;

/**
 * One comment entry; data and hora are separate Strings with no format enforced, so ordering by
 * them is left to callers.
 */
public class varcomentaribar {

    private String nickname;
    private String text;
    private String imatge;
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

    /**
     * The argument named mitja is stored in text; no other field is touched.
     */
    public void settext(String mitja) {
        this.text = mitja;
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
