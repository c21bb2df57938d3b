package com.velvoria.loli;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130837504;
        public static final int activity_vertical_margin = 2130837505;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int agree_btn_back = 2130903040;
        public static final int agree_btn_no = 2130903041;
        public static final int agree_btn_yes = 2130903042;
        public static final int agree_shape = 2130903043;
        public static final int agreement_age12 = 2130903044;
        public static final int agreement_bg = 2130903045;
        public static final int agreement_bg_vertical = 2130903046;
        public static final int agreement_fm_btfh = 2130903047;
        public static final int ic_launcher = 2130903049;
        public static final int qk_game_load01 = 2130903050;
        public static final int qk_game_load02 = 2130903051;
        public static final int qk_game_load03 = 2130903052;
        public static final int qk_game_load04 = 2130903053;
        public static final int qk_game_load05 = 2130903054;
        public static final int qk_game_load06 = 2130903055;
        public static final int qk_game_load07 = 2130903056;
        public static final int qk_game_load08 = 2130903057;
        public static final int qk_game_loadbg = 2130903058;
        public static final int qk_game_loading = 2130903059;
        public static final int tiled_bg = 2130903060;

        private drawable() {
        }
    }

    public static final class id {
        public static final int agreement_checkbox = 2130968576;
        public static final int bg_inner = 2130968577;
        public static final int bg_loli_image = 2130968578;
        public static final int bg_loli_layout = 2130968579;
        public static final int message = 2130968580;
        public static final int popups_protocal_view = 2130968581;
        public static final int popups_title_click_hide = 2130968582;
        public static final int popups_title_hide_btn = 2130968583;
        public static final int popups_title_textview = 2130968584;
        public static final int privacy_view_textview = 2130968585;
        public static final int protocal_negative_button = 2130968586;
        public static final int protocal_positive_button = 2130968587;
        public static final int protocal_text_data = 2130968588;
        public static final int protocal_text_data2 = 2130968589;
        public static final int protocal_view_after = 2130968590;
        public static final int protocal_view_textview = 2130968591;
        public static final int qk_img_loading = 2130968592;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_agreement = 2131034112;
        public static final int activity_agreement_vertical = 2131034113;
        public static final int qk_game_view_loading = 2131034114;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131165184;
        public static final int app_name = 2131165185;
        public static final int hello_world = 2131165187;
        public static final int user_pri_data = 2131165188;
        public static final int user_privacy_data = 2131165189;
        public static final int user_privacy_data_3rdv = 2131165190;
        public static final int user_privacy_data_hlzy = 2131165191;
        public static final int user_privacy_data_sub_honor = 2131165192;
        public static final int user_privacy_data_sub_mi = 2131165193;
        public static final int user_pro_data = 2131165194;
        public static final int user_protocal_data = 2131165195;
        public static final int user_protocal_data_hlzy = 2131165196;
        public static final int user_protocal_data_hlzyv2 = 2131165197;

        private string() {
        }
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131230723;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131296256;

        private xml() {
        }
    }
}
