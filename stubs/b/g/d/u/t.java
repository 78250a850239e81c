// Stand-in for Firebase Cloud Messaging's RemoteMessage (R8 name b.g.d.u.t): x() = notification part (a title,
// b body) or null, w() = data map. Built by whoever delivers a message: new t(new t.Notification(title, body), data).
package b.g.d.u;

import java.util.Map;

public class t {

    public static class Notification {
        public final String a, b;

        public Notification(String title, String body) {
            a = title;
            b = body;
        }
    }

    private final Notification notification;
    private final Map<String, String> data;

    public t(Notification notification, Map<String, String> data) {
        this.notification = notification;
        this.data = data;
    }

    public Notification x() {
        return notification;
    }

    public Map<String, String> w() {
        return data;
    }
}
