/*
 * Binds three fixed non-ASCII JSON keys to three public slots, each holding a code, a picture and
 * an isSeckill string.
 */
package com.calvavo.seasonchoice.ui.home.recommend.bean;

import com.google.gson.annotations.SerializedName;

public class SeckillRes {
    /**
     * Each key string must match the server's text character for character; if it does not, the
     * field stays null and no error is raised.
     */
    @SerializedName("左侧上图")
    public LeftUpBean leftUpBean;
    @SerializedName("左侧下图")
    public LeftDownBean leftDownBean;
    @SerializedName("右侧大图")
    public RightBean rightBean;

    public static class LeftUpBean{
        public String cCode;
        public String cPicture;
        public String isSeckill;
    }

    public static class LeftDownBean{
        public String cCode;
        public String cPicture;
        public String isSeckill;
    }

    public static class RightBean{
        public String cCode;
        public String cPicture;
        public String isSeckill;
    }
}
