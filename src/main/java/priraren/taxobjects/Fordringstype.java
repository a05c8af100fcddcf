/*
 * Catalogues each claim type the program can build, one constant per pairing of creditor and claim
 * kind, grouped under RIM, RIGSPOLITIET, DR and KOBRA. Each constant carries its creditor, a
 * seven-character type code, a six-digit code id, a template name, an instance name and a readable
 * description. The constructor fixes these values, and the IFordringstype getters expose them
 * read-only; two of the getters hand off to the Fordringshaver for its name and id. Claim classes
 * such as Medielicens, Parkeringsafgift and the Underfordring subclasses pick a constant to tag
 * the claim they build.
 */
package priraren.taxobjects;

public enum Fordringstype implements IFordringstype {
    /**
     * Arguments go in this order: creditor, type code, code id, template name, instance name,
     * description. Five of them are Strings, so a swapped pair still compiles; new entries must
     * keep this order.
     */
    RIM_TILLAEGSAFGIFT_RIM(
            Fordringshaver.RIM,
            "AFTILLÆ",
            "000002",
            "T-AFTILL",
            "I-AFT7VK",
            "Tillægsafgift RIM"
    ),
    RIM_GEBYR_FOR_RYKKER_PAA_BETALINGSORDNING(
            Fordringshaver.RIM,
            "GERYBET",
            "000228",
            "T-GERYBE",
            "I-GERM8P",
            "Gebyr for rykker på betalingsordning"
    ),
    RIM_GEBYR_FOR_PAAKRAV(
            Fordringshaver.RIM,
            "GERYKKE",
            "000229",
            "T-GERYKK",
            "I-GEREI7",
            "Gebyr for påkrav"
    ),
    RIM_GEBYR_FOR_TILSIGELSE(
            Fordringshaver.RIM,
            "GETILSI",
            "000230",
            "T-GETILS",
            "I-GETH63",
            "Gebyr for tilsigelse"
    ),
    RIM_OMKOSTNINGER_INDDRIVELSE(
            Fordringshaver.RIM,
            "GEINDDR",
            "000220",
            "T-GEINDD",
            "I-GEIAA5",
            "Omkostninger, Inddrivelse"
    ),
    RIM_RETSAFGIFT(
            Fordringshaver.RIM,
            "RETSAFG",
            "000444",
            "T-RETSAF",
            "I-RETMEB",
            "Retsafgift"
    ),
    /**
     * This entry and the next four are the five interest and fee kinds that every creditor group
     * repeats. RIGSPOLITIET, DR and KOBRA each have their own copies with the same code and code
     * id but a different creditor and template name.
     */
    RIM_GEBYR_OPKRAEVNING_PBS(
            Fordringshaver.RIM,
            "GEOPPBS",
            "000520",
            "T-GEOPPR",
            "notused",
            "Gebyr, opkrævning PBS"
    ),
    /**
     * Because a code such as REOPKRÆ with code id 000438 maps to four constants, a search by type
     * code or code id alone is ambiguous; the creditor must be matched as well.
     */
    RIM_RENTE_OPKRAEVNING(
            Fordringshaver.RIM,
            "REOPKRÆ",
            "000438",
            "T-REOPK4",
            "notused",
            "Rente, Opkrævning"
    ),
    RIM_INDDRIVELSESRENTE_GENINDSENDT(
            Fordringshaver.RIM,
            "REINDGI",
            "000523",
            "T-REIND4",
            "notused",
            "Inddrivelsesrente, genindsendt"
    ),
    RIM_INDDRIVELSESRENTE_FORDRINGSHAVER_BEREGNET(
            Fordringshaver.RIM,
            "REFHIND",
            "000522",
            "T-REINDR",
            "notused",
            "Inddrivelsesrente, Fordringshaver beregnet"
    ),
    RIM_GEBYR_OPKRAEVNING(
            Fordringshaver.RIM,
            "GEOPKRÆ",
            "000225",
            "T-GEOPK4",
            "notused",
            "Gebyr, Opkrævning"
    ),
    RIGSPOLITIET_AFSONINGSOMKOSTNINGER(
            Fordringshaver.RIGSPOLITIET,
            "DAAFSON",
            "000025",
            "T-DAAFSO",
            "I-DAABUJ",
            "Afsoningsomkostninger"
    ),
    /**
     * Parkeringsafgift passes this constant to Fordring and also stores its own copy of the code
     * DAPAFGI.
     */
    RIGSPOLITIET_PARKERINGSAFGIFTER(
            Fordringshaver.RIGSPOLITIET,
            "DAPAFGI",
            "000034",
            "T-DAPAFG",
            "I-DAP8WO",
            "Parkeringsafgifter"
    ),
    RIGSPOLITIET_POLITIKRAV_ANDET(
            Fordringshaver.RIGSPOLITIET,
            "POANDEP",
            "000396",
            "T-POANDE",
            "I-POAQIM",
            "Politikrav, andet"
    ),
    RIGSPOLITIET_BOEDE_RIGSPOLITIET(
            Fordringshaver.RIGSPOLITIET,
            "POBØDPO",
            "000402",
            "T-POBØD",
            "I-POB1EY",
            "Bøde politiet"
    ),
    RIGSPOLITIET_ERSTATNING(
            Fordringshaver.RIGSPOLITIET,
            "POERSPO",
            "000405",
            "T-PØRSP",
            "I-PØ2YS",
            "Erstatning"
    ),
    RIGSPOLITIET_KONFISKATION(
            Fordringshaver.RIGSPOLITIET,
            "POKONPO",
            "000407",
            "T-POKONP",
            "I-POKMXB",
            "Konfiskation"
    ),
    RIGSPOLITIET_OFFERBIDRAG(
            Fordringshaver.RIGSPOLITIET,
            "POOFBID",
            "000409",
            "T-POOFBI",
            "I-POOH0W",
            "Offerbidrag"
    ),
    RIGSPOLITIET_SAGSOMKOSTNINGER_RIGSPOLITIET(
            Fordringshaver.RIGSPOLITIET,
            "POSAGPO",
            "000410",
            "T-POSAGP",
            "I-POSQGL",
            "Sagsomkostninger - politiet"
    ),
    RIGSPOLITIET_TVANGSBOEDE(
            Fordringshaver.RIGSPOLITIET,
            "POTVAPO",
            "000414",
            "T-POTVAP",
            "I-POT0TT",
            "Tvangsbøde"
    ),
    RIGSPOLITIET_RENTE_OPKRAEVNING(
            Fordringshaver.RIGSPOLITIET,
            "REOPKRÆ",
            "000438",
            "T-REOPKR",
            "I-REOZHP",
            "Rente, Opkrævning"
    ),
    RIGSPOLITIET_INDDRIVELSESRENTE_GENINDSENDT(
            Fordringshaver.RIGSPOLITIET,
            "REINDGI",
            "000523",
            "T-REINDG",
            "I-REIHVD",
            "Inddrivelsesrente, genindsendt"
    ),
    RIGSPOLITIET_GEBYR_OPKRAEVNING(
            Fordringshaver.RIGSPOLITIET,
            "GEOPKRÆ",
            "000225",
            "T-GEOPKR",
            "I-GEOIC4",
            "Gebyr, Opkrævning"
    ),
    RIGSPOLITIET_GEBYR_OPKRAEVNING_PBS(
            Fordringshaver.RIGSPOLITIET,
            "GEOPPBS",
            "000520",
            "T-GEOPPP",
            "I-GEOVXU",
            "Gebyr, opkrævning PBS"
    ),
    RIGSPOLITIET_INDDRIVELSESRENTE_FORDRINGSHAVER_BEREGNET(
            Fordringshaver.RIGSPOLITIET,
            "REFHIND",
            "000522",
            "T-REINDP",
            "I-REIP9Z",
            "Inddrivelsesrente, Fordringshaver beregnet"
    ),
    /**
     * Medielicens builds its claims with this constant and sets the matching code LIMEDIE itself.
     */
    DR_MEDIELICENS_TIL_DR(
            Fordringshaver.DR,
            "LIMEDIE",
            "000295",
            "T-LIMEDI",
            "I-LIM1UB",
            "Medielicens (til DR)"
    ),
    DR_INDDRIVELSESRENTE_GENINDSENDT(
            Fordringshaver.DR,
            "REINDGI",
            "000523",
            "T-REIND2",
            "I-REIZNI",
            "Inddrivelsesrente, genindsendt"
    ),
    /**
     * Renteopkraevning assigns this constant to every interest charge it builds.
     */
    DR_RENTE_OPKRAEVNING(
            Fordringshaver.DR,
            "REOPKRÆ",
            "000438",
            "T-REOPK2",
            "I-REOQL8",
            "Rente, Opkrævning"
    ),
    DR_GEBYR_OPKRAEVNING_PBS(
            Fordringshaver.DR,
            "GEOPPBS",
            "000520",
            "T-GEOPPB",
            "I-GEOB8C",
            "Gebyr, opkrævning PBS"
    ),
    /**
     * Gebyropkraevning assigns this constant to every fee charge it builds.
     */
    DR_GEBYR_OPKRAEVNING(
            Fordringshaver.DR,
            "GEOPKRÆ",
            "000225",
            "T-GEOPK2",
            "I-GEO2ZY",
            "Gebyr, Opkrævning"
    ),
    DR_INDDRIVELSESRENTE_FORDRINGSHAVER_BEREGNET(
            Fordringshaver.DR,
            "REFHIND",
            "000522",
            "T-REINDD",
            "*)",
            "Inddrivelsesrente, Fordringshaver beregnet"
    ),
    KOBRA_ACONTO_ARBEJDSMARKEDSBIDRAG(
            Fordringshaver.KOBRA,
            "PSACARB",
            "000416",
            "T-PSACAR",
            "I-PSAGEE",
            "Aconto Arbejdsmarkedsbidrag"
    ),
    KOBRA_ARBEJDSMARKEDSBIDRAG(
            Fordringshaver.KOBRA,
            "PSARBMB",
            "000418",
            "T-PSARBM",
            "I-PSA2V3",
            "Arbejdsmarkedsbidrag"
    ),
    KOBRA_ARBEJDSMARKEDSBIDRAG_RENTER(
            Fordringshaver.KOBRA,
            "PSARBRE",
            "000419",
            "T-PSARBR",
            "I-PSAH31",
            "Arbejdsmarkedsbidrag, Renter"
    ),
    KOBRA_B_SKAT(
            Fordringshaver.KOBRA,
            "PSBSKAT",
            "000420",
            "T-PSBSKA",
            "I-PSBDCU",
            "B-skat"
    ),
    KOBRA_B_SKAT_RENTE(
            Fordringshaver.KOBRA,
            "PSBSKRE",
            "000421",
            "T-PSBSKR",
            "I-PSBUAD",
            "B-skat, Rente"
    ),
    KOBRA_RESTSKAT_RENTE(
            Fordringshaver.KOBRA,
            "PSRESRE",
            "000423",
            "T-PSRESR",
            "I-PSR091",
            "Restskat, Rente"
    ),
    KOBRA_RESTSKAT(
            Fordringshaver.KOBRA,
            "PSRESTS",
            "000424",
            "T-PSREST",
            "I-PSR7PS",
            "Restskat"
    ),
    KOBRA_SAERLIG_INDKOMSTSKAT(
            Fordringshaver.KOBRA,
            "PSSÆRLI",
            "000425",
            "T-PSSÆR",
            "I-PSSLQ9",
            "Særlig indkomstskat"
    ),
    KOBRA_INDDRIVELSESRENTE_GENINDSENDT(
            Fordringshaver.KOBRA,
            "REINDGI",
            "000523",
            "T-REIND3",
            "I-REI5DV",
            "Inddrivelsesrente, genindsendt"
    ),
    /**
     * The instance name here is the text "not used"; other constants hold "notused" or "*)" in
     * this slot. The instance name is therefore not always an "I-" name, and code reading it
     * cannot rely on that prefix.
     */
    KOBRA_GEBYR_OPKRAEVNING(
            Fordringshaver.KOBRA,
            "GEOPKRÆ",
            "000225",
            "T-GEOPK3",
            "not used",
            "Gebyr, Opkrævning"
    ),
    KOBRA_RENTE_OPKRAEVNING(
            Fordringshaver.KOBRA,
            "REOPKRÆ",
            "000438",
            "T-REOPK3",
            "not used",
            "Rente, Opkrævning"
    ),
    KOBRA_GEBYR_OPKRAEVNING_PBS(
            Fordringshaver.KOBRA,
            "GEOPPBS",
            "000520",
            "T-GEOPPK",
            "not used",
            "Gebyr, opkrævning PBS"
    ),
    KOBRA_INDDRIVELSESRENTE_FORDRINGSHAVER_BEREGNET(
            Fordringshaver.KOBRA,
            "REFHIND",
            "000522",
            "T-REINDK",
            "*)",
            "Inddrivelsesrente, Fordringshaver beregnet"
    ),
    /**
     * REINDTL with code id 000524 appears only here; no other creditor group has this kind.
     */
    KOBRA_TIDLIGERE_BEREGNET_INDDRIVELSESRENTER(
            Fordringshaver.KOBRA,
            "REINDTL",
            "000524",
            "T-REINDT",
            "I-REIZI1",
            "Tidligere beregnet inddrivelsesrenter"
    ),
    /**
     * The lone semicolon ends the constant list. A new constant goes above it, with a comma after
     * the previous entry.
     */
    ;


