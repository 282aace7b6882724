package com.telranix.activation_module;

public final class R {
    private R() {}

    public static final class anim {
        public static final int bottom_animation = 2113994752;

        private anim() {}
    }

    public static final class color {
        public static final int black = 2114060288;
        public static final int green_back_sec01 = 2114060289;
        public static final int purple_200 = 2114060290;
        public static final int purple_500 = 2114060291;
        public static final int purple_700 = 2114060292;
        public static final int red = 2114060293;
        public static final int teal_200 = 2114060294;
        public static final int white = 2114060295;

        private color() {}
    }

    public static final class drawable {
        public static final int a_mode_edit_act = 2114125824;
        public static final int a_phone_callback_act = 2114125825;
        public static final int a_police_act = 2114125826;
        public static final int a_right = 2114125827;
        public static final int btn_courss03_act = 2114125828;
        public static final int btn_get_started_act = 2114125829;
        public static final int btn_get_started_black = 2114125830;
        public static final int circle_act = 2114125831;
        public static final int content_copy = 2114125832;
        public static final int dashboard_arrow_act = 2114125833;
        public static final int facebook_act = 2114125834;
        public static final int forbiden = 2114125835;
        public static final int ic_baseline_email_24_act = 2114125836;
        public static final int ic_baseline_person_act = 2114125837;
        public static final int logo_madaure = 2114125838;
        public static final int new_btn_app = 2114125839;
        public static final int new_btn_app_02_red = 2114125840;
        public static final int new_btn_app_02_white = 2114125841;
        public static final int new_btn_app_02_yellow = 2114125842;
        public static final int new_btn_app_red = 2114125843;
        public static final int video_gif_background = 2114125844;

        private drawable() {}
    }

    public static final class id {
        public static final int Name = 2114191360;
        public static final int Nickname = 2114191361;
        public static final int accept = 2114191362;
        public static final int activation_btn = 2114191363;
        public static final int activation_no = 2114191364;
        public static final int activation_request = 2114191365;
        public static final int code_edit_text = 2114191366;
        public static final int facebook_link = 2114191367;
        public static final int feedback = 2114191368;
        public static final int imageView42 = 2114191369;
        public static final int imageView8 = 2114191370;
        public static final int linearLayout5 = 2114191371;
        public static final int mail = 2114191372;
        public static final int message = 2114191373;
        public static final int photo_drop = 2114191374;
        public static final int refuse = 2114191375;
        public static final int restore_account_btn = 2114191376;
        public static final int sent_mail = 2114191377;
        public static final int slider_03 = 2114191378;
        public static final int subject = 2114191379;
        public static final int textView = 2114191380;
        public static final int textView2 = 2114191381;
        public static final int textView4 = 2114191382;
        public static final int textView71 = 2114191383;
        public static final int textView77 = 2114191384;
        public static final int textView8 = 2114191385;
        public static final int textView85 = 2114191386;

        private id() {}
    }

    public static final class layout {
        public static final int activity_activation = 2114256896;
        public static final int activity_code_act_user = 2114256897;
        public static final int contract_dialog = 2114256898;

        private layout() {}
    }

    public static final class raw {
        public static final int click_melodie = 2114322432;

        private raw() {}
    }

    public static final class string {
        public static final int contract01 = 2114387968;
        public static final int contract02 = 2114387969;
        public static final int contract03 = 2114387970;
        public static final int contract04 = 2114387971;
        public static final int contract05 = 2114387972;
        public static final int contract06 = 2114387973;
        public static final int contract07 = 2114387974;
        public static final int contract08 = 2114387975;
        public static final int contract09 = 2114387976;
        public static final int contract10 = 2114387977;
        public static final int contract11 = 2114387978;
        public static final int contract12 = 2114387979;
        public static final int contract13 = 2114387980;
        public static final int contract14 = 2114387981;
        public static final int contract15 = 2114387982;
        public static final int contract16 = 2114387983;
        public static final int contract17 = 2114387984;
        public static final int contract18 = 2114387985;
        public static final int contract19 = 2114387986;
        public static final int contract20 = 2114387987;
        public static final int contract21 = 2114387988;
        public static final int contract22 = 2114387989;
        public static final int contract23 = 2114387990;
        public static final int contract24 = 2114387991;
        public static final int contract25 = 2114387992;
        public static final int contract26 = 2114387993;
        public static final int contract27 = 2114387994;
        public static final int contract28 = 2114387995;
        public static final int contract29 = 2114387996;
        public static final int contract30 = 2114387997;
        public static final int contract31 = 2114387998;
        public static final int contract32 = 2114387999;
        public static final int contract33 = 2114388000;
        public static final int contract34 = 2114388001;
        public static final int contract35 = 2114388002;
        public static final int contract36 = 2114388003;
        public static final int contract37 = 2114388004;
        public static final int contract38 = 2114388005;
        public static final int contract39 = 2114388006;

        private string() {}
    }

    public static final class style {
        public static final int DialogAnimation = 2114453504;
        public static final int Theme_MADAUREAPPLICATION = 2114453505;
        public static final int Theme_SplashScreen = 2114453506;
        public static final int Theme_UserDashboard = 2114453507;
        public static final int mytoast = 2114453508;
        public static final int mytoast02 = 2114453509;

        private style() {}
    }
}
