/*
 * Plain holder for one row of five int values and a name; each field is read and written only
 * through its own unchecked getter and setter, so unset ints read as 0 and nomequip as null.
 */
package draneria.watchbarcelonacat;

public class varclassifequip {

    private int posicio;
    private String nomequip;
    private int partits;
    private int punts;
    /**
     * golsafavor and golsencontra are stored independently; no difference between them or link to
     * punts is derived here, so callers keep them consistent.
     */
    private int golsafavor;
    private int golsencontra;

    public int getposicio() {
        return posicio;
    }

    public void setposicio(int posicio) {
        this.posicio = posicio;
    }

    public String getnomequip() { return nomequip; }

    public void setnomequip(String nomequip) {
        this.nomequip = nomequip;
    }

    public int getpartits() {
        return partits;
    }

    public void setpartits(int partits) {
        this.partits = partits;
    }

    public int getpunts() { return punts; }

    public void setpunts(int punts) {
        this.punts = punts;
    }

    public int getgolsafavor() { return golsafavor; }

    public void setgolsafavor(int golsafavor) {
        this.golsafavor = golsafavor;
    }

    public int getgolsencontra() {
        return golsencontra;
    }

    public void setgolsencontra(int golsencontra) {
        this.golsencontra = golsencontra;
    }
}
