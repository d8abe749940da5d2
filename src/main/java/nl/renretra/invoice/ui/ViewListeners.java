/*
 * Holds the six callbacks the window fires on user actions: two receive the chosen directory or
 * export file, and four are plain runnables for invoice and page navigation. The fields are
 * package-private, so InvoiceGui reads them directly; outside the package, the getters and setters
 * are the only access. Every field starts null.
 */
package nl.renretra.invoice.ui;

import java.io.File;
import java.util.function.Consumer;

public class ViewListeners {
    /**
     * Receives a file that isDirectory() confirmed when the dialog was approved.
     */
    Consumer<File> directoryChanged;
    Runnable previousInvoice;
    Runnable nextInvoice;
    Runnable nextPreviewPage;
    Runnable previousPreviewPage;
    /**
     * Receives the file chosen in the save dialog, which may not exist yet.
     */
    Consumer<File> export;

    public Consumer<File> getDirectoryChanged() {
        return directoryChanged;
    }

    public Runnable getPreviousInvoice() {
        return previousInvoice;
    }

    public Runnable getNextInvoice() {
        return nextInvoice;
    }

    public Runnable getNextPreviewPage() {
        return nextPreviewPage;
    }

    public Runnable getPreviousPreviewPage() {
        return previousPreviewPage;
    }

    public Consumer<File> getExport() {
        return export;
    }

    /**
     * Each setter replaces any earlier callback, so only one handler per action is kept.
     */
    public void setDirectoryChanged(Consumer<File> directoryChanged) {
        this.directoryChanged = directoryChanged;
    }

    public void setPreviousInvoice(Runnable previousInvoice) {
        this.previousInvoice = previousInvoice;
    }

    public void setNextInvoice(Runnable nextInvoice) {
        this.nextInvoice = nextInvoice;
    }

    public void setNextPreviewPage(Runnable nextPreviewPage) {
        this.nextPreviewPage = nextPreviewPage;
    }

    public void setPreviousPreviewPage(Runnable previousPreviewPage) {
        this.previousPreviewPage = previousPreviewPage;
    }

    public void setExport(Consumer<File> export) {
        this.export = export;
    }
}
