package nl.renretra.invoice.ui.jfx.events;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event whose source is the chosen directory as a File.
 */
public class DirectoryChanged extends ApplicationEvent {


    /**
     * Create a new ApplicationEvent.
     *
     * @param source the object on which the event initially occurred (never {@code null})
     */
    public DirectoryChanged(Object source) {
        super(source);
    }
}
