package widget.com.countrypicker;

/**
 * Name and codes of a country, as the subclass Country prints them.
 */
public class CountryBase {

    private final String name;
    private final String isoAlpha2Code;
    private final String isoAlpha3Code;
    private final String callingCode;

    CountryBase(String name, String isoAlpha2Code, String isoAlpha3Code, String callingCode) {
        this.name = name;
        this.isoAlpha2Code = isoAlpha2Code;
        this.isoAlpha3Code = isoAlpha3Code;
        this.callingCode = callingCode;
    }

    /**
     * Ends with ", " so that Country can append its own fields.
     */
    @Override
    public String toString() {
        return "name=" + name + ", isoAlpha2Code=" + isoAlpha2Code + ", isoAlpha3Code=" + isoAlpha3Code
                + ", callingCode=" + callingCode + ", ";
    }
}
