package com.zennovia.fruitsandvegetables;

/**
 * Wrapper class for all resources.
 */
public final class R {
    private R() {
    }

    public static final class anim {
        public static final int blink_animation = 0x7f01000c;
        public static final int move_animation = 0x7f010028;
        public static final int slide_animation = 0x7f01002c;

        private anim() {
        }
    }

    public static final class array {
        public static final int berry_answers_array_all = 0x7f030000;
        public static final int com_google_android_gms_fonts_certs = 0x7f030001;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030002;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030003;
        public static final int fruit_answers_array_1 = 0x7f030004;
        public static final int fruit_answers_array_2 = 0x7f030005;
        public static final int fruit_answers_array_3 = 0x7f030006;
        public static final int fruit_answers_array_all = 0x7f030007;
        public static final int grain_answers_array_all = 0x7f030008;
        public static final int nut_answers_array_all = 0x7f030009;
        public static final int preloaded_fonts = 0x7f03000a;
        public static final int spice_answers_array_1 = 0x7f03000b;
        public static final int spice_answers_array_2 = 0x7f03000c;
        public static final int spice_answers_array_all = 0x7f03000d;
        public static final int vegetable_answers_array_1 = 0x7f03000e;
        public static final int vegetable_answers_array_2 = 0x7f03000f;
        public static final int vegetable_answers_array_all = 0x7f030010;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 0x7f060021;
        public static final int ic_launcher_background = 0x7f06006d;
        public static final int myGreen = 0x7f060276;
        public static final int myGrey = 0x7f060277;
        public static final int myRed = 0x7f060278;
        public static final int purple_200 = 0x7f060283;
        public static final int purple_500 = 0x7f060284;
        public static final int purple_700 = 0x7f060285;
        public static final int teal_200 = 0x7f060292;
        public static final int teal_700 = 0x7f060293;
        public static final int white = 0x7f060296;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ads = 0x7f08007a;
        public static final int berry_acai_berry = 0x7f08007d;
        public static final int berry_baneberry = 0x7f08007e;
        public static final int berry_barbados_cherry = 0x7f08007f;
        public static final int berry_barberry = 0x7f080080;
        public static final int berry_black_mulberry = 0x7f080081;
        public static final int berry_blackberry = 0x7f080082;
        public static final int berry_blackcurrant = 0x7f080083;
        public static final int berry_blackthorn = 0x7f080084;
        public static final int berry_blue_honeysuckle = 0x7f080085;
        public static final int berry_blueberry = 0x7f080086;
        public static final int berry_caperberry = 0x7f080087;
        public static final int berry_chokeberry = 0x7f080088;
        public static final int berry_cloudberry = 0x7f080089;
        public static final int berry_cowberry = 0x7f08008a;
        public static final int berry_cranberry = 0x7f08008b;
        public static final int berry_elderberry = 0x7f08008c;
        public static final int berry_goji_berry = 0x7f08008d;
        public static final int berry_gooseberry = 0x7f08008e;
        public static final int berry_grape = 0x7f08008f;
        public static final int berry_guelder_rose = 0x7f080090;
        public static final int berry_indian_plum = 0x7f080091;
        public static final int berry_jabuticaba = 0x7f080092;
        public static final int berry_juniper_berry = 0x7f080093;
        public static final int berry_miracle_berry = 0x7f080094;
        public static final int berry_oregon_grape = 0x7f080095;
        public static final int berry_persimmon = 0x7f080096;
        public static final int berry_raspberry = 0x7f080097;
        public static final int berry_red_mulberry = 0x7f080098;
        public static final int berry_redcurrant = 0x7f080099;
        public static final int berry_rose_hip = 0x7f08009a;
        public static final int berry_rowan = 0x7f08009b;
        public static final int berry_salmonberry = 0x7f08009c;
        public static final int berry_seaberry = 0x7f08009d;
        public static final int berry_snowberry = 0x7f08009e;
        public static final int berry_stone_bramble = 0x7f08009f;
        public static final int berry_strawberry = 0x7f0800a0;
        public static final int berry_surinam_cherry = 0x7f0800a1;
        public static final int berry_taxus_baccata = 0x7f0800a2;
        public static final int berry_tayberry = 0x7f0800a3;
        public static final int berry_thimbleberry = 0x7f0800a4;
        public static final int berry_white_mulberry = 0x7f0800a5;
        public static final int berry_wild_strawberry = 0x7f0800a6;
        public static final int berry_wintergreen = 0x7f0800a7;
        public static final int button_design = 0x7f0800b0;
        public static final int custom_progress_bar = 0x7f0800c4;
        public static final int fruit_abiu = 0x7f0800ca;
        public static final int fruit_acerola = 0x7f0800cb;
        public static final int fruit_ackee = 0x7f0800cc;
        public static final int fruit_amla = 0x7f0800cd;
        public static final int fruit_apple = 0x7f0800ce;
        public static final int fruit_apricot = 0x7f0800cf;
        public static final int fruit_avocado = 0x7f0800d0;
        public static final int fruit_banana = 0x7f0800d1;
        public static final int fruit_bergamot = 0x7f0800d2;
        public static final int fruit_black_sapote = 0x7f0800d3;
        public static final int fruit_blackberry = 0x7f0800d4;
        public static final int fruit_blackcurrant = 0x7f0800d5;
        public static final int fruit_blueberry = 0x7f0800d6;
        public static final int fruit_boysenberry = 0x7f0800d7;
        public static final int fruit_breadfruit = 0x7f0800d8;
        public static final int fruit_calamansi = 0x7f0800d9;
        public static final int fruit_canistel = 0x7f0800da;
        public static final int fruit_cantaloupe = 0x7f0800db;
        public static final int fruit_cherimoya = 0x7f0800dc;
        public static final int fruit_cherry = 0x7f0800dd;
        public static final int fruit_citron = 0x7f0800de;
        public static final int fruit_cloudberry = 0x7f0800df;
        public static final int fruit_coconut = 0x7f0800e0;
        public static final int fruit_cranberry = 0x7f0800e1;
        public static final int fruit_dragonfruit = 0x7f0800e2;
        public static final int fruit_durian = 0x7f0800e3;
        public static final int fruit_feijoa = 0x7f0800e4;
        public static final int fruit_fig = 0x7f0800e5;
        public static final int fruit_fingered_citron = 0x7f0800e6;
        public static final int fruit_goji_berry = 0x7f0800e7;
        public static final int fruit_gooseberry = 0x7f0800e8;
        public static final int fruit_grape = 0x7f0800e9;
        public static final int fruit_grapefruit = 0x7f0800ea;
        public static final int fruit_grewia_asiatica = 0x7f0800eb;
        public static final int fruit_guava = 0x7f0800ec;
        public static final int fruit_honeyberry = 0x7f0800ed;
        public static final int fruit_jabuticaba = 0x7f0800ee;
        public static final int fruit_jackfruit = 0x7f0800ef;
        public static final int fruit_jambolan = 0x7f0800f0;
        public static final int fruit_japanese_plum = 0x7f0800f1;
        public static final int fruit_jostaberry = 0x7f0800f2;
        public static final int fruit_juniper_berry = 0x7f0800f3;
        public static final int fruit_kiwano = 0x7f0800f4;
        public static final int fruit_kiwifruit = 0x7f0800f5;
        public static final int fruit_kumquat = 0x7f0800f6;
        public static final int fruit_langsat = 0x7f0800f7;
        public static final int fruit_lemon = 0x7f0800f8;
        public static final int fruit_lime = 0x7f0800f9;
        public static final int fruit_loganberry = 0x7f0800fa;
        public static final int fruit_longan = 0x7f0800fb;
        public static final int fruit_loquat = 0x7f0800fc;
        public static final int fruit_lulo = 0x7f0800fd;
        public static final int fruit_lychee = 0x7f0800fe;
        public static final int fruit_mango = 0x7f0800ff;
        public static final int fruit_mangosteen = 0x7f080100;
        public static final int fruit_melon = 0x7f080101;
        public static final int fruit_miracle_fruit = 0x7f080102;
        public static final int fruit_mulberry = 0x7f080103;
        public static final int fruit_naranjilla = 0x7f080104;
        public static final int fruit_nectarine = 0x7f080105;
        public static final int fruit_noni = 0x7f080106;
        public static final int fruit_olive = 0x7f080107;
        public static final int fruit_orange = 0x7f080108;
        public static final int fruit_papaya = 0x7f080109;
        public static final int fruit_passionfruit = 0x7f08010a;
        public static final int fruit_peach = 0x7f08010b;
        public static final int fruit_pear = 0x7f08010c;
        public static final int fruit_persimmon = 0x7f08010d;
        public static final int fruit_pineapple = 0x7f08010e;
        public static final int fruit_plum = 0x7f08010f;
        public static final int fruit_pomegranate = 0x7f080110;
        public static final int fruit_pomelo = 0x7f080111;
        public static final int fruit_quince = 0x7f080112;
        public static final int fruit_rambutan = 0x7f080113;
        public static final int fruit_raspberry = 0x7f080114;
        public static final int fruit_redcurrant = 0x7f080115;
        public static final int fruit_salak = 0x7f080116;
        public static final int fruit_salal_berry = 0x7f080117;
        public static final int fruit_sapodilla = 0x7f080118;
        public static final int fruit_satsuma = 0x7f080119;
        public static final int fruit_star_apple = 0x7f08011a;
        public static final int fruit_star_fruit = 0x7f08011b;
        public static final int fruit_strawberry = 0x7f08011c;
        public static final int fruit_surinam_cherry = 0x7f08011d;
        public static final int fruit_tamarillo = 0x7f08011e;
        public static final int fruit_tamarind = 0x7f08011f;
        public static final int fruit_ugli_fruit = 0x7f080120;
        public static final int fruit_watermelon = 0x7f080121;
        public static final int fruit_white_currant = 0x7f080122;
        public static final int fruit_yuzu = 0x7f080123;
        public static final int grains_amaranth = 0x7f080126;
        public static final int grains_barley = 0x7f080127;
        public static final int grains_bean = 0x7f080128;
        public static final int grains_buckwheat = 0x7f080129;
        public static final int grains_bulgur = 0x7f08012a;
        public static final int grains_chia_seed = 0x7f08012b;
        public static final int grains_chickpea = 0x7f08012c;
        public static final int grains_cocoa_beans = 0x7f08012d;
        public static final int grains_coffee_beans = 0x7f08012e;
        public static final int grains_corn = 0x7f08012f;
        public static final int grains_farro = 0x7f080130;
        public static final int grains_flaxseed = 0x7f080131;
        public static final int grains_lentil = 0x7f080132;
        public static final int grains_millet = 0x7f080133;
        public static final int grains_oats = 0x7f080134;
        public static final int grains_poppy_seed = 0x7f080135;
        public static final int grains_quinoa = 0x7f080136;
        public static final int grains_rapeseed = 0x7f080137;
        public static final int grains_rice = 0x7f080138;
        public static final int grains_rye = 0x7f080139;
        public static final int grains_sesame_seed = 0x7f08013a;
        public static final int grains_sorghum = 0x7f08013b;
        public static final int grains_soybean = 0x7f08013c;
        public static final int grains_sunflower_seeds = 0x7f08013d;
        public static final int grains_triticale = 0x7f08013e;
        public static final int grains_wheat = 0x7f08013f;
        public static final int heart = 0x7f080140;
        public static final int heart0 = 0x7f080141;
        public static final int ic_baseline_arrow_back_24 = 0x7f080143;
        public static final int ic_baseline_delete_24 = 0x7f080144;
        public static final int ic_baseline_language_24 = 0x7f080145;
        public static final int ic_launcher_background = 0x7f080149;
        public static final int ic_launcher_foreground = 0x7f08014a;
        public static final int icons_fruit = 0x7f080153;
        public static final int lamp = 0x7f080154;
        public static final int more_apps4 = 0x7f08016a;
        public static final int nuts_acorns = 0x7f08019d;
        public static final int nuts_almonds = 0x7f08019e;
        public static final int nuts_baru_nuts = 0x7f08019f;
        public static final int nuts_beech_nuts = 0x7f0801a0;
        public static final int nuts_brazil_nuts = 0x7f0801a1;
        public static final int nuts_cashews = 0x7f0801a2;
        public static final int nuts_chestnuts = 0x7f0801a3;
        public static final int nuts_coconut = 0x7f0801a4;
        public static final int nuts_ginkgo_nuts = 0x7f0801a5;
        public static final int nuts_hazelnuts = 0x7f0801a6;
        public static final int nuts_hickory_nuts = 0x7f0801a7;
        public static final int nuts_kola_nuts = 0x7f0801a8;
        public static final int nuts_macadamia_nuts = 0x7f0801a9;
        public static final int nuts_mongongo_nuts = 0x7f0801aa;
        public static final int nuts_nutmegs = 0x7f0801ab;
        public static final int nuts_paradise_nuts = 0x7f0801ac;
        public static final int nuts_peanuts = 0x7f0801ad;
        public static final int nuts_pecans = 0x7f0801ae;
        public static final int nuts_pili_nuts = 0x7f0801af;
        public static final int nuts_pine_nuts = 0x7f0801b0;
        public static final int nuts_pistachios = 0x7f0801b1;
        public static final int nuts_sacha_inchi = 0x7f0801b2;
        public static final int nuts_tiger_nuts = 0x7f0801b3;
        public static final int nuts_walnuts = 0x7f0801b4;
        public static final int plus = 0x7f0801b5;
        public static final int quiz_game_new = 0x7f0801b6;
        public static final int rate_app1 = 0x7f0801b7;
        public static final int spices_ajwain = 0x7f0801b8;
        public static final int spices_allspice = 0x7f0801b9;
        public static final int spices_angelica = 0x7f0801ba;
        public static final int spices_anise = 0x7f0801bb;
        public static final int spices_annatto = 0x7f0801bc;
        public static final int spices_asafoetida = 0x7f0801bd;
        public static final int spices_basil = 0x7f0801be;
        public static final int spices_bay_leaf = 0x7f0801bf;
        public static final int spices_black_cumin = 0x7f0801c0;
        public static final int spices_black_mustard = 0x7f0801c1;
        public static final int spices_black_pepper = 0x7f0801c2;
        public static final int spices_borage = 0x7f0801c3;
        public static final int spices_brown_mustard = 0x7f0801c4;
        public static final int spices_burnet = 0x7f0801c5;
        public static final int spices_caraway = 0x7f0801c6;
        public static final int spices_cardamom = 0x7f0801c7;
        public static final int spices_cassia = 0x7f0801c8;
        public static final int spices_catnip = 0x7f0801c9;
        public static final int spices_cayenne_pepper = 0x7f0801ca;
        public static final int spices_celery_seed = 0x7f0801cb;
        public static final int spices_chervil = 0x7f0801cc;
        public static final int spices_chicory = 0x7f0801cd;
        public static final int spices_chives = 0x7f0801ce;
        public static final int spices_cicely = 0x7f0801cf;
        public static final int spices_cilantro = 0x7f0801d0;
        public static final int spices_cinnamon = 0x7f0801d1;
        public static final int spices_clove = 0x7f0801d2;
        public static final int spices_coriander = 0x7f0801d3;
        public static final int spices_cumin = 0x7f0801d4;
        public static final int spices_curry = 0x7f0801d5;
        public static final int spices_dill = 0x7f0801d6;
        public static final int spices_fennel = 0x7f0801d7;
        public static final int spices_fenugreek = 0x7f0801d8;
        public static final int spices_galangal = 0x7f0801d9;
        public static final int spices_garden_cress = 0x7f0801da;
        public static final int spices_ginger = 0x7f0801db;
        public static final int spices_ginseng = 0x7f0801dc;
        public static final int spices_gotu_kola = 0x7f0801dd;
        public static final int spices_grains_of_paradise = 0x7f0801de;
        public static final int spices_holy_basil = 0x7f0801df;
        public static final int spices_horehound = 0x7f0801e0;
        public static final int spices_horseradish = 0x7f0801e1;
        public static final int spices_hyssop = 0x7f0801e2;
        public static final int spices_lavender = 0x7f0801e3;
        public static final int spices_lemon_balm = 0x7f0801e4;
        public static final int spices_lemon_grass = 0x7f0801e5;
        public static final int spices_lemon_verbena = 0x7f0801e6;
        public static final int spices_licorice = 0x7f0801e7;
        public static final int spices_lovage = 0x7f0801e8;
        public static final int spices_mace = 0x7f0801e9;
        public static final int spices_marjoram = 0x7f0801ea;
        public static final int spices_mint = 0x7f0801eb;
        public static final int spices_mustard = 0x7f0801ec;
        public static final int spices_nutmeg = 0x7f0801ed;
        public static final int spices_oregano = 0x7f0801ee;
        public static final int spices_paprika = 0x7f0801ef;
        public static final int spices_parsley = 0x7f0801f0;
        public static final int spices_peppermint = 0x7f0801f1;
        public static final int spices_poppy_seed = 0x7f0801f2;
        public static final int spices_purslane = 0x7f0801f3;
        public static final int spices_roselle = 0x7f0801f4;
        public static final int spices_rosemary = 0x7f0801f5;
        public static final int spices_rue = 0x7f0801f6;
        public static final int spices_saffron = 0x7f0801f7;
        public static final int spices_sage = 0x7f0801f8;
        public static final int spices_salt = 0x7f0801f9;
        public static final int spices_savory = 0x7f0801fa;
        public static final int spices_sesame = 0x7f0801fb;
        public static final int spices_sorrel = 0x7f0801fc;
        public static final int spices_stevia = 0x7f0801fd;
        public static final int spices_sumac = 0x7f0801fe;
        public static final int spices_tarragon = 0x7f0801ff;
        public static final int spices_tea_leaf = 0x7f080200;
        public static final int spices_thyme = 0x7f080201;
        public static final int spices_turmeric = 0x7f080202;
        public static final int spices_vanilla = 0x7f080203;
        public static final int spices_wasabi = 0x7f080204;
        public static final int spices_white_mustard = 0x7f080205;
        public static final int star = 0x7f080206;
        public static final int star0 = 0x7f080207;
        public static final int true_false = 0x7f08020b;
        public static final int vegetable_acorn_squash = 0x7f08020c;
        public static final int vegetable_artichoke = 0x7f08020d;
        public static final int vegetable_asparagus = 0x7f08020e;
        public static final int vegetable_bamboo_shoot = 0x7f08020f;
        public static final int vegetable_banana_squash = 0x7f080210;
        public static final int vegetable_beetroot = 0x7f080211;
        public static final int vegetable_bell_pepper = 0x7f080212;
        public static final int vegetable_bitter_melon = 0x7f080213;
        public static final int vegetable_bok_choy = 0x7f080214;
        public static final int vegetable_broccoflower = 0x7f080215;
        public static final int vegetable_broccoli = 0x7f080216;
        public static final int vegetable_brussels_sprout = 0x7f080217;
        public static final int vegetable_butternut_squash = 0x7f080218;
        public static final int vegetable_cabbage = 0x7f080219;
        public static final int vegetable_calabash = 0x7f08021a;
        public static final int vegetable_capers = 0x7f08021b;
        public static final int vegetable_carrot = 0x7f08021c;
        public static final int vegetable_cassava = 0x7f08021d;
        public static final int vegetable_cauliflower = 0x7f08021e;
        public static final int vegetable_chayote = 0x7f08021f;
        public static final int vegetable_chili_pepper = 0x7f080220;
        public static final int vegetable_cucumber = 0x7f080221;
        public static final int vegetable_daikon = 0x7f080222;
        public static final int vegetable_eggplant = 0x7f080223;
        public static final int vegetable_endive = 0x7f080224;
        public static final int vegetable_fennel = 0x7f080225;
        public static final int vegetable_fiddleheads = 0x7f080226;
        public static final int vegetable_garlic = 0x7f080227;
        public static final int vegetable_ginger = 0x7f080228;
        public static final int vegetable_green_beans = 0x7f080229;
        public static final int vegetable_habanero = 0x7f08022a;
        public static final int vegetable_hubbard_squash = 0x7f08022b;
        public static final int vegetable_jalapeno = 0x7f08022c;
        public static final int vegetable_jerusalem_artichoke = 0x7f08022d;
        public static final int vegetable_jicama = 0x7f08022e;
        public static final int vegetable_kale = 0x7f08022f;
        public static final int vegetable_kohlrabi = 0x7f080230;
        public static final int vegetable_leek = 0x7f080231;
        public static final int vegetable_lettuce = 0x7f080232;
        public static final int vegetable_loofah = 0x7f080233;
        public static final int vegetable_napa_cabbage = 0x7f080234;
        public static final int vegetable_okra = 0x7f080235;
        public static final int vegetable_onion = 0x7f080236;
        public static final int vegetable_parsnip = 0x7f080237;
        public static final int vegetable_peas = 0x7f080238;
        public static final int vegetable_potato = 0x7f080239;
        public static final int vegetable_pumpkin = 0x7f08023a;
        public static final int vegetable_purple_yam = 0x7f08023b;
        public static final int vegetable_radish = 0x7f08023c;
        public static final int vegetable_rutabaga = 0x7f08023d;
        public static final int vegetable_savoy_cabbage = 0x7f08023e;
        public static final int vegetable_shallot = 0x7f08023f;
        public static final int vegetable_spaghetti_squash = 0x7f080240;
        public static final int vegetable_sugar_beet = 0x7f080241;
        public static final int vegetable_sugarcane = 0x7f080242;
        public static final int vegetable_sweet_potato = 0x7f080243;
        public static final int vegetable_sweetcorn = 0x7f080244;
        public static final int vegetable_taro = 0x7f080245;
        public static final int vegetable_tomatillo = 0x7f080246;
        public static final int vegetable_tomato = 0x7f080247;
        public static final int vegetable_topinambur = 0x7f080248;
        public static final int vegetable_turnip = 0x7f080249;
        public static final int vegetable_wasabi = 0x7f08024a;
        public static final int vegetable_water_chestnut = 0x7f08024b;
        public static final int vegetable_wax_gourd = 0x7f08024c;
        public static final int vegetable_yam = 0x7f08024d;
        public static final int vegetable_zucchini = 0x7f08024e;

