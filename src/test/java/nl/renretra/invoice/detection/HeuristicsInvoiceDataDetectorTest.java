/*
 * Checks heuristic detection on a whole invoice text and the EMPTY result for text without
 * numbers. It also checks the number extraction underneath: comma or dot decimals, a separator
 * followed by three digits read as a thousands separator, and every value scaled to two decimals.
 */
package nl.renretra.invoice.detection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import nl.renretra.invoice.detection.heuristics.HeuristicsInvoiceDataDetector;

import org.junit.jupiter.api.Test;

class HeuristicsInvoiceDataDetectorTest {

	@Test
	void detectsTheTotalOfAnInvoiceWhoseLineAmountsRepeat() {
		HeuristicsInvoiceDataDetector detector = new HeuristicsInvoiceDataDetector();
		// The text holds 11 numbers: 2, 10,00, 20,00, 1, 5,50 twice, 25,50, 21, 5,36, 30,86 and
		// 30. Of those written with two decimals, 30,86 is the largest, so the largest-value
		// heuristic scores it 11. The 30 of "30 days" has no decimals and does not compete.
		String text = "Widget 2 x 10,00 20,00\nGadget 1 x 5,50 5,50\nSubtotal 25,50\nVAT 21% 5,36\nTotal 30,86\n"
				+ "Payment within 30 days";

		assertEquals(new BigDecimal("30.86"), detector.detect(text).getTotalAmount());
		assertSame(DetectedInvoiceData.EMPTY, detector.detect("Thank you for your order"));
	}

	@Test
	void numbersAreFoundWithCommaOrDotSeparators() {
		assertEquals("12.50", RegexUtils.forceDotAsDecimalSeparator("12,50"));
		// A dot or comma followed by exactly three digits counts as a thousands separator and is
		// dropped.
		assertEquals("1250", RegexUtils.forceDotAsDecimalSeparator("1.250"));
		assertEquals("1250", RegexUtils.forceDotAsDecimalSeparator("1,250"));

		List<InvoiceNumber> numbers = RegexUtils.getAllNumbersFrom("Total 12,50 or 9.95 of 1250 in 3 parts");
		assertEquals(List.of("12,50", "9.95", "1250", "3"),
				numbers.stream().map(InvoiceNumber::getText).collect(Collectors.toList()));
		// The whole numbers come back as 1250.00 and 3.00. The list comparison uses equals, which
		// also compares scale, so the scale of two is part of what is tested.
		assertEquals(List.of(new BigDecimal("12.50"), new BigDecimal("9.95"), new BigDecimal("1250.00"), new BigDecimal("3.00")),
				numbers.stream().map(InvoiceNumber::getValue).collect(Collectors.toList()));
	}
}
