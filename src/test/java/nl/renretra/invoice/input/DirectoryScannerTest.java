/*
 * Builds a folder tree with a PDF at the top, a PNG in a subfolder, a text file and a .pdf file
 * that holds no PDF. The scan must return only the readable PDF and the image, each as its own
 * InvoiceFile type. Names are sorted because scan order is not fixed.
 */
package nl.renretra.invoice.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import nl.renretra.invoice.TestFiles;
import nl.renretra.invoice.model.input.InvoiceFile;
import nl.renretra.invoice.model.input.InvoiceImage;
import nl.renretra.invoice.model.input.InvoicePdf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryScannerTest {

    @TempDir
    Path dir;

    @Test
    void findsPdfsAndImagesInSubfoldersAndSkipsOtherAndUnreadableFiles() throws Exception {
        TestFiles.pdf(dir.resolve("a.pdf"), new String[] {"Total 30,86"});
        TestFiles.png(dir.resolve("scans/b.png"));
        Files.writeString(dir.resolve("notes.txt"), "not an invoice");
        // It has the PDF extension but not the content, so it checks that an unreadable file is
        // left out instead of failing the scan.
        Files.writeString(dir.resolve("broken.pdf"), "not a pdf");

        List<InvoiceFile> files = new DirectoryScanner().scan(dir);

        assertEquals(List.of("a.pdf", "b.png"),
                files.stream().map(InvoiceFile::getName).sorted().collect(Collectors.toList()));
        assertTrue(files.stream().anyMatch(f -> f instanceof InvoicePdf));
        assertTrue(files.stream().anyMatch(f -> f instanceof InvoiceImage));
    }
}
