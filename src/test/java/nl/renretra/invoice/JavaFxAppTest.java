/*
 * Exercises the JavaFX front end in two ways, each on the FX thread through TestFiles.onFxThread.
 * The first starts the application on a new stage, checks its title, and clicks the hamburger node
 * to open a popup with an "Open folder..." label. The second builds a Spring context by scanning
 * the application package and publishes a DirectoryChanged event into it. It then reads back the
 * InvoiceModel bean, which must hold both PDFs, including the one in a subfolder, with the first
 * one current and its total detected.
 */
package nl.renretra.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.Window;

import nl.renretra.invoice.model.Invoice;
import nl.renretra.invoice.model.InvoiceModel;
import nl.renretra.invoice.ui.jfx.events.DirectoryChanged;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class JavaFxAppTest {

    @TempDir
    Path dir;

    @Test
    void startShowsTheHamburgerWhosePopupOffersOpenFolder() throws Exception {
        Label openFolder = TestFiles.onFxThread(() -> {
            Stage stage = new Stage();
            new JavaFxApp().start(stage);
            assertEquals("(c) Example Software", stage.getTitle());
            Node hamburger = stage.getScene().lookup("#hamburger");
            // A synthesized single click of the primary button at 0,0, with no modifier keys and
            // no pick result.
            Event.fireEvent(hamburger, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, false, null));
            // The popup is taken from all open windows, as the first PopupWindow that is showing.
            // orElseThrow fails the test if none opened.
            Window popup = Window.getWindows().stream().filter(w -> w instanceof PopupWindow && w.isShowing())
                    .findFirst().orElseThrow();
            // lookup returns null when no node has that id, which the assertNotNull below catches.
            return (Label) popup.getScene().getRoot().lookup("#openFolder");
        });
        assertNotNull(openFolder);
        assertEquals("Open folder...", openFolder.getText());
    }

    @Test
    void directoryChangedLoadsTheFolderIntoTheModel() throws Exception {
        TestFiles.pdf(dir.resolve("a.pdf"), new String[] {"Subtotal 25,50", "Total 30,86"});
        TestFiles.pdf(dir.resolve("sub/b.pdf"), new String[] {"Service 100,00", "Total 121,00"});
        // Keyed by file name because the scan order of the two PDFs is not fixed.
        Map<String, BigDecimal> totals = Map.of("a.pdf", new BigDecimal("30.86"), "b.pdf", new BigDecimal("121.00"));

        InvoiceModel model = TestFiles.onFxThread(() -> {
            AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("nl.renretra.invoice");
            context.publishEvent(new DirectoryChanged(dir.toFile()));
            // The model is read from the context after the event, so the assertions see the state
            // the listeners left in it.
            return context.getBean(InvoiceModel.class);
        });

        assertEquals(2, model.getInvoices().size());
        Invoice first = model.getCurrentInvoice();
        assertEquals(model.getInvoices().get(0), first);
        assertEquals(totals.get(first.getFile().getName()), first.getTotal());
    }
}
