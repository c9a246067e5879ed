package unnamed;

/**
 * Country codes of the spreadsheet settings: new settings take {@code USA} as the display language
 * and {@code UK} as the regional settings.
 */
public final class CountryCode {
    /** United States. */
    public static final CountryCode USA = new CountryCode("US");
    /** United Kingdom. */
    public static final CountryCode UK = new CountryCode("UK");

    public final String code;

    private CountryCode(String code) {
        this.code = code;
    }

    /** The two-letter code. */
    public String getCode() {
        return code;
    }
}
