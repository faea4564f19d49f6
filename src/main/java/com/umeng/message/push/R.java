package com.umeng.message.push;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131100254;

        public static final int upush_notification_title_color = 2131100255;

        private color() {
        }
    }

    public static final class drawable {

        public static final int umeng_btn_blue = 2131231500;

        public static final int umeng_union_close = 2131231501;

        public static final int umeng_union_close2 = 2131231502;

        public static final int umeng_union_mark = 2131231503;

        public static final int umeng_union_mark2 = 2131231504;

        public static final int umeng_union_mark3 = 2131231505;

        public static final int umeng_union_sound_off = 2131231506;

        public static final int umeng_union_sound_on = 2131231507;

        private drawable() {
        }
    }

    public static final class id {

        public static final int um_interstitial_bottom = 2131364733;

        public static final int um_interstitial_btn_detail = 2131364734;

        public static final int um_interstitial_content = 2131364735;

        public static final int um_interstitial_frame = 2131364736;

        public static final int um_interstitial_iv_close = 2131364737;

        public static final int um_interstitial_iv_logo = 2131364738;

        public static final int um_interstitial_mark = 2131364739;

        public static final int um_interstitial_tv_content = 2131364740;

        public static final int um_interstitial_tv_title = 2131364741;

        public static final int umeng_fi_close = 2131364742;

        public static final int umeng_fi_img = 2131364743;

        public static final int umeng_fi_mark = 2131364744;

        public static final int upush_notification_app_name = 2131364760;

        public static final int upush_notification_banner = 2131364761;

        public static final int upush_notification_content = 2131364762;

        public static final int upush_notification_content_layout = 2131364763;

        public static final int upush_notification_date = 2131364764;

        public static final int upush_notification_large_iv = 2131364765;

        public static final int upush_notification_shade_iv = 2131364766;

        public static final int upush_notification_small_icon = 2131364767;

        public static final int upush_notification_title = 2131364768;

        public static final int upush_notification_top_layout = 2131364769;

        private id() {
        }
    }

    public static final class layout {

        public static final int umeng_fi_layout = 2131559104;

        public static final int umeng_interstitial_btm_layout = 2131559105;

        public static final int umeng_interstitial_layout = 2131559106;

        public static final int upush_notification_banner_layout = 2131559110;

        public static final int upush_notification_shade_layout = 2131559111;

        private layout() {
        }
    }

    public static final class string {

        public static final int app_name = 2131951661;

        public static final int umeng_btn_detail = 2131952548;

        private string() {
        }
    }
}
