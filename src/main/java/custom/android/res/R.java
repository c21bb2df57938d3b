package custom.android.res;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2130837504;
        public static final int activity_vertical_margin = 2130837505;
    }

    public static final class drawable {
        private drawable() {}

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
    }

    public static final class layout {
        private layout() {}

        public static final int qk_game_view_loading = 2131034114;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 2131165184;
        public static final int app_name = 2131165185;
        public static final int hello_world = 2131165187;
        public static final int user_privacy_data = 2131165189;
        public static final int user_protocal_data = 2131165195;
    }

    public static final class style {
        private style() {}

        public static final int qk_game_style_loading = 2131230723;
    }

    public static final class id {
        private id() {}

        public static final int qk_img_loading = 2130968592;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2131296257;
    }
}
