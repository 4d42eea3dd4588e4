package org.afree;

/**
 * 该类定义了应用程序的资源
 */
public final class R {
    /**
     * 该类定义了应用程序的颜色
     */
    public static final class color {
        /**
         * 定义了应用程序的颜色0
         */
        public static final int color0=0x7f040000;
        /**
         * 定义了应用程序的颜色1
         */
        public static final int color1=0x7f040001;
        /**
         * 定义了应用程序的颜色2
         */
        public static final int color2=0x7f040002;
        /**
         * 定义了应用程序的颜色3
         */
        public static final int color3=0x7f040003;
        /**
         * 定义了应用程序的颜色4
         */
        public static final int color4=0x7f040004;
        /**
         * 定义了应用程序的颜色5
         */
        public static final int color5=0x7f040005;
        /**
         * 定义了应用程序的颜色6
         */
        public static final int color6=0x7f040006;
        /**
         * 定义了应用程序的颜色7
         */
        public static final int color7=0x7f040007;
        /**
         * 定义了应用程序的颜色白
         */
        public static final int white=0x7f040008;
    }
    
    /**
     * 该类定义了应用程序的可作画对象图标
     */
    public static final class drawable {
        /**
         * 定义了应用程序的图标
         */
        public static final int icon=0x7f020009;
    }
    
    /**
     * 该类定义了应用程序的控件布局
     */
    public static final class layout {
        /**
         * 定义了应用程序的主布局
         */
        public static final int main=0x7f030012;
    }
    
    /**
     * 该类定义了应用程序的字符串
     */
    public static final class string {
        /**
         * 定义了应用程序的名称
         */
        public static final int app_name=0x7f050000;
    }
}
