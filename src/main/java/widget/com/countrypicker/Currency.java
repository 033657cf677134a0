package widget.com.countrypicker;

/**
 * A country's currency, by its ISO 4217 code and symbol.
 */
public class Currency {

    private final String code;
    private final String symbol;

    Currency(String code, String symbol) {
        this.code = code;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return code + " (" + symbol + ")";
    }
}
