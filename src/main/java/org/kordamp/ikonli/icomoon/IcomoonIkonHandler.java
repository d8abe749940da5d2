/*
 * Lets Ikonli resolve icon descriptions that start with "icm-" to Icomoon icons, and names the
 * bundled font file and family.
 */
package org.kordamp.ikonli.icomoon;

import org.kordamp.ikonli.AbstractIkonHandler;
import org.kordamp.ikonli.Ikon;

public class IcomoonIkonHandler extends AbstractIkonHandler {
    @Override
    public boolean supports(String description) {
        // A null description yields false rather than an exception.
        return description != null && description.startsWith("icm-");
    }

    @Override
    public Ikon resolve(String description) {
        return Icomoon.findByDescription(description);
    }

    @Override
    public String getFontResourcePath() {
        return "META-INF/resources/icomoon/0.0/fonts/icomoon.ttf";
    }

    @Override
    public String getFontFamily() {
        return "icomoon";
    }
}
