package nl.renretra.invoice.model.input;

import nl.renretra.invoice.model.PreviewSource;

/**
 * A preview source that also yields its text, which may be empty.
 */
public interface InvoiceFile extends PreviewSource {

    String getText();

}
