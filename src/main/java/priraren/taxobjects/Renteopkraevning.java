/*
 * Builds an interest charge under a main claim, tagged with DR's "Rente, Opkrævning" type and its
 * code REOPKRÆ.
 */
package priraren.taxobjects;

public class Renteopkraevning extends Underfordring {
    static final String FORDRINGSTYPE_KODE = "REOPKRÆ";

    public Renteopkraevning(String sBeloeb, Fordring hovedfordring) {
        super(hovedfordring, sBeloeb);
        type = Fordringstype.DR_RENTE_OPKRAEVNING;
        sFordringstypeKode = FORDRINGSTYPE_KODE;
    }
}
