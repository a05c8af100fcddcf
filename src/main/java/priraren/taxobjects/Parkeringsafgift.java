/*
 * Builds a parking-charge claim for a person's CPR number and amount under the RIGSPOLITIET
 * constant, then sets its type code and a fixed creditor id.
 */
package priraren.taxobjects;

public class Parkeringsafgift extends Fordring {
    public static final String FORDRINGSTYPE_KODE = "DAPAFGI";
    public static final String FORDRINGSHAVER_ID = "1204";

    public Parkeringsafgift(String sPersonCPRNummer, String sBeloeb) {
        super(Fordringstype.RIGSPOLITIET_PARKERINGSAFGIFTER, sPersonCPRNummer, sBeloeb);
        sFordringstypeKode = FORDRINGSTYPE_KODE;
        sFordringshaverID = FORDRINGSHAVER_ID;
    }
}
