/*
 * Wraps one image file as a single-page invoice. Nothing is read when it is built; ImageIO decodes
 * the file on each getImage call. Paging stays on the same page, and no text is extracted.
 */
package nl.renretra.invoice.model.input;

import java.awt.Image;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import nl.renretra.invoice.model.PreviewSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceImage implements InvoiceFile, PreviewSource {

    private static final Logger log = LoggerFactory.getLogger(InvoiceImage.class);

    private final Path path;

    private String text = "disabled";

    private InvoiceImage(Path path) {
        this.path = path;
    }

    public static InvoiceImage createFrom(Path p) {
        return new InvoiceImage(p);
    }

    @Override
    public String getText() {
        // Always empty, so text-based processing finds nothing in an image invoice.
        return "";
    }

    @Override
    public String getName() {
        return path.getFileName().toString();
    }

    @Override
    public Image getImage() throws IOException {
        // ImageIO.read gives null when no installed reader can decode the file, and throws
        // IOException when the file cannot be read.
        return ImageIO.read(path.toFile());
    }

    @Override
    public boolean isFirst() {
        // Reports both ends at once, so paging controls see exactly one page.
        return true;
    }

    @Override
    public boolean isLast() {
        return true;
    }

    @Override
    public PreviewSource next() {
        // Returns the same object with no state change.
        return this;
    }

    @Override
    public PreviewSource previous() {
        return this;
    }
}
