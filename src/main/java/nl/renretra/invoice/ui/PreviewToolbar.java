/*
 * A rollover toolbar holding a previous-page and a next-page button, each showing an icon loaded
 * from the classpath.
 */
package nl.renretra.invoice.ui;

import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreviewToolbar extends JToolBar {

    private static final Logger log = LoggerFactory.getLogger(PreviewToolbar.class);

    public PreviewToolbar() {
        super();

        setRollover(true);
        addIconBtn("prevPageBtn", "arrow-left-circle");
        addIconBtn("nextPageBtn", "arrow-right-circle");
    }

    private void addIconBtn(String buttonName, String icon) {
        final JButton btn = new JButton(getImageIcon(icon));
        btn.setName(buttonName);
        add(btn);
    }


    /**
     * Looks up icons/<name>.svg through the class loader. A missing resource gives a null URL, and
     * ImageIO.read throws IllegalArgumentException for it, which catch Exception logs.
     * ImageIO.read instead returns null, without throwing, when no installed reader accepts the
     * format.
     */
    private static ImageIcon getImageIcon(String name) {
        Image img = null;
        try {
            final String iconPath = String.format("icons/%s.svg", name);
            final URL resource = PreviewToolbar.class.getClassLoader().getResource(iconPath);

            img = ImageIO.read(resource);
        } catch (Exception e) {
            log.error("Could not read icon {}", name, e);
        }

        // an unreadable icon leaves the button without an image
        return img == null ? new ImageIcon() : new ImageIcon(img);
    }
}
