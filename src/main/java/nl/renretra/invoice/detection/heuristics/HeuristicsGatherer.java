/*
 * Turns text into candidate numbers via `RegexUtils.getAllNumbersFrom` and pairs each one with two
 * heuristics computed against the full list: largest value with two decimals, and occurrence
 * count.
 */
package nl.renretra.invoice.detection.heuristics;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import nl.renretra.invoice.detection.InvoiceNumber;
import nl.renretra.invoice.detection.RegexUtils;

import org.apache.commons.lang3.tuple.Pair;

public class HeuristicsGatherer {
	
	public List<Pair<InvoiceNumber, List<Heuristic>>> extractHeuristicsFrom(String text) {
		List<InvoiceNumber> allNumbers = RegexUtils.getAllNumbersFrom(text);
		// Repeated numbers each get their own pair, because the stream maps every match.
		return allNumbers.stream()
				.map(n -> Pair.of(n,
						Arrays.asList(
								LargestValueWithTwoDecimalsHeuristic.detect(n, allNumbers),
								NumberOfOccurencesHeuristic.detect(n, allNumbers))))
				.collect(Collectors.toList());
	}

}
