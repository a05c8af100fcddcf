/*
 * Holds the field values of one claim as strings and booleans. The main constructor fills them
 * with fixed defaults and dates based on the current day, and setters change them afterwards. The
 * optional type supplies the creditor id and type code at construction, and the type id and
 * description when asked; without a type those two codes are empty strings. A claim can own
 * sub-claims, which take over its person number and use its claim id as their main id at the
 * moment they are added. Values copied or derived in the constructor or in addUnderFordring are
 * not updated when their sources change later.
 */
package priraren.taxobjects;

import priraren.utils.TO_Tools;

import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.Random;

public class Fordring {

    /**
     * Defaults copied into sFormulartype and sFormularkilde by the three-argument constructor; the
     * setters can replace them per instance.
     */
    static final String STANDARD_FORMULAR_TYPE = "DK-MODTAG";
    static final String STANDARD_FORMULAR_KILDE = "WSS";
    /**
     * Number of decimal digits that generateRandomFordringsID puts into each id.
     */
    public static final int FORDRINGS_ID_LENGTH = 14;

    /**
     * May be null. fordringsTypeNavn and getsFordringstypeId read it on each call, while the
     * creditor id and type code are copied from it only once, in the constructor.
     */
    protected IFordringstype type;

//  ---------------- Basisdata ----------------

    private int dageTilModtagelsesDato;

    /**
     * The no-argument constructor leaves this field and all others below at null, false or 0,
     * including the sub-claim list.
     */
    private String sFormulartype;
    private String sFormularkilde;
    private String sModtagelsesdatoPrimaer;
    private String sAktionsID;

//  ---------------- Fordring ----------------

    protected String sFordringshaverID;
    protected String sFordringstypeKode;

    private String sFordringshaverReference;
    private String sFordringsID;
    private String sModtagelsesdatoFordring;
    private String sForfaldsdato;
    private String sIndarbejdelsesDato;
    private String sSidsteBetalingsdato;
    private String sValutaKode;
    private String sBeloeb;
    private String sPeriodeFraDato;
    private String sPeriodeTilDato;
    private String sRenteregelNummer;
    private String sRentesatsRegel;
    private String sRentesats; // default 2,0
    private String sPersonCPRNummer;
    private String sHovedFordringsID;
    private String sFordringshaverBeskrivelse;
    private String sAlternativKontaktID;
    private String sVirksomhedSENummer;
    private String sHaeftelsesForaeldelsesdato;
    private boolean chk_HaeftelseUnderBobehandling; // Checkbox
    private boolean chk_HaeftelsesAfgoerelse; // Checkbox
    private String sHaeftelsesAfgoerelsesdato;
    private boolean chk_HaeftelsesUdligning; // Checkbox
    private String sHaeftelsesForligsdato;
    private String sNoteTekst;
    private String sDokumentType;
    private String sDokumentFilType;
    private String sDokumentFilIndhold;

    /**
     * Stays null until the first addUnderFordring call or a setUnderFordringer call, so callers of
     * the getter must handle null.
     */
    private ArrayList<Fordring> underFordringer; // HVIS DER ER UNDERFORDRINGER!

//  -------------------------------------------

    private String sInternId;

//  ---------------- Constructors ----------------


    public String getsInternId() {
        return sInternId;
    }

    public void setsInternId(String sInternId) {
        this.sInternId = sInternId;
    }

    /**
     * Creates an empty claim with no type and no defaults. Unlike the other constructors, nothing
     * here generates an id or dates.
     */
    public Fordring() {
    }

    /**
     * Delegates with a null person number, so sPersonCPRNummer is null rather than an empty
     * string.
     */
    public Fordring(IFordringstype type, String sBeloeb){
        this(type, null, sBeloeb);
    }

    /**
     * Delegates with a null type. A literal null as the first argument fits both two-argument
     * constructors, so such a call does not compile without a cast.
     */
    public Fordring(String sPersonCPRNummer, String sBeloeb) {
    	   this(null, sPersonCPRNummer, sBeloeb);
    }
    
