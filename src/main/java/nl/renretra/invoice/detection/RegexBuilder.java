/*
 * Declares a class with no fields or methods.
 */
package nl.renretra.invoice.detection;

public class RegexBuilder {
	
}
