package nl.renretra.invoice.ui.jfx.hamburger;

import com.jfoenix.controls.JFXListView;

import java.io.File;
import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.stage.DirectoryChooser;
import javafx.stage.PopupWindow;

import nl.renretra.invoice.ui.jfx.events.DirectoryChanged;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Controller;

@Controller
public class HamburgerMenuController implements ApplicationEventPublisherAware {

    private final static Logger log = LoggerFactory.getLogger(HamburgerMenuController.class);

    private ApplicationEventPublisher applicationEventPublisher;

    @FXML
    private JFXListView hamburgerMenuPopup;

    @FXML
    private Label openFolder;

    /**
     * A single chooser is reused for every click.
     */
    final DirectoryChooser directoryChooser = new DirectoryChooser();

    @FXML
    public void initialize() throws IOException {

        // An event filter runs in the capture phase, before handlers on the label see the click.
        openFolder.addEventFilter(MouseEvent.MOUSE_CLICKED, ev -> {
            // showDialog blocks until the user chooses, and returns null on cancel. Only a real
            // choice publishes DirectoryChanged. The popup hides when the dialog takes the focus, so
            // the dialog is owned by the window that shows the popup.
            File folder = directoryChooser.showDialog(((PopupWindow) hamburgerMenuPopup.getScene().getWindow()).getOwnerWindow());
            if (folder != null) {
                log.info("Selected directory {}", folder);
                applicationEventPublisher.publishEvent(new DirectoryChanged(folder));
            }
        });
    }

    /**
     * Spring supplies the context's publisher here, and listeners such as MainViewController
     * receive its events.
     */
    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        this.applicationEventPublisher = applicationEventPublisher;
    }
}
