/*
 * Entry point that wires a new model and GUI into an InvoiceController and starts it.
 */
package nl.renretra.invoice;

import nl.renretra.invoice.model.InvoiceModel;
import nl.renretra.invoice.ui.InvoiceGui;

public class App {

    public static void main(String[] args){
        new InvoiceController(new InvoiceModel(), new InvoiceGui()).start();
    }

}
