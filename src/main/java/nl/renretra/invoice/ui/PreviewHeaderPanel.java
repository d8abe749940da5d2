/*
 * Stacks a filename information strip above an action toolbar in one panel, which InvoiceGui
 * places in the top-left cell of the main window.
 */
package nl.renretra.invoice.ui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PreviewHeaderPanel {

    private JPanel previewHeaderPanel;

    public PreviewHeaderPanel() {
        setupUI();
    }

    private void setupUI() {
        previewHeaderPanel = new JPanel();
        // One growing column; the rows are a fixed 16px row for the filename strip, an 8dlu gap,
        // then a row of default height for the actions.
        previewHeaderPanel.setLayout(new FormLayout("fill:d:grow", "center:16px:noGrow,top:8dlu:noGrow,center:d:noGrow"));
        final FilenameInfoPanel filenameInfoPanel1 = new FilenameInfoPanel();
        CellConstraints cc = new CellConstraints();
        previewHeaderPanel.add(filenameInfoPanel1.$$$getRootComponent$$$(), cc.xy(1, 1));
        final ActionToolbarPanel actionToolbarPanel1 = new ActionToolbarPanel();
        previewHeaderPanel.add(actionToolbarPanel1.$$$getRootComponent$$$(), cc.xy(1, 3));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return previewHeaderPanel;
    }

}
