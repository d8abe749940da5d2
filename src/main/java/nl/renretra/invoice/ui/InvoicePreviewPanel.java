/*
 * Assembles the preview area as a toolbar of page buttons stacked above a PreviewImagePanel, and
 * exposes the result as its root component.
 */
package nl.renretra.invoice.ui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.renretra.invoice.model.PreviewSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoicePreviewPanel {

    private static final Logger log = LoggerFactory.getLogger(InvoicePreviewPanel.class);

    private JPanel previewPanel;

    private PreviewImagePanel previewImage;

    public InvoicePreviewPanel() {
        setupUI();
    }

    public void createUIComponents() {

    }

    public void setData(PreviewSource data) {
    }

    public void getData(PreviewSource data) {

    }

    public boolean isModified(PreviewSource data) {
        return false;
    }

    private void setupUI() {
        previewPanel = new JPanel();
        // One growing column; the rows are the toolbar (at least 16dlu high), a 4dlu gap and the
        // image row, which takes all remaining height.
        previewPanel.setLayout(new FormLayout("fill:d:grow", "center:max(d;16dlu):noGrow,top:4dlu:noGrow,center:p:grow"));
        previewPanel.setName("previewPanel");
        previewImage = new PreviewImagePanel();
        previewImage.setName("previewImage");
        CellConstraints cc = new CellConstraints();
        // FILL stretches the image panel to the full height of its row, and resize() then uses
        // that height as its bound for scaling.
        previewPanel.add(previewImage, cc.xy(1, 3, CellConstraints.DEFAULT, CellConstraints.FILL));
        final PreviewToolbar previewToolbar = new PreviewToolbar();
        // Rollover is also switched on inside PreviewToolbar's own constructor.
        previewToolbar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
        previewPanel.add(previewToolbar, cc.xy(1, 1));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return previewPanel;
    }
}
