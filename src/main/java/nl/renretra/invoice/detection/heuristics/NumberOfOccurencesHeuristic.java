/*
 * Rates a number by how often its value repeats in the text. `detect` stores the number's own
 * count, and `getScore` compares that count with the highest count among numbers of a different
 * value.
 */
package nl.renretra.invoice.detection.heuristics;

import java.util.List;

import nl.renretra.invoice.detection.InvoiceNumber;

public class NumberOfOccurencesHeuristic implements Heuristic<Long> {

	private Long value;

	@Override
	public Long getValue() {
		return value;
	}

	@Override
	public Integer getScore(InvoiceNumber numberToScore, List<InvoiceNumber> allNumbers) {
		// score is this number's frequency divided by the highest frequency among the other numbers
		Long secondLargestNumberFrequency = allNumbers.stream()
							.filter(nr -> nr.getValue().doubleValue() != numberToScore.getValue().doubleValue())
							.map(nr -> getNumberOfOccurrences(nr, allNumbers))
							.max(Long::compareTo).orElse(1L);

		// Long division truncates before rounding: a count of 3 against 2 gives 1. With no
		// differing numbers, the divisor defaults to 1, so the score equals the count.
		return Math.round( value / secondLargestNumberFrequency);
	}

	public static Heuristic detect(InvoiceNumber invoiceNumber, List<InvoiceNumber> allNumbers) {
		// The count includes the number itself, so it is at least 1.
		long count = getNumberOfOccurrences(invoiceNumber, allNumbers);
		return new NumberOfOccurencesHeuristic(count);
	}

	private static Long getNumberOfOccurrences(InvoiceNumber invoiceNumber, List<InvoiceNumber> allNumbers) {
		// Values are compared as doubles, so 1.50 and 1.5 count as the same number.
		return allNumbers.stream()
				.filter(nr -> nr.getValue().doubleValue() == invoiceNumber.getValue().doubleValue()).count();
	}

	public NumberOfOccurencesHeuristic(Long value) {
		this.value = value;
	}
}
