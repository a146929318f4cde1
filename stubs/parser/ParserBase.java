package parser;

// Compile-only stand-in for Jackson's ParserBase number state: nothing in the app reaches it.
import java.math.BigDecimal;
import java.math.BigInteger;

import util.TextBuffer;

public abstract class ParserBase extends JsonParser {

    public static final BigInteger BI_MIN_LONG = BigInteger.valueOf(Long.MIN_VALUE);

    public static final BigInteger BI_MAX_LONG = BigInteger.valueOf(Long.MAX_VALUE);

    public static final BigDecimal BD_MIN_LONG = new BigDecimal(BI_MIN_LONG);

    public static final BigDecimal BD_MAX_LONG = new BigDecimal(BI_MAX_LONG);

    public int numTypesValid;

    public int numberInt;

    public long numberLong;

    public double numberDouble;

    public BigInteger numberBigInt;

    public BigDecimal numberBigDecimal;

    public TextBuffer textBuffer;

    public int intLength;

    public boolean numberNegative;

    /**
     * Abstract in this stub, unlike Jackson's ParserBase, which implements number parsing, long
     * overflow reporting and int conversion itself.
     */
    public abstract void parseNumericValue(int expectedType);

    public abstract void reportOverflowLong();

    public abstract void convertNumberToInt();
}
