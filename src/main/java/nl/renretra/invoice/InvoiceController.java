/*
 * Drives the invoice screen by hooking handlers into the view, loading a scanned directory into
 * the model as Invoice objects, and running text detection on each invoice as it is shown. Moving
 * between invoices first copies the view's edited total back into the current invoice, then shifts
 * the model's index and reloads. Preview paging and CSV export act on the same model state.
 */
package nl.renretra.invoice;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.stream.Collectors;

import nl.renretra.invoice.detection.DetectedInvoiceData;
import nl.renretra.invoice.detection.InvoiceDataDetector;
import nl.renretra.invoice.detection.heuristics.HeuristicsInvoiceDataDetector;
import nl.renretra.invoice.input.DirectoryScanner;
import nl.renretra.invoice.model.Invoice;
import nl.renretra.invoice.model.InvoiceModel;
import nl.renretra.invoice.model.PreviewSource;
import nl.renretra.invoice.ui.InvoiceView;
import nl.renretra.invoice.ui.ViewListeners;
import nl.renretra.invoice.ui.model.InvoiceData;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceController {

	private static final Logger log = LoggerFactory.getLogger(InvoiceController.class);

	private final InvoiceModel model;
	private final InvoiceView view;

	/**
	 * Created once per controller: loadDirectory reuses the scanner, and loadInvoice reuses the
	 * detector for every invoice.
	 */
	private final DirectoryScanner dirScanner = new DirectoryScanner();
	private final InvoiceDataDetector invoiceDataDetector = new HeuristicsInvoiceDataDetector();

	/**
	 * Listeners are registered before the view is shown, so no user action arrives without a
	 * handler.
	 */
	public void start() {
		registerViewListeners();
		view.show();
	}

	private void registerViewListeners() {
		ViewListeners vls = view.getViewListeners();
		vls.setDirectoryChanged(f -> loadDirectory(f));
		vls.setNextInvoice(() -> nextInvoice());
		vls.setPreviousInvoice(() -> previousInvoice());
		vls.setExport(f -> export(f));
		vls.setPreviousPreviewPage(() -> previousPage());
		vls.setNextPreviewPage(() -> nextPreviewPage());
	}

	/**
	 * Pages forward within the current invoice's PreviewSource. On the last page nothing changes
	 * and the view is not redrawn.
	 */
	private void nextPreviewPage() {
		PreviewSource previewSource = model.getCurrentInvoice().getFile();
		if (!previewSource.isLast()) {
			previewSource.next();
			view.updatePreview(previewSource);
		}
	}

	private void previousPage() {
		PreviewSource previewSource = model.getCurrentInvoice().getFile();
		if (!previewSource.isFirst()) {
			previewSource.previous();
			view.updatePreview(previewSource);
		}
	}

	private void previousInvoice() {
		// store the current changes
		updateInvoice();
		// Select the previous invoice
		if (model.getInvoices().size() > 0 && model.getCurrentInvoiceIndex() > 0) {
			// Example: at index 0 the index stays 0, and loadInvoice below reloads the same
			// invoice.
			model.setCurrentInvoiceIndex(model.getCurrentInvoiceIndex() - 1);
		}
		// load the new invoice
		loadInvoice();
	}

	/**
	 * Writes one CSV row per invoice, in model order and without a header row. PrintWriter
	 * truncates an existing file and try-with-resources closes it. An IOException is only logged,
	 * so the file may be left partly written.
	 */
	private void export(File f) {
		try {
			f.createNewFile();
			try (PrintWriter pw = new PrintWriter(f)) {
				model.getInvoices().stream().map(this::convertToCSV).forEach(pw::println);
			}
		} catch (IOException e) {
			log.error("Error while exporting to file", e);
		}
	}

	/**
	 * Builds a row from the file name and the total, with a decimal comma. A null total becomes an
	 * empty field. Example: a total whose text is 12.5 becomes 12,5, which contains a comma and is
	 * therefore quoted, giving name,"12,5".
	 */
	private String convertToCSV(Invoice invoice) {
		return Arrays.asList(
				invoice.getFile().getName(),
				ObjectUtils.defaultIfNull(invoice.getTotal(), "").toString().replaceAll("\\.", ",")
		).stream()
				.map(this::escapeSpecialCharacters)
				.collect(Collectors.joining(","));
	}

	/**
	 * Values without a comma, double quote or apostrophe only have each line break replaced by a
	 * space. Otherwise the value is wrapped in double quotes and its inner double quotes are
	 * doubled, so a"b becomes "a""b".
	 */
	public String escapeSpecialCharacters(String data) {
		String escapedData = data.replaceAll("\\R", " ");
		if (data.contains(",") || data.contains("\"") || data.contains("'")) {
			data = data.replace("\"", "\"\"");
			escapedData = "\"" + data + "\"";
		}
		return escapedData;
	}

	private void nextInvoice() {
		// store the current changes
		updateInvoice();
		// Select the next invoice
		if (model.getInvoices().size() > 1 && model.getCurrentInvoiceIndex() < model.getInvoices().size() - 1) {
			// Example: with three invoices at index 2 the condition fails, and the last invoice is
			// reloaded.
			model.setCurrentInvoiceIndex(model.getCurrentInvoiceIndex() + 1);
		}
		// load the new invoice
		loadInvoice();

	}

	/**
	 * Needs a current invoice. Detection runs again every time an invoice is displayed, and the
	 * navigation buttons follow the model's first and last checks.
	 */
	private void loadInvoice() {
		// analyze the invoice file text
		DetectedInvoiceData detectedInvoiceData = invoiceDataDetector.detect(model.getCurrentInvoice().getFile().getText());
		model.getCurrentInvoice().apply(detectedInvoiceData);
		// Update the view
		view.loadInvoice(model.getCurrentInvoice(), model.getCurrentInvoiceIndex(), model.getInvoices().size());
		view.setNextInvoiceEnabled(!model.isLastInvoice());
		view.setPreviousInvoiceEnabled(!model.isFirstInvoice());
	}

	private void updateInvoice() {
		// Skipped before any directory has been loaded. Only the total is copied back from the
		// view.
		if (model.getCurrentInvoice() != null) {
			InvoiceData invoiceData = view.getCurrentInvoiceData();
			model.getCurrentInvoice().setTotal(invoiceData.getTotal());
		}
	}

	/**
	 * Replaces the model's whole list with one Invoice per scanned file and shows the first one.
	 * An empty directory leaves the view untouched. An IOException is logged with the path but not
	 * the exception.
	 */
	private void loadDirectory(File f) {
		try {
			log.info("Changing directory to {}", f.toPath());
			model.setInvoices(
					dirScanner.scan(f.toPath()).stream()
							.map(file -> new Invoice(file))
							.collect(Collectors.toList())
			);
			if (model.getInvoices().size() > 0) {
				model.setCurrentInvoiceIndex(0);
				loadInvoice();
			} else {
				log.info("No invoices to load");
			}
		} catch (IOException e) {
			log.error("Error while loading directory {}", f.toPath().toString());
		}
	}

	/**
	 * start dereferences the view at once, and every handler uses both the model and the view.
	 */
	public InvoiceController(InvoiceModel model, InvoiceView view) {
		this.model = model;
		this.view = view;
	}
}
