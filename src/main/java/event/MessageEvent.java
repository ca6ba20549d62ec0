package event;

/**
 * An EventBus payload: what happened, as one of the MESSAGE_ strings.
 */
public class MessageEvent {
    private final String type;

    public MessageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getAction() {
        return type;
    }
}
