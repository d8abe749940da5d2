/*
 * Boots the JavaFX application through Spring. start builds an annotation-based context over the
 * application's packages and takes a SpringFxmlLoader bean from it to load the root FXML. It then
 * wraps that node in a JFoenix window decorator and shows it in an 800 by 600 scene styled by four
 * classpath stylesheets.
 */
package nl.renretra.invoice;

import com.jfoenix.controls.JFXDecorator;

import io.datafx.controller.flow.FlowException;
import io.datafx.controller.flow.context.FXMLViewFlowContext;
import io.datafx.controller.flow.context.ViewFlowContext;

import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Stage;

import nl.renretra.invoice.spring.SpringFxmlLoader;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {"nl.renretra.invoice"})
public class JavaFxApp extends Application {

	@FXMLViewFlowContext
	private ViewFlowContext flowContext;
	// Kept in a field so the context built in start stays referenced for as long as the
	// application object exists.
	private AnnotationConfigApplicationContext context;

	public static void main(String[] args) {
		// launch creates the application instance and calls start on the JavaFX application
		// thread.
		launch(args);
	}

	@Override
	public void start(Stage primaryStage) throws FlowException, IOException {

		context = new AnnotationConfigApplicationContext("nl.renretra.invoice", "nl.renretra.invoice.spring", "nl.renretra.invoice.jfx", "nl.renretra.invoice.jfx.hamburger");
		SpringFxmlLoader loader = context.getBean(SpringFxmlLoader.class);
		Node root = loader.load("/app.fxml");
		final JFXDecorator decorator = new JFXDecorator(primaryStage, root);
		decorator.setCustomMaximize(true);
		final Scene scene = new Scene(decorator, 800, 600);
		final ObservableList<String> stylesheets = scene.getStylesheets();
		// Each path is resolved on the classpath to an external URL string. A missing resource
		// makes getResource return null, and start then throws.
		stylesheets.addAll(
				Arrays.asList("/css/jfoenix-fonts.css", "/css/jfoenix-design.css", "/css/jfoenix-components.css", "/css/gui.css")
						.stream().map(css -> JavaFxApp.class.getResource(css).toExternalForm())
						.collect(Collectors.toList())
		);
		primaryStage.setTitle("(c) Example Software");
		primaryStage.setScene(scene);
		primaryStage.show();

	}
}
