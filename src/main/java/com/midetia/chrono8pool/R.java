package com.midetia.chrono8pool;

public final class R {
    public static final class anim {
        public static final int trans_left_in = 0x7f040000;
        public static final int trans_left_out = 0x7f040001;
        public static final int trans_right_in = 0x7f040002;
        public static final int trans_right_out = 0x7f040003;
    }
    public static final class array {
        public static final int themes_arrays = 0x7f0b0000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int use_activity = 0x7f060000;
        public static final int use_provider = 0x7f060001;
    }
    public static final class color {
        public static final int black = 0x7f0a0000;
        public static final int white = 0x7f0a0001;
        public static final int green = 0x7f0a0002;
        public static final int orange = 0x7f0a0003;
        public static final int red = 0x7f0a0004;
        public static final int blue = 0x7f0a0005;
        public static final int gray = 0x7f0a0006;
        public static final int dark_gray = 0x7f0a0007;
        public static final int blue_clara = 0x7f0a0008;
    }
    public static final class dimen {
        public static final int list_padding = 0x7f070000;
        public static final int list_item_padding = 0x7f070001;
        public static final int activity_horizontal_margin = 0x7f070002;
        public static final int activity_vertical_margin = 0x7f070003;
    }
    public static final class drawable {
        public static final int cast_ic_notification_on = 0x7f020000;
        public static final int green_progressbar = 0x7f020001;
        public static final int green_progressbar_3 = 0x7f020002;
        public static final int ic_advanced_settings = 0x7f020003;
        public static final int ic_chooser = 0x7f020004;
        public static final int ic_clean_settings = 0x7f020005;
        public static final int ic_file = 0x7f020006;
        public static final int ic_folder = 0x7f020007;
        public static final int ic_launcher = 0x7f020008;
        public static final int ic_provider = 0x7f020009;
        public static final int ic_settings = 0x7f02000a;
        public static final int logo = 0x7f02000b;
        public static final int minus = 0x7f02000c;
        public static final int orange_progressbar = 0x7f02000d;
        public static final int orange_progressbar_3 = 0x7f02000e;
        public static final int plus = 0x7f02000f;
        public static final int red_progressbar = 0x7f020010;
        public static final int red_progressbar_3 = 0x7f020011;
        public static final int theme_clara_layout_border = 0x7f020012;
        public static final int theme_clara_rounded_border = 0x7f020013;
    }
    public static final class id {
        public static final int layoutBlockPlayer = 0x7f0d0000;
        public static final int viewPlayer1 = 0x7f0d0001;
        public static final int viewPlayer2 = 0x7f0d0002;
        public static final int layoutBlockScore = 0x7f0d0003;
        public static final int layoutRecover1 = 0x7f0d0004;
        public static final int TextViewFirstAlarmSecond = 0x7f0d0005;
        public static final int viewRecover1 = 0x7f0d0006;
        public static final int layoutClose1 = 0x7f0d0007;
        public static final int textView1 = 0x7f0d0008;
        public static final int viewClose1 = 0x7f0d0009;
        public static final int viewScore1 = 0x7f0d000a;
        public static final int viewScore2 = 0x7f0d000b;
        public static final int layoutClose2 = 0x7f0d000c;
        public static final int TextViewAlarms = 0x7f0d000d;
        public static final int viewClose2 = 0x7f0d000e;
        public static final int layoutRecover2 = 0x7f0d000f;
        public static final int TextViewThirdAlarm = 0x7f0d0010;
        public static final int viewRecover2 = 0x7f0d0011;
        public static final int TextViewExtension = 0x7f0d0012;
        public static final int layoutChrono = 0x7f0d0013;
        public static final int TextViewChronoSec = 0x7f0d0014;
        public static final int TextViewExtensionWord = 0x7f0d0015;
        public static final int layoutLogo = 0x7f0d0016;
        public static final int imageViewLogo = 0x7f0d0017;
        public static final int scrollView1 = 0x7f0d0018;
        public static final int TextViewScore = 0x7f0d0019;
        public static final int txtPlayer1Score = 0x7f0d001a;
        public static final int editTextPlayer1 = 0x7f0d001b;
        public static final int imageViewMinusScore1 = 0x7f0d001c;
        public static final int textViewScore1 = 0x7f0d001d;
        public static final int imageViewPlusScore1 = 0x7f0d001e;
        public static final int txtPlayer2Score = 0x7f0d001f;
        public static final int editTextPlayer2 = 0x7f0d0020;
        public static final int imageViewMinus2 = 0x7f0d0021;
        public static final int textViewScore2 = 0x7f0d0022;
        public static final int imageViewPlus2 = 0x7f0d0023;
        public static final int TextViewClose = 0x7f0d0024;
        public static final int TextViewPlayer1Close = 0x7f0d0025;
        public static final int imageViewMinusClose1 = 0x7f0d0026;
        public static final int TextViewClose1 = 0x7f0d0027;
        public static final int imageViewPlusClose1 = 0x7f0d0028;
        public static final int TextViewPlayer2Close = 0x7f0d0029;
        public static final int imageViewMinusClose2 = 0x7f0d002a;
        public static final int TextViewClose2 = 0x7f0d002b;
        public static final int imageViewPlusClose2 = 0x7f0d002c;
        public static final int TextViewRecover = 0x7f0d002d;
        public static final int TextViewPlayer1Recover = 0x7f0d002e;
        public static final int imageViewMinusRecover1 = 0x7f0d002f;
        public static final int TextViewRecover1 = 0x7f0d0030;
        public static final int imageViewPlusRecover1 = 0x7f0d0031;
        public static final int TextViewPlayer2Recover = 0x7f0d0032;
        public static final int imageViewMinusRecover2 = 0x7f0d0033;
        public static final int TextViewRecover2 = 0x7f0d0034;
        public static final int imageViewPlusRecover2 = 0x7f0d0035;
        public static final int TextViewFirstAlarm = 0x7f0d0036;
        public static final int ImageViewMinusFirstAlarm = 0x7f0d0037;
        public static final int ImageViewPlusFirstAlarm = 0x7f0d0038;
        public static final int TextViewSecondAlarm = 0x7f0d0039;
        public static final int ImageViewMinusSecondAlarm = 0x7f0d003a;
        public static final int TextViewSecondAlarmSecond = 0x7f0d003b;
        public static final int ImageViewPlusSecondAlarm = 0x7f0d003c;
        public static final int ImageViewMinusThirdAlarm = 0x7f0d003d;
        public static final int TextViewThirdAlarmSecond = 0x7f0d003e;
        public static final int ImageViewPlusThirdAlarm = 0x7f0d003f;
        public static final int TextView02 = 0x7f0d0040;
        public static final int ImageViewMinusExtension = 0x7f0d0041;
        public static final int ImageViewPlusExtension = 0x7f0d0042;
        public static final int textViewPlayer1 = 0x7f0d0043;
        public static final int textViewPlayer2 = 0x7f0d0044;
        public static final int progressBar = 0x7f0d0045;
        public static final int layoutCloseAndRecovery = 0x7f0d0046;
        public static final int textViewRecoveryLabel1 = 0x7f0d0047;
        public static final int textViewCloseLabel1 = 0x7f0d0048;
        public static final int textViewRecovery1 = 0x7f0d0049;
        public static final int textViewClose1 = 0x7f0d004a;
        public static final int textViewCloseLabel2 = 0x7f0d004b;
        public static final int textViewRecoveryLabel2 = 0x7f0d004c;
        public static final int textViewClose2 = 0x7f0d004d;
        public static final int textViewRecovery2 = 0x7f0d004e;
        public static final int textViewCloseDotLabel1 = 0x7f0d004f;
        public static final int textViewRecoveryDotLabel1 = 0x7f0d0050;
        public static final int imageViewLeft = 0x7f0d0051;
        public static final int textViewSecond = 0x7f0d0052;
        public static final int textViewCloseDotLabel2 = 0x7f0d0053;
        public static final int textViewRecoveryDotLabel2 = 0x7f0d0054;
        public static final int ImageViewRight = 0x7f0d0055;
        public static final int imageViewRight = 0x7f0d0056;
        public static final int textViewMinute = 0x7f0d0057;
        public static final int textViewSeparator = 0x7f0d0058;
        public static final int textViewScoreunder = 0x7f0d0059;
        public static final int menu_settings = 0x7f0d005a;
        public static final int menu_clean_settings = 0x7f0d005b;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_settings = 0x7f030001;
        public static final int file = 0x7f030002;
        public static final int remote_display = 0x7f030003;
        public static final int theme_big_score = 0x7f030004;
        public static final int theme_clara = 0x7f030005;
        public static final int theme_full = 0x7f030006;
        public static final int theme_timer = 0x7f030007;
    }
    public static final class menu {
        public static final int menu_main = 0x7f0c0000;
        public static final int menu_setting = 0x7f0c0001;
    }
    public static final class string {
        public static final int app_name = 0x7f080007;
        public static final int theme = 0x7f08001c;
        public static final int connected_to = 0x7f08001a;
        public static final int init_error = 0x7f08001b;
        public static final int unsupported_version = 0x7f08001d;
        public static final int activate_wifi = 0x7f08001e;
        public static final int clean_settings = 0x7f08001f;
        public static final int clean_text = 0x7f080020;
        public static final int alarms = 0x7f080021;
        public static final int first_alarm = 0x7f080022;
        public static final int second_alarm = 0x7f080023;
        public static final int third_alarm = 0x7f080024;
        public static final int extension = 0x7f080025;
        public static final int extension_in_progress = 0x7f080026;
        public static final int app_id = 0x7f080015;
        public static final int backgroundimageleft = 0x7f080016;
        public static final int backgroundimageright = 0x7f080017;
        public static final int advanced_settings = 0x7f080014;
        public static final int settings = 0x7f080013;
        public static final int cast = 0x7f080010;
        public static final int miracast = 0x7f080012;
        public static final int second_screen = 0x7f080011;
        public static final int resume = 0x7f08000a;
        public static final int pause = 0x7f080009;
        public static final int title_activity_main = 0x7f080008;
        public static final int flurry_api_key = 0x7f080006;
        public static final int com_crashlytics_android_build_id = 0x7f080005;
        public static final int empty_directory = 0x7f080000;
        public static final int storage_removed = 0x7f080001;
        public static final int choose_file = 0x7f080002;
        public static final int error_selecting_file = 0x7f080003;
        public static final int internal_storage = 0x7f080004;
        public static final int close = 0x7f08000c;
        public static final int recover = 0x7f08000d;
        public static final int recover_short = 0x7f08000f;
        public static final int close_short = 0x7f08000e;
        public static final int score = 0x7f08000b;
        public static final int player1 = 0x7f080018;
        public static final int player2 = 0x7f080019;
    }
    public static final class style {
        public static final int AppTheme = 0x7f090001;
        public static final int fileChooserName = 0x7f090000;
        public static final int boldText = 0x7f090002;
        public static final int normalText = 0x7f090003;
    }
    public static final class xml {
        public static final int mimetypes = 0x7f050000;
    }
}