    public Fordring(IFordringstype type, String sPersonCPRNummer, String sBeloeb) {

        this.type = type;
        // With no type, both codes become empty strings instead of null, and fordringsTypeNavn
        // will throw for this instance.
        if( type != null ) {
            this.sFordringshaverID = type.getFordringshaverId();
            this.sFordringstypeKode = type.getFordringstypekode();
        } else {
            String defaultvalue = "";
            this.sFordringshaverID = defaultvalue;
            this.sFordringstypeKode = defaultvalue;
        }

        

        // The offset is 0 while the dates below are computed, so they all describe the current
        // day. Calling setDageTilModtagelsesDato afterwards does not recompute them.
        this.dageTilModtagelsesDato = 0;
        
        this.sFormulartype = STANDARD_FORMULAR_TYPE;
        this.sFormularkilde = STANDARD_FORMULAR_KILDE;
        this.sModtagelsesdatoPrimaer = TO_Tools.getDagsDatoPlus_DDMMYYYY(dageTilModtagelsesDato);
        this.sAktionsID = "1234";

        this.sFordringshaverReference = "123";
        // Each new claim gets a freshly drawn random id. Nothing checks it against ids already in
        // use.
        this.sFordringsID = generateRandomFordringsID();
        this.sModtagelsesdatoFordring = TO_Tools.getDagsDatoPlus_YYYYMMDD_Tid(dageTilModtagelsesDato);
        // Computed once, so the due, incorporation, last-payment and period dates all hold the
        // same string.
        String refday = TO_Tools.getDagsDatoPlus_DDMMYYYY(dageTilModtagelsesDato);
        this.sForfaldsdato = refday;
        this.sIndarbejdelsesDato = refday;
        this.sSidsteBetalingsdato = refday;
        this.sValutaKode = "DKK";
        this.sBeloeb = sBeloeb;
        this.sPeriodeFraDato = refday;
        this.sPeriodeTilDato = refday;
        this.sRenteregelNummer = "001";
        this.sRentesatsRegel = "07";
        this.sRentesats = "2,0";
        this.sPersonCPRNummer = sPersonCPRNummer;
        this.sHovedFordringsID = "";
        this.sFordringshaverBeskrivelse = "";
        this.sAlternativKontaktID = "";
        this.sVirksomhedSENummer = "";
        this.sHaeftelsesForaeldelsesdato = "";
        this.chk_HaeftelseUnderBobehandling = false;
        this.chk_HaeftelsesAfgoerelse = false;
        this.sHaeftelsesAfgoerelsesdato = "";
        this.chk_HaeftelsesUdligning = false;
        this.sHaeftelsesForligsdato = "";
        this.sNoteTekst = "";
        this.sDokumentType = "";
        this.sDokumentFilType = "";
        this.sDokumentFilIndhold = "";

    }

//  ---------------- Getters & Setters ----------------

    public IFordringstype getType() {
        return type;
    }

    /**
     * Builds the id digit by digit: each of the 14 positions gets rand.nextInt(10), which gives 0
     * to 9, turned into its character by Character.forDigit. Zeros may lead, so the result is
     * always 14 characters, for example "00417…". A new Random is made on every call.
     */
    public static String generateRandomFordringsID() {
        char[] id = new char[FORDRINGS_ID_LENGTH];
        Random rand = new Random();
        for (int i = 0; i < id.length; i++) {
            id[i] = Character.forDigit(rand.nextInt(10), 10);
        }
        return String.valueOf(id);
    }

    public int getDageTilModtagelsesDato() {
        return dageTilModtagelsesDato;
    }

    /**
     * Only stores the offset. The date fields were already filled in by the constructor and are
     * not changed here.
     */
    public void setDageTilModtagelsesDato(int dageTilModtagelsesDato) {
        this.dageTilModtagelsesDato = dageTilModtagelsesDato;
    }

    public String getsFormularkilde() {
        return sFormularkilde;
    }

    public void setsFormularkilde(String sFormularkilde) {
        this.sFormularkilde = sFormularkilde;
    }

    public String getsModtagelsesdatoPrimaer() {
        return sModtagelsesdatoPrimaer;
    }

    public void setsModtagelsesdatoPrimaer(String sModtagelsesdatoPrimaer) {
        this.sModtagelsesdatoPrimaer = sModtagelsesdatoPrimaer;
    }

    public String getsAktionsID() {
        return sAktionsID;
    }

    public void setsAktionsID(String sAktionsID) {
        this.sAktionsID = sAktionsID;
    }

