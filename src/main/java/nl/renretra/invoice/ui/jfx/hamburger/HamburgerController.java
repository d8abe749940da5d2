/*
 * Builds a popup from the menu FXML through the Spring-aware loader once FXML injects the
 * hamburger control. On each mouse click it shows that popup anchored top-left at the hamburger.
 */
package nl.renretra.invoice.ui.jfx.hamburger;

import com.jfoenix.controls.JFXHamburger;
import com.jfoenix.controls.JFXPopup;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.layout.Region;

import nl.renretra.invoice.spring.SpringFxmlLoader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HamburgerController {


    @Autowired
    private SpringFxmlLoader fxmlLoader;

    @FXML
    private JFXHamburger hamburger;

    private JFXPopup popup;

    @FXML
    public void initialize() throws IOException {


        popup = new JFXPopup((Region) fxmlLoader.load("/hamburger/menu.fxml"));

        // Each click reuses the same popup instance rather than loading the menu again.
        hamburger.setOnMouseClicked(e -> {


            popup.show(hamburger, JFXPopup.PopupVPosition.TOP, JFXPopup.PopupHPosition.LEFT);


        });
    }

    public void setDirectoryChangedListener() {

    }


}
