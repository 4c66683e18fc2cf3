package unnamed;

/**
 * Posted on the app's EventBus.
 */
public class PropertyGroupChangedEvent {
}
