/*
 * Checks that a Fordringstype constant reports its creditor's name and id as well as its own code,
 * id, template name, instance name and description. It also checks that a Fordringshaver constant
 * gives its id and both forms of its name.
 */
package priraren.taxobjects;

import static org.testng.Assert.assertEquals;

import org.testng.annotations.Test;

public class FordringstypeTest {

    @Test
    public void typeReportsCreditorAndItsOwnValues() {
        Fordringstype type = Fordringstype.RIGSPOLITIET_PARKERINGSAFGIFTER;

        assertEquals(type.getFordringshaverNavn(), "Rigspolitiet");
        assertEquals(type.getFordringshaverId(), "1204");
        assertEquals(type.getFordringstypekode(), "DAPAFGI");
        assertEquals(type.getFordringstypeId(), "000034");
        assertEquals(type.getTemplateName(), "T-DAPAFG");
        assertEquals(type.getInstanceName(), "I-DAP8WO");
        assertEquals(type.getDescription(), "Parkeringsafgifter");

        assertEquals(Fordringshaver.RIM.id(), "1000");
        assertEquals(Fordringshaver.RIM.longName(), "Restance Inddrivelses Myndigheden");
        assertEquals(Fordringshaver.RIM.normalName(), "RIM");
    }
}
