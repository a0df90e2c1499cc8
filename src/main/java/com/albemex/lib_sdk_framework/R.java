package com.albemex.lib_sdk_framework;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
        public static final int modal_in = 0x7f01001b;
        public static final int modal_out = 0x7f01001c;
    }

    public static final class attr {
        private attr() {}
        public static final int fromDeg = 0x7f03008e;
        public static final int pivotX = 0x7f0300cb;
        public static final int pivotY = 0x7f0300cc;
        public static final int rollType = 0x7f0300de;
        public static final int toDeg = 0x7f03011d;
    }

    public static final class color {
        private color() {}
        public static final int TextColorWhite = 0x7f050000;
        public static final int black = 0x7f050022;
        public static final int blue_btn_bg_color = 0x7f050024;
        public static final int blue_btn_bg_pressed_color = 0x7f050025;
        public static final int blue_color = 0x7f050026;
        public static final int colorAccent = 0x7f05002f;
        public static final int colorPrimary = 0x7f050030;
        public static final int colorPrimaryDark = 0x7f050031;
        public static final int color_item_bg = 0x7f05003f;
        public static final int error_stroke_color = 0x7f05004d;
        public static final int gray = 0x7f050050;
        public static final int gray_btn_bg_color = 0x7f050051;
        public static final int gray_btn_bg_pressed_color = 0x7f050052;
        public static final int kprogresshud_default_color = 0x7f050055;
        public static final int red_btn_bg_color = 0x7f05006d;
        public static final int red_btn_bg_pressed_color = 0x7f05006e;
        public static final int success_stroke_color = 0x7f050075;
        public static final int trans_success_stroke_color = 0x7f05009a;
        public static final int transparent = 0x7f05009c;
        public static final int warning_stroke_color = 0x7f05009d;
        public static final int white = 0x7f05009e;
    }

    public static final class dimen {
        private dimen() {}
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int alert_width = 0x7f060053;
        public static final int common_circle_width = 0x7f060055;
        public static final int height = 0x7f060084;
        public static final int progress_circle_radius = 0x7f06009e;
        public static final int root_height = 0x7f06009f;
        public static final int width = 0x7f060d02;
    }

    public static final class drawable {
        private drawable() {}
        public static final int book_reading_toast_bg = 0x7f07005b;
        public static final int btn_click = 0x7f070060;
        public static final int btn_normal = 0x7f070061;
        public static final int btn_pass = 0x7f070062;
        public static final int custom_progress_dialog_bg = 0x7f070068;
        public static final int dialog_bg = 0x7f07006a;
        public static final int dialog_custom_bg = 0x7f07006b;
        public static final int download = 0x7f07006c;
        public static final int jg_hud_error_3x = 0x7f07007b;
        public static final int kprogresshud_spinner = 0x7f07007c;
        public static final int progress_bar = 0x7f0700f1;
        public static final int progressbar = 0x7f0700f2;
        public static final int progressbg = 0x7f0700f3;
        public static final int refresh = 0x7f0700f4;
        public static final int refresh_push = 0x7f0700f5;
        public static final int success_1x = 0x7f0700f8;
        public static final int winbg = 0x7f0700fd;
    }

    public static final class id {
        private id() {}
        public static final int EditText_PROM = 0x7f080002;
        public static final int TextView_PROM = 0x7f080007;
        public static final int btn_enter = 0x7f08004f;
        public static final int btn_exit = 0x7f080050;
        public static final int btn_refresh = 0x7f080053;
        public static final int chapterName = 0x7f08005c;
        public static final int iv_icon = 0x7f0800a4;
        public static final int loading = 0x7f0800b0;
        public static final int msg = 0x7f0800e6;
        public static final int pro = 0x7f080102;
        public static final int prolayout = 0x7f080108;
        public static final int proshow = 0x7f080109;
        public static final int rl_root = 0x7f080113;
        public static final int textTitle = 0x7f080144;
        public static final int title = 0x7f080146;
        public static final int title_text = 0x7f080149;
        public static final int toolbar = 0x7f08014a;
        public static final int tv_message = 0x7f08014f;
        public static final int webkit = 0x7f08015f;
        public static final int webview = 0x7f080160;
        public static final int x = 0x7f08016d;
        public static final int y = 0x7f08016e;
        public static final int z = 0x7f08016f;
    }

    public static final class layout {
        private layout() {}
        public static final int alert_dialog = 0x7f0b001c;
        public static final int book_reading_seekbar_toast = 0x7f0b001e;
        public static final int book_reading_toast = 0x7f0b001f;
        public static final int book_reading_toast_error = 0x7f0b0020;
        public static final int btn = 0x7f0b0021;
        public static final int dialog_custom_progress = 0x7f0b0023;
        public static final int downloaddlg = 0x7f0b0024;
        public static final int progress_style = 0x7f0b0059;
        public static final int prom_dialog = 0x7f0b005a;
        public static final int refresh_button = 0x7f0b005b;
        public static final int webview = 0x7f0b0060;
    }

    public static final class string {
        private string() {}
        public static final int back_game = 0x7f0c003e;
        public static final int cancel = 0x7f0c0043;
        public static final int determine = 0x7f0c0045;
        public static final int exit = 0x7f0c0048;
        public static final int listitemtext = 0x7f0c0055;
        public static final int loading = 0x7f0c0056;
        public static final int refresh = 0x7f0c00a3;
        public static final int start_pay = 0x7f0c00ab;
        public static final int sure_pay = 0x7f0c00ad;
    }

    public static final class style {
        private style() {}
        public static final int AppBaseTheme = 0x7f0d0005;
        public static final int AppTheme = 0x7f0d0006;
        public static final int CheckDialogStyle = 0x7f0d00a5;
        public static final int CustomProgressDialog = 0x7f0d00a6;
        public static final int MyStyleAlertDialog = 0x7f0d00a9;
        public static final int alert_dialog = 0x7f0d016d;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] Rotate3dAnimation = { 0x7f03008e, 0x7f0300cb, 0x7f0300cc, 0x7f0300de, 0x7f03011d };
        public static final int Rotate3dAnimation_fromDeg = 0;
        public static final int Rotate3dAnimation_pivotX = 1;
        public static final int Rotate3dAnimation_pivotY = 2;
        public static final int Rotate3dAnimation_rollType = 3;
        public static final int Rotate3dAnimation_toDeg = 4;
    }
}
