/*
 * Runs a PDF table extraction on a fixed file path and ignores the text argument. `detect` always
 * returns `EMPTY`, and `main` calls it with an empty string.
 */
package nl.renretra.invoice.detection;

import com.giaybac.traprange.PDFTableExtractor;

public class TableBasedDetector {
	
	DetectedInvoiceData detect(String text)  {
		
		PDFTableExtractor extractor = new PDFTableExtractor();
		extractor.setSource("C:\\Users\\jdoe\\Documents\\invoices\\test.pdf").extract();
	
		
		return DetectedInvoiceData.EMPTY;
		
	}
	
	public static void main(String[] args) {
		new TableBasedDetector().detect("");
	}

}
