package com.zenratra.paysdk;

public final class R {

    public static final class drawable {
        public static int bg_selector = 2131165383;
        public static int ic_alipay = 2131165420;
        public static int ic_back = 2131165421;
        public static int ic_wechat = 2131165425;
        public static int selector_checked = 2131165587;
        public static int selector_unchecked = 2131165588;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_back = 2131296723;
        public static int btn_pay = 2131296724;
        public static int layout_alipay = 2131296880;
        public static int layout_wechat = 2131296881;
        public static int line_divider = 2131296886;
        public static int pay_amount = 2131296938;
        public static int product_title = 2131296970;
        public static int radio_alipay = 2131296975;
        public static int radio_wechat = 2131296976;
        public static int scroll_content = 2131297009;
        public static int title_text = 2131297442;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_yifanpay = 2131492892;

        private layout() {
        }
    }

    private R() {
    }
}