        private drawable() {
        }
    }

    public static final class font {
        public static final int abril_fatface = 0x7f090000;

        private font() {
        }
    }

    public static final class id {
        public static final int LinearBottom = 0x7f0a0005;
        public static final int adView = 0x7f0a0047;
        public static final int answerButton1 = 0x7f0a0052;
        public static final int answerButton2 = 0x7f0a0053;
        public static final int answerButton3 = 0x7f0a0054;
        public static final int answerButton4 = 0x7f0a0055;
        public static final int answerButtons = 0x7f0a0056;
        public static final int answerImage1 = 0x7f0a0057;
        public static final int answerImage1CardView = 0x7f0a0058;
        public static final int answerImage2 = 0x7f0a0059;
        public static final int answerImage2CardView = 0x7f0a005a;
        public static final int answerImage3 = 0x7f0a005b;
        public static final int answerImage3CardView = 0x7f0a005c;
        public static final int answerImage4 = 0x7f0a005d;
        public static final int answerImage4CardView = 0x7f0a005e;
        public static final int answerImage5 = 0x7f0a005f;
        public static final int answerImage5CardView = 0x7f0a0060;
        public static final int answerImage6 = 0x7f0a0061;
        public static final int answerImage6CardView = 0x7f0a0062;
        public static final int answerImageTrue = 0x7f0a0063;
        public static final int buttonBackToMenu = 0x7f0a007d;
        public static final int buttonContinue = 0x7f0a007e;
        public static final int buttonTryAgain = 0x7f0a0080;
        public static final int cardLampScore = 0x7f0a0084;
        public static final int cardViewBerries = 0x7f0a0085;
        public static final int cardViewFruit = 0x7f0a0086;
        public static final int cardViewFruit1 = 0x7f0a0087;
        public static final int cardViewFruit2 = 0x7f0a0088;
        public static final int cardViewFruit3 = 0x7f0a0089;
        public static final int cardViewFruit4 = 0x7f0a008a;
        public static final int cardViewFruit5 = 0x7f0a008b;
        public static final int cardViewFruit6 = 0x7f0a008c;
        public static final int cardViewFruitAll = 0x7f0a008d;
        public static final int cardViewGrains = 0x7f0a008e;
        public static final int cardViewMoreApps = 0x7f0a008f;
        public static final int cardViewNuts = 0x7f0a0090;
        public static final int cardViewRateThisApp = 0x7f0a0091;
        public static final int cardViewSpices = 0x7f0a0092;
        public static final int cardViewVegetables = 0x7f0a0093;
        public static final int customOtherAppsDialog = 0x7f0a00b5;
        public static final int delete_progress = 0x7f0a00be;
        public static final int finishButton = 0x7f0a00ea;
        public static final int heart1 = 0x7f0a0100;
        public static final int heart2 = 0x7f0a0101;
        public static final int heart3 = 0x7f0a0102;
        public static final int id1 = 0x7f0a010b;
        public static final int id2 = 0x7f0a010c;
        public static final int imageBerries = 0x7f0a0111;
        public static final int imageFruit = 0x7f0a0112;
        public static final int imageFruit1 = 0x7f0a0113;
        public static final int imageFruit2 = 0x7f0a0114;
        public static final int imageFruit3 = 0x7f0a0115;
        public static final int imageFruit4 = 0x7f0a0116;
        public static final int imageFruit5 = 0x7f0a0117;
        public static final int imageFruit6 = 0x7f0a0118;
        public static final int imageFruitAll = 0x7f0a0119;
        public static final int imageGrains = 0x7f0a011a;
        public static final int imageLevelCompleted = 0x7f0a011b;
        public static final int imageMoreApps = 0x7f0a011c;
        public static final int imageNuts = 0x7f0a011d;
        public static final int imageRateThisApp = 0x7f0a011e;
        public static final int imageSpices = 0x7f0a011f;
        public static final int imageStarBerries = 0x7f0a0120;
        public static final int imageStarFruit = 0x7f0a0121;
        public static final int imageStarFruit1 = 0x7f0a0122;
        public static final int imageStarFruit2 = 0x7f0a0123;
        public static final int imageStarFruit3 = 0x7f0a0124;
        public static final int imageStarFruit4 = 0x7f0a0125;
        public static final int imageStarFruit5 = 0x7f0a0126;
        public static final int imageStarFruitAll = 0x7f0a0127;
        public static final int imageStarGrains = 0x7f0a0128;
        public static final int imageStarNuts = 0x7f0a0129;
        public static final int imageStarSpices = 0x7f0a012a;
        public static final int imageStarVegetables = 0x7f0a012b;
        public static final int imageVegetables = 0x7f0a012c;
        public static final int lampScore = 0x7f0a0138;
        public static final int levelImage = 0x7f0a013d;
        public static final int levelInfo = 0x7f0a013e;
        public static final int levelNumber = 0x7f0a013f;
        public static final int levelText = 0x7f0a0140;
        public static final int nextCardButton = 0x7f0a018d;
        public static final int progressBar = 0x7f0a01ab;
        public static final int questionImage = 0x7f0a01ae;
        public static final int rate_us = 0x7f0a01b0;
        public static final int scrollView = 0x7f0a01c2;
        public static final int secondsText = 0x7f0a01dc;
        public static final int selectLanguage = 0x7f0a01dd;
        public static final int share_us = 0x7f0a01e1;
        public static final int showAnswerButton = 0x7f0a01e5;
        public static final int staticImageLamp = 0x7f0a0202;
        public static final int staticImagePlus = 0x7f0a0203;
        public static final int text1 = 0x7f0a021a;
        public static final int text2 = 0x7f0a021b;
        public static final int textBerries = 0x7f0a021c;
        public static final int textFruit = 0x7f0a021e;
        public static final int textFruit1 = 0x7f0a021f;
        public static final int textFruit1_1 = 0x7f0a0220;
        public static final int textFruit1_2 = 0x7f0a0221;
        public static final int textFruit1_3 = 0x7f0a0222;
        public static final int textFruit1_4 = 0x7f0a0223;
        public static final int textFruit1_5 = 0x7f0a0224;
        public static final int textFruit2 = 0x7f0a0225;
        public static final int textFruit3 = 0x7f0a0226;
        public static final int textFruit4 = 0x7f0a0227;
        public static final int textFruit5 = 0x7f0a0228;
        public static final int textFruit6 = 0x7f0a0229;
        public static final int textFruitAll = 0x7f0a022a;
        public static final int textGrains = 0x7f0a022b;
        public static final int textMoreApps = 0x7f0a022c;
        public static final int textNuts = 0x7f0a022d;
        public static final int textRateThisApp = 0x7f0a022e;
        public static final int textScoreBerries = 0x7f0a022f;
        public static final int textScoreFruit = 0x7f0a0230;
        public static final int textScoreFruit1 = 0x7f0a0231;
        public static final int textScoreFruit2 = 0x7f0a0232;
        public static final int textScoreFruit3 = 0x7f0a0233;
        public static final int textScoreFruitAll = 0x7f0a0234;
        public static final int textScoreGrains = 0x7f0a0235;
        public static final int textScoreNuts = 0x7f0a0236;
        public static final int textScoreSpices = 0x7f0a0237;
        public static final int textScoreVegetables = 0x7f0a0238;
        public static final int textSpices = 0x7f0a023b;
        public static final int textVegetables = 0x7f0a023e;
        public static final int textViewHowManyQuestions = 0x7f0a023f;
        public static final int textViewRecord = 0x7f0a0240;
        public static final int textViewResult = 0x7f0a0241;
        public static final int toolbar = 0x7f0a0250;
        public static final int viewLine = 0x7f0a0262;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_fruit_divide = 0x7f0d001c;
        public static final int activity_level4_pictures = 0x7f0d001d;
        public static final int activity_level4_pictures_1minute = 0x7f0d001e;
        public static final int activity_level4_words = 0x7f0d001f;
        public static final int activity_level4_words_1minute = 0x7f0d0020;
        public static final int activity_level6_pictures = 0x7f0d0021;
        public static final int activity_level_flashcards = 0x7f0d0022;
        public static final int activity_main = 0x7f0d0023;
        public static final int activity_result = 0x7f0d0024;
        public static final int activity_spice_divide = 0x7f0d0025;
        public static final int activity_vegetable_divide = 0x7f0d0026;
        public static final int custom_other_apps = 0x7f0d002b;
        public static final int level_selection = 0x7f0d003b;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 0x7f0f0000;
        public static final int menu_main_with_delete_progress = 0x7f0f0001;
        public static final int menu_main_with_language = 0x7f0f0002;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int InterstitialAdmob = 0x7f130000;
        public static final int _150 = 0x7f130001;
        public static final int _4_pictures = 0x7f130002;
        public static final int _4_pictures_1_minute = 0x7f130003;
        public static final int _4_words = 0x7f130004;
        public static final int _4_words_1_minute = 0x7f130005;
        public static final int _6_options = 0x7f130006;
        public static final int answer_25_questions_to_get_a_star = 0x7f130023;
        public static final int answer_all_questions_to_get_a_star = 0x7f130024;
        public static final int answer_all_questions_to_get_a_star_part1 = 0x7f130025;
        public static final int answer_all_questions_to_get_a_star_part2 = 0x7f130026;
        public static final int app_name = 0x7f130027;
        public static final int back_to_menu = 0x7f130029;
        public static final int bannerAdmob = 0x7f13002a;
        public static final int bannerAdmobSmart = 0x7f13002b;
        public static final int berries = 0x7f13002c;
        public static final int close = 0x7f130037;
        public static final int continue_button = 0x7f13004a;
        public static final int default_web_client_id = 0x7f13004c;
        public static final int delete_progress = 0x7f13004d;
        public static final int do_you_want_to_reset_your_progress = 0x7f13004e;
        public static final int finish = 0x7f130058;
        public static final int firebase_database_url = 0x7f130059;
        public static final int flashcards = 0x7f13005a;
        public static final int fruits = 0x7f13005b;
        public static final int fruits_1 = 0x7f13005c;
        public static final int fruits_2 = 0x7f13005d;
        public static final int fruits_3 = 0x7f13005e;
        public static final int fruits_all = 0x7f13005f;
        public static final int gcm_defaultSenderId = 0x7f130060;
        public static final int general_knowledge_trivia = 0x7f130061;
        public static final int google_api_key = 0x7f130062;
        public static final int google_app_id = 0x7f130063;
        public static final int google_crash_reporting_api_key = 0x7f130064;
        public static final int google_storage_bucket = 0x7f130065;
        public static final int grains = 0x7f130066;
        public static final int knowledge_lamps = 0x7f13006a;
        public static final int language = 0x7f13006b;
        public static final int level_completed = 0x7f13006c;
        public static final int next_card = 0x7f1300cf;
        public static final int no = 0x7f1300d0;
        public static final int nuts = 0x7f1300d1;
        public static final int other_applications = 0x7f1300d9;
        public static final int progress = 0x7f1300df;
        public static final int project_id = 0x7f1300e0;
        public static final int quiz_true_or_false = 0x7f1300e1;
        public static final int rate_the_app = 0x7f1300e2;
        public static final int rate_this_app = 0x7f1300e3;
        public static final int record = 0x7f1300e4;
        public static final int result = 0x7f1300e5;
        public static final int rewardLampsAdmob = 0x7f1300e6;
        public static final int share = 0x7f1300f2;
        public static final int show_answer = 0x7f1300f3;
        public static final int spices = 0x7f1300f6;
        public static final int spices_1 = 0x7f1300f7;
        public static final int spices_2 = 0x7f1300f8;
        public static final int spices_all = 0x7f1300f9;
        public static final int the_rewarded_ad_was_not_ready_yet = 0x7f1300fb;
        public static final int try_again = 0x7f1300fc;
        public static final int vegetables = 0x7f1300fd;
        public static final int vegetables_1 = 0x7f1300fe;
        public static final int vegetables_2 = 0x7f1300ff;
        public static final int vegetables_all = 0x7f130100;
        public static final int watch_ads_to_get_100 = 0x7f130101;
        public static final int yes = 0x7f130103;
        public static final int you_do_not_have_enough_knowledge_lamps = 0x7f130104;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_FruitsAndVegetables = 0x7f140218;
        public static final int ToolBarStyle = 0x7f1402d3;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;

        private xml() {
        }
    }
}
