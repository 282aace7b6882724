package com.telranix.free_access;

public final class R {

    public static final class anim {
        public static final int bottom_animation = 2013331456;
        public static final int scale_animation = 2013331457;

        private anim() {
        }
    }

    public static final class animator {
        public static final int scale_up_down = 2013396992;

        private animator() {
        }
    }

    public static final class array {
        public static final int algerian_commune1 = 2013462528;
        public static final int algerian_commune10 = 2013462529;
        public static final int algerian_commune11 = 2013462530;
        public static final int algerian_commune12 = 2013462531;
        public static final int algerian_commune13 = 2013462532;
        public static final int algerian_commune14 = 2013462533;
        public static final int algerian_commune15 = 2013462534;
        public static final int algerian_commune16 = 2013462535;
        public static final int algerian_commune17 = 2013462536;
        public static final int algerian_commune18 = 2013462537;
        public static final int algerian_commune19 = 2013462538;
        public static final int algerian_commune2 = 2013462539;
        public static final int algerian_commune20 = 2013462540;
        public static final int algerian_commune21 = 2013462541;
        public static final int algerian_commune22 = 2013462542;
        public static final int algerian_commune23 = 2013462543;
        public static final int algerian_commune24 = 2013462544;
        public static final int algerian_commune25 = 2013462545;
        public static final int algerian_commune26 = 2013462546;
        public static final int algerian_commune27 = 2013462547;
        public static final int algerian_commune28 = 2013462548;
        public static final int algerian_commune29 = 2013462549;
        public static final int algerian_commune3 = 2013462550;
        public static final int algerian_commune30 = 2013462551;
        public static final int algerian_commune31 = 2013462552;
        public static final int algerian_commune32 = 2013462553;
        public static final int algerian_commune33 = 2013462554;
        public static final int algerian_commune34 = 2013462555;
        public static final int algerian_commune35 = 2013462556;
        public static final int algerian_commune36 = 2013462557;
        public static final int algerian_commune37 = 2013462558;
        public static final int algerian_commune38 = 2013462559;
        public static final int algerian_commune39 = 2013462560;
        public static final int algerian_commune4 = 2013462561;
        public static final int algerian_commune40 = 2013462562;
        public static final int algerian_commune41 = 2013462563;
        public static final int algerian_commune42 = 2013462564;
        public static final int algerian_commune43 = 2013462565;
        public static final int algerian_commune44 = 2013462566;
        public static final int algerian_commune45 = 2013462567;
        public static final int algerian_commune46 = 2013462568;
        public static final int algerian_commune47 = 2013462569;
        public static final int algerian_commune48 = 2013462570;
        public static final int algerian_commune49 = 2013462571;
        public static final int algerian_commune5 = 2013462572;
        public static final int algerian_commune50 = 2013462573;
        public static final int algerian_commune51 = 2013462574;
        public static final int algerian_commune52 = 2013462575;
        public static final int algerian_commune53 = 2013462576;
        public static final int algerian_commune54 = 2013462577;
        public static final int algerian_commune55 = 2013462578;
        public static final int algerian_commune56 = 2013462579;
        public static final int algerian_commune57 = 2013462580;
        public static final int algerian_commune58 = 2013462581;
        public static final int algerian_commune6 = 2013462582;
        public static final int algerian_commune7 = 2013462583;
        public static final int algerian_commune8 = 2013462584;
        public static final int algerian_commune9 = 2013462585;
        public static final int array_algerian_states = 2013462586;
        public static final int array_course_category_type = 2013462587;
        public static final int array_default_districts = 2013462588;
        public static final int duration_list = 2013462589;
        public static final int geniral_list = 2013462590;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2013528064;
        public static final int green_back_sec01 = 2013528065;
        public static final int purple_200 = 2013528066;
        public static final int purple_500 = 2013528067;
        public static final int purple_700 = 2013528068;
        public static final int red = 2013528069;
        public static final int teal_200 = 2013528070;
        public static final int white = 2013528071;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2013593600;
        public static final int activity_vertical_margin = 2013593601;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int a_account_balance_free = 2013659137;
        public static final int a_btn1_free = 2013659138;
        public static final int a_check_box_free = 2013659139;
        public static final int a_check_box_red_free = 2013659140;
        public static final int a_contrat01_24_free = 2013659141;
        public static final int a_copyight_free = 2013659142;
        public static final int a_file_24_free = 2013659143;
        public static final int a_home_24_free = 2013659144;
        public static final int a_like_thumb_free = 2013659145;
        public static final int a_lock_free = 2013659146;
        public static final int a_number_1 = 2013659147;
        public static final int a_number_2 = 2013659148;
        public static final int a_number_3 = 2013659149;
        public static final int a_number_4 = 2013659150;
        public static final int a_number_5 = 2013659151;
        public static final int a_police_free = 2013659152;
        public static final int a_ratting_free = 2013659153;
        public static final int a_right_free = 2013659154;
        public static final int a_share_free = 2013659155;
        public static final int a_sports_score_red_free = 2013659156;
        public static final int a_work_history_02_free = 2013659157;
        public static final int abonnement_free = 2013659158;
        public static final int about_us_pic = 2013659159;
        public static final int activation = 2013659160;
        public static final int activation_02 = 2013659161;
        public static final int annals_cover_new_1ap = 2013659162;
        public static final int annals_cover_new_geniral = 2013659163;
        public static final int annals_info_01 = 2013659164;
        public static final int annals_info_02 = 2013659165;
        public static final int annals_info_03 = 2013659166;
        public static final int app_category_01 = 2013659167;
        public static final int app_category_02 = 2013659168;
        public static final int app_category_03 = 2013659169;
        public static final int arow_back_02 = 2013659170;
        public static final int arrow_drop_down_free = 2013659171;
        public static final int badje_01_01_free = 2013659172;
        public static final int badje_01_new_free = 2013659173;
        public static final int badje_02_02_free = 2013659174;
        public static final int badje_02_new_free = 2013659175;
        public static final int badje_03_03_free = 2013659176;
        public static final int badje_03_new_free = 2013659177;
        public static final int badje_04_04_free = 2013659178;
        public static final int badje_04_new_free = 2013659179;
        public static final int badje_05_05_free = 2013659180;
        public static final int badje_05_new_free = 2013659181;
        public static final int badje_06_06_free = 2013659182;
        public static final int badje_06_new_free = 2013659183;
        public static final int bag_teacher = 2013659184;
        public static final int bleu_clicked_free = 2013659185;
        public static final int bleu_transparent_free = 2013659186;
        public static final int brown_clicked_free = 2013659187;
        public static final int btn_alert01_free = 2013659188;
        public static final int btn_alert02_free = 2013659189;
        public static final int btn_enable_state = 2013659190;
        public static final int btn_gardien_red_free = 2013659191;
        public static final int btn_white_3d_free = 2013659192;
        public static final int btn_white_3d_new_red_free = 2013659193;
        public static final int btn_white_3d_new_yellow_free = 2013659194;
        public static final int center_star = 2013659195;
        public static final int check_teacher_free = 2013659196;
        public static final int circle_bleu_head_icones_free = 2013659197;
        public static final int circle_yellow_new_02_free = 2013659198;
        public static final int classe_mate_02_free = 2013659199;
        public static final int content_copy_free = 2013659200;
        public static final int coursse_teach_free = 2013659201;
        public static final int custom_arrow = 2013659202;
        public static final int dash_controle_02_free = 2013659203;
        public static final int dash_controle_04_free = 2013659204;
        public static final int dash_controle_06_free = 2013659205;
        public static final int dash_controle_07_free = 2013659206;
        public static final int dash_controle_08_free = 2013659207;
        public static final int dashboard_arrow_free = 2013659208;
        public static final int eng_clicked_free = 2013659209;
        public static final int facebook = 2013659210;
        public static final int false_icone3_free = 2013659211;
        public static final int forbiden_free = 2013659212;
        public static final int fr_clicked_stu = 2013659213;
        public static final int green_clicked_free = 2013659214;
        public static final int green_dark_clicked_free = 2013659215;
        public static final int halpe_02 = 2013659216;
        public static final int halpe_04 = 2013659217;
        public static final int home = 2013659218;
        public static final int ic_baseline_add_business_24_free = 2013659219;
        public static final int ic_baseline_email_24_free = 2013659220;
        public static final int ic_baseline_exit_to_app_24_free = 2013659221;
        public static final int icone_new_note_02_free = 2013659222;
        public static final int icone_new_note_03_free = 2013659223;
        public static final int icone_new_note_04_free = 2013659224;
        public static final int icone_new_note_05_free = 2013659225;
        public static final int information_icon = 2013659226;
        public static final int left_star = 2013659227;
        public static final int lock_icone = 2013659228;
        public static final int lock_icone_02 = 2013659229;
        public static final int new_btn_app_02_bleu_free = 2013659230;
        public static final int new_btn_app_02_white_free = 2013659231;
        public static final int new_btn_app_02_yellow_free = 2013659232;
        public static final int new_btn_app_free = 2013659233;
        public static final int new_btn_app_geo_green_free = 2013659234;
        public static final int new_btn_app_gray_02_free = 2013659235;
        public static final int new_btn_app_gray_03_free = 2013659236;
        public static final int new_btn_app_gray_free = 2013659237;
        public static final int new_btn_app_history_brown_free = 2013659238;
        public static final int new_btn_app_red_free = 2013659239;
        public static final int new_btn_app_white_free = 2013659240;
        public static final int new_btn_free_eng = 2013659241;
        public static final int online_corss_free = 2013659242;
        public static final int pdf_free = 2013659243;
        public static final int print_icone = 2013659244;
        public static final int profile = 2013659245;
        public static final int profile_pic_free = 2013659246;
        public static final int pub_icone_04 = 2013659247;
        public static final int quizengs02l01image01 = 2013659248;
        public static final int rank_icone = 2013659249;
        public static final int red_transparent_new_sum = 2013659250;
        public static final int right03_free = 2013659251;
        public static final int right_star = 2013659252;
        public static final int round_add_free = 2013659253;
        public static final int scratch_img_02_free = 2013659254;
        public static final int section_01_ar_free = 2013659255;
        public static final int section_01_ar_free_02 = 2013659256;
        public static final int section_01_ar_free_03 = 2013659257;
        public static final int section_02_ar_free = 2013659258;
        public static final int section_03_ar_free = 2013659259;
        public static final int section_03_ar_free_03 = 2013659260;
        public static final int section_04_ar_free = 2013659261;
        public static final int section_04_ar_free_03 = 2013659262;
        public static final int section_05_ar_free_02 = 2013659263;
        public static final int section_05_ar_free_03 = 2013659264;
        public static final int section_06_ar_free = 2013659265;
        public static final int section_06_ar_free_03 = 2013659266;
        public static final int section_07_ar_free = 2013659267;
        public static final int section_07_ar_free_03 = 2013659268;
        public static final int section_08_ar_free = 2013659269;
        public static final int section_08_ar_free_03 = 2013659270;
        public static final int setting_btn_clicked_s01_free = 2013659271;
        public static final int setting_btn_clicked_s02_free = 2013659272;
        public static final int setting_btn_clicked_s03_free = 2013659273;
        public static final int setting_btn_clicked_s04_free = 2013659274;
        public static final int setting_btn_clicked_s05_free = 2013659275;
        public static final int setting_btn_clicked_s06_free = 2013659276;
        public static final int setting_btn_clicked_s07_free = 2013659277;
        public static final int setting_btn_clicked_s08_free = 2013659278;
        public static final int setting_btn_corners_down_free = 2013659279;
        public static final int settings_free = 2013659280;
        public static final int test_24 = 2013659281;
        public static final int tooltip_background = 2013659282;
        public static final int update = 2013659283;
        public static final int violet_clicked_free = 2013659284;
        public static final int white_arrow_up = 2013659285;

