/*
 * Picks an invoice total by scoring every number found in the text. `HeuristicsGatherer` supplies
 * each number with its heuristics, and each number's score is the sum of their scores. The
 * highest-scoring number's value becomes the detected total.
 */
package nl.renretra.invoice.detection.heuristics;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import nl.renretra.invoice.detection.DetectedInvoiceData;
import nl.renretra.invoice.detection.InvoiceDataDetector;
import nl.renretra.invoice.detection.InvoiceNumber;

import org.apache.commons.lang3.tuple.Pair;

public class HeuristicsInvoiceDataDetector implements InvoiceDataDetector {

	@Override
	public DetectedInvoiceData detect(String text) {
		List<Pair<InvoiceNumber, List<Heuristic>>> heuristics = new HeuristicsGatherer().extractHeuristicsFrom(text);
		// The full list is rebuilt from the pairs so that each heuristic scores against the same
		// numbers that were gathered.
		List<InvoiceNumber> allNumbers = heuristics.stream().map(p -> p.getLeft()).collect(Collectors.toList());
		InvoiceNumber total = heuristics.stream()
								.map(pair -> pair.getLeft().withScore(getTotalScore(pair, allNumbers)))
								.max(Comparator.comparing(InvoiceNumber::getScore)).orElse(null);
		// Text with no numbers leaves the stream empty, so `max` yields null and the result is
		// `EMPTY`.
		return total == null ? DetectedInvoiceData.EMPTY : new DetectedInvoiceData(total.getValue());
	}

	 /**
	  * Sums every heuristic's score for one number, starting from 0, so an empty heuristic list
	  * scores 0; for example, scores 3 and 1 give 4.
	  */
	 public static Integer getTotalScore(Pair<InvoiceNumber,
					 										  List<Heuristic>> numbersAndTheirHeuristics,
					 										  List<InvoiceNumber> allNumbers) {
	 	return numbersAndTheirHeuristics.getRight().stream()
				 .map(h -> h.getScore(numbersAndTheirHeuristics.getLeft(), allNumbers)).reduce(0, Integer::sum);
	 	}
}
