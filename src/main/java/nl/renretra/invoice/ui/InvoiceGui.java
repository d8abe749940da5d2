/*
 * Builds the main invoice window and connects its controls to the callbacks in a ViewListeners
 * holder. The constructor only assembles the panel tree. show() then builds a ComponentRegistry
 * from that tree, configures the two file choosers, wires the buttons to callbacks and opens a
 * maximised frame. Button clicks go out through ViewListeners, while the controller pushes
 * invoices, previews and button states back in through the InvoiceView methods, which all reach
 * their widgets through the registry.
 */
package nl.renretra.invoice.ui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.io.IOException;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import nl.renretra.invoice.model.Invoice;
import nl.renretra.invoice.model.PreviewSource;
import nl.renretra.invoice.ui.model.InvoiceData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceGui implements InvoiceView {

    private static final Logger log = LoggerFactory.getLogger(InvoiceGui.class);
    private JPanel mainPanel;
    private PreviewHeaderPanel previewHeader;
    private InvoicePreviewPanel previewPanel;
    /**
     * Each chooser lives as long as the window, so a dialog reopens in the folder where it was
     * last closed.
     */
    final JFileChooser directoryChooser = new JFileChooser();
    final JFileChooser exportFileChooser = new JFileChooser();
    /**
     * Null until show() creates the window; the dialog listeners read it when clicked, and by then
     * it is set.
     */
    private JFrame frame;
    /**
     * The button listeners call these callbacks without null checks, so each one must be set
     * before its button can be clicked.
     */
    private final ViewListeners viewListeners = new ViewListeners();

    /**
     * Assigned only in initialize(), so every InvoiceView method that uses it needs show() to have
     * run first.
     */
    private ComponentRegistry registry;

    public InvoiceGui() {
        setupUI();
    }

    public void show() {
        // Runs before the frame is built because the listeners and setters depend on the registry
        // it creates.
        initialize();
        createAndDisplayWindow();
    }

    private void createAndDisplayWindow() {
        frame = new JFrame("Macaw Invoice Processing");
        frame.setContentPane(mainPanel);
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        // EXIT_ON_CLOSE ends the JVM when this window closes.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    private void initialize() {
        registry = ComponentRegistry.createFrom(mainPanel);
        initializeComponents();
        registerListeners();
    }

    private void registerListeners() {
        addBrowseFileListener();
        registry.getNextInvoiceBtn().addActionListener(e -> viewListeners.nextInvoice.run());
        registry.getPreviousInvoiceBtn().addActionListener(e -> viewListeners.previousInvoice.run());
        registry.getPreviousPageButton().addActionListener(e -> viewListeners.previousPreviewPage.run());
        registry.getNextPageButton().addActionListener(e -> viewListeners.nextPreviewPage.run());

        addExportListener();
    }

    private void addExportListener() {
        registry.getExportButton().addActionListener(e -> {
            // The save dialog accepts any file name, including one that does not exist yet;
            // cancelling calls nothing.
            int returnValue = exportFileChooser.showSaveDialog(frame);

            if (returnValue == JFileChooser.APPROVE_OPTION) {
                log.info("Selected directory {}", exportFileChooser.getSelectedFile());
                viewListeners.export.accept(exportFileChooser.getSelectedFile());
            }
        });
    }

    public void setNextInvoiceEnabled(boolean enabled) {
        registry.getNextInvoiceBtn().setEnabled(enabled);
    }

    public void setPreviousInvoiceEnabled(boolean enabled) {
        registry.getPreviousInvoiceBtn().setEnabled(enabled);
    }

    private void initializeComponents() {
        directoryChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        exportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    }

    private void addBrowseFileListener() {
        registry.getLoadButton().addActionListener(e -> {
            int returnValue = directoryChooser.showOpenDialog(frame);

            // isDirectory() is false for a typed path that does not exist, so such a choice is
            // dropped without calling the callback.
            if (returnValue == JFileChooser.APPROVE_OPTION && directoryChooser.getSelectedFile().isDirectory()) {
                log.info("Selected directory {}", directoryChooser.getSelectedFile());
                viewListeners.directoryChanged.accept(directoryChooser.getSelectedFile());
            }
        });
    }

    @Override
    public void loadInvoice(Invoice invoice, int invoiceIndex, int totalNrOfInvoices) {
        // Checked only when assertions are enabled with -ea; otherwise a null invoice fails at the
        // first getTotal() call.
        assert invoice != null;

        try {
            // The image is set last, so an IOException there still shows this invoice's total,
            // label and page buttons, with an empty preview.
            registry.getInvoiceTotal().setValue(invoice.getTotal());
            // invoiceIndex is zero-based but shown one-based: index 0 of 3 invoices reads as "name
            // (1 / 3)".
            registry.getInvoiceFilenameLabel()
                    .setText(String.format("%s (%d / %d)",
                            invoice.getFile().getName(),
                            invoiceIndex + 1,
                            totalNrOfInvoices));
            updatePreviewPageButtons(invoice.getFile());
            registry.getPreviewImage().setImage(invoice.getFile().getImage());
        } catch (IOException e) {
            // A null image makes PreviewImagePanel paint only its background, so the previous page
            // does not stay on screen.
            registry.getPreviewImage().setImage(null);
            log.error("Error while setting image:", e);
        }
    }

    @Override
    public InvoiceData getCurrentInvoiceData() {
        // The total field's value must be a BigDecimal or null; any other type makes this cast
        // throw ClassCastException.
        BigDecimal totalAmount = (BigDecimal) registry.getInvoiceTotal().getValue();
        return new InvoiceData(totalAmount);
    }

    @Override
    public void updatePreview(PreviewSource previewSource) {
        try {
            // The buttons are updated before the image is read, so they match the new page even
            // when reading fails.
            updatePreviewPageButtons(previewSource);
            registry.getPreviewImage().setImage(previewSource.getImage());
        } catch (IOException e) {
            registry.getPreviewImage().setImage(null);
            log.error("Error setting image preview", e);
        }
    }

    private void updatePreviewPageButtons(PreviewSource previewSource) {
        // A single-page source is both first and last, so both page buttons end up disabled.
        registry.getPreviousPageButton().setEnabled(!previewSource.isFirst());
        registry.getNextPageButton().setEnabled(!previewSource.isLast());
    }

    private void setupUI() {
        mainPanel = new JPanel();
        // Five columns (content, 4dlu gap, content, 4dlu gap, content) and three rows: a header
        // capped at 103dlu, a 7dlu gap, and a row that takes all spare height.
        mainPanel.setLayout(new FormLayout("fill:p:noGrow,left:4dlu:noGrow,fill:d:noGrow,left:4dlu:noGrow,left:max(d;4px):noGrow", "center:min(p;103dlu):noGrow,top:7dlu:noGrow,fill:d:grow"));
        final InputPanel inputPanel1 = new InputPanel();
        CellConstraints cc = new CellConstraints();
        // The input panel sits in the last column, in the same growing row as the preview.
        mainPanel.add(inputPanel1.$$$getRootComponent$$$(), cc.xy(5, 3));
        previewHeader = new PreviewHeaderPanel();
        mainPanel.add(previewHeader.$$$getRootComponent$$$(), cc.xy(1, 1));
        previewPanel = new InvoicePreviewPanel();
        mainPanel.add(previewPanel.$$$getRootComponent$$$(), cc.xy(1, 3));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    @Override
    public ViewListeners getViewListeners() {
        return viewListeners;
    }

}
