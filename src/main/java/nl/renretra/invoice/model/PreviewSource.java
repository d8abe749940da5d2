/*
 * A named preview that the user can page through, one image at a time.
 */
package nl.renretra.invoice.model;

import java.awt.Image;
import java.io.IOException;

public interface PreviewSource {
    String getName();

    boolean isFirst();

    boolean isLast();

    PreviewSource next();

    PreviewSource previous();

    Image getImage() throws IOException;
}
