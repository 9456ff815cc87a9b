/*
 * Holds the message types posted on the shared event bus. One carries a text command, and
 * optionally an id or full gift details, to the live screen. The other carries a text command to
 * the profile view. Each message is filled only through its constructors and read through getters.
 */
package app.calrefen.live.utils.eventbus;

/**
 * Messages posted on {@link GlobalBus}.
 */
public class Events {

    /** From the stream's fragments and dialogs to the live screen. */
    public static class FragmentToGoLiveUpActivityMessage {
        private final String message;
        private int id;
        private String name;
        private int price;
        private int count;
        private String iconUrl;
        private int type;
        private int member;
        private int mode;

        /**
         * Only the command text; every other field keeps 0 or null.
         */
        public FragmentToGoLiveUpActivityMessage(String message) {
            this.message = message;
        }

        /**
         * A command with one id; name and icon stay null and the other numbers stay 0.
         */
        public FragmentToGoLiveUpActivityMessage(String message, int id) {
            this.message = message;
            this.id = id;
        }

        /** A gift: its name, id, price, how many, icon, type, member flag and gift-out mode. */
        public FragmentToGoLiveUpActivityMessage(String message, String name, int id, int price, int count,
                                                 String iconUrl, int type, int member, int mode) {
            // Parameter order puts name before id, the reverse of the getters, so callers must
            // follow this order.
            this.message = message;
            this.name = name;
            this.id = id;
            this.price = price;
            this.count = count;
            this.iconUrl = iconUrl;
            this.type = type;
            this.member = member;
            this.mode = mode;
        }

        public String getMessage() {
            return message;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getCount() {
            return count;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getType() {
            return type;
        }

        public int getMember() {
            return member;
        }

        public int getMode() {
            return mode;
        }
    }

    /** From the moment dialogs to the profile: "EDIT", or a delete. */
    public static class FragmentToUserProfileScrollViewMessage {
        /**
         * The command text the profile acts on.
         */
        private final String message;

        public FragmentToUserProfileScrollViewMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
