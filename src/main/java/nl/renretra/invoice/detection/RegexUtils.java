package nl.renretra.invoice.detection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds amounts in free text and normalises comma or dot separators so each parses to a
 * two-decimal BigDecimal.
 */
public class RegexUtils {

	private static final Logger log = LoggerFactory.getLogger(RegexUtils.class);

	public static final char COMMA = ',';
	public static final char DOT = '.';

	private static final Locale LOCALE_NL = new Locale("nl");

	// we assume the following type of numbers
	// 1 or more digits at the start, followed by a dot or comma followed by 3 digits
	private static final Pattern DOT_THOUSAND_SEPARATOR_PATTERN = Pattern.compile("^[0-9]+[\\.][0-9]{3}");
	private static final Pattern COMMA_THOUSAND_SEPARATOR_PATTERN = Pattern.compile("^[0-9]+[,][0-9]{3}");
	
	// we assume the following type of numbers 
	// 1 or more digits at the start followed by a comma or a dot
	// followed by 2 digits 
	
	private static final Pattern DOT_DECIMAL_SEPARATOR_PATTERN = Pattern.compile("^[1-9]+[0-9]*[\\.][0-9]{2}$");
	private static final Pattern COMMA_DECIMAL_SEPARATOR_PATTERN = Pattern.compile("^[1-9]+[0-9]*[,][0-9]{2}$");

	private static final Pattern DECIMAL_POINTS_PATTERN = Pattern.compile("^[1-9]+[0-9]*[,\\.][0-9]{2}$");

	/**
	 * A match may not be followed by a digit, comma or dot, so "12,50" is taken whole and is never
	 * cut to "12".
	 */
	private static final Pattern NR_PATTERN = Pattern.compile("([1-9]+[0-9]*([,\\.][0-9]{2})?(?![,.0-9]))", Pattern.CASE_INSENSITIVE);

	public static List<InvoiceNumber> getAllNumbersFrom(String text) {
		List<InvoiceNumber> result = new ArrayList<>();
		Matcher m = NR_PATTERN.matcher(text);
		while (m.find()) {

			// Keeps the text as written next to the parsed value; matches that fail to parse are
			// dropped.
			String textValue = m.group();
			BigDecimal bd = toBigDecimal(m.group());
			if (bd != null) {
				result.add(new InvoiceNumber(bd, textValue));
			}

		}
		return result;
	}
	
	// we force a dot as decimal separator
	// replacing the comma if it used as decimal separator or removing it if it is
	// used as a thousand separator
	public static String forceDotAsDecimalSeparator(String number) {
		
		// Comma decimals become dots first, so "12,50" becomes "12.50". With only two fraction
		// digits, the dot thousand check below leaves it alone.
		if (usesCommaAsDecimalSeparator(number)) {
			number = number.replaceAll(",", ".");
		}
		
		// The thousand checks match a single group only: "1.250" and "1,250" become "1250", but
		// "1.250.000" is returned unchanged.
		if (usesCommaAsThousandSeparator(number)) {
			number = number.replaceAll(",","");
		} else if (usesDotAsThousandSeparator(number)) {
			number = number.replace(".","");
		}
		
		return number;
		
	}

	private static BigDecimal toBigDecimal(String nrCandidate) {
		DecimalFormat df = new DecimalFormat();
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator(DOT);
		

		df.setParseBigDecimal(true);
		df.setMaximumIntegerDigits(2);
		df.setMinimumFractionDigits(2);
		df.setDecimalFormatSymbols(dfs);

		try {
		
			// Parses through a double, then rounds half up to two decimals: "12,50" becomes 12.5,
			// then 12.50. Any parse failure returns null instead of throwing.
			BigDecimal bd = BigDecimal.valueOf(df.parse(forceDotAsDecimalSeparator(nrCandidate)).doubleValue());
			bd = bd.setScale(2, RoundingMode.HALF_UP);
			return bd;
		} catch (Exception e) {
			log.debug("Could not parse number {}", nrCandidate, e);
		}
		
		return null;
	}

	/**
	 * Each of these predicates needs the whole string to match, not just a prefix.
	 */
	public static boolean hasDecimalPoints(String numberAsString) {
		return DECIMAL_POINTS_PATTERN.matcher(numberAsString).matches();
	}

	public static boolean usesDotAsDecimalSeparator(String numberAsString) {
		return DOT_DECIMAL_SEPARATOR_PATTERN.matcher(numberAsString).matches();
	}

	public static boolean usesCommaAsDecimalSeparator(String numberAsString) {
		return COMMA_DECIMAL_SEPARATOR_PATTERN.matcher(numberAsString).matches();
	}
	
	public static boolean usesDotAsThousandSeparator(String numberAsString) {
		return DOT_THOUSAND_SEPARATOR_PATTERN.matcher(numberAsString).matches();
	}

	public static boolean usesCommaAsThousandSeparator(String numberAsString) {
		return COMMA_THOUSAND_SEPARATOR_PATTERN.matcher(numberAsString).matches();
	}

}
