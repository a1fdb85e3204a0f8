/*
 * Int resource ids grouped into nested layout, id and drawable classes; every constructor is
 * private, so the classes serve only as holders of constants.
 */
package app.calendar.view;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class layout {
        public static final int elementAdLayoutA = 2131624145;
        /**
         * ElementAdView returns this id from getViewId.
         */
        public static final int elementAdLayoutC = 2131624148;
        public static final int elementAdLayoutB = 2131624147;

        private layout() {
        }
    }

    public static final class id {
        public static final int iad_iv_dislike = 2131428039;
        public static final int layout_element = 2131428936;

        private id() {
        }
    }

    public static final class drawable {
        public static final int iad_dislike_popup_bg = 2131231829;
        public static final int iad_loading = 2131231831;
        public static final int adBackground = 2131231819;
        public static final int adBadge = 2131231830;

        private drawable() {
        }
    }
}
