/*
 * Builds a DR media-licence claim for a person's CPR number and amount, then sets a fixed creditor
 * id and its type code.
 */
package priraren.taxobjects;

public class Medielicens extends Fordring {
    public static final String FORDRINGTYPE_KODE = "LIMEDIE";
    public static final String FORDRINGSHAVER_ID = "1229";

    public Medielicens(String sPersonCPRNummer, String sBeloeb) {
        super(Fordringstype.DR_MEDIELICENS_TIL_DR, sPersonCPRNummer, sBeloeb);
        sFordringshaverID = FORDRINGSHAVER_ID;
        sFordringstypeKode = FORDRINGTYPE_KODE;
    }
}
