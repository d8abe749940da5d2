/*
 * Contract between the invoice controller and its window: calls that push invoice state in, plus
 * the ViewListeners through which user actions come out.
 */
package nl.renretra.invoice.ui;

import nl.renretra.invoice.model.Invoice;
import nl.renretra.invoice.model.PreviewSource;
import nl.renretra.invoice.ui.model.InvoiceData;

public interface InvoiceView {
    void show();

    /**
     * In InvoiceGui, invoiceIndex is zero-based and shown plus one.
     */
    void loadInvoice(Invoice invoice, int invoiceIndex, int totalNrOfInvoices);

    ViewListeners getViewListeners();

    void setNextInvoiceEnabled(boolean enabled);

    void setPreviousInvoiceEnabled(boolean enabled);

    InvoiceData getCurrentInvoiceData();

    void updatePreview(PreviewSource previewSource);
}
