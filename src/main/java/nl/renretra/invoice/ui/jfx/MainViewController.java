/*
 * Reacts to a DirectoryChanged event by scanning the folder it carries and replacing the shared,
 * Spring-injected model's invoice list with one Invoice per scanned file. When the list is not
 * empty, it selects the first invoice and fills it with data detected from its file's text.
 * Selecting index 0 must happen before loadInvoice, which reads the current invoice.
 */
package nl.renretra.invoice.ui.jfx;

import java.io.File;
import java.io.IOException;
import java.util.stream.Collectors;

import nl.renretra.invoice.detection.DetectedInvoiceData;
import nl.renretra.invoice.detection.InvoiceDataDetector;
import nl.renretra.invoice.detection.heuristics.HeuristicsInvoiceDataDetector;
import nl.renretra.invoice.input.DirectoryScanner;
import nl.renretra.invoice.model.Invoice;
import nl.renretra.invoice.model.InvoiceModel;
import nl.renretra.invoice.ui.jfx.events.DirectoryChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Controller;

@Controller
public class MainViewController {

    private final static Logger log = LoggerFactory.getLogger(MainViewController.class);

    @Autowired
    private InvoiceModel model;

    private final DirectoryScanner dirScanner = new DirectoryScanner();

    private final InvoiceDataDetector invoiceDataDetector = new HeuristicsInvoiceDataDetector();

    /**
     * Runs the heuristic detector on the current invoice's file text and applies the result to
     * that same invoice, so a current invoice must already be selected.
     */
    private void loadInvoice() {
        DetectedInvoiceData detectedInvoiceData = invoiceDataDetector.detect(model.getCurrentInvoice().getFile().getText());
        model.getCurrentInvoice().apply(detectedInvoiceData);
    }

    @EventListener
    public void handleDirectoryChanged(DirectoryChanged directoryChanged) {
        // The event source is cast to File, so any publisher must pass a File as the source.
        loadDirectory((File) directoryChanged.getSource());
    }

    private void loadDirectory(File f) {
        try {
            log.info("Changing directory to {}", f.toPath());
            model.setInvoices(dirScanner.scan(f.toPath()).stream()
                    .map(file -> new Invoice(file))
                    .collect(Collectors.toList()));

            // An empty scan still replaces the model's list but skips selection, since index 0
            // would not exist.
            if (model.getInvoices().size() > 0) {
                model.setCurrentInvoiceIndex(0);

                loadInvoice();
            } else {
                log.info("No invoices to load");
            }

        } catch (IOException e) {
            // When the scan throws, setInvoices is never reached, so the model keeps its previous
            // invoice list.
            log.error("Error while loading directory {}", f.toPath().toString());
        }
    }
}
