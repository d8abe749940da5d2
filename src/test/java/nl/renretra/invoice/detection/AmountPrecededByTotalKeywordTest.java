/*
 * Checks that the detector takes the amount written after a "total" or "totaal" keyword, in any
 * letter case and on a later line. When no keyword precedes a number, it returns the shared EMPTY
 * instance.
 */
package nl.renretra.invoice.detection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class AmountPrecededByTotalKeywordTest {

	private final AmountPrecededByTotalKeyword detector = new AmountPrecededByTotalKeyword();

	@Test
	void findsTheAmountAfterTheTotalKeyword() {
		assertEquals(new BigDecimal("30.86"), detector.detect("total 30.86").getTotalAmount());
		assertEquals(new BigDecimal("1250"), detector.detect("totaal 1250").getTotalAmount());
		assertEquals(new BigDecimal("30.86"), detector.detect("TOTAL 30.86").getTotalAmount());
		// The subtotal line is passed over: the answer is 30.86 from the total line, not 25.50.
		assertEquals(new BigDecimal("30.86"), detector.detect("subtotal 25.50\nVAT 5.36\ntotal 30.86").getTotalAmount());
		// BigDecimal cannot parse "30,86", so the whole-digits pattern answers
		assertEquals(new BigDecimal("30"), detector.detect("total 30,86").getTotalAmount());
		assertSame(DetectedInvoiceData.EMPTY, detector.detect("amount 30.86"));
	}
}
