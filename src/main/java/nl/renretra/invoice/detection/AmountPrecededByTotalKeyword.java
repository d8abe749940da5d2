/*
 * Finds the total amount in invoice text by looking for the word "total" or "totaal", in any case,
 * followed by non-digit characters and then a number. `detect` tries the builders in
 * `TRY_PATTERNS` in order, and `detectWith` compiles each builder case-insensitively. `detectWith`
 * scans the whole text for every match and parses capture group 2, which holds the number, as a
 * `BigDecimal`. It returns the largest parsed value, or `EMPTY` when no match parses.
 */
package nl.renretra.invoice.detection;

import static ru.lanwen.verbalregex.VerbalExpression.regex;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.lanwen.verbalregex.VerbalExpression.Builder;

public class AmountPrecededByTotalKeyword {
	
	private static final Logger log = LoggerFactory.getLogger(AmountPrecededByTotalKeyword.class);
	
	private static String TOTAL = "(total|totaal)";
	private static String NON_DIGIT = "[^0-9]";
	
	private static Pattern TOTAL_KEYWORD_FOLLOWED_BY_AMOUNT =
			  Pattern.compile("(total|totaal)[^0-9]*([1-9]+([,\\.][0-9]{2})?)", Pattern.CASE_INSENSITIVE);
	
	private static Pattern toPattern(Builder veb) {
		return Pattern.compile(veb.build().toString(), Pattern.CASE_INSENSITIVE);
	}
	
	/**
	 * Order matters: the decimals builder runs first, and `withoutDecimals` is tried only if it
	 * produced no amount.
	 */
	private static List<Builder> TRY_PATTERNS = Arrays.asList(withDecimals(), 
															  withoutDecimals());
	
											   
	private DetectedInvoiceData detectWith(String text, Builder builder) {
		
		log.info("Trying with pattern {}", builder.build().toString());
		
		Matcher matcher = toPattern(builder).matcher(text);
		List<BigDecimal> candidates = new ArrayList<>();
		while (matcher.find()) {
			System.out.println(matcher.group());
			System.out.println("matches");
			String nr = matcher.group(2);
			
			System.out.println(String.format(" Found number %s", nr));
			try {
				// Strings that `BigDecimal` rejects are dropped without logging, so a match can
				// leave no candidate.
				candidates.add(new BigDecimal(nr));
			}catch (Exception ignored) {}
			
			
		}
		if (candidates.size() > 0) {
			// Sorting is ascending, so the last element is the largest; for example, matches 12.50
			// and 99.00 give 99.00.
			Collections.sort(candidates);
			return new DetectedInvoiceData(candidates.get(candidates.size() - 1));
		}
		return DetectedInvoiceData.EMPTY;
	}
	
	public DetectedInvoiceData detect(String text) {
		
		for ( Builder pattern: TRY_PATTERNS) {
			DetectedInvoiceData data = detectWith(text, pattern );
			// A null amount marks `EMPTY`, meaning this pattern found nothing usable.
			if (data.getTotalAmount() != null) {
				return data;
			}
		}
		return DetectedInvoiceData.EMPTY;
		
	}
	
	private static Builder total(Builder builder) {
		return builder.capture().oneOf("total", "totaal").endCapture();
	}
	
	private static Builder withDecimals() {
		Builder builder =  total(regex());
		builder =  builder.nonDigit().zeroOrMore();
		return decimals(builder);
	}
	
	private static Builder withoutDecimals() {
		Builder builder = total(regex());
		return builder.nonDigit().zeroOrMore().capture().digit().oneOrMore().endCapture();
	}
	
	// digits, optionally followed by a comma or dot and exactly two more digits
	private static Builder decimals(Builder builder) {
		return builder.capture().digit().oneOrMore().capture().any(",\\.").digit().count(2).endCapture().count(0, 1).endCapture();	
	}
			
}
