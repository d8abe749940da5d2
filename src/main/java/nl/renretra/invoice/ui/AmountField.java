/*
 * A formatted text field type that adds no behaviour of its own.
 */
package nl.renretra.invoice.ui;

import javax.swing.JFormattedTextField;

public class AmountField extends JFormattedTextField {
}
