/*
 * Maps each icon's text description to its character code in the icon font. An icon handler can
 * turn a description back into a constant, and the icon library reads the description and code
 * through the Ikon methods.
 */
package org.kordamp.ikonli.icomoon;

import org.kordamp.ikonli.Ikon;

public enum Icomoon implements Ikon {
    ARROW_LEFT_CIRCLE("icm-arrow-left-circle", '\ue900'),
    ARROW_RIGHT_CIRCLE("icm-arrow-right-circle", '\ue901');

    private final String description;
    private final char code;

    Icomoon(String description, char code) {
        this.description = description;
        this.code = code;
    }

    /**
     * Throws IllegalArgumentException for a description that names no icon.
     */
    public static Icomoon findByDescription(String description) {
        // Linear scan over the constants with an exact, case-sensitive match. A null description
        // matches no constant, so it also ends in the exception.
        for (Icomoon icon : values()) {
            if (icon.description.equals(description)) {
                return icon;
            }
        }
        throw new IllegalArgumentException("Icon description '" + description + "' is invalid!");
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public char getCode() {
        return code;
    }
}
