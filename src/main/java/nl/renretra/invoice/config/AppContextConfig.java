package nl.renretra.invoice.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Spring registers every annotated component found under nl.renretra.invoice and its subpackages.
 */
@Configuration
@ComponentScan("nl.renretra.invoice")
public class AppContextConfig {
}
