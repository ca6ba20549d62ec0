package event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the chat's unread count to the screens that listen (the main tab bar), on the main thread.
 */
public class EventManager {
    private static final EventManager instance = new EventManager();
    private final List<UnreadListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventManager getInstance() {
        return instance;
    }

    public void register(UnreadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(UnreadListener listener) {
        listeners.remove(listener);
    }

    public void setUnreadCount(int count) {
        handler.post(() -> {
            UnreadEvent event = new UnreadEvent(2, count);
            for (UnreadListener listener : new ArrayList<>(listeners)) {
                listener.onUnreadChanged(event);
            }
        });
    }

    public interface UnreadListener {
        void onUnreadChanged(UnreadEvent e);
    }
}
