/*
 * Indexes a Swing container tree by component name so UI code can fetch widgets by fixed names.
 * createFrom walks every nested component once into a map. The typed getters look names up in that
 * snapshot and cast, so components added later are not seen. A name bound to a component of
 * another type throws ClassCastException.
 */
package nl.renretra.invoice.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import org.apache.commons.lang3.StringUtils;

public class ComponentRegistry {

    private final Map<String, Component> componentMap;

    private ComponentRegistry(Map<String, Component> componentMap) {
        this.componentMap = componentMap;
    }

    public static ComponentRegistry createFrom(Container container) {
        Map<String, Component> components = ComponentScanner.scan(container);

        return new ComponentRegistry(components);
    }

    /**
     * Gives null for an unknown name, and casting null succeeds, so every typed getter also gives
     * null when its component is absent.
     */
    public Component getComponentByName(String name) {
        if (componentMap.containsKey(name)) {
            return componentMap.get(name);
        }

        return null;
    }

    public PreviewImagePanel getPreviewImage() {
        return (PreviewImagePanel) getComponentByName("previewImage");
    }

    public JButton getLoadButton() {
        return (JButton) getComponentByName("selectInputDirBtn");
    }

    public JLabel getInvoiceFilenameLabel() {
        return (JLabel) getComponentByName("invoiceFilenameLabel");
    }

    public JButton getPreviousInvoiceBtn() {
        return (JButton) getComponentByName("prevInvoiceBtn");
    }

    public JButton getNextInvoiceBtn() {
        return (JButton) getComponentByName("nextInvoiceBtn");
    }

    public JFormattedTextField getInvoiceTotal() {
        return (JFormattedTextField) getComponentByName("invoiceTotal");
    }

    public JButton getExportButton() {
        return (JButton) getComponentByName("exportBtn");
    }

    public JButton getPreviousPageButton() {
        return (JButton) getComponentByName("prevPageBtn");
    }

    public JButton getNextPageButton() {
        return (JButton) getComponentByName("nextPageBtn");
    }

    private static class ComponentScanner {

        static Map<String, Component> scan(Container container) {
            List<Component> components = getAllComponents(container);

            Map<String, Component> componentMap = new HashMap<>();

            for (Component comp : components) {
                // Components with null or blank names are skipped; when two share a name, the
                // later one in depth-first order wins, e.g. a button named x inside a panel named
                // x replaces the panel.
                if (StringUtils.isNotBlank(comp.getName())) {
                    componentMap.put(comp.getName(), comp);
                }
            }

            return componentMap;
        }

        /**
         * Lists components depth-first, each followed by all of its descendants, without the root
         * container itself.
         */
        static List<Component> getAllComponents(final Container c) {

            // A null container yields an empty list rather than an exception.
            if (c == null) {
                return Collections.emptyList();
            }

            Component[] comps = c.getComponents();
            List<Component> compList = new ArrayList<Component>();

            for (Component comp : comps) {
                compList.add(comp);
                // Every Swing JComponent is a Container, so recursion reaches all nested children
                // and goes as deep as the tree is nested.
                if (comp instanceof Container)
                    compList.addAll(getAllComponents((Container) comp));
            }

            return compList;
        }
    }
}
