/*
 * Builds a fee charge under a main claim, tagged with DR's "Gebyr, Opkrævning" type and its code
 * GEOPKRÆ.
 */
package priraren.taxobjects;

public class Gebyropkraevning extends Underfordring {
    static final String FORDRINGSTYPE_KODE = "GEOPKRÆ";

    public Gebyropkraevning(String sBeloeb, Fordring hovedfordring) {
        super(hovedfordring, sBeloeb);
        type = Fordringstype.DR_GEBYR_OPKRAEVNING;
        sFordringstypeKode = FORDRINGSTYPE_KODE;
    }
}
