package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int UPushNotifyActivity = 0x7f110230;

        private style() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0b011c;
        public static final int upush_notification_banner = 0x7f0b011d;

        private layout() {
        }
    }

    public static final class id {
        public static final int u_push_notification_banner_image = 0x7f080325;
        public static final int u_push_notification_content = 0x7f080326;
        public static final int u_push_notification_icon = 0x7f080327;
        public static final int u_push_notification_title = 0x7f080328;
        public static final int u_push_notification_top = 0x7f080329;

        private id() {
        }
    }

}