    /**
     * Set once in the constructor and never reassigned.
     */
    private Fordringshaver fordringshaver;
    /**
     * Seven-character type code, such as "LIMEDIE"; several constants share the same value.
     */
    private String fordringstypekode;
    /**
     * Six-digit code id held as a String, which keeps the leading zeros of a value like "000295"
     * that an int would drop.
     */
    private String fordringstypekodeId;
    /**
     * Template name, starting "T-" in every constant and different for each constant in the list.
     */
    private String templateName;
    /**
     * Instance name; unlike the template name it is not distinct per constant, because several
     * constants share the same placeholder text.
     */
    private String instanceName;
    /**
     * Human-readable label, repeated word for word across creditor groups, so it cannot identify a
     * constant either.
     */
    private String description;

    /**
     * Enum constructors are implicitly private, so these values can only come from the constant
     * list; each argument is copied into its field without checks.
     */
    Fordringstype(Fordringshaver fordringshaver, String fordringstypekode, String fordringstypekodeId, String templateName, String instanceName, String description) {
        this.fordringshaver = fordringshaver;
        this.fordringstypekode = fordringstypekode;
        this.fordringstypekodeId = fordringstypekodeId;
        this.templateName = templateName;
        this.instanceName = instanceName;
        this.description = description;
    }

    /**
     * The name comes from the creditor's normalName(), not from a field of this enum.
     */
    @Override
    public String getFordringshaverNavn() {
        return fordringshaver.normalName();
    }

    /**
     * The id comes from fordringshaver.id(); Medielicens and Parkeringsafgift store a fixed
     * creditor id of their own in the claim.
     */
    @Override
    public String getFordringshaverId() {
        return fordringshaver.id();
    }

    @Override
    public String getFordringstypekode() {
        return fordringstypekode;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getTemplateName() {
        return templateName;
    }

    @Override
    public String getInstanceName() {
        return instanceName;
    }

    /**
     * Returns the six-digit code id (fordringstypekodeId), not the seven-character code that
     * getFordringstypekode returns.
     */
    @Override
    public String getFordringstypeId() {
        return fordringstypekodeId;
    }
}
