/*
 * Extra data about a country that cannot change after construction. The constructor is
 * package-private, so only widget.com.countrypicker classes can create one, and getters read the
 * four values.
 */
package widget.com.countrypicker;

/**
 * Capital, continent code (AF, EU, SA, NA, OC, AS or AN), area and population of a country.
 */
public class CountryExtras {

    private final String capital;
    private final String continent;
    private final long area;
    private final long population;

    CountryExtras(String capital, String continent, long area, long population) {
        this.capital = capital;
        this.continent = continent;
        this.area = area;
        this.population = population;
    }

    public String getCapital() {
        return capital;
    }

    public String getContinent() {
        return continent;
    }

    public long getArea() {
        return area;
    }

    public long getPopulation() {
        return population;
    }

    /**
     * Joins the four values into one line, e.g. "capital=Lima, continent=SA, area=1285216,
     * population=32000000". Unlike CountryBase, it has no trailing separator.
     */
    @Override
    public String toString() {
        return "capital=" + capital + ", continent=" + continent + ", area=" + area + ", population=" + population;
    }
}
