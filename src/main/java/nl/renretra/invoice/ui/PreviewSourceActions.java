/*
 * Builds a panel with a previous-page and a next-page text button side by side, and hands it out
 * as its root component.
 */
package nl.renretra.invoice.ui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class PreviewSourceActions {

    private JButton previousPage;
    private JPanel panel;
    private JButton nextPage;

    public PreviewSourceActions() {
        setupUI();
    }

    private void setupUI() {
        panel = new JPanel();
        // A single row with two fixed-width button columns, 97dlu and 96dlu, separated by an 8dlu
        // gap.
        panel.setLayout(new FormLayout("fill:97dlu:noGrow,left:8dlu:noGrow,fill:96dlu:noGrow", "center:d:noGrow"));
        previousPage = new JButton();
        // PreviewToolbar gives its icon buttons these same component names.
        previousPage.setName("prevPageBtn");
        previousPage.setText("Previous page [Pg up]");
        CellConstraints cc = new CellConstraints();
        panel.add(previousPage, cc.xy(1, 1));
        nextPage = new JButton();
        nextPage.setName("nextPageBtn");
        nextPage.setText("Next page [Pg dn]");
        panel.add(nextPage, cc.xy(3, 1));
    }

    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
