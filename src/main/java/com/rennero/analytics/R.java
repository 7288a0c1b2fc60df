package com.rennero.analytics;

/**
 * R class - Resource identifiers
 */
public final class R {
    
    private R() {}
    
    public static final class string {
        private string() {}
        
        public static int app_name = 0x7f090001;
    }
    
    public static final class drawable {
        private drawable() {}
        
        public static int ic_launcher_background = 0x7f04000b;
        public static int ic_launcher_foreground = 0x7f04000c;
    }
    
    public static final class mipmap {
        private mipmap() {}
        
        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;
    }
}
