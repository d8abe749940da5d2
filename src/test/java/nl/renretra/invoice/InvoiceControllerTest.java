/*
 * Drives the Swing invoice program through its widgets on a temporary folder. The folder holds a
 * two-page PDF, a one-page PDF in a subfolder, a blank PNG and an empty subfolder. Every step that
 * touches Swing runs on the event dispatch thread through onEdt, so a failed assertion there still
 * fails the test. Totals are looked up by file name in detectedTotals, and invoices are reached by
 * walking with the Next button rather than by position.
 */
package nl.renretra.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import nl.renretra.invoice.model.InvoiceModel;
import nl.renretra.invoice.ui.ComponentRegistry;
import nl.renretra.invoice.ui.InvoiceGui;
import nl.renretra.invoice.ui.ViewListeners;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Swing program's jobs, driven through the view's listeners as its buttons and dialogs fire
 * them. The folder walk order is the file system's, so invoices are told apart by name.
 */
class InvoiceControllerTest {

    @TempDir
    Path dir;

    private final InvoiceGui gui = new InvoiceGui();
    /**
     * JUnit builds a new test instance for each test method by default, so each test gets a fresh
     * view, model and controller.
     */
    private final InvoiceController controller = new InvoiceController(new InvoiceModel(), gui);
    private final ViewListeners listeners = gui.getViewListeners();
    /**
     * Set in startAndLoad, after the controller has started, from the view's root component.
     */
    private ComponentRegistry registry;

    @BeforeEach
    void startAndLoad() throws Exception {
        // The first page lists line amounts, a subtotal, VAT and a total of 30,86. The second page
        // exists so the page buttons have somewhere to go.
        TestFiles.pdf(dir.resolve("a.pdf"),
                new String[] {"Widget 2 x 10,00 20,00", "Gadget 1 x 5,50 5,50", "Subtotal 25,50", "VAT 21% 5,36", "Total 30,86"},
                new String[] {"Payment within 30 days"});
        TestFiles.pdf(dir.resolve("sub/b.pdf"), new String[] {"Service 100,00", "VAT 21,00", "Total 121,00"});
        // A blank image; the tests expect no total for it.
        TestFiles.png(dir.resolve("c.png"));
        // The empty folder is loaded first to check that a folder without invoices leaves the
        // filename label empty. It lies inside dir but adds no invoice when dir is loaded next.
        Files.createDirectories(dir.resolve("empty"));
        onEdt(() -> {
            controller.start();
            registry = ComponentRegistry.createFrom(gui.$$$getRootComponent$$$());
            listeners.getDirectoryChanged().accept(dir.resolve("empty").toFile());
            assertEquals("", registry.getInvoiceFilenameLabel().getText());
            listeners.getDirectoryChanged().accept(dir.toFile());
        });
    }

    @Test
    void loadShowsTheFirstInvoiceWithItsDetectedTotal() throws Exception {
        onEdt(() -> {
            String label = registry.getInvoiceFilenameLabel().getText();
            // Three invoices: a.pdf, b.pdf from the subfolder, and c.png.
            assertTrue(label.endsWith(" (1 / 3)"), label);
            assertEquals(detectedTotals().get(shownName()), registry.getInvoiceTotal().getValue());
            assertFalse(registry.getPreviousInvoiceBtn().isEnabled());
            assertTrue(registry.getNextInvoiceBtn().isEnabled());
        });
    }

    @Test
    void anEditedTotalStaysAfterLeavingTheInvoice() throws Exception {
        onEdt(() -> {
            registry.getNextInvoiceBtn().doClick();
            String edited = shownName();
            // A formatted field only changes its value on commitEdit. Without that call, getValue
            // would still return the detected total when the invoice is left.
            registry.getInvoiceTotal().setText("42.50");
            registry.getInvoiceTotal().commitEdit();
            // Two clicks from the first invoice land on the third, the last one, where Next is
            // disabled.
            registry.getNextInvoiceBtn().doClick();
            assertTrue(registry.getInvoiceFilenameLabel().getText().endsWith(" (3 / 3)"));
            assertFalse(registry.getNextInvoiceBtn().isEnabled());
            registry.getPreviousInvoiceBtn().doClick();
            assertEquals(edited, shownName());
            // compareTo is used because BigDecimal.equals also compares scale, and the parsed
            // value need not have the scale of 42.50.
            assertEquals(0, new BigDecimal("42.50").compareTo((BigDecimal) registry.getInvoiceTotal().getValue()));
        });
    }

