/*
 * Scoring rule for a candidate number: it holds a measured value and rates the candidate against
 * every number found.
 */
package nl.renretra.invoice.detection.heuristics;

import java.util.List;

import nl.renretra.invoice.detection.InvoiceNumber;

public interface Heuristic<T> {
	
	T getValue();
	
	Integer getScore(InvoiceNumber numberToScore, List<InvoiceNumber> allNumbers);

}
