/*
 * Lists the creditors this code knows. Each constant is mapped by a switch to an id string, a long
 * display name and a short name. All three switches cover every constant, so their default
 * branches only matter if a constant is added without matching cases.
 */
package priraren.taxobjects;

public enum Fordringshaver {

    RIM, // aka. "Restance Inddrivelses Myndigheden"
    RIGSPOLITIET,
    DR,
    KOBRA,

    ;

    /**
     * Ids are returned as strings of digits; for example, RIGSPOLITIET gives "1204".
     */
    public String id(){
        switch( this ){
            case RIM : return "1000";
            case RIGSPOLITIET : return "1204";
            case DR : return "1229";
            case KOBRA : return "1001";

            // Unreachable for the current four constants. A new constant without a case here would
            // make id() return null.
            default:
                return null;
        }
    }

    public String longName(){
        switch( this ){
            case RIM : return "Restance Inddrivelses Myndigheden";
            case RIGSPOLITIET : return "Rigspolitiet";
            case DR : return "Danmarks Radio";
            case KOBRA : return "KOBRA";

            default:
                return null;
        }
    }

    /**
     * For RIM and DR this gives the abbreviation while longName gives the full name; for the other
     * two constants both methods return the same text.
     */
    public String normalName(){
        switch( this ){
            case RIM : return "RIM";
            case RIGSPOLITIET : return "Rigspolitiet";
            case DR : return "DR";
            case KOBRA : return "KOBRA";

            default:
                return null;
        }
    }
}
