/*
 * Loads an FXML view with each controller taken from the Spring context. The uri is resolved by
 * Class.getResource, so it is relative to this class's package unless it starts with a slash.
 */
package nl.renretra.invoice.spring;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class SpringFxmlLoader {

    @Autowired
    private ApplicationContext appContext;

    public Node load(String uri) throws IOException {
        // Controllers are obtained from the Spring context, so they can use @Autowired
        FXMLLoader loader = new FXMLLoader(getClass().getResource(uri));
        // getBean by type fails when no single bean of the controller class exists, and the bean's
        // scope decides whether views share a controller.
        loader.setControllerFactory(clazz -> appContext.getBean(clazz));
        return loader.load();
    }
}
