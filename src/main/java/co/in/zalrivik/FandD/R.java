package co.in.zalrivik.FandD;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int border = 2130903107;
        public static final int border_color = 2130903109;
        public static final int border_width = 2130903110;
        public static final int fontName = 2130903310;
        public static final int shadow = 2130903503;
    }

    public static final class color {
        private color() {
        }

        public static final int app_toolbar_color = 2131034138;
        public static final int black_alpha_40 = 2131034143;
        public static final int colorAccent = 2131034160;
        public static final int colorGray = 2131034161;
        public static final int colorGreen = 2131034162;
        public static final int colorPrimary = 2131034163;
        public static final int colorPrimaryDark = 2131034164;
        public static final int colorWhite = 2131034165;
        public static final int color_blue = 2131034166;
        public static final int color_gray = 2131034167;
        public static final int lightBlue = 2131034202;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131100383;
        public static final int activity_vertical_margin = 2131100384;
        public static final int fab_margin = 2131100443;
        public static final int nav_header_height = 2131100505;
        public static final int nav_header_vertical_spacing = 2131100506;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int appbg = 2131165274;
        public static final int bg_pattern = 2131165277;
        public static final int border_button = 2131165278;
        public static final int border_edit = 2131165279;
        public static final int border_help = 2131165280;
        public static final int btn_bg_round_corner_green = 2131165281;
        public static final int btn_crop_operator = 2131165282;
        public static final int btn_crop_pressed = 2131165283;
        public static final int calendar = 2131165284;
        public static final int chat = 2131165285;
        public static final int circle_highlights_active = 2131165286;
        public static final int circle_highlights_unactive = 2131165287;
        public static final int clock = 2131165288;
        public static final int create_birthday = 2131165308;
        public static final int create_email = 2131165309;
        public static final int create_name = 2131165310;
        public static final int create_number = 2131165311;
        public static final int create_password = 2131165312;
        public static final int custom_edittext_border = 2131165316;
        public static final int custom_rating = 2131165317;
        public static final int custom_ratingbar_selector = 2131165318;
        public static final int discount = 2131165325;
        public static final int earth = 2131165326;
        public static final int food = 2131165327;
        public static final int food_image = 2131165328;
        public static final int ic_app_icon = 2131165331;
        public static final int ic_camera_upload = 2131165332;
        public static final int ic_classification = 2131165333;
        public static final int ic_edit_profile = 2131165334;
        public static final int ic_encounters = 2131165335;
        public static final int ic_favorite = 2131165336;
        public static final int ic_favorite_red_36dp = 2131165337;
        public static final int ic_filter_list_black_24dp = 2131165338;
        public static final int ic_fnd_logo = 2131165339;
        public static final int ic_fnd_logo_circle = 2131165340;
        public static final int ic_follow = 2131165341;
        public static final int ic_gps_fixed_light_blue_a700_24dp = 2131165342;
        public static final int ic_location_bg = 2131165343;
        public static final int ic_location_on_black_24dp = 2131165344;
        public static final int ic_location_permission_icon = 2131165345;
        public static final int ic_location_red_36dp = 2131165346;
        public static final int ic_logo = 2131165347;
        public static final int ic_logout = 2131165348;
        public static final int ic_marker_36dp = 2131165349;
        public static final int ic_menu = 2131165350;
        public static final int ic_menu_camera = 2131165351;
        public static final int ic_menu_gallery = 2131165352;
        public static final int ic_menu_manage = 2131165353;
        public static final int ic_menu_send = 2131165354;
        public static final int ic_menu_share = 2131165355;
        public static final int ic_menu_slideshow = 2131165356;
        public static final int ic_nearby = 2131165360;
        public static final int ic_no_image = 2131165361;
        public static final int ic_profile_placehoder = 2131165362;
        public static final int ic_search = 2131165363;
        public static final int ic_send_black_24dp = 2131165364;
        public static final int ic_shop_about = 2131165365;
        public static final int ic_shop_followers = 2131165366;
        public static final int ic_shop_info = 2131165367;
        public static final int ic_shop_map = 2131165368;
        public static final int ic_shop_menu = 2131165369;
        public static final int ic_shop_rating = 2131165370;
        public static final int ic_shop_share = 2131165371;
        public static final int ic_unfavorite_red_36dp = 2131165372;
        public static final int image1 = 2131165373;
        public static final int image2 = 2131165374;
        public static final int image3 = 2131165375;
        public static final int info_hdpi = 2131165376;
        public static final int location_hdpi = 2131165377;
        public static final int menu_beverages = 2131165378;
        public static final int menu_bg = 2131165379;
        public static final int menu_breakfast = 2131165380;
        public static final int menu_buffet = 2131165381;
        public static final int menu_delivery = 2131165382;
        public static final int menu_dinner = 2131165383;
        public static final int menu_fastfood = 2131165384;
        public static final int menu_halal = 2131165385;
        public static final int menu_hotels = 2131165386;
        public static final int menu_lunch = 2131165387;
        public static final int menu_myrewards = 2131165388;
        public static final int menu_nightlife = 2131165389;
        public static final int menu_supper = 2131165390;
        public static final int menu_tea = 2131165391;
        public static final int menu_veg = 2131165392;
        public static final int my_message = 2131165395;
        public static final int no_imge = 2131165397;
        public static final int placeholder = 2131165410;
        public static final int placeholder_image = 2131165411;
        public static final int rate_highlighted_star = 2131165412;
        public static final int rate_select = 2131165413;
        public static final int rate_star_button = 2131165414;
        public static final int rate_unselect = 2131165415;
        public static final int road = 2131165416;
        public static final int rounded_colored_badgets = 2131165417;
        public static final int rounded_orange_colored_badgets = 2131165418;
        public static final int selector_crop_button = 2131165419;
        public static final int shape_bg_incoming_bubble = 2131165420;
        public static final int shape_bg_outgoing_bubble = 2131165421;
        public static final int shape_rect_round_corner_filled_red = 2131165422;
        public static final int soild_green_classificaiton_type = 2131165423;
        public static final int speech_bubble = 2131165424;
        public static final int splash_font = 2131165425;
        public static final int store = 2131165426;
        public static final int telephone_handle_silhouette = 2131165427;
        public static final int their_message = 2131165428;
    }

    public static final class id {
        private id() {
        }

        public static final int ANS_shop_distance = 2131230721;
        public static final int ANS_shop_image = 2131230722;
        public static final int ANS_shop_name = 2131230723;
        public static final int AS_Gallary = 2131230724;
        public static final int AS_iv_shop_images = 2131230725;
        public static final int AS_no_shops = 2131230726;
        public static final int AS_shop_information = 2131230727;
        public static final int CS_city = 2131230728;
        public static final int CS_post_code = 2131230729;
        public static final int CS_radioButton1 = 2131230730;
        public static final int CS_radioButton2 = 2131230731;
        public static final int CS_radioButton3 = 2131230732;
        public static final int CS_radio_group = 2131230733;
        public static final int CS_shop_name = 2131230734;
        public static final int ET_conformpwd = 2131230738;
        public static final int ET_email = 2131230739;
        public static final int ET_newpwd = 2131230740;
        public static final int ET_oldpwd = 2131230741;
        public static final int Shop_info = 2131230747;
        public static final int TIL_Email = 2131230748;
        public static final int action_join_meeting = 2131230794;
        public static final int adView = 2131230803;
        public static final int app_bar_layout = 2131230810;
        public static final int appbar = 2131230811;
        public static final int availability_hours = 2131230814;
        public static final int botom = 2131230818;
        public static final int bt_turn_loc = 2131230825;
        public static final int btn_message_send = 2131230826;
        public static final int btn_save = 2131230827;
        public static final int btn_search = 2131230828;
        public static final int collapseActionView = 2131230841;
        public static final int content_shop_near_by = 2131230845;
        public static final int coordinatorLayout = 2131230847;
        public static final int cv_nearbyshops = 2131230857;
        public static final int done = 2131230870;
        public static final int drawer_layout = 2131230871;
        public static final int edit_profile = 2131230872;
        public static final int edt_email = 2131230874;
        public static final int edt_mail = 2131230875;
        public static final int edt_name = 2131230876;
        public static final int edt_password = 2131230877;
        public static final int edt_phone = 2131230878;
        public static final int edt_review = 2131230879;
        public static final int et_kilometer = 2131230884;
        public static final int et_search = 2131230885;
        public static final int et_type_message = 2131230886;
        public static final int fab = 2131230890;
        public static final int fab_write_review = 2131230891;
        public static final int fl_distance_icons = 2131230898;
        public static final int gv_fav = 2131230910;
        public static final int image_event = 2131230919;
        public static final int image_event_image = 2131230920;
        public static final int image_location = 2131230921;
        public static final int img_banner = 2131230922;
        public static final int img_brand_logo = 2131230923;
        public static final int img_fav = 2131230924;
        public static final int img_go = 2131230925;
        public static final int img_info = 2131230926;
        public static final int img_left = 2131230927;
        public static final int img_loc = 2131230928;
        public static final int img_picture_slide = 2131230929;
        public static final int img_profile = 2131230930;
        public static final int img_right = 2131230931;
        public static final int img_shopinfo = 2131230932;
        public static final int img_top = 2131230933;
        public static final int input_btn_picture = 2131230935;
        public static final int iv_addImage = 2131230939;
        public static final int iv_chat_user_img = 2131230940;
        public static final int iv_classification_images = 2131230941;
        public static final int iv_col3 = 2131230942;
        public static final int iv_distance_icon = 2131230943;
        public static final int iv_food_image = 2131230944;
        public static final int iv_image = 2131230945;
        public static final int iv_images = 2131230946;
        public static final int iv_profile_image = 2131230947;
        public static final int iv_shop_image = 2131230948;
        public static final int iv_userimage = 2131230949;
        public static final int iv_writereview = 2131230950;
        public static final int list1 = 2131230957;
        public static final int ll_base_view = 2131230960;
        public static final int ll_call = 2131230961;
        public static final int ll_chat = 2131230962;
        public static final int ll_chat_fragment = 2131230963;
        public static final int ll_distance_panel = 2131230964;
        public static final int ll_info = 2131230965;
        public static final int ll_location = 2131230966;
        public static final int ll_save = 2131230967;
        public static final int ll_shop_details = 2131230968;
        public static final int ll_website = 2131230969;
        public static final int llt_business = 2131230970;
        public static final int llt_catering = 2131230971;
        public static final int llt_delivery = 2131230972;
        public static final int llt_events = 2131230973;
        public static final int llt_happy = 2131230974;
        public static final int llt_info = 2131230975;
        public static final int llt_listed = 2131230976;
        public static final int llt_opening = 2131230977;
        public static final int llt_private = 2131230978;
        public static final int llt_promotion = 2131230979;
        public static final int llt_reservation = 2131230980;
        public static final int llt_seats = 2131230981;
        public static final int llt_whole = 2131230982;
        public static final int llyt_beverages = 2131230983;
        public static final int llyt_breakfast = 2131230984;
        public static final int llyt_btm = 2131230985;
        public static final int llyt_buffet = 2131230986;
        public static final int llyt_delivery = 2131230987;
        public static final int llyt_dinner = 2131230988;
        public static final int llyt_fastfood = 2131230989;
        public static final int llyt_halal = 2131230990;
        public static final int llyt_hotel = 2131230991;
        public static final int llyt_left = 2131230992;
        public static final int llyt_lunch = 2131230993;
        public static final int llyt_nightlife = 2131230994;
        public static final int llyt_parent = 2131230995;
        public static final int llyt_rewards = 2131230996;
        public static final int llyt_right = 2131230997;
        public static final int llyt_supper = 2131230998;
        public static final int llyt_tea = 2131230999;
        public static final int llyt_top = 2131231000;
        public static final int llyt_vergetarian = 2131231001;
        public static final int loc_sub_text = 2131231002;
        public static final int lv_events = 2131231003;
        public static final int lv_messages = 2131231004;
        public static final int lv_promotion = 2131231005;
        public static final int lv_workings_hours = 2131231006;
        public static final int map = 2131231007;
        public static final int menu_filter_list = 2131231010;
        public static final int myMapLocationButton = 2131231017;
        public static final int nav_classification = 2131231018;
        public static final int nav_encounters = 2131231019;
        public static final int nav_favourites = 2131231020;
        public static final int nav_followers = 2131231021;
        public static final int nav_logout = 2131231022;
        public static final int nav_menu_items = 2131231023;
        public static final int nav_search = 2131231024;
        public static final int nav_view = 2131231025;
        public static final int nodata = 2131231028;
        public static final int pager = 2131231040;
        public static final int pager1 = 2131231041;
        public static final int pager_title_strip = 2131231042;
        public static final int progress = 2131231049;
        public static final int ratingbar = 2131231053;
        public static final int rb_stars = 2131231054;
        public static final int rc_promotion = 2131231055;
        public static final int rcv_chat = 2131231056;
        public static final int rcv_chat_messages = 2131231057;
        public static final int rcv_fnd_classification = 2131231058;
        public static final int rcv_home_lists = 2131231059;
        public static final int rcv_stores_list = 2131231060;
        public static final int recyclerView = 2131231062;
        public static final int rl_events = 2131231066;
        public static final int rlt_aboutUs = 2131231067;
        public static final int rlt_located_at = 2131231068;
        public static final int rlt_shopinfo = 2131231069;
        public static final int rv_sample_lists = 2131231070;
        public static final int rv_searchList = 2131231071;
        public static final int seekBar = 2131231092;
        public static final int shop_center_location = 2131231095;
        public static final int shop_center_location_slideup = 2131231096;
        public static final int shop_name = 2131231097;
        public static final int shop_type = 2131231098;
        public static final int swipe_container = 2131231122;
        public static final int tab = 2131231123;
        public static final int tab_image = 2131231125;
        public static final int tablayout = 2131231126;
        public static final int tabs = 2131231127;
        public static final int tb_toolbar = 2131231136;
        public static final int textView = 2131231143;
        public static final int toolbar = 2131231152;
        public static final int toolbar_layout = 2131231153;
        public static final int tv_Myrewards = 2131231162;
        public static final int tv_about = 2131231163;
        public static final int tv_address = 2131231164;
        public static final int tv_address_name = 2131231165;
        public static final int tv_birthday = 2131231166;
        public static final int tv_business = 2131231167;
        public static final int tv_cateringcall = 2131231168;
        public static final int tv_changepassword = 2131231169;
        public static final int tv_chat_left = 2131231170;
        public static final int tv_chat_right = 2131231171;
        public static final int tv_classification_store_count = 2131231172;
        public static final int tv_classification_type = 2131231173;
        public static final int tv_comment = 2131231174;
        public static final int tv_create = 2131231175;
        public static final int tv_datetime = 2131231176;
        public static final int tv_days = 2131231177;
        public static final int tv_deliverycall = 2131231178;
        public static final int tv_deliverymail = 2131231179;
        public static final int tv_description = 2131231180;
        public static final int tv_detail_offer = 2131231181;
        public static final int tv_distance = 2131231182;
        public static final int tv_distance_kms = 2131231183;
        public static final int tv_event_address = 2131231184;
        public static final int tv_event_date = 2131231185;
        public static final int tv_event_date_info = 2131231186;
        public static final int tv_event_desc = 2131231187;
        public static final int tv_event_name = 2131231188;
        public static final int tv_event_time = 2131231189;
        public static final int tv_events = 2131231190;
        public static final int tv_favourites = 2131231191;
        public static final int tv_followers = 2131231192;
        public static final int tv_happy = 2131231193;
        public static final int tv_happy_time = 2131231194;
        public static final int tv_info = 2131231195;
        public static final int tv_label = 2131231196;
        public static final int tv_label1 = 2131231197;
        public static final int tv_label2 = 2131231198;
        public static final int tv_label3 = 2131231199;
        public static final int tv_lbl_rate = 2131231200;
        public static final int tv_left = 2131231201;
        public static final int tv_left_location = 2131231202;
        public static final int tv_location = 2131231203;
        public static final int tv_login = 2131231204;
        public static final int tv_messages = 2131231205;
        public static final int tv_name = 2131231206;
        public static final int tv_name_slide = 2131231207;
        public static final int tv_nearbyShops = 2131231208;
        public static final int tv_no_data_found = 2131231209;
        public static final int tv_no_events = 2131231210;
        public static final int tv_offers_percentage = 2131231211;
        public static final int tv_opening = 2131231212;
        public static final int tv_private = 2131231213;
        public static final int tv_promo = 2131231214;
        public static final int tv_promotion_desc = 2131231215;
        public static final int tv_promotion_name = 2131231216;
        public static final int tv_rating = 2131231217;
        public static final int tv_reservationcall = 2131231218;
        public static final int tv_reservationmail = 2131231219;
        public static final int tv_review_counts = 2131231220;
        public static final int tv_reviews = 2131231221;
        public static final int tv_right = 2131231222;
        public static final int tv_right_location = 2131231223;
        public static final int tv_room_name = 2131231224;
        public static final int tv_save_status = 2131231225;
        public static final int tv_seats = 2131231226;
        public static final int tv_shop_address = 2131231227;
        public static final int tv_signin = 2131231228;
        public static final int tv_street_name = 2131231229;
        public static final int tv_submit = 2131231230;
        public static final int tv_text_address = 2131231231;
        public static final int tv_text_desc = 2131231232;
        public static final int tv_time1 = 2131231233;
        public static final int tv_time2 = 2131231234;
        public static final int tv_time3 = 2131231235;
        public static final int tv_top = 2131231236;
        public static final int tv_top_location = 2131231237;
        public static final int tv_update = 2131231238;
        public static final int tv_username = 2131231239;
        public static final int txt_create = 2131231240;
        public static final int txt_favourite = 2131231241;
        public static final int txt_follower = 2131231242;
        public static final int txt_forget = 2131231243;
        public static final int txt_location_access = 2131231244;
        public static final int txt_name = 2131231245;
        public static final int txt_review = 2131231246;
        public static final int txt_share = 2131231247;
        public static final int txt_writereview = 2131231248;
        public static final int userImage = 2131231253;
        public static final int userName = 2131231254;
        public static final int v_info = 2131231255;
        public static final int v_promo = 2131231256;
        public static final int viewpager = 2131231261;
        public static final int whole = 2131231264;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_base = 2131427356;
        public static final int activity_change_password = 2131427357;
        public static final int activity_chat_detail = 2131427358;
        public static final int activity_classification_lists = 2131427359;
        public static final int activity_edit_profile = 2131427360;
        public static final int activity_encounter = 2131427361;
        public static final int activity_event_detail_info = 2131427362;
        public static final int activity_favourite = 2131427363;
        public static final int activity_fnd_classification = 2131427364;
        public static final int activity_follower_list = 2131427365;
        public static final int activity_followers = 2131427366;
        public static final int activity_forgot_password = 2131427367;
        public static final int activity_home = 2131427368;
        public static final int activity_location_permission = 2131427369;
        public static final int activity_login = 2131427370;
        public static final int activity_map = 2131427371;
        public static final int activity_menu = 2131427372;
        public static final int activity_offer = 2131427373;
        public static final int activity_profile = 2131427374;
        public static final int activity_register = 2131427375;
        public static final int activity_reviews = 2131427376;
        public static final int activity_search = 2131427377;
        public static final int activity_search_list = 2131427378;
        public static final int activity_shop_details = 2131427379;
        public static final int activity_shop_details1 = 2131427380;
        public static final int activity_shop_information = 2131427381;
        public static final int activity_show_map = 2131427382;
        public static final int activity_splashscreen = 2131427383;
        public static final int activity_splashscreen_new = 2131427384;
        public static final int activity_toolbar = 2131427385;
        public static final int adapter_chat_left = 2131427386;
        public static final int adapter_chat_right = 2131427387;
        public static final int adapter_fav = 2131427388;
        public static final int adapter_fnd_classification = 2131427389;
        public static final int adapter_fragment_home = 2131427390;
        public static final int adapter_fragment_offers = 2131427391;
        public static final int adapter_fragment_store = 2131427392;
        public static final int adapter_gallery = 2131427393;
        public static final int adapter_message = 2131427394;
        public static final int adapter_nearby_shops = 2131427395;
        public static final int adapter_shop_events = 2131427396;
        public static final int adapter_shop_images = 2131427397;
        public static final int adapter_shop_list1 = 2131427398;
        public static final int adapter_user_info = 2131427399;
        public static final int adapter_working_hours = 2131427400;
        public static final int app_bar_shop_near_by = 2131427401;
        public static final int content_shop_near_by = 2131427404;
        public static final int custom_tab = 2131427408;
        public static final int dialog_gallery = 2131427423;
        public static final int dialog_message_overview = 2131427424;
        public static final int dialog_review = 2131427425;
        public static final int fragment_chat = 2131427427;
        public static final int fragment_fav = 2131427428;
        public static final int fragment_home = 2131427429;
        public static final int fragment_message = 2131427430;
        public static final int fragment_review = 2131427431;
        public static final int fragment_shop_detail_info = 2131427432;
        public static final int fragment_shop_events = 2131427433;
        public static final int fragment_shop_promotion = 2131427434;
        public static final int fragment_shop_reviews = 2131427435;
        public static final int include_bottom_dialog_event_address = 2131427436;
        public static final int nav_header_shop_near_by = 2131427439;
        public static final int progress_layout = 2131427455;
        public static final int row_for_review = 2131427456;
        public static final int row_image = 2131427457;
        public static final int row_shop_nearby = 2131427458;
    }

    public static final class menu {
        private menu() {
        }

        public static final int activity_shop_near_by_drawer = 2131492864;
        public static final int shop_near_by = 2131492866;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131558400;
    }

    public static final class string {
        private string() {
        }

        public static final int GoogleAPIKey = 2131623936;
        public static final int action_settings = 2131623976;
        public static final int admob_app_id = 2131623977;
        public static final int app_name = 2131623978;
        public static final int authority = 2131623980;
        public static final int banner_home_footer = 2131623981;
        public static final int cancel = 2131623983;
        public static final int chat = 2131623986;
        public static final int classification = 2131623987;
        public static final int default_web_client_id = 2131624014;
        public static final int editProfile = 2131624015;
        public static final int encounters = 2131624016;
        public static final int err_no_interent_connection = 2131624017;
        public static final int err_no_link = 2131624018;
        public static final int err_no_login = 2131624019;
        public static final int err_no_login_follow = 2131624020;
        public static final int err_no_login_review = 2131624021;
        public static final int err_no_shop_available = 2131624022;
        public static final int favourite = 2131624025;
        public static final int firebase_database_url = 2131624027;
        public static final int followers = 2131624028;
        public static final int gcm_defaultSenderId = 2131624029;
        public static final int google_api_key = 2131624030;
        public static final int google_app_id = 2131624031;
        public static final int google_crash_reporting_api_key = 2131624032;
        public static final int google_storage_bucket = 2131624033;
        public static final int hint_search = 2131624035;
        public static final int km = 2131624036;
        public static final int loc_sub_text = 2131624037;
        public static final int login = 2131624038;
        public static final int login_email = 2131624039;
        public static final int login_email_pwd = 2131624040;
        public static final int login_email_valid = 2131624041;
        public static final int login_failure = 2131624042;
        public static final int login_pwd = 2131624043;
        public static final int logout = 2131624044;
        public static final int menu = 2131624045;
        public static final int msg_token_fmt = 2131624046;
        public static final int navigation_drawer_close = 2131624048;
        public static final int navigation_drawer_open = 2131624049;
        public static final int nearby_shops = 2131624050;
        public static final int no_catering_ser = 2131624051;
        public static final int no_follow_lists = 2131624052;
        public static final int no_internet_connection = 2131624053;
        public static final int no_storage_card = 2131624054;
        public static final int not_enough_space = 2131624055;
        public static final int preparing_card = 2131624062;
        public static final int private_function_availble = 2131624063;
        public static final int private_function_not_availble = 2131624064;
        public static final int profile = 2131624065;
        public static final int project_id = 2131624066;
        public static final int reviews = 2131624067;
        public static final int save = 2131624075;
        public static final int search = 2131624076;
        public static final int search_here = 2131624077;
        public static final int shop_menu = 2131624079;
        public static final int shop_nearby = 2131624080;
        public static final int store_picture_title = 2131624082;
        public static final int str_Message = 2131624083;
        public static final int str_MyRewards = 2131624084;
        public static final int title_activity_create = 2131624085;
        public static final int title_activity_food_detail = 2131624086;
        public static final int title_activity_menu = 2131624087;
        public static final int title_activity_splash_screen = 2131624088;
        public static final int title_section1 = 2131624089;
        public static final int title_section2 = 2131624090;
        public static final int title_section3 = 2131624091;
        public static final int turn_on_loc = 2131624092;
        public static final int txt_location_access = 2131624093;
        public static final int txt_stores = 2131624094;
    }

    public static final class style {
        private style() {
        }

        public static final int AlertDialog = 2131689472;
        public static final int AppTheme = 2131689479;
        public static final int AppTheme_AppBarOverlay = 2131689480;
        public static final int AppTheme_NoActionBar = 2131689481;
        public static final int AppTheme_PopupOverlay = 2131689482;
        public static final int CropButton = 2131689674;
        public static final int CustomActionBar = 2131689675;
        public static final int CustomTabText = 2131689676;
        public static final int ProgressHUD = 2131689692;
        public static final int RatingBar = 2131689693;
        public static final int TextAppearence_App_TextInputLayout = 2131689795;
        public static final int Toolbar_TitleText = 2131689864;
        public static final int ToolbarColoredBackArrow = 2131689865;
        public static final int foodRatingBar = 2131689987;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int CircularImageView_border = 0;
        public static final int CircularImageView_border_color = 1;
        public static final int CircularImageView_border_width = 2;
        public static final int CircularImageView_shadow = 3;
        public static final int[] CircularImageView = {R.attr.border, R.attr.border_color, R.attr.border_width, R.attr.shadow};
        public static final int MyTextView_fontName = 0;
        public static final int[] MyTextView = {R.attr.fontName};
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 2131820544;
    }
}
