package nl.renretra.invoice.model;

import java.math.BigDecimal;

import nl.renretra.invoice.detection.DetectedInvoiceData;
import nl.renretra.invoice.model.input.InvoiceFile;

/**
 * An invoice file with the total the user works on.
 */
public class Invoice {

    private final InvoiceFile file;
    private BigDecimal total;

    public Invoice(InvoiceFile file) {
        this.file = file;
    }

    /**
     * Detection runs on every load, so the detected amount only fills a total that is still
     * empty; a total the user edited survives going back to the invoice.
     */
    public void apply(DetectedInvoiceData detectedInvoiceData) {
        if (total == null) {
            total = detectedInvoiceData.getTotalAmount();
        }
    }

    public InvoiceFile getFile() {
        return file;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
