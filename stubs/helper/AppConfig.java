// Stand-in for the push-notification service's set-up: it keeps the settings it was given and
// nothing leaves the machine.
package helper;

import android.content.Context;

public class AppConfig {
    public enum Type { Notification }

    public static Type displayType;
    public static boolean enabled;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Type type;
        public boolean on;

        public Builder setDisplayType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setEnabled(boolean on) {
            this.on = on;
            return this;
        }

        public void init() {
            displayType = type;
            enabled = on;
        }
    }
}
