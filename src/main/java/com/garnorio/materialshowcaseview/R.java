package com.garnorio.materialshowcaseview;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorPrimary = 0x7f06003f;

        private color() {}
    }

    public static final class dimen {
        public static final int button_min_width = 0x7f070059;
        public static final int content_box_margin_bottom = 0x7f070075;
        public static final int tv_content_margin = 0x7f07021b;

        private dimen() {}
    }

    public static final class drawable {
        public static final int arraw = 0x7f080060;
        public static final int box_background = 0x7f080082;
        public static final int button_bg_normal = 0x7f08008c;
        public static final int button_bg_pressed = 0x7f08008d;
        public static final int button_bg_selected = 0x7f08008e;
        public static final int button_selector = 0x7f08009b;

        private drawable() {}
    }

    public static final class id {
        public static final int button_box = 0x7f090152;
        public static final int content_box = 0x7f0901b9;
        public static final int skip_box = 0x7f09060c;
        public static final int tv_content = 0x7f09070d;
        public static final int tv_next_or_finish = 0x7f090714;
        public static final int tv_skip = 0x7f090719;

        private id() {}
    }

    public static final class layout {
        public static final int default_showcase_content = 0x7f0c0044;

        private layout() {}
    }

    public static final class string {
        public static final int got_it = 0x7f1101f9;
        public static final int next_step = 0x7f1102fe;
        public static final int skip_guide = 0x7f1103d3;

        private string() {}
    }
}
