/*
 * Checks that StreamFX hands every element of a parallel stream of 0 to 199 to the JavaFX
 * application thread. This covers both the per-element callbacks and publishing into observable
 * lists, and checks that the ordered variants keep stream order. Results from the unordered
 * variants are sorted before they are compared, because parallel delivery has no fixed order.
 */
package io.datafx.core.concurrent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import nl.renretra.invoice.TestFiles;

import org.junit.jupiter.api.Test;

class StreamFXTest {

    private static Stream<Integer> parallelNumbers() {
        return IntStream.range(0, 200).boxed().parallel();
    }

    @Test
    void everyElementIsHandedToTheFxThreadAndInStreamOrderWhenOrdered() throws Exception {
        // onFxThread starts the JavaFX toolkit on first use, so the platform is running before any
        // StreamFX call posts work to it.
        TestFiles.onFxThread(() -> null);
        List<Integer> expected = IntStream.range(0, 200).boxed().collect(Collectors.toList());
        List<Boolean> onFxThread = new ArrayList<>();
        List<Object> each = new ArrayList<>();
        List<Object> ordered = new ArrayList<>();
        ObservableList<Integer> published = FXCollections.observableArrayList();
        ObservableList<Integer> publishedInOrder = FXCollections.observableArrayList();

        new StreamFX<>(parallelNumbers()).forEach(p -> {
            onFxThread.add(Platform.isFxApplicationThread());
            each.add(p.get());
        });
        new StreamFX<>(parallelNumbers()).forEachOrdered(p -> {
            onFxThread.add(Platform.isFxApplicationThread());
            ordered.add(p.get());
        });
        new StreamFX<>(parallelNumbers()).publish(published);
        new StreamFX<>(parallelNumbers()).publishOrderer(publishedInOrder);
        // runLater keeps posting order, so this runs after every element was handed on
        TestFiles.onFxThread(() -> null);

        // The two callback runs of 200 elements each record 400 thread checks; the two publish
        // runs record none.
        assertEquals(400, onFxThread.size());
        assertTrue(onFxThread.stream().allMatch(b -> b));
        // The unordered forEach may deliver in any order, so only the sorted contents must match.
        assertEquals(expected, each.stream().map(o -> (Integer) o).sorted().collect(Collectors.toList()));
        assertEquals(expected, ordered);
        assertEquals(expected, published.stream().sorted().collect(Collectors.toList()));
        assertEquals(expected, publishedInOrder);
    }
}
