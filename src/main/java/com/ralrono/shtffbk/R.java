package com.ralrono.shtffbk;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int mbg=0x7f020001;
    }
    public static final class id {
        public static final int action_aboutus=0x7f080003;
        public static final int action_home=0x7f080001;
        public static final int action_setting=0x7f080002;
        public static final int mybrowser=0x7f080000;
    }
    public static final class layout {
        public static final int activity_shtffbk=0x7f030000;
    }
    public static final class menu {
        public static final int shtffbk=0x7f070000;
    }
    public static final class string {
        public static final int action_aboutus0=0x7f050002;
        public static final int action_aboutus1=0x7f050005;
        public static final int action_home0=0x7f050001;
        public static final int action_home1=0x7f050004;
        public static final int action_setting0=0x7f050003;
        public static final int action_setting1=0x7f050006;
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
