/*
 * Finds the Icomoon handler through ServiceLoader, which also checks that it is registered as an
 * IkonHandler service. It then checks which descriptions the handler supports and resolves.
 * Finally it checks that the handler's font resource loads, has the declared family and shows a
 * glyph for an icon code.
 */
package org.kordamp.ikonli.icomoon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.io.InputStream;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.kordamp.ikonli.IkonHandler;

class IcomoonIkonHandlerTest {

    @Test
    void theRegisteredHandlerResolvesIcmIconsFromItsFont() throws Exception {
        IkonHandler handler = ServiceLoader.load(IkonHandler.class).stream().map(ServiceLoader.Provider::get)
                .filter(h -> h instanceof IcomoonIkonHandler).findFirst().orElseThrow();

        assertTrue(handler.supports("icm-arrow-left-circle"));
        // A null or unrelated description is reported as unsupported, without throwing.
        assertFalse(handler.supports(null));
        assertFalse(handler.supports("fa-home"));
        assertSame(Icomoon.ARROW_RIGHT_CIRCLE, handler.resolve("icm-arrow-right-circle"));
        // resolve throws IllegalArgumentException for an icm- name that no constant has.
        assertThrows(IllegalArgumentException.class, () -> handler.resolve("icm-unknown"));

        // The font path is resolved from the root of the class path.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(handler.getFontResourcePath())) {
            Font font = Font.createFont(Font.TRUETYPE_FONT, in);
            assertEquals(handler.getFontFamily(), font.getFamily());
            assertTrue(font.canDisplay(Icomoon.ARROW_LEFT_CIRCLE.getCode()));
        }
    }
}
