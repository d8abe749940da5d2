/*
 * Immutable holder for a detected total amount; the shared `EMPTY` instance carries a null amount
 * to mean nothing was found.
 */
package nl.renretra.invoice.detection;

import java.math.BigDecimal;

public class DetectedInvoiceData {
	
	public static final DetectedInvoiceData EMPTY = new DetectedInvoiceData();
	
	private final BigDecimal totalAmount; 
	
	private DetectedInvoiceData() {
		this.totalAmount = null;
	}
	
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public DetectedInvoiceData(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

}
