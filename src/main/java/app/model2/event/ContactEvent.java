package app.model2.event;

/**
 * EventBus event of the contact screens (ActContactBase subscribes to it); it carries nothing.
 */
public class ContactEvent {
}
