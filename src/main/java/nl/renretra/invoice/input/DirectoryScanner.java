/*
 * Walks a directory tree and turns each regular file with a known extension into an InvoiceFile,
 * choosing how to build it from the file name alone. Extension patterns are paired with display
 * names and factory methods in a fixed list. One lookup over that list both decides whether a path
 * is supported and supplies the builder that loads it. A builder may give null for a file it
 * cannot load, and such files are left out of the result.
 */
package nl.renretra.invoice.input;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import nl.renretra.invoice.model.input.InvoiceFile;
import nl.renretra.invoice.model.input.InvoiceImage;
import nl.renretra.invoice.model.input.InvoicePdf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectoryScanner {

    private static final Logger log = LoggerFactory.getLogger(DirectoryScanner.class);

    public static final PathMatcher PDF_MATCHER =
            FileSystems.getDefault().getPathMatcher("glob:**/*.pdf");

    public static final PathMatcher IMAGE_MATCHER =
            FileSystems.getDefault().getPathMatcher("glob:**/*.{jpg,png,gif,bmp,tiff,tif}");

    /**
     * Lookups take the first entry whose matcher accepts the path; the two patterns share no
     * extension, so each supported path maps to exactly one factory.
     */
    private static final List<InvoiceFactory> invoiceBuilders =
            Arrays.asList(
                    new InvoiceFactory("PDF", PDF_MATCHER, InvoicePdf::createFrom),
                    new InvoiceFactory("Image", IMAGE_MATCHER, InvoiceImage::createFrom));

    /**
     * Recurses into all subdirectories and skips unsupported files and files that cannot be read;
     * list order follows the walk order.
     */
    public List<InvoiceFile> scan(Path dir) throws IOException {
        // try-with-resources closes the directory handles held by the walk, so the stream must be
        // fully collected inside the block; with no FileVisitOption given, symbolic links to
        // directories are not followed.
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk
                .filter(Files::isRegularFile)
                .filter(DirectoryScanner::isSupported)
                .peek(path -> log.info("Reading {} invoice file from {}",
                        getInvoiceFactoryFor(path).getName(), path))
                .map(path -> getInvoiceFactoryFor(path).createInvoiceFrom(path))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        }
    }

    public static boolean isSupported(Path p) {
        return getInvoiceFactoryFor(p) != null;
    }

    /**
     * Gives null when no pattern matches, e.g. notes.txt, and isSupported turns that null into
     * false.
     */
    private static InvoiceFactory getInvoiceFactoryFor(Path p) {
        return invoiceBuilders.stream()
                .filter(bd -> bd.getPathMatcher().matches(p))
                .findFirst()
                .orElse(null);
    }

    /**
     * Pairs a display name used in the log with a path matcher and the function that builds the
     * invoice file.
     */
    public static class InvoiceFactory {
        private String name;
        private final PathMatcher pathMatcher;
        private final Function<Path, InvoiceFile> builderFn;

        public InvoiceFile createInvoiceFrom(Path p) {
            return builderFn.apply(p);
        }

        public InvoiceFactory(String name, PathMatcher pathMatcher, Function<Path, InvoiceFile> builderFn) {
            this.name = name;
            this.pathMatcher = pathMatcher;
            this.builderFn = builderFn;
        }

        public String getName() {
            return name;
        }

        public PathMatcher getPathMatcher() {
            return pathMatcher;
        }

        public Function<Path, InvoiceFile> getBuilderFn() {
            return builderFn;
        }
    }

    public static void main(String[] args) throws IOException {
        new DirectoryScanner().scan(Paths.get("E:\\Dropbox\\documents\\Sample\\Facturen\\in\\2018\\q4"));
    }
}
