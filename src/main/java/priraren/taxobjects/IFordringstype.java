/*
 * Read-only view of a claim type: creditor name and id, type code and id, description, template
 * and instance names.
 */
package priraren.taxobjects;

public interface IFordringstype {
    String getFordringshaverNavn();

    String getFordringshaverId();

    String getFordringstypekode();

    String getFordringstypeId();

    String getDescription();

    String getTemplateName();

    String getInstanceName();
}
