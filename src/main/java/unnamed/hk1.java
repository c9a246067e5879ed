package unnamed;

/**
 * Country codes of the spreadsheet settings: new settings take {@code f} as the display language
 * and {@code o} as the regional settings.
 */
public final class hk1 {
    /** United States. */
    public static final hk1 f = new hk1("US");
    /** United Kingdom. */
    public static final hk1 o = new hk1("UK");

    public final String code;

    private hk1(String code) {
        this.code = code;
    }

    /** The two-letter code. */
    public String b() {
        return code;
    }
}
