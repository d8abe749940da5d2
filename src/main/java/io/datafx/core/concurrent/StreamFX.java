/*
 * Bridges a Java Stream to the JavaFX application thread. Each element is handed over through
 * Platform.runLater, either wrapped in a new SimpleObjectProperty for a consumer or appended to an
 * ObservableList. The ordered variants queue elements in the stream's encounter order. The others
 * may queue them in any order when the stream is parallel.
 */
package io.datafx.core.concurrent;

import java.util.function.Consumer;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;

public class StreamFX<T>{
    private Stream<T> stream;

    public StreamFX(Stream<T> stream) {
        this.stream = stream;
    }

    public void forEach(Consumer<ObjectProperty<? super T>> action) {
        stream.forEach(t -> Platform.runLater(() -> action.accept(new SimpleObjectProperty<>(t))));
    }

    public void forEachOrdered(Consumer<ObjectProperty<? super T>> action) {
        stream.forEachOrdered(t -> Platform.runLater(() -> action.accept(new SimpleObjectProperty<>(t))));
    }

    public void publish(ObservableList<T> list) {
        stream.forEach(t -> Platform.runLater(() -> list.add(t)));
    }

    public void publishOrderer(ObservableList<T> list) {
        stream.forEachOrdered(t -> Platform.runLater(() -> list.add(t)));
    }

}
