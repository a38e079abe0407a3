package be.kdg.albumreview;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131034145;

    public static int custom_black = 2131034160;

    public static int custom_gray = 2131034161;

    public static int custom_green = 2131034162;

    public static int custom_lighterBlack = 2131034163;

    public static int purple_200 = 2131034876;

    public static int purple_500 = 2131034877;

    public static int purple_700 = 2131034878;

    public static int teal_200 = 2131034891;

    public static int teal_700 = 2131034892;

    public static int white = 2131034897;

    private color() {
    }
  }

  public static final class drawable {
    public static int abbey_road = 2131165225;

    public static int adele = 2131165305;

    public static int after_hours = 2131165306;

    public static int back_in_black = 2131165309;

    public static int dark_side_of_the_moon = 2131165320;

    public static int groove_review = 2131165326;

    public static int groove_review_512x512 = 2131165327;

    public static int ic_grlauncher_background = 2131165337;

    public static int ic_launcher_background = 2131165339;

    public static int ic_launcher_foreground = 2131165340;

    public static int illmatic = 2131165350;

    public static int led_zeppelin_iv = 2131165352;

    public static int lemonade = 2131165353;

    public static int marshall_mathers = 2131165365;

    public static int nevermind = 2131165414;

    public static int okcomputer = 2131165428;

    public static int pimp_butterfly = 2131165429;

    public static int random_access_memories = 2131165430;

    public static int rumours = 2131165431;

    public static int thriller = 2131165433;

    private drawable() {
    }
  }

  public static final class font {
    public static int hk_nova_bold_r = 2131230720;

    public static int hk_nova_bold_rounded = 2131230721;

    private font() {
    }
  }

  public static final class mipmap {
    public static int ic_grlauncher = 2131623936;

    public static int ic_grlauncher_foreground = 2131623937;

    public static int ic_grlauncher_round = 2131623938;

    public static int ic_launcher = 2131623939;

    public static int ic_launcher_round = 2131623940;

    private mipmap() {
    }
  }

  public static final class string {
    public static int add_review = 2131755035;

    public static int added_success = 2131755036;

    public static int album_tags = 2131755037;

    public static int app_name = 2131755039;

    public static int artist_field = 2131755041;

    public static int artist_label = 2131755042;

    public static int cancel_button = 2131755056;

    public static int cover_image_field = 2131755063;

    public static int create_album_title = 2131755064;

    public static int create_button = 2131755065;

    public static int custom_image = 2131755066;

    public static int default_image = 2131755068;

    public static int deleted_review_message = 2131755070;

    public static int deleted_success = 2131755071;

    public static int edit_album_title = 2131755073;

    public static int edit_review = 2131755074;

    public static int edited_review_success = 2131755075;

    public static int edited_success = 2131755076;

    public static int explicit_lyrics = 2131755079;

    public static int field_required = 2131755293;

    public static int genre_field = 2131755083;

    public static int genre_label = 2131755084;

    public static int invalid_date = 2131755089;

    public static int loading_albums = 2131755294;

    public static int next_button = 2131755249;

    public static int ok_button = 2131755251;

    public static int previous_button = 2131755257;

    public static int release_date_field = 2131755260;

    public static int release_date_label = 2131755261;

    public static int review_added_success = 2131755262;

    public static int review_label = 2131755263;

    public static int reviewer_label = 2131755264;

    public static int reviews_count = 2131755265;

    public static int reviews_count_label = 2131755266;

    public static int reviews_title = 2131755267;

    public static int save_button = 2131755268;

    public static int settings_dark_mode = 2131755290;

    public static int settings_language = 2131755287;

    public static int settings_save_username = 2131755291;

    public static int settings_saved_changes = 2131755292;

    public static int settings_title = 2131755286;

    public static int settings_user_hint = 2131755288;

    public static int settings_user_label = 2131755289;

    public static int title_label = 2131755283;

    private string() {
    }
  }

  public static final class style {
    public static int NoActionBarTheme = 2131820866;

    public static int Theme_Album_Review = 2131821080;

    public static int Theme_App_Splash = 2131821081;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    private xml() {
    }
  }
}
