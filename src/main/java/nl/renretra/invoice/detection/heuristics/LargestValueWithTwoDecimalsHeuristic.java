package nl.renretra.invoice.detection.heuristics;

import java.math.BigDecimal;
import java.util.List;

import nl.renretra.invoice.detection.InvoiceNumber;
import nl.renretra.invoice.detection.RegexUtils;

/**
 * True for a number written with two decimals whose value is the largest among the numbers so
 * written.
 */
public class LargestValueWithTwoDecimalsHeuristic implements Heuristic<Boolean> {

	private Boolean value;

	@Override
	public Boolean getValue() {
		return value;
	}

	@Override
	public Integer getScore(InvoiceNumber numberToScore, List<InvoiceNumber> allNumbers) {
		// No number occurs more often than there are numbers, so the occurrence heuristic cannot
		// outweigh this score.
		return value ? allNumbers.size() : 0;
	}

	public static Heuristic detect(InvoiceNumber invoiceNumber, List<InvoiceNumber> allNumbers) {
		BigDecimal largest = allNumbers.stream()
				.filter(nr -> RegexUtils.hasDecimalPoints(nr.getText()))
				.map(InvoiceNumber::getValue)
				.max(BigDecimal::compareTo).orElse(null);
		return new LargestValueWithTwoDecimalsHeuristic(RegexUtils.hasDecimalPoints(invoiceNumber.getText())
				&& invoiceNumber.getValue().compareTo(largest) == 0);
	}

	public LargestValueWithTwoDecimalsHeuristic(Boolean value) {
		this.value = value;
	}
}
