/*
 * Pins down how Fordring fills its fields. Given a Fordringstype, it takes the creditor id, type
 * code and type id. It sets the receipt and due dates to today and adds a timestamped receipt
 * time, a currency, an interest rate and a 14-digit claim id. Without a type those defaults are
 * empty strings, and asking for the type name throws InputMismatchException. Adding sub-claims
 * links them to the main claim's id and gives them its CPR number.
 */
package priraren.taxobjects;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.InputMismatchException;

import org.testng.annotations.Test;

public class FordringTest {

    @Test
    public void constructorFillsDefaultsFromType() {
        Fordring fordring = new Fordring(Fordringstype.RIM_RETSAFGIFT, "0101011234", "100,00");
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        assertEquals(fordring.getsFordringshaverID(), "1000");
        assertEquals(fordring.getsFordringstypeKode(), "RETSAFG");
        assertEquals(fordring.getsFordringstypeId(), "000444");
        assertEquals(fordring.getsPersonCPRNummer(), "0101011234");
        // Two date formats are expected: day-month-year for the receipt and due dates, and
        // year-month-day with seconds for the claim's own receipt time.
        assertEquals(fordring.getsModtagelsesdatoPrimaer(), today);
        assertEquals(fordring.getsForfaldsdato(), today);
        assertTrue(fordring.getsModtagelsesdatoFordring().matches(
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(fordring.getsValutaKode(), "DKK");
        assertEquals(fordring.getsRentesats(), "2,0");
        // Only the shape of the id is checked: exactly fourteen digits.
        assertTrue(fordring.getsFordringsID().matches("\\d{14}"));
        assertEquals(fordring.fordringsTypeNavn(), "Retsafgift");
    }

    @Test
    public void withoutTypeDefaultsAreEmptyAndNameIsRefused() {
        // The two-argument constructor sets no type, so creditor and type code fall back to empty
        // strings rather than null.
        Fordring fordring = new Fordring("0101011234", "100,00");

        assertEquals(fordring.getsFordringshaverID(), "");
        assertEquals(fordring.getsFordringstypeKode(), "");
        try {
            fordring.fordringsTypeNavn();
            throw new AssertionError("expected InputMismatchException");
        } catch (InputMismatchException expected) {
        }
    }

    @Test
    public void subClaimIsLinkedToMainClaim() {
        // Medielicens is expected to carry its own creditor id and type code, which are read back
        // below.
        Fordring hoved = new Medielicens("0101011234", "1000,00");
        // The interest charge is built from the main claim and, according to the assertions, takes
        // its creditor id from it while keeping its own type.
        Renteopkraevning rente = new Renteopkraevning("10,00", hoved);
        Fordring underfordring = new Fordring("9999999999", "5,00");

        hoved.addUnderFordring(rente);
        // This sub-claim starts with a different CPR number and no parent. After it is added, it
        // is expected to carry the main claim's CPR number and id.
        hoved.addUnderFordring(underfordring);

        assertEquals(hoved.getsFordringshaverID(), "1229");
        assertEquals(hoved.getsFordringstypeKode(), "LIMEDIE");
        assertEquals(rente.getsFordringshaverID(), "1229");
        assertEquals(rente.getsFordringstypeKode(), "REOPKRÆ");
        assertEquals(rente.getType(), Fordringstype.DR_RENTE_OPKRAEVNING);
        assertEquals(underfordring.getsPersonCPRNummer(), "0101011234");
        assertEquals(underfordring.getsHovedFordringsID(), hoved.getsFordringsID());
        assertEquals(hoved.getUnderFordringer().size(), 2);
        // A main claim has no parent, so its parent id is an empty string. A claim built with no
        // arguments has a null sub-claim list, not an empty one.
        assertEquals(hoved.getsHovedFordringsID(), "");
        assertNull(new Fordring().getUnderFordringer());
    }
}