    public String getsFordringshaverID() {
        return sFordringshaverID;
    }

    public String getsFordringstypeKode() {
        return sFordringstypeKode;
    }

    /**
     * Needs a non-null type: unlike fordringsTypeNavn there is no check, so a claim built without
     * a type throws NullPointerException here.
     */
    public String getsFordringstypeId() {
        return type.getFordringstypeId();
    }

    public String getsFordringshaverReference() {
        return sFordringshaverReference;
    }

    public void setsFordringshaverReference(String sFordringshaverReference) {
        this.sFordringshaverReference = sFordringshaverReference;
    }

    public String getsFordringsID() {
        return sFordringsID;
    }

    public void setsFordringsID(String sFordringsID) {
        this.sFordringsID = sFordringsID;
    }

    public String getsModtagelsesdatoFordring() {
        return sModtagelsesdatoFordring;
    }

    public void setsModtagelsesdatoFordring(String sModtagelsesdatoFordring) {
        this.sModtagelsesdatoFordring = sModtagelsesdatoFordring;
    }

    public String getsForfaldsdato() {
        return sForfaldsdato;
    }

    public void setsForfaldsdato(String sForfaldsdato) {
        this.sForfaldsdato = sForfaldsdato;
    }

    public String getsIndarbejdelsesDato() {
        return sIndarbejdelsesDato;
    }

    public void setsIndarbejdelsesDato(String sIndarbejdelsesDato) {
        this.sIndarbejdelsesDato = sIndarbejdelsesDato;
    }

    public String getsSidsteBetalingsdato() {
        return sSidsteBetalingsdato;
    }

    public void setsSidsteBetalingsdato(String sSidsteBetalingsdato) {
        this.sSidsteBetalingsdato = sSidsteBetalingsdato;
    }

    public String getsValutaKode() {
        return sValutaKode;
    }

    public void setsValutaKode(String sValutaKode) {
        this.sValutaKode = sValutaKode;
    }

    public String getsBeloeb() {
        return sBeloeb;
    }

    public void setsBeloeb(String sBeloeb) {
        this.sBeloeb = sBeloeb;
    }

    public String getsPeriodeFraDato() {
        return sPeriodeFraDato;
    }

    public void setsPeriodeFraDato(String sPeriodeFraDato) {
        this.sPeriodeFraDato = sPeriodeFraDato;
    }

    public String getsPeriodeTilDato() {
        return sPeriodeTilDato;
    }

    public void setsPeriodeTilDato(String sPeriodeTilDato) {
        this.sPeriodeTilDato = sPeriodeTilDato;
    }

    public String getsRenteregelNummer() {
        return sRenteregelNummer;
    }

    public void setsRenteregelNummer(String sRenteregelNummer) {
        this.sRenteregelNummer = sRenteregelNummer;
    }

    public String getsRentesatsRegel() {
        return sRentesatsRegel;
    }

    public void setsRentesatsRegel(String sRentesatsRegel) {
        this.sRentesatsRegel = sRentesatsRegel;
    }

    public String getsRentesats() {
        return sRentesats;
    }

    public void setsRentesats(String sRentesats) {
        this.sRentesats = sRentesats;
    }

    public String getsPersonCPRNummer() {
        return sPersonCPRNummer;
    }

    public void setsPersonCPRNummer(String sPersonCPRNummer) {
        this.sPersonCPRNummer = sPersonCPRNummer;
    }

    public String getsHovedFordringsID() {
        return sHovedFordringsID;
    }

    public void setsHovedFordringsID(String sHovedFordringsID) {
        this.sHovedFordringsID = sHovedFordringsID;
    }

    public String getsFordringshaverBeskrivelse() {
        return sFordringshaverBeskrivelse;
    }

    public void setsFordringshaverBeskrivelse(String sFordringshaverBeskrivelse) {
        this.sFordringshaverBeskrivelse = sFordringshaverBeskrivelse;
    }

    public String getsAlternativKontaktID() {
        return sAlternativKontaktID;
    }

    public void setsAlternativKontaktID(String sAlternativKontaktID) {
        this.sAlternativKontaktID = sAlternativKontaktID;
    }

    public String getsVirksomhedSENummer() {
        return sVirksomhedSENummer;
    }

