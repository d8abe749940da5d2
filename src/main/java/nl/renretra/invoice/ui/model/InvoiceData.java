package nl.renretra.invoice.ui.model;

import java.math.BigDecimal;

/**
 * The invoice data as entered in the view.
 */
public class InvoiceData {

    private final BigDecimal total;

    public InvoiceData(BigDecimal total) {
        this.total = total;
    }

    public BigDecimal getTotal() {
        return total;
    }
}