        private drawable() {
        }
    }

    public static final class font {
        public static final int calibri = 2013724672;
        public static final int calibril = 2013724673;
        public static final int coconnextarabic = 2013724674;
        public static final int constanb = 2013724675;
        public static final int dejital = 2013724676;
        public static final int gastondemo = 2013724677;
        public static final int jannaltbold = 2013724678;
        public static final int jannaltregular = 2013724679;
        public static final int khabrat = 2013724680;
        public static final int munabold = 2013724681;
        public static final int munareguler = 2013724682;
        public static final int tradbdo = 2013724683;
        public static final int tsrotgerbold = 2013724684;
        public static final int tsrotgerlight = 2013724685;

        private font() {
        }
    }

    public static final class id {
        public static final int EDIT_PPHOTO = 2013790208;
        public static final int Name = 2013790209;
        public static final int Nickname = 2013790210;
        public static final int Tech_course = 2013790211;
        public static final int about_us_img = 2013790212;
        public static final int accept = 2013790213;
        public static final int activate_app = 2013790214;
        public static final int activation_app = 2013790215;
        public static final int activation_btn = 2013790216;
        public static final int add_student_notes = 2013790217;
        public static final int annals_btn = 2013790218;
        public static final int app_setting = 2013790219;
        public static final int arab_btn_clicked_01 = 2013790220;
        public static final int arab_btn_clicked_02 = 2013790221;
        public static final int arab_btn_clicked_03 = 2013790222;
        public static final int arab_btn_clicked_04 = 2013790223;
        public static final int arab_btn_clicked_05 = 2013790224;
        public static final int arab_btn_clicked_06 = 2013790225;
        public static final int arab_btn_clicked_07 = 2013790226;
        public static final int arab_btn_clicked_08 = 2013790227;
        public static final int arab_course = 2013790228;
        public static final int arabic_btn_click = 2013790229;
        public static final int arrow_ = 2013790230;
        public static final int arrow_gray = 2013790231;
        public static final int arrow_gray_2 = 2013790232;
        public static final int badj_btn = 2013790233;
        public static final int book = 2013790234;
        public static final int button_inside_tooltip = 2013790235;
        public static final int calendar = 2013790236;
        public static final int cardView = 2013790237;
        public static final int centent = 2013790238;
        public static final int center_white_star_ar = 2013790239;
        public static final int center_white_star_eng = 2013790240;
        public static final int center_white_star_fr = 2013790241;
        public static final int center_white_star_geo = 2013790242;
        public static final int center_white_star_history = 2013790243;
        public static final int center_white_star_math = 2013790244;
        public static final int center_white_star_science = 2013790245;
        public static final int chart_page = 2013790246;
        public static final int close_btn = 2013790247;
        public static final int close_btn_info = 2013790248;
        public static final int close_dialog = 2013790249;
        public static final int coins = 2013790250;
        public static final int coins_tooltip = 2013790251;
        public static final int constraintLayout = 2013790252;
        public static final int dateTextView = 2013790253;
        public static final int dateTextView_02 = 2013790254;
        public static final int dateTextView_03 = 2013790255;
        public static final int dateTextView_05 = 2013790256;
        public static final int drag_activate = 2013790257;
        public static final int editText_dialog_activation = 2013790258;
        public static final int edit_objective_img = 2013790259;
        public static final int edit_profile = 2013790260;
        public static final int eng_btn_click = 2013790261;
        public static final int eng_course = 2013790262;
        public static final int exam = 2013790263;
        public static final int facebook_link = 2013790264;
        public static final int feedback = 2013790265;
        public static final int floatingActionButton = 2013790266;
        public static final int fr_btn_click = 2013790267;
        public static final int fr_course = 2013790268;
        public static final int geo_btn_click = 2013790269;
        public static final int geo_course = 2013790270;
        public static final int gift_card_01 = 2013790271;
        public static final int gift_card_02 = 2013790272;
        public static final int gift_card_03 = 2013790273;
        public static final int gift_card_04 = 2013790274;
        public static final int gift_card_05 = 2013790275;
        public static final int gift_card_06 = 2013790276;
        public static final int gift_card_opened_01 = 2013790277;
        public static final int gift_card_opened_02 = 2013790278;
        public static final int gift_card_opened_03 = 2013790279;
        public static final int gift_card_opened_04 = 2013790280;
        public static final int gift_card_opened_05 = 2013790281;
        public static final int gift_card_opened_06 = 2013790282;
        public static final int grade = 2013790283;
        public static final int header = 2013790284;
        public static final int history_btn_click = 2013790285;
        public static final int history_course = 2013790286;
        public static final int imageView = 2013790287;
        public static final int imageView2 = 2013790288;
        public static final int imageView4 = 2013790289;
        public static final int imageView5 = 2013790290;
        public static final int inscription_mail = 2013790291;
        public static final int layouDeleteNoteContainer = 2013790292;
        public static final int layout_card01 = 2013790293;
        public static final int layout_card02 = 2013790294;
        public static final int layout_card03 = 2013790295;
        public static final int layout_card04 = 2013790296;
        public static final int layout_card05 = 2013790297;
        public static final int layout_card06 = 2013790298;
        public static final int layout_card07 = 2013790299;
        public static final int layout_card08 = 2013790300;
        public static final int layout_card09 = 2013790301;
        public static final int layout_card10 = 2013790302;
        public static final int left_white_star_ar = 2013790303;
        public static final int left_white_star_math = 2013790304;
        public static final int left_white_star_science = 2013790305;
        public static final int like_btn = 2013790306;
        public static final int linearLayout = 2013790307;
        public static final int linearLayout2 = 2013790308;
        public static final int linearLayout5 = 2013790309;
        public static final int linearLayout7 = 2013790310;
        public static final int linearLayout8 = 2013790311;
        public static final int linearLayout9 = 2013790312;
        public static final int linear_details01_gray = 2013790313;
        public static final int linear_details02_gray = 2013790314;
        public static final int linear_details03_gray = 2013790315;
        public static final int linear_details04_gray = 2013790316;
        public static final int linear_details05_gray = 2013790317;
        public static final int linear_details06_gray = 2013790318;
        public static final int linear_details07_gray = 2013790319;
        public static final int linear_details08_gray = 2013790320;
        public static final int mail = 2013790321;
        public static final int math_course = 2013790322;
        public static final int maths_btn_click = 2013790323;
        public static final int message = 2013790324;
        public static final int name_profile_welcome = 2013790325;
        public static final int note_book = 2013790326;
        public static final int notes_page = 2013790327;
        public static final int open_popupmenu = 2013790328;
        public static final int oui = 2013790329;
        public static final int percentage = 2013790330;
        public static final int photo_drop = 2013790331;
        public static final int playstore_setting = 2013790332;
        public static final int policy_free = 2013790333;
        public static final int prof_controle_image = 2013790334;
        public static final int prof_controle_image_02 = 2013790335;
        public static final int prof_controle_image_03 = 2013790336;
        public static final int prof_controle_image_04 = 2013790337;
        public static final int prof_controle_image_05 = 2013790338;
        public static final int quiz_info = 2013790339;
        public static final int ranking_page = 2013790340;
        public static final int refuse = 2013790341;
        public static final int restart_app = 2013790342;
        public static final int restore_account_btn = 2013790343;
        public static final int right_white_star_ar = 2013790344;
        public static final int right_white_star_math = 2013790345;
        public static final int right_white_star_science = 2013790346;
        public static final int scratch_layout = 2013790347;
        public static final int section_title_01 = 2013790348;
        public static final int section_title_02 = 2013790349;
        public static final int section_title_03 = 2013790350;
        public static final int section_title_04 = 2013790351;
        public static final int sent_mail = 2013790352;
        public static final int series_img = 2013790353;
        public static final int series_text = 2013790354;
        public static final int setting = 2013790355;
        public static final int share_app = 2013790356;
        public static final int show_tooltip_s01 = 2013790357;
        public static final int show_tooltip_s02 = 2013790358;
        public static final int show_tooltip_s03 = 2013790359;
        public static final int show_tooltip_s04 = 2013790360;
        public static final int show_tooltip_s05 = 2013790361;
        public static final int show_tooltip_s06 = 2013790362;
        public static final int show_tooltip_s07 = 2013790363;
        public static final int show_tooltip_s08 = 2013790364;
        public static final int sound_btn = 2013790365;
        public static final int store = 2013790366;
        public static final int subject = 2013790367;
        public static final int subjects_btn = 2013790368;
        public static final int switcher = 2013790369;
        public static final int tabIcon = 2013790370;
        public static final int tabLayout = 2013790371;
        public static final int tablet_img = 2013790372;
        public static final int teacher_book = 2013790373;
        public static final int tech_btn_click = 2013790374;
        public static final int textView10 = 2013790375;
        public static final int textView104 = 2013790376;
        public static final int textView13 = 2013790377;
        public static final int textView2 = 2013790378;
        public static final int textView7 = 2013790379;
        public static final int textView77 = 2013790380;
        public static final int textView85 = 2013790381;
        public static final int text_expand_about = 2013790382;
        public static final int text_expand_about01 = 2013790383;
        public static final int text_expand_about02 = 2013790384;
        public static final int text_expand_about03 = 2013790385;
        public static final int text_expand_about03_1 = 2013790386;
        public static final int text_expand_about04 = 2013790387;
        public static final int text_expand_about05 = 2013790388;
        public static final int text_expand_about06 = 2013790389;
        public static final int text_expand_about06_1 = 2013790390;
        public static final int text_expand_about06_2 = 2013790391;
        public static final int text_expand_about07 = 2013790392;
        public static final int text_expand_about08 = 2013790393;
        public static final int text_expand_about08_1 = 2013790394;
        public static final int text_expand_about08_2 = 2013790395;
        public static final int text_expand_about08_3 = 2013790396;
        public static final int text_expand_about08_4 = 2013790397;
        public static final int text_expand_about09 = 2013790398;
        public static final int timeTextView = 2013790399;
        public static final int timeTextView_02 = 2013790400;
        public static final int timeTextView_03 = 2013790401;
        public static final int timeTextView_05 = 2013790402;
        public static final int timing_page = 2013790403;
        public static final int title = 2013790404;
        public static final int to_website = 2013790405;
        public static final int tooltip_description = 2013790406;
        public static final int tooltip_layout = 2013790407;
        public static final int tooltip_percentage_text = 2013790408;
        public static final int tooltip_text = 2013790409;
        public static final int viewPager2 = 2013790410;
        public static final int weekly_progress_bar = 2013790411;
        public static final int xp_btn = 2013790412;
        public static final int xp_tooltip = 2013790413;

