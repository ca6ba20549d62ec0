package event;

public class UnreadEvent {
    private final int type;
    private final int unreadCount;

    public UnreadEvent(int type, int unreadCount) {
        this.type = type;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
