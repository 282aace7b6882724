package com.telranix.profile_management;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int scale_animation = 0x7b010000;
    }

    public static final class array {
        private array() {
        }

        public static final int algerian_commune1 = 0x7b020000;
        public static final int algerian_commune10 = 0x7b020001;
        public static final int algerian_commune11 = 0x7b020002;
        public static final int algerian_commune12 = 0x7b020003;
        public static final int algerian_commune13 = 0x7b020004;
        public static final int algerian_commune14 = 0x7b020005;
        public static final int algerian_commune15 = 0x7b020006;
        public static final int algerian_commune16 = 0x7b020007;
        public static final int algerian_commune17 = 0x7b020008;
        public static final int algerian_commune18 = 0x7b020009;
        public static final int algerian_commune19 = 0x7b02000a;
        public static final int algerian_commune2 = 0x7b02000b;
        public static final int algerian_commune20 = 0x7b02000c;
        public static final int algerian_commune21 = 0x7b02000d;
        public static final int algerian_commune22 = 0x7b02000e;
        public static final int algerian_commune23 = 0x7b02000f;
        public static final int algerian_commune24 = 0x7b020010;
        public static final int algerian_commune25 = 0x7b020011;
        public static final int algerian_commune26 = 0x7b020012;
        public static final int algerian_commune27 = 0x7b020013;
        public static final int algerian_commune28 = 0x7b020014;
        public static final int algerian_commune29 = 0x7b020015;
        public static final int algerian_commune3 = 0x7b020016;
        public static final int algerian_commune30 = 0x7b020017;
        public static final int algerian_commune31 = 0x7b020018;
        public static final int algerian_commune32 = 0x7b020019;
        public static final int algerian_commune33 = 0x7b02001a;
        public static final int algerian_commune34 = 0x7b02001b;
        public static final int algerian_commune35 = 0x7b02001c;
        public static final int algerian_commune36 = 0x7b02001d;
        public static final int algerian_commune37 = 0x7b02001e;
        public static final int algerian_commune38 = 0x7b02001f;
        public static final int algerian_commune39 = 0x7b020020;
        public static final int algerian_commune4 = 0x7b020021;
        public static final int algerian_commune40 = 0x7b020022;
        public static final int algerian_commune41 = 0x7b020023;
        public static final int algerian_commune42 = 0x7b020024;
        public static final int algerian_commune43 = 0x7b020025;
        public static final int algerian_commune44 = 0x7b020026;
        public static final int algerian_commune45 = 0x7b020027;
        public static final int algerian_commune46 = 0x7b020028;
        public static final int algerian_commune47 = 0x7b020029;
        public static final int algerian_commune48 = 0x7b02002a;
        public static final int algerian_commune49 = 0x7b02002b;
        public static final int algerian_commune5 = 0x7b02002c;
        public static final int algerian_commune50 = 0x7b02002d;
        public static final int algerian_commune51 = 0x7b02002e;
        public static final int algerian_commune52 = 0x7b02002f;
        public static final int algerian_commune53 = 0x7b020030;
        public static final int algerian_commune54 = 0x7b020031;
        public static final int algerian_commune55 = 0x7b020032;
        public static final int algerian_commune56 = 0x7b020033;
        public static final int algerian_commune57 = 0x7b020034;
        public static final int algerian_commune58 = 0x7b020035;
        public static final int algerian_commune6 = 0x7b020036;
        public static final int algerian_commune7 = 0x7b020037;
        public static final int algerian_commune8 = 0x7b020038;
        public static final int algerian_commune9 = 0x7b020039;
        public static final int array_algerian_states = 0x7b02003a;
        public static final int array_default_districts = 0x7b02003b;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 0x7b030000;
        public static final int green_back_sec01 = 0x7b030001;
        public static final int purple_200 = 0x7b030002;
        public static final int purple_500 = 0x7b030003;
        public static final int purple_700 = 0x7b030004;
        public static final int red = 0x7b030005;
        public static final int teal_200 = 0x7b030006;
        public static final int white = 0x7b030007;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int a_arrow_back_1003 = 0x7b040000;
        public static final int a_assignment_ind = 0x7b040001;
        public static final int a_delete_forever = 0x7b040002;
        public static final int a_edit_profile = 0x7b040003;
        public static final int a_email_profile = 0x7b040004;
        public static final int a_phone_callback_profile = 0x7b040005;
        public static final int a_photo_icon_02 = 0x7b040006;
        public static final int a_privacy_tip_24 = 0x7b040007;
        public static final int bottom_back_gardian = 0x7b040008;
        public static final int btn_get_started_line_02 = 0x7b040009;
        public static final int btn_get_started_managment = 0x7b04000a;
        public static final int btn_profile_gardien_03 = 0x7b04000b;
        public static final int calendar_24 = 0x7b04000c;
        public static final int camera = 0x7b04000d;
        public static final int circle_photo_profile_01 = 0x7b04000e;
        public static final int circle_photo_profile_04 = 0x7b04000f;
        public static final int circle_yellow_new = 0x7b040010;
        public static final int ic_baseline_how_to_reg_24 = 0x7b040011;
        public static final int ic_baseline_keyboard_arrow_down_24 = 0x7b040012;
        public static final int ic_baseline_local_library_24 = 0x7b040013;
        public static final int ic_baseline_location_on_24 = 0x7b040014;
        public static final int ic_baseline_person_24 = 0x7b040015;
        public static final int non_defined = 0x7b040016;
        public static final int profilepic = 0x7b040017;
        public static final int shining_gif_profile = 0x7b040018;
        public static final int stars_white_profile = 0x7b040019;
    }

    public static final class id {
        private id() {
        }

        public static final int Adresse = 0x7b050000;
        public static final int DEFAULT_BOY_0 = 0x7b050001;
        public static final int DEFAULT_BOY_1 = 0x7b050002;
        public static final int DEFAULT_BOY_10 = 0x7b050003;
        public static final int DEFAULT_BOY_11 = 0x7b050004;
        public static final int DEFAULT_BOY_12 = 0x7b050005;
        public static final int DEFAULT_BOY_13 = 0x7b050006;
        public static final int DEFAULT_BOY_14 = 0x7b050007;
        public static final int DEFAULT_BOY_15 = 0x7b050008;
        public static final int DEFAULT_BOY_16 = 0x7b050009;
        public static final int DEFAULT_BOY_17 = 0x7b05000a;
        public static final int DEFAULT_BOY_18 = 0x7b05000b;
        public static final int DEFAULT_BOY_19 = 0x7b05000c;
        public static final int DEFAULT_BOY_2 = 0x7b05000d;
        public static final int DEFAULT_BOY_20 = 0x7b05000e;
        public static final int DEFAULT_BOY_21 = 0x7b05000f;
        public static final int DEFAULT_BOY_22 = 0x7b050010;
        public static final int DEFAULT_BOY_23 = 0x7b050011;
        public static final int DEFAULT_BOY_3 = 0x7b050012;
        public static final int DEFAULT_BOY_4 = 0x7b050013;
        public static final int DEFAULT_BOY_5 = 0x7b050014;
        public static final int DEFAULT_BOY_6 = 0x7b050015;
        public static final int DEFAULT_BOY_7 = 0x7b050016;
        public static final int DEFAULT_BOY_8 = 0x7b050017;
        public static final int DEFAULT_BOY_9 = 0x7b050018;
        public static final int DEFAULT_GIRL_0 = 0x7b050019;
        public static final int DEFAULT_GIRL_1 = 0x7b05001a;
        public static final int DEFAULT_GIRL_10 = 0x7b05001b;
        public static final int DEFAULT_GIRL_11 = 0x7b05001c;
        public static final int DEFAULT_GIRL_12 = 0x7b05001d;
        public static final int DEFAULT_GIRL_13 = 0x7b05001e;
        public static final int DEFAULT_GIRL_14 = 0x7b05001f;
        public static final int DEFAULT_GIRL_15 = 0x7b050020;
        public static final int DEFAULT_GIRL_16 = 0x7b050021;
        public static final int DEFAULT_GIRL_17 = 0x7b050022;
        public static final int DEFAULT_GIRL_18 = 0x7b050023;
        public static final int DEFAULT_GIRL_19 = 0x7b050024;
        public static final int DEFAULT_GIRL_2 = 0x7b050025;
        public static final int DEFAULT_GIRL_20 = 0x7b050026;
        public static final int DEFAULT_GIRL_21 = 0x7b050027;
        public static final int DEFAULT_GIRL_22 = 0x7b050028;
        public static final int DEFAULT_GIRL_3 = 0x7b050029;
        public static final int DEFAULT_GIRL_4 = 0x7b05002a;
        public static final int DEFAULT_GIRL_5 = 0x7b05002b;
        public static final int DEFAULT_GIRL_6 = 0x7b05002c;
        public static final int DEFAULT_GIRL_7 = 0x7b05002d;
        public static final int DEFAULT_GIRL_8 = 0x7b05002e;
        public static final int DEFAULT_GIRL_9 = 0x7b05002f;
        public static final int DEFAULT_TEACHER_FEMALE_01 = 0x7b050030;
        public static final int DEFAULT_TEACHER_FEMALE_02 = 0x7b050031;
        public static final int DEFAULT_TEACHER_FEMALE_03 = 0x7b050032;
        public static final int DEFAULT_TEACHER_FEMALE_04 = 0x7b050033;
        public static final int DEFAULT_TEACHER_FEMALE_05 = 0x7b050034;
        public static final int DEFAULT_TEACHER_FEMALE_06 = 0x7b050035;
        public static final int DEFAULT_TEACHER_MALE_01 = 0x7b050036;
        public static final int DEFAULT_TEACHER_MALE_02 = 0x7b050037;
        public static final int DEFAULT_TEACHER_MALE_03 = 0x7b050038;
        public static final int DEFAULT_TEACHER_MALE_04 = 0x7b050039;
        public static final int DEFAULT_TEACHER_MALE_05 = 0x7b05003a;
        public static final int DEFAULT_TEACHER_MALE_06 = 0x7b05003b;
        public static final int EDIT_PPHOTO = 0x7b05003c;
        public static final int NON_DEFINED = 0x7b05003d;
        public static final int Name = 0x7b05003e;
        public static final int Nickname = 0x7b05003f;
        public static final int Profile_Image = 0x7b050040;
        public static final int R_01 = 0x7b050041;
        public static final int Text_Adresse = 0x7b050042;
        public static final int Text_Birth_place = 0x7b050043;
        public static final int Text_Name = 0x7b050044;
        public static final int Text_Nickname = 0x7b050045;
        public static final int Text_Province = 0x7b050046;
        public static final int Text_Wilaya = 0x7b050047;
        public static final int Text_mail = 0x7b050048;
        public static final int Text_phone_number = 0x7b050049;
        public static final int back_toprofile = 0x7b05004a;
        public static final int camera = 0x7b05004b;
        public static final int date_of_birth = 0x7b05004c;
        public static final int delete_app = 0x7b05004d;
        public static final int delete_app_edit = 0x7b05004e;
        public static final int halper_btn = 0x7b05004f;
        public static final int inscription_mail = 0x7b050050;
        public static final int linearLayout5 = 0x7b050051;
        public static final int mail = 0x7b050052;
        public static final int name_profile_welcome = 0x7b050053;
        public static final int phone_number = 0x7b050054;
        public static final int photo_drop = 0x7b050055;
        public static final int policy_free = 0x7b050056;
        public static final int prof_inscreption = 0x7b050057;
        public static final int restore_account_btn = 0x7b050058;
        public static final int save_data = 0x7b050059;
        public static final int spinner_algerian_districts = 0x7b05005a;
        public static final int spinner_algerian_states = 0x7b05005b;
        public static final int stars_animated = 0x7b05005c;
        public static final int textView2 = 0x7b05005d;
        public static final int textView5 = 0x7b05005e;
        public static final int textView7 = 0x7b05005f;
        public static final int textView8 = 0x7b050060;
        public static final int textView_algerian_districts = 0x7b050061;
        public static final int textView_algerian_states = 0x7b050062;
        public static final int tvDistrictSpinner = 0x7b050063;
        public static final int tvStateSpinner = 0x7b050064;
        public static final int warning_age = 0x7b050065;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_edit_profile_information = 0x7b060000;
        public static final int activity_profile_information = 0x7b060001;
        public static final int activity_profile_picture_list = 0x7b060002;
        public static final int spinner_list = 0x7b060003;
    }

    public static final class raw {
        private raw() {
        }

        public static final int camera = 0x7b070000;
        public static final int click_melodie = 0x7b070001;
    }

    public static final class string {
        private string() {
        }

        public static final int activation_btn = 0x7b080000;
        public static final int activation_text = 0x7b080001;
        public static final int activationtext = 0x7b080002;
        public static final int adresse_prof = 0x7b080003;
        public static final int app_name = 0x7b080004;
        public static final int back_quiz = 0x7b080005;
        public static final int charisma_education_app = 0x7b080006;
        public static final int contract01 = 0x7b080007;
        public static final int contract02 = 0x7b080008;
        public static final int contract06 = 0x7b080009;
        public static final int date_and_birth_place = 0x7b08000a;
        public static final int first_slide_desc = 0x7b08000b;
        public static final int first_slide_title = 0x7b08000c;
        public static final int fourth_slide_desc = 0x7b08000d;
        public static final int fourth_slide_title = 0x7b08000e;
        public static final int head_title = 0x7b08000f;
        public static final int instruction_01 = 0x7b080010;
        public static final int instruction_02 = 0x7b080011;
        public static final int instruction_03 = 0x7b080012;
        public static final int let_get_started = 0x7b080013;
        public static final int logo_img = 0x7b080014;
        public static final int name_prof = 0x7b080015;
        public static final int online_education = 0x7b080016;
        public static final int regestiration_text = 0x7b080017;
        public static final int second_name = 0x7b080018;
        public static final int second_slide_desc = 0x7b080019;
        public static final int second_slide_title = 0x7b08001a;
        public static final int second_title = 0x7b08001b;
        public static final int skip_btn = 0x7b08001c;
        public static final int third_slide_desc = 0x7b08001d;
        public static final int third_slide_title = 0x7b08001e;
        public static final int title_student_profile = 0x7b08001f;
        public static final int view_pager_img = 0x7b080020;
        public static final int welcome02 = 0x7b080021;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UserDashboard = 0x7b090000;
        public static final int mytoast = 0x7b090001;
    }
}
