package draneria.watchbarcelonacat;

/**
 * Plain holder for one fixture row; every field starts at Java's default (0 or null), the date
 * and time at "", until its setter runs, and no setter checks or converts its argument.
 */
public class varcalendar {

    private int jugat;
    private String nomequip1;
    private String nomequip2;
    private String data = "";
    private String hora = "";
    private String torneig;
    /**
     * golsL and golsV are plain ints, so an unplayed fixture reads as 0 and 0 unless jugat is
     * checked as well.
     */
    private int golsL;
    private int golsV;
    private int jornada;

    public int getjugat() {
        return jugat;
    }

    public void setjugat(int jugat) {
        this.jugat = jugat;
    }

    public String getnomequip1() { return nomequip1; }

    public void setnomequip1(String nomequip1) {
        this.nomequip1 = nomequip1;
    }

    public String getnomequip2() {
        return nomequip2;
    }

    public void setnomequip2(String nomequip2) {
        this.nomequip2 = nomequip2;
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

    public String gettorneig() {
        return this.torneig;
    }

    public void settorneig(String torneig) {
        this.torneig = torneig;
    }

    public int getgolsL() { return this.golsL; }

    public void setgolsL(int golsl) {
        this.golsL = golsl;
    }

    public int getgolsV() { return this.golsV; }

    public void setgolsV(int golsv) {
        this.golsV = golsv;
    }

    public int getjornada() { return this.jornada; }

    public void setjornada(int jornada) {
        this.jornada = jornada;
    }
}
