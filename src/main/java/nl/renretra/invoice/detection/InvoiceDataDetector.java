/*
 * Contract for extracting invoice data such as the total amount from plain text.
 */
package nl.renretra.invoice.detection;

public interface InvoiceDataDetector {
	
	DetectedInvoiceData detect(String text);

}
