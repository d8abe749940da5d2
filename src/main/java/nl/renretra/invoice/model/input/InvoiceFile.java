package nl.renretra.invoice.model.input;

import nl.renretra.invoice.model.PreviewSource;

/**
 * A preview source that also yields its text, which may be empty.
 */
public interface InvoiceFile extends PreviewSource {

    String getText();

    /**
     * Releases what the file holds open; nothing by default.
     */
    default void close() {
    }

}