    public void setsVirksomhedSENummer(String sVirksomhedSENummer) {
        this.sVirksomhedSENummer = sVirksomhedSENummer;
    }

    public String getsHaeftelsesForaeldelsesdato() {
        return sHaeftelsesForaeldelsesdato;
    }

    public void setsHaeftelsesForaeldelsesdato(String sHaeftelsesForaeldelsesdato) {
        this.sHaeftelsesForaeldelsesdato = sHaeftelsesForaeldelsesdato;
    }

    public boolean isChk_HaeftelseUnderBobehandling() {
        return chk_HaeftelseUnderBobehandling;
    }

    public void setChk_HaeftelseUnderBobehandling(boolean chk_HaeftelseUnderBobehandling) {
        this.chk_HaeftelseUnderBobehandling = chk_HaeftelseUnderBobehandling;
    }

    public boolean isChk_HaeftelsesAfgoerelse() {
        return chk_HaeftelsesAfgoerelse;
    }

    public void setChk_HaeftelsesAfgoerelse(boolean chk_HaeftelsesAfgoerelse) {
        this.chk_HaeftelsesAfgoerelse = chk_HaeftelsesAfgoerelse;
    }

    public String getsHaeftelsesAfgoerelsesdato() {
        return sHaeftelsesAfgoerelsesdato;
    }

    public void setsHaeftelsesAfgoerelsesdato(String sHaeftelsesAfgoerelsesdato) {
        this.sHaeftelsesAfgoerelsesdato = sHaeftelsesAfgoerelsesdato;
    }

    public boolean isChk_HaeftelsesUdligning() {
        return chk_HaeftelsesUdligning;
    }

    public void setChk_HaeftelsesUdligning(boolean chk_HaeftelsesUdligning) {
        this.chk_HaeftelsesUdligning = chk_HaeftelsesUdligning;
    }

    public String getsHaeftelsesForligsdato() {
        return sHaeftelsesForligsdato;
    }

    public void setsHaeftelsesForligsdato(String sHaeftelsesForligsdato) {
        this.sHaeftelsesForligsdato = sHaeftelsesForligsdato;
    }

    public String getsNoteTekst() {
        return sNoteTekst;
    }

    public void setsNoteTekst(String sNoteTekst) {
        this.sNoteTekst = sNoteTekst;
    }

    public String getsDokumentType() {
        return sDokumentType;
    }

    public void setsDokumentType(String sDokumentType) {
        this.sDokumentType = sDokumentType;
    }

    public String getsDokumentFilType() {
        return sDokumentFilType;
    }

    public void setsDokumentFilType(String sDokumentFilType) {
        this.sDokumentFilType = sDokumentFilType;
    }

    public String getsDokumentFilIndhold() {
        return sDokumentFilIndhold;
    }

    public void setsDokumentFilIndhold(String sDokumentFilIndhold) {
        this.sDokumentFilIndhold = sDokumentFilIndhold;
    }

    public String getsFormulartype() {
        return sFormulartype;
    }

    public void setsFormulartype(String sFormulartype) {
        this.sFormulartype = sFormulartype;
    }

    /**
     * Returns the type's description. It fails fast with InputMismatchException when the claim was
     * built without a type.
     */
    public String fordringsTypeNavn(){
        if( type == null ){
            throw new InputMismatchException("FordringsTypeNavn is empty because this Fordring has no type.");
        }
        return type.getDescription();
    }

    public ArrayList<Fordring> getUnderFordringer() {
        return underFordringer;
    }

    public void setUnderFordringer(ArrayList<Fordring> underFordringer) {
        this.underFordringer = underFordringer;
    }

    /**
     * Creates the list on first use, then ties the child to this claim before storing it. The
     * child's person number is overwritten with this claim's, and its main id is set to this
     * claim's current id. Both are copies, so a later setsFordringsID or setsPersonCPRNummer on
     * the parent does not reach children already added. A null child fails at the first setter
     * call.
     */
    public void addUnderFordring( Fordring underFordring ) {
        if( getUnderFordringer() == null) {
            setUnderFordringer(new ArrayList<>());
        }
        // Runs before the add, so the child is stored already carrying the parent's values.
        underFordring.setsPersonCPRNummer(getsPersonCPRNummer());
        underFordring.setsHovedFordringsID(getsFordringsID());
        underFordringer.add(underFordring);
    }

}