        private id() {
        }
    }

    public static final class layout {
        public static final int activation_dialog = 2013855744;
        public static final int activity_about_us_free = 2013855745;
        public static final int activity_arab_gray_summary_free = 2013855746;
        public static final int activity_code_free_user = 2013855747;
        public static final int activity_free_access_profile = 2013855748;
        public static final int activity_gift_layout_free = 2013855749;
        public static final int annals_dialog_informations_free = 2013855750;
        public static final int contract_dialog_free = 2013855751;
        public static final int custom_tab_layout_free = 2013855752;
        public static final int custom_tab_layout_free_02 = 2013855753;
        public static final int fragment_annal__free_ = 2013855754;
        public static final int fragment_free__home_ = 2013855755;
        public static final int fragment_gree_ = 2013855756;
        public static final int fragment_increption__free_ = 2013855757;
        public static final int fragment_programe_ = 2013855758;
        public static final int sound_setting_dialogue_free = 2013855759;
        public static final int teacher_usage_dialog = 2013855760;
        public static final int tooltip_animation_free = 2013855761;
        public static final int tooltip_content_layout = 2013855762;
        public static final int update_dialog = 2013855763;
        public static final int welcome_dialog_02_free = 2013855764;
        public static final int welcome_dialog_03_free = 2013855765;
        public static final int welcome_dialog_04_free = 2013855766;
        public static final int welcome_dialog_05_free = 2013855767;
        public static final int welcome_dialog_free = 2013855768;

