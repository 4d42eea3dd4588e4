package com.galbefen.pedia;

public final class R {
    public static final class array {
        public static final int nav_drawer_icons=0x7f070001;
        public static final int nav_drawer_items=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int color0=0x7f040000;
        public static final int color1=0x7f040001;
        public static final int color2=0x7f040002;
        public static final int color3=0x7f040003;
        public static final int color4=0x7f040004;
        public static final int color5=0x7f040005;
        public static final int color6=0x7f040006;
        public static final int color7=0x7f040007;
        public static final int counter_text_bg=0x7f04000d;
        public static final int counter_text_color=0x7f04000e;
        public static final int list_background=0x7f04000a;
        public static final int list_background_pressed=0x7f04000b;
        public static final int list_divider=0x7f04000c;
        public static final int list_item_title=0x7f040009;
        public static final int white=0x7f040008;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int counter_bg=0x7f020000;
        public static final int ic_communities=0x7f020001;
        public static final int ic_drawer=0x7f020002;
        public static final int ic_home=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ic_pages=0x7f020005;
        public static final int ic_people=0x7f020006;
        public static final int ic_photos=0x7f020007;
        public static final int ic_whats_hot=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int list_item_bg_normal=0x7f02000a;
        public static final int list_item_bg_pressed=0x7f02000b;
        public static final int list_selector=0x7f02000c;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0046;
        public static final int btnBirthday=0x7f0a0027;
        public static final int btnChangePasswordSubmit=0x7f0a0037;
        public static final int btnLogin=0x7f0a001a;
        public static final int btnPostToServer=0x7f0a0017;
        public static final int btnProfileChangePassword=0x7f0a0040;
        public static final int btnProfileUpdateProfile=0x7f0a0041;
        public static final int btnRegister=0x7f0a0028;
        public static final int btnSubmitPassword=0x7f0a001f;
        public static final int btncalc=0x7f0a002e;
        public static final int btncek=0x7f0a0039;
        public static final int chart=0x7f0a0029;
        public static final int drawer_layout=0x7f0a001c;
        public static final int edtChangePasswordNew=0x7f0a0036;
        public static final int edtChangePasswordOld=0x7f0a0035;
        public static final int edtEmail=0x7f0a0021;
        public static final int edtHeight=0x7f0a0022;
        public static final int edtName=0x7f0a0020;
        public static final int edtPassword=0x7f0a0019;
        public static final int edtUsername=0x7f0a0018;
        public static final int edtage=0x7f0a0030;
        public static final int edtbmi=0x7f0a0031;
        public static final int edtheight=0x7f0a002d;
        public static final int edtweight=0x7f0a002c;
        public static final int frame_container=0x7f0a001d;
        public static final int icon=0x7f0a002a;
        public static final int list_slidermenu=0x7f0a001e;
        public static final int lvUserData=0x7f0a0043;
        public static final int rbFemale=0x7f0a0025;
        public static final int rbMale=0x7f0a0024;
        public static final int rgAge=0x7f0a0023;
        public static final int title=0x7f0a002b;
        public static final int txtAppDescription=0x7f0a0000;
        public static final int txtBfpDescription=0x7f0a0002;
        public static final int txtBirthday=0x7f0a0026;
        public static final int txtBmiDescription=0x7f0a0001;
        public static final int txtBmrDescription=0x7f0a0003;
        public static final int txtDescription=0x7f0a0033;
        public static final int txtDetilUserDataAge=0x7f0a000c;
        public static final int txtDetilUserDataBfp=0x7f0a000f;
        public static final int txtDetilUserDataBmi=0x7f0a000e;
        public static final int txtDetilUserDataBmr=0x7f0a0010;
        public static final int txtDetilUserDataDate=0x7f0a000a;
        public static final int txtDetilUserDataHeight=0x7f0a000b;
        public static final int txtDetilUserDataLbm=0x7f0a0011;
        public static final int txtDetilUserDataMfi=0x7f0a0013;
        public static final int txtDetilUserDataMhr=0x7f0a0015;
        public static final int txtDetilUserDataRmr=0x7f0a0012;
        public static final int txtDetilUserDataTdee=0x7f0a0014;
        public static final int txtDetilUserDataThr=0x7f0a0016;
        public static final int txtDetilUserDataWeight=0x7f0a000d;
        public static final int txtInfListUserDataDate=0x7f0a0044;
        public static final int txtInfListUserDataWeight=0x7f0a0045;
        public static final int txtLbmDescription=0x7f0a0005;
        public static final int txtMfiDescription=0x7f0a0006;
        public static final int txtMhrDescription=0x7f0a0008;
        public static final int txtProfileBirthday=0x7f0a003d;
        public static final int txtProfileEmail=0x7f0a003c;
        public static final int txtProfileHeight=0x7f0a003e;
        public static final int txtProfileName=0x7f0a003b;
        public static final int txtProfileSex=0x7f0a003f;
        public static final int txtRegister=0x7f0a001b;
        public static final int txtRmrDescription=0x7f0a0004;
        public static final int txtTdeeDescription=0x7f0a0007;
        public static final int txtThrDescription=0x7f0a0009;
        public static final int txtberat=0x7f0a0038;
        public static final int txtbmi=0x7f0a002f;
        public static final int txtbodfat=0x7f0a0032;
        public static final int txtcalcom=0x7f0a0034;
        public static final int txtlbm=0x7f0a003a;
        public static final int txtrmr=0x7f0a0042;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_detil_user_data=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_password=0x7f030004;
        public static final int activity_register=0x7f030005;
        public static final int activity_user_graph=0x7f030006;
        public static final int drawer_list_item=0x7f030007;
        public static final int fragment_bmi=0x7f030008;
        public static final int fragment_body_fat_percentage=0x7f030009;
        public static final int fragment_calorie_consumption=0x7f03000a;
        public static final int fragment_change_password=0x7f03000b;
        public static final int fragment_home=0x7f03000c;
        public static final int fragment_lean_body_mass=0x7f03000d;
        public static final int fragment_profile=0x7f03000e;
        public static final int fragment_resting_metabolic=0x7f03000f;
        public static final int fragment_user_data=0x7f030010;
        public static final int inf_list_user_data=0x7f030011;
        public static final int main=0x7f030012;
        public static final int splashscreen=0x7f030013;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int desc_list_item_icon=0x7f050005;
        public static final int drawer_close=0x7f050004;
        public static final int drawer_open=0x7f050003;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
