/*
 * Holds the fields of an opened push message in public mutable fields, with a nested Extras, a
 * PushMes payload and toString methods for logging. getChannelFromRomType turns the numeric
 * rom_type into one of the REGISTER_TYPE_* channel codes declared here, so callers compare its
 * result against these constants rather than against rom_type itself.
 */
package com.cyvenor.newbee.model;

public class PushOpenEntity {

    //个推
    public static final int REGISTER_TYPE_GETUI = 1;
    //极光
    public static final int REGISTER_TYPE_JIGUANG = 2;
    //友盟
    public static final int REGISTER_TYPE_UMENG = 3;
    //Apple
    public static final int REGISTER_TYPE_APNS = 11;
    //小米
    public static final int REGISTER_TYPE_XIAOMI = 12;
    //华为
    public static final int REGISTER_TYPE_HUAWEI = 13;
    //魅族
    public static final int REGISTER_TYPE_MEIZU = 14;
    //OPPO
    public static final int REGISTER_TYPE_OPPO = 15;
    // vivo
    public static final int REGISTER_TYPE_VIVO = 16;


    public String n_title;
    public String n_content;
    public String msg_id;
    public int rom_type;
    public Extras n_extras;

    public PushMes payload;
    /**
     * Extra values carried with the notification, all kept as raw strings; push_json is not parsed
     * in this class.
     */
    public static class Extras{
        public String notification_type;
        public String push_id;
        public String push_json;

        @Override
        public String toString() {
            return "Extras{" +
                    "notification_type='" + notification_type + '\'' +
                    ", push_id='" + push_id + '\'' +
                    ", push_json='" + push_json + '\'' +
                    '}';
        }
    }

    /**
     * Maps rom_type 1 to 4 onto the channel codes 12 to 15, e.g. rom_type 2 gives
     * REGISTER_TYPE_HUAWEI (13); any other value, including the default 0, falls back to
     * REGISTER_TYPE_JIGUANG (2).
     */
    public int getChannelFromRomType(){
        switch (rom_type){
            case 1:
                return REGISTER_TYPE_XIAOMI;
            case 2:
                return REGISTER_TYPE_HUAWEI;
            case 3:
                return REGISTER_TYPE_MEIZU;
            case 4:
                return REGISTER_TYPE_OPPO;
        }
        return REGISTER_TYPE_JIGUANG;
    }

    @Override
    public String toString() {
        return "PushOpenEntity{" +
                "n_title='" + n_title + '\'' +
                ", n_content='" + n_content + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", rom_type='" + rom_type + '\'' +
                ", n_extras=" + n_extras +
                ", payload=" + payload +
                '}';
    }
}