    @Test
    void anInvoiceWhoseImageCannotBeReadStillShowsItsOwnNameAndTotal() throws Exception {
        // The PNG is removed after loading, so its image cannot be read when it is shown.
        // Collecting name and total for every invoice and comparing with detectedTotals catches
        // any invoice that shows another invoice's name or total.
        Files.delete(dir.resolve("c.png"));
        onEdt(() -> {
            Map<String, Object> shown = new HashMap<>();
            shown.put(shownName(), registry.getInvoiceTotal().getValue());
            while (registry.getNextInvoiceBtn().isEnabled()) {
                registry.getNextInvoiceBtn().doClick();
                shown.put(shownName(), registry.getInvoiceTotal().getValue());
            }
            assertEquals(detectedTotals(), shown);
        });
    }

    @Test
    void pageButtonsPageThroughATwoPagePdf() throws Exception {
        onEdt(() -> {
            // The position of a.pdf is not fixed. Next stays enabled until the last invoice, and
            // a.pdf is one of the three, so the loop ends.
            while (!shownName().equals("a.pdf")) {
                registry.getNextInvoiceBtn().doClick();
            }
            assertFalse(registry.getPreviousPageButton().isEnabled());
            assertTrue(registry.getNextPageButton().isEnabled());
            // a disabled button is painted from its icon's image
            assertNotNull(((ImageIcon) registry.getPreviousPageButton().getIcon()).getImage());
            registry.getNextPageButton().doClick();
            assertTrue(registry.getPreviousPageButton().isEnabled());
            assertFalse(registry.getNextPageButton().isEnabled());
            registry.getPreviousPageButton().doClick();
            assertFalse(registry.getPreviousPageButton().isEnabled());
        });
    }

    @Test
    void exportWritesOneRowPerInvoice() throws Exception {
        // Written into the scanned folder only after loading, so the CSV is not one of the
        // invoices.
        File csv = dir.resolve("totals.csv").toFile();
        onEdt(() -> {
            // totals are detected as each invoice is shown
            registry.getNextInvoiceBtn().doClick();
            registry.getNextInvoiceBtn().doClick();
            listeners.getExport().accept(csv);
        });

        // Rows are sorted because they follow the invoice order. Totals come out with a comma,
        // which makes them quoted; c.png has no total, so its row ends in an empty field.
        assertEquals(List.of("a.pdf,\"30,86\"", "b.pdf,\"121,00\"", "c.png,"),
                Files.readAllLines(csv.toPath()).stream().sorted().collect(Collectors.toList()));
    }

    @Test
    void csvFieldsAreQuotedOnlyWhenTheyHoldACommaOrQuote() {
        // An embedded double quote is doubled and the field is quoted. An apostrophe also causes
        // quoting. A newline alone causes no quoting and becomes a space.
        assertEquals("\"a\"\"b\"", controller.escapeSpecialCharacters("a\"b"));
        assertEquals("\"it's\"", controller.escapeSpecialCharacters("it's"));
        assertEquals("\"1,50\"", controller.escapeSpecialCharacters("1,50"));
        assertEquals("two lines", controller.escapeSpecialCharacters("two\nlines"));
    }

    private String shownName() {
        String label = registry.getInvoiceFilenameLabel().getText();
        // The label reads "name (i / n)", so the name is everything before " (".
        return label.substring(0, label.indexOf(" ("));
    }

    private static Map<String, BigDecimal> detectedTotals() {
        // A HashMap is used because c.png maps to null, and Map.of rejects null values.
        Map<String, BigDecimal> totals = new HashMap<>();
        totals.put("a.pdf", new BigDecimal("30.86"));
        totals.put("b.pdf", new BigDecimal("121.00"));
        totals.put("c.png", null);
        return totals;
    }

    /**
     * Lets onEdt bodies throw checked exceptions such as the ParseException from commitEdit, which
     * a Runnable cannot throw.
     */
    private interface EdtTask {
        void run() throws Exception;
    }

    /**
     * Runs the task on the event dispatch thread and waits; a failure comes back wrapped in an
     * ExecutionException.
     */
    private static void onEdt(EdtTask task) throws Exception {
        // FutureTask.run catches the task's exception itself, so invokeAndWait returns normally.
        // get then rethrows the exception on the test thread.
        FutureTask<Void> future = new FutureTask<>(() -> {
            task.run();
            return null;
        });
        SwingUtilities.invokeAndWait(future);
        future.get();
    }
}
