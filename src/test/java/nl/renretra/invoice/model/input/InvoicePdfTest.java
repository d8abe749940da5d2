/*
 * Covers InvoicePdf: the page flags of a one-page document, text gathered from every page of a
 * two-page one, and null for a file PDFBox cannot load. It also checks that InvoiceModel closes
 * the PDF document of invoices it replaces.
 */
package nl.renretra.invoice.model.input;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import nl.renretra.invoice.TestFiles;
import nl.renretra.invoice.model.Invoice;
import nl.renretra.invoice.model.InvoiceModel;

import org.apache.pdfbox.pdmodel.PDDocument;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InvoicePdfTest {

    @TempDir
    Path dir;

    @Test
    void aOnePagePdfIsFirstAndLastAndTheTextCoversAllPages() throws Exception {
        InvoicePdf onePage = InvoicePdf.createFrom(TestFiles.pdf(dir.resolve("one.pdf"), new String[] {"Total 5,00"}));
        // A single page counts as both first and last.
        assertTrue(onePage.isFirst() && onePage.isLast());

        InvoicePdf twoPages = InvoicePdf.createFrom(TestFiles.pdf(dir.resolve("two.pdf"),
                new String[] {"Subtotal 25,50"}, new String[] {"Total 30,86"}));
        // Each string sits on a different page, so finding both proves the text covers all pages.
        assertTrue(twoPages.getText().contains("Subtotal 25,50") && twoPages.getText().contains("Total 30,86"));
    }

    @Test
    void theModelClosesThePdfsOfTheInvoicesItReplaces() throws Exception {
        // Loaded here rather than through createFrom, so the test keeps a reference to the
        // document and can check its state afterwards.
        PDDocument document = PDDocument.load(TestFiles.pdf(dir.resolve("a.pdf"), new String[] {"Total 5,00"}).toFile());
        InvoiceModel model = new InvoiceModel();
        model.setInvoices(List.of(new Invoice(new InvoicePdf(dir.resolve("a.pdf"), document))));
        // Replacing the invoices with an empty list must close the earlier invoice's document, and
        // the underlying COS document reports that.
        model.setInvoices(List.of());
        assertTrue(document.getDocument().isClosed());
    }

    @Test
    void anUnreadableFileGivesNoInvoice() throws Exception {
        assertNull(InvoicePdf.createFrom(Files.writeString(dir.resolve("broken.pdf"), "not a pdf")));
    }
}
