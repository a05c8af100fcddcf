/*
 * Base for sub-claims: takes the CPR number and creditor id from the main claim, which must not be
 * null.
 */
package priraren.taxobjects;

public abstract class Underfordring extends Fordring {
    public Underfordring(Fordring hovedfordring, String sBeloeb) {
        super(hovedfordring.getsPersonCPRNummer(), sBeloeb);
        sFordringshaverID = hovedfordring.getsFordringshaverID();
    }
}
