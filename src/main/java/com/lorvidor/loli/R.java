package com.lorvidor.loli;

public final class R {

	private R() {
	}

	public static final class color {
		public static final int staticSplashScreenBackgroundColor = 0x7f010000;
		private color() {
		}
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f020000;
		public static final int activity_vertical_margin = 0x7f020001;
		private dimen() {
		}
	}

	public static final class drawable {
		public static final int agree_btn_back = 0x7f030000;
		public static final int agree_btn_no = 0x7f030001;
		public static final int agree_btn_yes = 0x7f030002;
		public static final int agree_shape = 0x7f030003;
		public static final int agreement_age12 = 0x7f030004;
		public static final int agreement_bg = 0x7f030005;
		public static final int agreement_bg_vertical = 0x7f030006;
		public static final int agreement_fm_btfh = 0x7f030007;
		public static final int app_banner = 0x7f030008;
		public static final int ic_launcher = 0x7f030009;
		public static final int qk_game_load01 = 0x7f03000a;
		public static final int qk_game_load02 = 0x7f03000b;
		public static final int qk_game_load03 = 0x7f03000c;
		public static final int qk_game_load04 = 0x7f03000d;
		public static final int qk_game_load05 = 0x7f03000e;
		public static final int qk_game_load06 = 0x7f03000f;
		public static final int qk_game_load07 = 0x7f030010;
		public static final int qk_game_load08 = 0x7f030011;
		public static final int qk_game_loadbg = 0x7f030012;
		public static final int qk_game_loading = 0x7f030013;
		public static final int tiled_bg = 0x7f030014;
		private drawable() {
		}
	}

	public static final class id {
		public static final int agreement_checkbox = 0x7f040000;
		public static final int bg_inner = 0x7f040001;
		public static final int bg_loli_image = 0x7f040002;
		public static final int bg_loli_layout = 0x7f040003;
		public static final int message = 0x7f040004;
		public static final int popups_protocal_view = 0x7f040005;
		public static final int popups_title_click_hide = 0x7f040006;
		public static final int popups_title_hide_btn = 0x7f040007;
		public static final int popups_title_textview = 0x7f040008;
		public static final int privacy_view_textview = 0x7f040009;
		public static final int protocal_negative_button = 0x7f04000a;
		public static final int protocal_positive_button = 0x7f04000b;
		public static final int protocal_text_data = 0x7f04000c;
		public static final int protocal_text_data2 = 0x7f04000d;
		public static final int protocal_view_after = 0x7f04000e;
		public static final int protocal_view_textview = 0x7f04000f;
		public static final int qk_img_loading = 0x7f040010;
		public static final int unitySurfaceView = 0x7f040011;
		private id() {
		}
	}

	public static final class layout {
		public static final int activity_agreement = 0x7f050000;
		public static final int activity_agreement_vertical = 0x7f050001;
		public static final int qk_game_view_loading = 0x7f050002;
		private layout() {
		}
	}

	public static final class mipmap {
		public static final int app_icon = 0x7f060000;
		public static final int app_icon_round = 0x7f060001;
		public static final int ic_launcher_background = 0x7f060002;
		public static final int ic_launcher_foreground = 0x7f060003;
		private mipmap() {
		}
	}

	public static final class string {
		public static final int action_settings = 0x7f070000;
		public static final int app_name = 0x7f070001;
		public static final int game_view_content_description = 0x7f070002;
		public static final int hello_world = 0x7f070003;
		public static final int user_pri_data = 0x7f070004;
		public static final int user_privacy_data = 0x7f070005;
		public static final int user_privacy_data_3rdv = 0x7f070006;
		public static final int user_privacy_data_hlzy = 0x7f070007;
		public static final int user_privacy_data_sub_honor = 0x7f070008;
		public static final int user_privacy_data_sub_mi = 0x7f070009;
		public static final int user_pro_data = 0x7f07000a;
		public static final int user_protocal_data = 0x7f07000b;
		public static final int user_protocal_data_hlzy = 0x7f07000c;
		public static final int user_protocal_data_hlzyv2 = 0x7f07000d;
		private string() {
		}
	}

	public static final class style {
		public static final int BaseUnityTheme = 0x7f080000;
		public static final int UnityThemeSelector = 0x7f080001;
		public static final int UnityThemeSelector_Translucent = 0x7f080002;
		public static final int qk_game_style_loading = 0x7f080003;
		private style() {
		}
	}

	public static final class xml {
		public static final int filepaths = 0x7f090000;
		public static final int network_security_config = 0x7f090001;
		private xml() {
		}
	}
}
