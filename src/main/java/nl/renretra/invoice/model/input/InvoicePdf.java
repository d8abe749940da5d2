/*
 * Lets a PDF invoice be previewed page by page and read as text through PDFBox. createFrom parses
 * the whole file up front and gives null when it cannot, which the directory scan then drops.
 * Rendering, text extraction and page stepping all share one loaded document, so none of them may
 * be used after close. Paging only moves the page index; bounds are left to callers through
 * isFirst and isLast.
 */
package nl.renretra.invoice.model.input;

import java.awt.Image;
import java.io.IOException;
import java.nio.file.Path;

import nl.renretra.invoice.model.PreviewSource;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A PDF held open as a PDDocument until close, with a zero-based current page used for preview
 * and paging.
 */
public class InvoicePdf implements InvoiceFile, PreviewSource {

    private static final Logger log = LoggerFactory.getLogger(InvoicePdf.class);
    public static final String PDF = "pdf";

    private Path path;
    private PDDocument pdfDocument;
    private int currentPage = 0;

    public InvoicePdf(Path path, PDDocument pdfDocument) {
        this.path = path;
        this.pdfDocument = pdfDocument;
    }

    public static InvoicePdf createFrom(Path p) {
        try {
            // PDDocument.load reads and parses the file here, so a damaged or unreadable PDF is
            // caught now and not at preview time.
            return new InvoicePdf(p, PDDocument.load(p.toFile()));
        } catch (IOException ioe) {
            log.error("Error while reading pdf invoice: ", ioe);
        }
        return null;
    }

    public Image getImage() throws IOException {
        PDFRenderer renderer = new PDFRenderer(pdfDocument);
        // renderImage with only a page index renders at 72 DPI, one pixel per PDF point, so an A4
        // page of 595 by 842 points comes out about 595 by 842 pixels.
        Image image = renderer.renderImage(currentPage);
        log.info("InvoiceImage rendered for {}", path);
        return image;
    }

    @Override
    public String getName() {
        return path.getFileName().toString();
    }

    @Override
    public String getText() {
        try {
            PDFTextStripper textStripper = new PDFTextStripper();
            // Extracts the text of every page, not just the current one, with a new stripper on
            // each call.
            return textStripper.getText(pdfDocument);
        } catch (IOException e) {
            log.error("Error while extracting text from PDF: ", e);
            // A failed extraction looks the same as an image invoice, an empty string.
            return "";
        }
    }

    /**
     * Closes the PDDocument; the invoice cannot be rendered or read after this.
     */
    @Override
    public void close() {
        try {
            pdfDocument.close();
        } catch (IOException e) {
            log.error("Error while closing PDF: ", e);
        }
    }

    @Override
    public boolean isFirst() {
        return currentPage == 0;
    }

    @Override
    public boolean isLast() {
        // For a 3-page document this is true once currentPage reaches 2; a document with no pages
        // gives 0 >= -1 and so counts as last.
        return currentPage >= pdfDocument.getNumberOfPages() - 1;
    }

    @Override
    public PreviewSource next() {
        // Callers must check isLast before stepping, since the index is not clamped; previous
        // likewise needs isFirst checked.
        currentPage++;
        // Logs the page one-based, so moving from index 0 to 1 in a 3-page file prints 2 / 3.
        log.info("Page for {} is {} / {}", getName(), currentPage+1, pdfDocument.getNumberOfPages());
        return this;
    }

    @Override
    public PreviewSource previous() {
        currentPage--;
        log.info("Page for {} is {} / {}", getName(), currentPage+1, pdfDocument.getNumberOfPages());
        return this;
    }

}