        private layout() {
        }
    }

    public static final class menu {
        public static final int popmenu = 2013921280;

        private menu() {
        }
    }

    public static final class raw {
        public static final int calendar_animation = 2013986816;
        public static final int click_melodie = 2013986817;
        public static final int daily_teacher_book_animation = 2013986818;
        public static final int dancing_bell = 2013986819;
        public static final int exam_book_animation = 2013986820;
        public static final int note_book_animation = 2013986821;

        private raw() {
        }
    }

    public static final class string {
        public static final int Solution_book = 2014052352;
        public static final int Solution_bookch = 2014052353;
        public static final int action_sign_in = 2014052354;
        public static final int action_sign_in_short = 2014052355;
        public static final int activation_btn = 2014052356;
        public static final int activation_text = 2014052357;
        public static final int activationtext = 2014052358;
        public static final int adresse_prof = 2014052359;
        public static final int app_name = 2014052360;
        public static final int back_quiz = 2014052361;
        public static final int bleuColor = 2014052362;
        public static final int charisma_education_app = 2014052363;
        public static final int contract01 = 2014052364;
        public static final int contract02 = 2014052365;
        public static final int contract03 = 2014052366;
        public static final int contract04 = 2014052367;
        public static final int contract05 = 2014052368;
        public static final int contract06 = 2014052369;
        public static final int contract07 = 2014052370;
        public static final int contract08 = 2014052371;
        public static final int contract09 = 2014052372;
        public static final int contract10 = 2014052373;
        public static final int contract11 = 2014052374;
        public static final int contract12 = 2014052375;
        public static final int contract13 = 2014052376;
        public static final int contract14 = 2014052377;
        public static final int contract15 = 2014052378;
        public static final int contract16 = 2014052379;
        public static final int contract17 = 2014052380;
        public static final int contract18 = 2014052381;
        public static final int contract19 = 2014052382;
        public static final int contract20 = 2014052383;
        public static final int contract21 = 2014052384;
        public static final int contract22 = 2014052385;
        public static final int contract23 = 2014052386;
        public static final int contract24 = 2014052387;
        public static final int contract25 = 2014052388;
        public static final int contract26 = 2014052389;
        public static final int contract27 = 2014052390;
        public static final int contract28 = 2014052391;
        public static final int contract29 = 2014052392;
        public static final int contract30 = 2014052393;
        public static final int contract31 = 2014052394;
        public static final int contract32 = 2014052395;
        public static final int contract33 = 2014052396;
        public static final int contract34 = 2014052397;
        public static final int contract35 = 2014052398;
        public static final int contract36 = 2014052399;
        public static final int contract37 = 2014052400;
        public static final int contract38 = 2014052401;
        public static final int contract39 = 2014052402;
        public static final int date_and_birth_place = 2014052403;
        public static final int earaser = 2014052404;
        public static final int evaluation_text = 2014052405;
        public static final int exit_btn = 2014052406;
        public static final int fifth_slide_title = 2014052407;
        public static final int first_slide_desc = 2014052408;
        public static final int first_slide_title = 2014052409;
        public static final int fourth_slide_desc = 2014052410;
        public static final int fourth_slide_title = 2014052411;
        public static final int greenColor = 2014052412;
        public static final int head_title = 2014052413;
        public static final int hello_blank_fragment = 2014052414;
        public static final int imgQuiz01 = 2014052415;
        public static final int instruction_01 = 2014052416;
        public static final int instruction_02 = 2014052417;
        public static final int instruction_03 = 2014052418;
        public static final int invalid_password = 2014052419;
        public static final int invalid_username = 2014052420;
        public static final int kids_btn = 2014052421;
        public static final int lessonMs1l1 = 2014052422;
        public static final int lessonMs1l10 = 2014052423;
        public static final int lessonMs1l11 = 2014052424;
        public static final int lessonMs1l12 = 2014052425;
        public static final int lessonMs1l2 = 2014052426;
        public static final int lessonMs1l3 = 2014052427;
        public static final int lessonMs1l4 = 2014052428;
        public static final int lessonMs1l5 = 2014052429;
        public static final int lessonMs1l6 = 2014052430;
        public static final int lessonMs1l7 = 2014052431;
        public static final int lessonMs1l8 = 2014052432;
        public static final int lessonMs1l9 = 2014052433;
        public static final int lessonMs2l1 = 2014052434;
        public static final int lessonMs2l10 = 2014052435;
        public static final int lessonMs2l11 = 2014052436;
        public static final int lessonMs2l12 = 2014052437;
        public static final int lessonMs2l13 = 2014052438;
        public static final int lessonMs2l3 = 2014052439;
        public static final int lessonMs2l4 = 2014052440;
        public static final int lessonMs2l5 = 2014052441;
        public static final int lessonMs2l6 = 2014052442;
        public static final int lessonMs2l7 = 2014052443;
        public static final int lessonMs2l8 = 2014052444;
        public static final int lessonMs2l9 = 2014052445;
        public static final int lessonMs3l1 = 2014052446;
        public static final int lessonTm1s1l1 = 2014052447;
        public static final int lessonTm1s1l2 = 2014052448;
        public static final int lessonTm1s1l3 = 2014052449;
        public static final int lessonTm1s2l1 = 2014052450;
        public static final int lessonTm1s2l2 = 2014052451;
        public static final int lessonTm1s2l3 = 2014052452;
        public static final int lessonTm1s3l1 = 2014052453;
        public static final int lessonTm1s3l2 = 2014052454;
        public static final int lessonTm2s1l1 = 2014052455;
        public static final int lessonTm2s1l2 = 2014052456;
        public static final int lessonTm2s1l3 = 2014052457;
        public static final int lessonTm2s2l1 = 2014052458;
        public static final int lessonTm2s3l1 = 2014052459;
        public static final int lessonTm2s3l2 = 2014052460;
        public static final int lessonTm2s4l1 = 2014052461;
        public static final int lessonTm2s4l2 = 2014052462;
        public static final int lessonTm3s1l1 = 2014052463;
        public static final int lessonTm3s1l2 = 2014052464;
        public static final int lessonTm3s2l1 = 2014052465;
        public static final int lesson_list = 2014052466;
        public static final int lesson_title = 2014052467;
        public static final int lessons = 2014052468;
        public static final int let_get_started = 2014052469;
        public static final int lienArab_btn = 2014052470;
        public static final int lienMath_btn = 2014052471;
        public static final int lienTech_btn = 2014052472;
        public static final int lireText_btn = 2014052473;
        public static final int lire_btn = 2014052474;
        public static final int listSection_btn = 2014052475;
        public static final int listlesson_btn = 2014052476;
        public static final int listmatiere_btn = 2014052477;
        public static final int login_failed = 2014052478;
        public static final int logo_img = 2014052479;
        public static final int matiere01 = 2014052480;
        public static final int matiere02 = 2014052481;
        public static final int matiere03 = 2014052482;
        public static final int name_prof = 2014052483;
        public static final int next_btn = 2014052484;
        public static final int objectlessonMs1l1 = 2014052485;
        public static final int objectlessonMs1l10 = 2014052486;
        public static final int objectlessonMs1l11 = 2014052487;
        public static final int objectlessonMs1l12 = 2014052488;
        public static final int objectlessonMs1l2 = 2014052489;
        public static final int objectlessonMs1l3 = 2014052490;
        public static final int objectlessonMs1l4 = 2014052491;
        public static final int objectlessonMs1l5 = 2014052492;
        public static final int objectlessonMs1l6 = 2014052493;
        public static final int objectlessonMs1l7 = 2014052494;
        public static final int objectlessonMs1l8 = 2014052495;
        public static final int objectlessonMs1l9 = 2014052496;
        public static final int objectlessonMs2l1 = 2014052497;
        public static final int objectlessonMs2l10 = 2014052498;
        public static final int objectlessonMs2l11 = 2014052499;
        public static final int objectlessonMs2l12 = 2014052500;
        public static final int objectlessonMs2l13 = 2014052501;
        public static final int objectlessonMs2l2 = 2014052502;
        public static final int objectlessonMs2l3 = 2014052503;
        public static final int objectlessonMs2l4 = 2014052504;
        public static final int objectlessonMs2l5 = 2014052505;
        public static final int objectlessonMs2l6 = 2014052506;
        public static final int objectlessonMs2l7 = 2014052507;
        public static final int objectlessonMs2l8 = 2014052508;
        public static final int objectlessonMs2l9 = 2014052509;
        public static final int objectlessonMs3l1 = 2014052510;
        public static final int objectquizMs1l1 = 2014052511;
        public static final int objectquizMs1l10 = 2014052512;
        public static final int objectquizMs1l11 = 2014052513;
        public static final int objectquizMs1l12 = 2014052514;
        public static final int objectquizMs1l2 = 2014052515;
        public static final int objectquizMs1l3 = 2014052516;
        public static final int objectquizMs1l4 = 2014052517;
        public static final int objectquizMs1l5 = 2014052518;
        public static final int objectquizMs1l6 = 2014052519;
        public static final int objectquizMs1l7 = 2014052520;
        public static final int objectquizMs1l8 = 2014052521;
        public static final int objectquizMs1l9 = 2014052522;
        public static final int objectquizMs2l1 = 2014052523;
        public static final int objectquizMs2l10 = 2014052524;
        public static final int objectquizMs2l11 = 2014052525;
        public static final int objectquizMs2l12 = 2014052526;
        public static final int objectquizMs2l13 = 2014052527;
        public static final int objectquizMs2l2 = 2014052528;
        public static final int objectquizMs2l3 = 2014052529;
        public static final int objectquizMs2l4 = 2014052530;
        public static final int objectquizMs2l5 = 2014052531;
        public static final int objectquizMs2l6 = 2014052532;
        public static final int objectquizMs2l7 = 2014052533;
        public static final int objectquizMs2l8 = 2014052534;
        public static final int objectquizMs2l9 = 2014052535;
        public static final int objectquizMs3l1 = 2014052536;
        public static final int objectquizTm1s1l1 = 2014052537;
        public static final int objectquizTm1s1l2 = 2014052538;
        public static final int objectquizTm1s1l3 = 2014052539;
        public static final int objectquizTm1s2l1 = 2014052540;
        public static final int objectquizTm1s2l2 = 2014052541;
        public static final int objectquizTm1s2l3 = 2014052542;
        public static final int objectquizTm1s3l1 = 2014052543;
        public static final int objectquizTm1s3l2 = 2014052544;
        public static final int objectquizTm2s1l1 = 2014052545;
        public static final int objectquizTm2s1l2 = 2014052546;
        public static final int objectquizTm2s1l3 = 2014052547;
        public static final int objectquizTm2s2l1 = 2014052548;
        public static final int objectquizTm2s3l1 = 2014052549;
        public static final int objectquizTm2s3l2 = 2014052550;
        public static final int objectquizTm2s4l1 = 2014052551;
        public static final int objectquizTm2s4l2 = 2014052552;
        public static final int objectquizTm3s1l1 = 2014052553;
        public static final int objectquizTm3s1l2 = 2014052554;
        public static final int objectquizTm3s2l1 = 2014052555;
        public static final int online_education = 2014052556;
        public static final int pencil = 2014052557;
        public static final int principalPage_text = 2014052558;
        public static final int prof_btn = 2014052559;
        public static final int prompt_email = 2014052560;
        public static final int prompt_password = 2014052561;
        public static final int question = 2014052562;
        public static final int quiz = 2014052563;
        public static final int reactivation_text = 2014052564;
        public static final int redColor = 2014052565;
        public static final int regestiration_text = 2014052566;
        public static final int reponse1 = 2014052567;
        public static final int reponse2 = 2014052568;
        public static final int reponse3 = 2014052569;
        public static final int reponse4 = 2014052570;
        public static final int retour_btn = 2014052571;
        public static final int revision_btn = 2014052572;
        public static final int second_name = 2014052573;
        public static final int second_slide_desc = 2014052574;
        public static final int second_slide_title = 2014052575;
        public static final int second_title = 2014052576;
        public static final int section01 = 2014052577;
        public static final int section02 = 2014052578;
        public static final int section03 = 2014052579;
        public static final int section04 = 2014052580;
        public static final int section05 = 2014052581;
        public static final int section06 = 2014052582;
        public static final int section07 = 2014052583;
        public static final int section08 = 2014052584;
        public static final int sectionMath01 = 2014052585;
        public static final int sectionMath02 = 2014052586;
        public static final int sectionMath03 = 2014052587;
        public static final int sectionTech01 = 2014052588;
        public static final int sectionTech02 = 2014052589;
        public static final int sectionTech03 = 2014052590;
        public static final int section_TA01 = 2014052591;
        public static final int section_TA02 = 2014052592;
        public static final int section_TA03 = 2014052593;
        public static final int section_TA04 = 2014052594;
        public static final int section_TA05 = 2014052595;
        public static final int section_TA06 = 2014052596;
        public static final int section_TA07 = 2014052597;
        public static final int section_TA08 = 2014052598;
        public static final int section_TM01 = 2014052599;
        public static final int section_TM02 = 2014052600;
        public static final int section_TM03 = 2014052601;
        public static final int send_observ = 2014052602;
        public static final int skip_btn = 2014052603;
        public static final int third_slide_desc = 2014052604;
        public static final int third_slide_title = 2014052605;
        public static final int title_activity_lien_math = 2014052606;
        public static final int titre01 = 2014052607;
        public static final int titre02 = 2014052608;
        public static final int titre03 = 2014052609;
        public static final int titre04 = 2014052610;
        public static final int titre05 = 2014052611;
        public static final int titre06 = 2014052612;
        public static final int titre07 = 2014052613;
        public static final int titre08 = 2014052614;
        public static final int try_again_btn = 2014052615;
        public static final int view_pager_img = 2014052616;
        public static final int welcome = 2014052617;
        public static final int welcome02 = 2014052618;
        public static final int zoom_text = 2014052619;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogAnimation = 2014117888;
        public static final int Theme_MADAUREAPPLICATION = 2014117889;
        public static final int Theme_SplashScreen = 2014117890;
        public static final int Theme_UserDashboard = 2014117891;
        public static final int mytoast = 2014117892;
        public static final int mytoast02 = 2014117893;

        private style() {
        }
    }

    private R() {
    }
}
