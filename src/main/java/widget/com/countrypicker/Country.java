package widget.com.countrypicker;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a country.
 */
public final class Country extends CountryBase {

    private static final String UNKNOWN = "UNKNOWN";

    // Map containing definitions for each Continent.
    private static final Map<String, String> continentMap = new HashMap<String, String>() {
        {
            put("AF", "Africa");
            put("EU", "Europe");
            put("SA", "South America");
            put("NA", "North America");
            put("OC", "Oceania");
            put("AS", "Asia");
            put("AN", "Antarctica");
        }
    };

    /**
     * Resource index of this country flag.
     */
    private int flagResource;

    /**
     * This country currency.
     */
    private Currency currency;

    /**
     * Additional details. Such as Continent , Capital, ...
     */
    private CountryExtras extras;

    /**
     * Package-private, so only this package creates countries. Flag, currency and extras stay 0 or
     * null until the package-private setters fill them.
     */
    Country(String name, String isoAlpha2Code, String isoAlpha3Code, String callingCode) {
        super(name, isoAlpha2Code, isoAlpha3Code, callingCode);
    }

    /**
     * Returns the resource index of this country flag.
     */
    public final int getFlagResource() {
        return flagResource;
    }

    /**
     * Sets resource index of this country flag.
     * 
     * @param flagResource : resource index, to set.
     */
     void setFlagResource(final int flagResource) {
        this.flagResource = flagResource;
    }

    /**
     * Returns the currency object associated with this Country.
     * 
     * @return: the currency object asociated with this Country. May be null.
     * @see {@link Currency}
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * Set Currency object for this Country.
     * @param currency: A Currency object.
     */
     void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Returns the capital of this country, otherwise UNKNOWN.
     * 
     * @return: country's capital, otherwise "UNKNOWN".
     */
    public final String getCapital() {
        return (extras != null ? extras.getCapital() : UNKNOWN);
    }

    /**
     * Returns the continent in which this country is located, otherwise UNKNOWN.
     * Possible values are Asia, Europe ...
     * 
     * @return: the continent of this country, otherwise "UNKNOWN".
     */
    public final String getContinent() {
        // The code is upper-cased first, so "eu" gives "Europe". A code not in continentMap
        // returns null; UNKNOWN is returned only when extras is missing.
        return (extras != null ? continentMap.get(extras.getContinent().toUpperCase()) : UNKNOWN);
    }

    /**
     * Returns the geographical area of this country, otherwise 0.
     * 
     * @return: Returns the area of this country, otherwise 0.
     */
    public final long getArea() {
        // 0 stands for missing extras, so it cannot be told apart from a stored area of 0.
        return (extras != null ? extras.getArea() : 0);
    }

    /**
     * Returns the population of this country, otherwise 0.
     * 
     * @return: Returns the population of this country, otherwise 0.
     */
    public final long getPopulation() {
        return (extras != null ? extras.getPopulation() : 0);
    }


    @Override
    public String toString() {
        // extras is appended without a field label. An unset currency or extras prints as "null".
        return new StringBuffer("Country{").append(super.toString()).append("flagResource=").append(flagResource).append(", currency=")
                .append(currency).append(", ").append(extras).append('}').toString();
    }

    /**
     * Get CountryExtras object , which contains extra information such as population, capital and continent.
     */
    CountryExtras getExtras() {
        return extras;
    }

    /**
     * Set extra information such as the population, continent and capital for this country
     */
    void setExtras(final CountryExtras extras) {
        this.extras = extras;
    }
}
