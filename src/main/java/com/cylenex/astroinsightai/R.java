package com.cylenex.astroinsightai;

/**
 * R class - Resource identifiers for AstroInsightAI
 */
public final class R {
    
    private R() {}
    
    public static final class string {
        private string() {}
        
        public static int app_name = 0x7f090001;
        public static int loading = 0x7f09001b;
        public static int error_occurred = 0x7f090017;
        
        // Authentication
        public static int login = 0x7f09001c;
        public static int register = 0x7f090027;
        public static int email = 0x7f090016;
        public static int password = 0x7f090021;
        public static int welcome_message = 0x7f090036;
        
        // Dashboard
        public static int dashboard = 0x7f090011;
        public static int birth_chart_analysis = 0x7f090002;
        public static int daily_horoscope = 0x7f090010;
        public static int compatibility_reading = 0x7f09000f;
        public static int profile = 0x7f090024;
        public static int logout = 0x7f09001d;
        
        // Profile
        public static int birth_date = 0x7f090003;
        public static int birth_time = 0x7f090005;
        public static int birth_location = 0x7f090004;
        public static int save_profile = 0x7f090028;
        
        // Compatibility
        public static int partner_zodiac = 0x7f090020;
        public static int generate_compatibility = 0x7f090018;
        
        // Settings
        public static int settings = 0x7f09002a;
        public static int delete_account = 0x7f090014;
        public static int privacy_policy = 0x7f090023;
        public static int support = 0x7f09002f;
        
        // Charts
        public static int planetary_positions = 0x7f090022;
        public static int visit_website = 0x7f090035;
    }
    
    public static final class drawable {
        private drawable() {}
        
        public static int ic_gradient_background = 0x7f04000a;
        public static int ic_launcher_background = 0x7f04000b;
        public static int ic_launcher_foreground = 0x7f04000c;
        public static int ic_star = 0x7f04000d;
    }
    
    public static final class mipmap {
        private mipmap() {}
        
        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
    }
    
    public static final class color {
        private color() {}
        
        public static int white = 0x7f020009;
        public static int black = 0x7f020002;
    }
    
    public static final class style {
        private style() {}
        
        public static int Theme_AstroInsightAI_Splash = 0x7f0a000f;
    }
    
    public static final class xml {
        private xml() {}
        
        public static int backup_rules = 0x7f0c0000;
        public static int data_extraction_rules = 0x7f0c0001;
    }
}
