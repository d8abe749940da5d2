/*
 * Holds the loaded invoices and the position of the one currently shown, for the UI to step
 * through. An index of -1 means no invoice is selected. Replacing the list closes the files of the
 * old invoices, and the index must be set on its own.
 */
package nl.renretra.invoice.model;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InvoiceModel {
    private List<Invoice> invoices;
    private int currentInvoiceIndex = -1;

    /**
     * An empty list counts as last: size 0 gives a bound of -1, and the start index of -1 is at or
     * past it.
     */
    public boolean isLastInvoice() {return invoices == null || currentInvoiceIndex >= (invoices.size() - 1);}

    /**
     * Unlike isLastInvoice, the unselected index -1 with a loaded list is not first.
     */
    public boolean isFirstInvoice() {return invoices == null || currentInvoiceIndex == 0;}

    public Invoice getCurrentInvoice() {
        // The asserts only run when assertions are enabled with -ea; otherwise a too-large index
        // fails in List.get.
        assert (invoices != null);
        assert((invoices.size() > currentInvoiceIndex));
        return currentInvoiceIndex >= 0 ? invoices.get(currentInvoiceIndex) : null;
    }

    public List<Invoice> getInvoices() {
        return invoices;
    }

    public int getCurrentInvoiceIndex() {
        return currentInvoiceIndex;
    }

    /**
     * The files of the invoices that are replaced are closed.
     */
    public void setInvoices(List<Invoice> invoices) {
        if (this.invoices != null) {
            // The list already held is closed before it is swapped out, so passing the same list
            // again closes its own files too.
            this.invoices.forEach(invoice -> invoice.getFile().close());
        }
        this.invoices = invoices;
    }

    public void setCurrentInvoiceIndex(int currentInvoiceIndex) {
        this.currentInvoiceIndex = currentInvoiceIndex;
    }
}
