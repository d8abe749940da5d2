/*
 * Draws one image at the top-left corner, scaled to fit the panel's current bounds while keeping
 * the image's aspect ratio. Because the image is rescaled on every repaint, resizing the window
 * refits it without any extra calls.
 */
package nl.renretra.invoice.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreviewImagePanel extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(PreviewImagePanel.class);
    private Image image;

    public void setImage(Image image) {
        this.image = image;
        // Calling validate() and then repaint() makes the new image, or a blank panel for null,
        // appear at once.
        validate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Clearing the background first means a null or smaller image leaves no traces of the
        // previous one.
        super.paintComponent(g);
        if (image != null) {
            log.info("repainting image");
            final BufferedImage resizedImage = resize(image, getHeight(), getWidth());
            g.drawImage(resizedImage, 0, 0, this);
        }
    }

    /**
     * Picks the limiting side by comparing height/width ratios. For a panel 800 high by 600 wide
     * (1.333) and an image 1100 by 850 (1.294), the panel is relatively taller, so the width stays
     * 600 and the height becomes round(600 × 1.294) = 776. For a panel 600 by 800 (0.75), the
     * height stays 600 and the width becomes round(600 / 1.294) = 464.
     */
    private static BufferedImage resize(Image img, int height, int width) {
        double screenRatio = (float) height / (float) width;
        double imgRatio = (float) img.getHeight(null) / (float) img.getWidth(null);

        long scaledHeight = screenRatio > imgRatio ? Math.round(width * imgRatio) : height;
        long scaledWidth = screenRatio <= imgRatio ? Math.round((height / imgRatio)) : width;

        final Image tmp = img.getScaledInstance(
                (int) scaledWidth,
                (int) scaledHeight,
                Image.SCALE_SMOOTH);
        // ARGB keeps any transparency the source image has.
        final BufferedImage resized =
                new BufferedImage((int) scaledWidth,
                        (int) scaledHeight,
                        BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = resized.createGraphics();
        g2d.drawImage(tmp, 0, 0, null);
        g2d.dispose();

        return resized;
    }
}
