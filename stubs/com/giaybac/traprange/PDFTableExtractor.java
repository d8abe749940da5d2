// Stand-in for the traprange library's PDFTableExtractor, which no package registry serves here.
// Only the members that the project calls; the rows are read with PDFBox.
package com.giaybac.traprange;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PDFTableExtractor {

    private static final Logger log = LoggerFactory.getLogger(PDFTableExtractor.class);

    private String source;

    public PDFTableExtractor setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Returns the rows of the source PDF: each text line of each page, split into cells on white
     * space.
     */
    public List<List<String>> extract() {
        List<List<String>> rows = new ArrayList<>();
        try (PDDocument document = PDDocument.load(new File(source))) {
            // the stripper ends every page with a line break, so pages never share a line
            for (String line : new PDFTextStripper().getText(document).split("\\R")) {
                if (!line.isBlank()) {
                    rows.add(Arrays.asList(line.trim().split("\\s+")));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not extract tables from " + source, e);
        }
        log.info("Extracted {} rows from {}", rows.size(), source);
        return rows;
    }
}
